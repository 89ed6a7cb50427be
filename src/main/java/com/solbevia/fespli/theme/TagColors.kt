/*
 * Pairs a tag's title and background color ints, with a reassignable shared default.
 */
package com.solbevia.fespli.theme

import com.solbevia.fespli.model.Color

data class TagColors(
        val title: Int,
        val background: Int
) {
    companion object {
        var default = TagColors(title = Color("#FFFFFF").colorInt, background = Color("#FF3B30").colorInt)
    }
}
