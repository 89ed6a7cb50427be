/*
 * Holds the playlist maker's target option: every item or only the user's timetable.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.R
import java.util.Locale

enum class PlaylistMakerTargetChoice: PlaylistMakerParameterChoice {
    ALL, MY_TIMETABLE;

    /**
     * Lowercased enum name, e.g. MY_TIMETABLE gives "my_timetable"; uses the root locale.
     */
    override fun getId(): String = this.name.lowercase(Locale.ROOT)

    /**
     * The when has no else, so adding a constant fails to compile until it is given a title.
     */
    override fun title(context: Context): String {
        return when (this) {
            ALL -> context.getString(R.string.playlist_maker_target_all)
            MY_TIMETABLE -> context.getString(R.string.playlist_maker_target_my_timetable)
        }
    }

}
