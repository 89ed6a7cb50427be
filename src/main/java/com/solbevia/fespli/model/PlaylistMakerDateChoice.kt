/*
 * Date option for a parameter choice, in one of two forms. All has the fixed id "all", and Date
 * uses its numeric id as a string, for example 7 gives "7". The All title is a string resource
 * looked up by name, and it falls back to an empty string when that lookup returns null. Date
 * shows its stored name.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStringByName

sealed class PlaylistMakerDateChoice : PlaylistMakerParameterChoice {
    object All : PlaylistMakerDateChoice()
    data class Date(var dateId: Int, var name: String) : PlaylistMakerDateChoice()

    override fun getId(): String {
        return when (this) {
            is All -> "all"
            is Date -> dateId.toString()
        }
    }

    override fun title(context: Context): String {
        return when (this) {
            is All -> {
                context.getStringByName("playlist_maker_festival_date_all") ?: ""
            }
            is Date -> {
                name
            }
        }
    }
}
