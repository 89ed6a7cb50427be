/*
 * Callback receiving the picked date together with the tag given to prepare.
 */
package com.solbevia.fespli

interface DatePickerDialogListener {
    fun onDateSet(tag: Int, year: Int, month: Int, dayOfMonth: Int)
}
