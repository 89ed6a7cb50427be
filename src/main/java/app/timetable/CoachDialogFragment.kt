/*
 * Shows a full-window coach dialog on a transparent background; its one button asks the target
 * fragment to scroll to the top and then closes the dialog.
 */
package app.timetable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

class CoachDialogFragment : DialogFragment(), View.OnClickListener {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireActivity())
    // The title feature must be requested before setContentView installs the window decor.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    )
    dialog.setContentView(R.layout.coach_dialog)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val scrollToTopButton = dialog.findViewById<MaterialButton>(R.id.coach_dialog_button)
    scrollToTopButton.setOnClickListener(this)
    return dialog
  }

  override fun onClick(view: View) {
    // Only a target that implements CoachDialogListener is notified, and the dialog is dismissed
    // either way.
    when (val target = targetFragment) {
      is CoachDialogListener -> target.onScrollToTopRequested()
    }
    dismiss()
  }
}
