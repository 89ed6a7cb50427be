/*
 * Holds a badge's label text together with its resolved color value.
 */
package com.solbevia.fespli.model

import androidx.annotation.ColorInt

data class Badge(
    val title: String,
    @ColorInt val titleColor: Int
)
