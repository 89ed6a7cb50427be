/*
 * Callbacks through which a parent fragment receives the dialog's button taps.
 */
package com.solbevia.fespli.view

interface SlideUpDialogListener {
    fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment)
    fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment)
}
