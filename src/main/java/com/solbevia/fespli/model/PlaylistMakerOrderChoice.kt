package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.R
import java.util.Locale

enum class PlaylistMakerOrderChoice : PlaylistMakerParameterChoice {
    START_AT, ARTIST_NAME;

    /**
     * Derived once per constant from the enum name, for example START_AT gives "start_at"; uses
     * the root locale.
     */
    private val id = name.lowercase(Locale.ROOT)

    override fun getId(): String {
        return id
    }

    override fun title(context: Context): String {
        return when (this) {
            START_AT -> context.getString(R.string.playlist_maker_order_start_at)
            ARTIST_NAME -> context.getString(R.string.playlist_maker_order_artist_name)
        }
    }
}
