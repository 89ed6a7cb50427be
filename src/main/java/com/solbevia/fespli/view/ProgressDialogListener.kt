/*
 * Receives the cancel click from a ProgressDialogFragment hosted as a child fragment.
 */
package com.solbevia.fespli.view

interface ProgressDialogListener {
    fun onDialogCancelButtonClick(dialog: ProgressDialogFragment)
}
