package com.solbevia.fespli.view

/**
 * Called when a button in the group is tapped, with its index.
 */
interface ButtonGroupListener {
    fun onButtonGroupItemSelect(buttonGroup: ButtonGroup, index: Int)
}
