/*
 * Builds a full-screen dialog with no title and a transparent background from the coach_dialog
 * layout. Its button tells the target fragment, if it implements CoachDialogListener, then closes
 * the dialog.
 */
package com.solbevia.fespli.timetable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R

class CoachDialogFragment: DialogFragment(), View.OnClickListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // requestFeature has to run before setContentView, or the window rejects it.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        dialog.setContentView(R.layout.coach_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The lookup works only because setContentView has already inflated the layout.
        dialog.findViewById<MaterialButton>(R.id.coach_dialog_button).setOnClickListener(this)
        return dialog
    }

    /**
     * With no target fragment, or one that is not a CoachDialogListener, the dialog just closes.
     */
    override fun onClick(v: View?) {
        (targetFragment as? CoachDialogListener)?.onCoachDialogClose()
        dismiss()
    }
}
