package com.solbevia.fespli.view

/**
 * Text, icon and corner sizes a [TagView] lays itself out in.
 */
enum class TagSize {
    XS,
    SMALL,
    MEDIUM,
    LARGE
}
