/*
 * A navigable fragment that sets up its toolbar and action bar. By default it handles back by
 * popping one entry of its own child back stack.
 */
package com.solbevia.fespli

import android.view.LayoutInflater
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

interface OverlayFragment: NavigationableFragment {
    fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater)

    fun handleBack(): Boolean {
        if (this is Fragment) {
            val backStackEntryCount = childFragmentManager.backStackEntryCount
            // Returns true after popping. It returns false with an empty stack or when the
            // implementer is not a Fragment, leaving back to the caller.
            return if (backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                true
            } else {
                false
            }
        }
        return false
    }
}
