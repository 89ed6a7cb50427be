/*
 * Declares one callback, onClose, which takes and returns nothing.
 */
package com.solbevia.fespli.party

interface PartyDetailDialogListener {

    fun onClose()
}
