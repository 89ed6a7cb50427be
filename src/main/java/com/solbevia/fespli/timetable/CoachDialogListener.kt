/*
 * Notified when the coach dialog's button is tapped, before it closes.
 */
package com.solbevia.fespli.timetable

interface CoachDialogListener {
    fun onCoachDialogClose()
}
