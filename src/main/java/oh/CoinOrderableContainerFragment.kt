/*
 * Hosts the coin-ordering flow in a NavigationDialog: once its view is created, it opens a new
 * CoinOrderableListFragment under the "coin_orderable_list" tag and applies the screen height.
 */
package oh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class CoinOrderableContainerFragment : NavigationDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val fragment = CoinOrderableListFragment()
        onTagSelected(fragment, "coin_orderable_list")
        applyScreenHeight()
        return view
    }
}
