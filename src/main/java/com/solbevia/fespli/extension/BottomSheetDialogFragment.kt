/*
 * Sizes a bottom sheet dialog fragment to the screen. prepareDialog caps the height at 95% of the
 * display height and the width at a dimension resource, then applies both to the window. It then
 * sets the sheet's peek height to that same height.
 */
package com.solbevia.fespli.extension

import android.content.res.Resources
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.setPeekHeight(height: Int) {
    // Does nothing when the dialog is not a BottomSheetDialog or has no sheet container.
    val dialog = dialog as? BottomSheetDialog ?: return
    val container = dialog.findViewById<View?>(R.id.design_bottom_sheet) ?: return
    val behavior = BottomSheetBehavior.from(container)
    behavior.peekHeight = height
}

fun BottomSheetDialogFragment.setDialogSize(maxWidth: Int, maxHeight: Int) {
    val displayWidth = Resources.getSystem().displayMetrics.widthPixels
    val displayHeight = Resources.getSystem().displayMetrics.heightPixels

    // Each side is the smaller of the display size and the limit, so a 1080-pixel display with
    // maxWidth 1200 gives 1080.
    val dialogWidth = if (displayWidth < maxWidth) displayWidth else maxWidth
    val dialogHeight = if (displayHeight < maxHeight) displayHeight else maxHeight

    dialog?.window?.setLayout(dialogWidth, dialogHeight)
}

fun BottomSheetDialogFragment.prepareDialog() {
    val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.95).toInt()
    val maxWidth = context?.resources?.getDimension(com.solbevia.fespli.R.dimen.bottomsheet_dialog_max_width)?.toInt() ?: return
    setDialogSize(maxWidth, maxHeight)
    setPeekHeight(maxHeight)
}
