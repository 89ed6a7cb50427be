/*
 * Photo tabs, each with a display title.
 */
package com.solbevia.fespli.photo

import android.content.Context
import com.solbevia.fespli.extension.getStringByName

enum class PhotoTab {
    ALL,
    PURCHASED;

    fun title(context: Context): String {
        // For ALL the key is photo_all_title; if the lookup returns null, the raw enum name is
        // shown.
        val key = "photo_${name.lowercase()}_title"

        return context.getStringByName(key) ?: name
    }

    fun subtitle(context: Context): String? {
        return null
    }
}
