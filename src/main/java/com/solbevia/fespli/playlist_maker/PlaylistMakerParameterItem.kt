/*
 * Models the rows of the parameter list: one description, a choices group per parameter Type with
 * its mutable choice list, and one services row.
 */
package com.solbevia.fespli.playlist_maker

import android.content.Context

import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.PlaylistMakerParameterChoice

import java.util.Locale

sealed class PlaylistMakerParameterItem {
    object Description : PlaylistMakerParameterItem()
    data class Choices(val type: Type, var choices: ArrayList<PlaylistMakerParameterChoice>) : PlaylistMakerParameterItem()
    object Services : PlaylistMakerParameterItem()

    enum class Type {
        TARGET,
        FESTIVAL_DATE,
        STAGE,
        TRACK_NUMBER_PER_ARTIST,
        ORDER;

        fun title(context: Context): String {
            // Locale.ROOT keeps the resource name the same in every locale; ORDER looks up
            // playlist_maker_order and falls back to "ORDER" if the lookup gives null.
            return context.getStringByName("playlist_maker_${name.lowercase(Locale.ROOT)}") ?: name
        }
    }
}
