/*
 * Contract for fragments hosted in bottom navigation: they update the shared toolbar and handle
 * URL links, and they may hide the action bar or allow removal from navigation.
 */
package com.solbevia.fespli

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.solbevia.fespli.model.URLLink

interface BottomNavigationableFragment : NavigationableFragment {
    fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater)
    fun removableFromBottomNavigation(): Boolean = false
    fun visibilityOfActionBar(): Int = View.VISIBLE

    fun handleURLLink(urlLink: URLLink)

    /**
     * @return true: consumed, false: not consumed
     */
    fun handleBack(): Boolean {
        // Back is consumed by popping one child back-stack entry; an implementer that is not a
        // Fragment, or whose child stack is empty, reports not consumed.
        val fragment = (this as? Fragment) ?: return false

        return if (fragment.childFragmentManager.backStackEntryCount > 0) {
            fragment.childFragmentManager.popBackStack()
            true
        } else false
    }
}
