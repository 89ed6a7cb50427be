/*
 * Checkout screen hosted as a bottom-navigation tab: it hides the back button, declines back
 * handling and ignores URL links, and on dismiss it switches the main activity to the Home menu.
 */
package com.solbevia.fespli.checkout

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.HandlerCompat

import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.URLLink

class BottomNavigationableCheckoutFragment : CheckoutFragment(), BottomNavigationableFragment {
    /**
     * Async handler on the main looper, so posted messages are not held back by synchronization
     * barriers.
     */
    val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    override fun updateActionBar(
        toolbar: Toolbar,
        actionBar: ActionBar,
        inflater: LayoutInflater
    ) {
        super.updateActionBar(toolbar, actionBar, inflater)
        actionBar.hideBackButton()
    }

    override fun dismiss() {
        // Posting defers the menu switch until after the current call returns; if the host is not
        // MainActivity, nothing happens.
        mainThreadHandler.post {
            (activity as? MainActivity)?.selectMenu(NavigationMenu.Home)
        }
    }

    override fun handleBack(): Boolean = false

    override fun handleURLLink(urlLink: URLLink) {
    }

    override fun removableFromBottomNavigation(): Boolean = true
}
