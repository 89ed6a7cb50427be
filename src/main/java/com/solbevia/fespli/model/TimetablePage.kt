/*
 * Enumerates three pages and maps a name to one of them, case-insensitively.
 */
package com.solbevia.fespli.model

import java.util.Locale

enum class TimetablePage {
    ALL, MY, IMAGE;

    companion object {
        /**
         * The name is lowercased with the default locale, so "ALL" gives ALL, and any unknown name
         * gives null.
         */
        fun fromName(name: String): TimetablePage? = when (name.lowercase(Locale.getDefault())) {
            "all" -> ALL
            "my" -> MY
            "image" -> IMAGE
            else -> null
        }
        fun all() = listOf(ALL, MY, IMAGE)
    }
}
