/*
 * Runs ticket registration inside a dialog with a navigation toolbar. Creating the view inflates
 * the reservation menu and pushes the first screen. Each toolbar refresh hides the help item while
 * a child tagged RESERVATION_HELP_FRAGMENT_TAG exists and tints every menu item. Any menu click
 * pushes the help list.
 */
package com.solbevia.fespli.ticket_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.help.HelpListFragment

/**
 * Dialog host for ticket registration; starts on DrareLioFragment and pushes help
 * screens as children.
 */
class DrareLioDialogFragment : NavigationDialogFragment() {

    companion object {
        const val RESERVATION_HELP_FRAGMENT_TAG = "reservation_help"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // `updateToolbar` looks up `menu_help` in this menu, so the menu must be inflated before
        // the toolbar is refreshed. Without it, `findItem` returns null and setting `isVisible`
        // throws.
        toolbar.inflateMenu(R.menu.option_reservation)
        addChildFragment(
            DrareLioFragment(),
            "ticket_registration")
        return view
    }

    override fun updateToolbar() {
        super.updateToolbar()
        val helpMenuItem = toolbar.menu.findItem(R.id.menu_help)
        helpMenuItem.isVisible = childFragmentManager.findFragmentByTag(RESERVATION_HELP_FRAGMENT_TAG) == null
        val menu = toolbar.menu
        // The tint is applied to all items on every refresh, hidden ones included.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.setTintColor(requireContext(), "navigationBarTint")
        }
    }

    /**
     * The clicked item's id is not checked, so every menu item opens `HelpListFragment`. Returning
     * true marks the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        addChildFragment(HelpListFragment(), "help_list")
        return true
    }
}
