/*
 * Shows a date picker whose tag and initial date are stored in the fragment arguments by prepare,
 * so they survive recreation. The picked date is sent, together with that tag, to the target
 * fragment if that fragment implements DatePickerDialogListener.
 */
package com.solbevia.fespli

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val TAG_KEY = "tag_key"
        const val YEAR_KEY = "year_key"
        const val MONTH_KEY = "month_key"
        const val DAY_OF_MONTH_KEY = "day_of_month_key"
    }

    // Fragment already has getTag(): String, so the getter needs its own JVM name
    var tag: Int = 0
        @JvmName("getTag_2") get

    fun prepare(tag: Int, year: Int, month: Int, dayOfMonth: Int) {
        arguments = Bundle().apply {
            putInt(TAG_KEY, tag)
            putInt(YEAR_KEY, year)
            putInt(MONTH_KEY, month)
            putInt(DAY_OF_MONTH_KEY, dayOfMonth)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tag is read back from the arguments here so onDateSet reports the value given to
        // prepare; without arguments it is 0 and the date defaults to 2000, 1, 1.
        tag = arguments?.getInt(TAG_KEY) ?: 0
        val year = arguments?.getInt(YEAR_KEY) ?: 2000
        val month = arguments?.getInt(MONTH_KEY) ?: 1
        val dayOfMonth = arguments?.getInt(DAY_OF_MONTH_KEY) ?: 1

        // Month is passed through unchanged, so callers give it in DatePickerDialog's zero-based
        // convention.
        return DatePickerDialog(requireContext(), R.style.FespliTheme_DatePickerDialog, this, year, month, dayOfMonth)
    }

    /**
     * Nothing is sent if no target fragment is set or it doesn't implement the listener.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        (targetFragment as? DatePickerDialogListener)?.onDateSet(tag, year, month, dayOfMonth)
    }

}
