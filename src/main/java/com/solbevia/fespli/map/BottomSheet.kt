/*
 * Ties a bottom sheet container, its shadow and its drag handle to the fragment shown inside it.
 * show swaps the fragment in and opens the sheet, and hide removes it and hides the sheet.
 * fragment tracks what is showing so getContentState can snapshot it.
 */
package com.solbevia.fespli.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show

data class BottomSheet(val container: FrameLayout, val shadow: View, val dragHandle: View, var fragment: Fragment? = null) {
    /**
     * BottomSheetBehavior.from throws unless the container's layout params carry a
     * BottomSheetBehavior.
     */
    val behavior = BottomSheetBehavior.from(container)
    val context: Context get() = container.context

    fun show(fragment: Fragment, fragmentTransaction: FragmentTransaction, state: Int?) {
        fragmentTransaction.replace(container.id, fragment).commitAllowingStateLoss()
        behavior.show(state)
        shadow.show()
        // Posted so that bringToFront runs later on the main thread rather than during this call.
        Handler(Looper.getMainLooper()).post { dragHandle.bringToFront() }
        this.fragment = fragment
    }

    fun hide(fragmentTransaction: FragmentTransaction) {
        fragment?.let {
            fragmentTransaction.remove(it).commitAllowingStateLoss()
        }
        behavior.hide()
        shadow.gone()
        fragment = null
    }

    fun getContentState(): BottomSheetContentState? {
        val f = fragment ?: return null
        return BottomSheetContentState(f, behavior.state)
    }
}
