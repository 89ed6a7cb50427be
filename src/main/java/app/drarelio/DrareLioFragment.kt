/*
 * Hosts the ticket registration flow as a navigation dialog. While its view is created, it
 * inflates the reservation menu into the toolbar and pushes DrareLioFragment2 as the first screen.
 * Each toolbar refresh hides the help item while a "reservation_help" fragment is present and
 * tints every menu item. A click on any menu item opens the help list.
 */
package app.drarelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import com.galritro.app.R
import help.HelpFragment
import menu.applyTint
import app.ui2.NavigationDialog

/**
Root of ticket registration navigation
 */
class DrareLioFragment : NavigationDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val r = super.onCreateView(inflater, container, savedInstanceState)
        toolbar.inflateMenu(R.menu.option_reservation)

        val t = DrareLioFragment2()
        // The first screen is pushed while the view is being created, so the dialog always opens
        // on DrareLioFragment2.
        onTagSelected(t, "ticket_registration")

        return r
    }

    override fun updateToolbar() {
        super.updateToolbar()
        val helpMenuItem = toolbar.menu.findItem(R.id.menu_help)
        val helpFragment =
            childFragmentManager.findFragmentByTag("reservation_help")
        // Hides the help item while a "reservation_help" fragment is in the child manager.
        helpMenuItem.isVisible = helpFragment == null

        // Tinting runs on every refresh, so newly shown items also get the navigationBarTint
        // color.
        toolbar.menu.forEach { menuItem ->
            menuItem.applyTint(requireContext(), "navigationBarTint")
        }
    }

    /**
     * The clicked item is not checked, so any menu item opens HelpFragment, and the click is
     * always reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        onTagSelected(HelpFragment(), "help_list")
        return true
    }

    companion object
}
