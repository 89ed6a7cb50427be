/*
 * Holds the color ints for stage headers and cells, plus a shared default built from hex strings
 * through Color.
 */
package com.solbevia.fespli.theme

import com.solbevia.fespli.model.Color

data class StageColors(
        val headerBg: Int,
        var headerText: Int,
        var cellBg: Int,
        var cellText: Int
) {
    companion object {
        /**
         * Reassignable by any code; only headerBg is fixed once an instance exists.
         */
        var default: StageColors =
                StageColors(headerBg = Color("#33A73B").colorInt,
                        headerText = Color("#FFFFFF").colorInt,
                        cellBg = Color("#C1E4C4").colorInt,
                        cellText = Color("#333333").colorInt)
    }
}
