/*
 * Lists the four rectangle corners clockwise, starting at top left.
 */
package com.solbevia.fespli.view

enum class RectCorner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT;
}
