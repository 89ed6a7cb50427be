/*
 * Hosts the user account screen inside a navigation dialog. On creation it opens a
 * UserAccountFragment2 and adds the actions menu to the toolbar, and the sign-out item asks that
 * child to show its sign-out dialog. Each change to the child back stack refreshes navigation and
 * the sign-out item's visibility.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.galritro.app.R
import app.ui2.NavigationDialog

public class UserAccountFragment : NavigationDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        onTagSelected(UserAccountFragment2(), "USER_ACCOUNT")
        toolbar.inflateMenu(R.menu.actions)
        // Menu clicks come back to onMenuItemClick on this fragment.
        toolbar.setOnMenuItemClickListener(this)
        return view
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_signout -> {
                (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? UserAccountFragment2)?.showSignOutDialog()
            }
        }
        // Reports every click as handled, including items that match no branch.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets onBackStackChanged keep the toolbar in step as child screens are
        // pushed or popped.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        updateNavigation()
        updateSignOutVisibility()
    }

    fun updateSignOutVisibility() {
        // With more than one entry, for example 2, sign-out is hidden. With 0 or 1, visibility
        // follows the child's canShowSignOut, and the item is hidden when the child is not a
        // UserAccountFragment2 or returns null.
        if (childFragmentManager.backStackEntryCount > 1) {
            toolbar.menu.findItem(R.id.menu_signout).isVisible = false
        } else {
            (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? UserAccountFragment2)?.canShowSignOut()?.let { canShow ->
                toolbar.menu.findItem(R.id.menu_signout).isVisible = canShow
            } ?: run {
                toolbar.menu.findItem(R.id.menu_signout).isVisible = false
            }
        }
    }

    public companion object
}
