/*
 * Holds the playlist maker's limit on tracks per artist, with getId returning the limit as "1",
 * "3" or "5".
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.R

enum class PlaylistMakerTrackNumberPerArtistChoice(val number: Int): PlaylistMakerParameterChoice {
    ONE(1), THREE(3), FIVE(5);

    override fun getId(): String = number.toString()

    /**
     * ONE uses its own string. THREE and FIVE fill the shared format string with their number, 3
     * or 5.
     */
    override fun title(context: Context): String {
        return when (this) {
            ONE -> context.getString(R.string.playlist_maker_track_number_per_artist_one)
            else -> String.format(context.getString(R.string.playlist_maker_track_number_per_artist_other), number)
        }
    }
}
