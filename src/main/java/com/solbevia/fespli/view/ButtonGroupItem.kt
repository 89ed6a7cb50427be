package com.solbevia.fespli.view

import com.solbevia.fespli.model.Image

/**
 * One button of a [ButtonGroup]: an image when given, else the title.
 */
data class ButtonGroupItem(
    val title: String?,
    val image: Image?,
    val selected: Boolean
)
