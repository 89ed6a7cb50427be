/*
 * Callbacks for soft-keyboard open and close transitions.
 */
package com.solbevia.fespli

interface OnKeyboardListener {
    fun onKeyboardClose()
    fun onKeyboardOpen()
}
