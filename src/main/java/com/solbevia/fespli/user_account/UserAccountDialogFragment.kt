/*
 * Shows the user account screen inside a navigation dialog and keeps a sign-out toolbar action in
 * step with the child fragment stack. The account fragment is added when the view is created, and
 * the toolbar menu is inflated with this dialog as its click listener. Each back stack change then
 * recalculates whether the sign-out item is shown.
 */
package com.solbevia.fespli.user_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.R

class UserAccountDialogFragment : NavigationDialogFragment(),
        FragmentManager.OnBackStackChangedListener {

    companion object {
        const val TAG = "user_account_dialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addChildFragment(UserAccountFragment(), "USER_ACCOUNT")
        toolbar.inflateMenu(R.menu.actions)
        toolbar.setOnMenuItemClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    fun showSignoutMenu() {
        toolbar.menu.findItem(R.id.menu_signout).isVisible = true
    }

    fun hideSignoutMenu() {
        toolbar.menu.findItem(R.id.menu_signout).isVisible = false
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when(item?.itemId) {
            R.id.menu_signout -> {
                (childFrament() as? UserAccountFragment)?.confirmSignOut()
                true
            }
            else -> super.onMenuItemClick(item)
        }
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        updateSignoutMenu()
    }

    fun updateSignoutMenu() {
        childFragmentManager.backStackEntryCount.let {
            // More than one entry means a deeper screen is showing, so sign-out stays hidden. At
            // the root, the account fragment decides, and the item is hidden when it gives no
            // answer.
            if (it > 1) {
                hideSignoutMenu()
            } else {
                val isVisible = (childFrament() as? UserAccountFragment)?.isVisibleSignoutMenu() ?: false
                if (isVisible) {
                    showSignoutMenu()
                } else {
                    hideSignoutMenu()
                }
            }
        }
    }
}
