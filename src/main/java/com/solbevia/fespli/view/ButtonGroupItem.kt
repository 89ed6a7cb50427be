/*
 * One button's content: an optional title and image, plus whether it is selected.
 */
package com.solbevia.fespli.view

import com.solbevia.fespli.model.Image

data class ButtonGroupItem(val title: String?,
                           val image: Image?,
                           val selected: Boolean
)
