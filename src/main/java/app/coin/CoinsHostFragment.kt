/*
 * Dialog host that builds its base view, then shows CoinsFragment under the tag "coin" and applies
 * the shared screen-height sizing.
 */
package app.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class CoinsHostFragment : NavigationDialog() {

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val originView = super.onCreateView(layoutInflater, viewGroup, bundle)
        onTagSelected(CoinsFragment(), "coin")
        NavigationDialog.applyScreenHeight(this)
        return originView
    }
}
