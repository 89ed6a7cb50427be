/*
 * Lists the kinds of artist link and gives each one an icon, a display label and a title.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.drawable.Drawable
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale

enum class LinkType {
    WEBSITE, FACEBOOK, TWITTER, INSTAGRAM, TIKTOK, APPLE_MUSIC, SPOTIFY, LINE_MUSIC, AWA, YOUTUBE, YOUTUBE_VIDEO;

    fun drawable(context: Context): Drawable? {
        // Looks up a drawable named after the lowercased constant, e.g. APPLE_MUSIC uses
        // "apple_music".
        return context.getDrawableByName(name.lowercase(Locale.ROOT))
    }

    fun getLabel(): String {
        return when (this) {
            WEBSITE -> "Website"
            FACEBOOK -> "Facebook"
            TWITTER -> "Twitter"
            INSTAGRAM -> "Instagram"
            TIKTOK -> "TikTok"
            APPLE_MUSIC -> "Apple Music"
            SPOTIFY -> "Spotify"
            LINE_MUSIC -> "LINE Music"
            AWA -> "AWA"
            YOUTUBE -> "YouTube"
            // Shares its label with YOUTUBE, so the two differ only by their constant and icon
            // name.
            YOUTUBE_VIDEO -> "YouTube"
        }
    }

    fun title(context: Context): String {
        return when (this) {
            // Only WEBSITE uses a string resource. If that lookup yields null, the fixed label is
            // used.
            WEBSITE -> context.getStringByName("artist_detail_official_website") ?: getLabel()
            else -> getLabel()
        }
    }

    companion object {
        // Unknown type names fall back to WEBSITE.
        fun fromString(str: String): LinkType {
            // Matching is case-sensitive against the lowercased name, so "spotify" gives SPOTIFY
            // but "Spotify" falls back.
            return values().firstOrNull {
                it.name.lowercase(Locale.ROOT) == str
            } ?: WEBSITE
        }
    }
}
