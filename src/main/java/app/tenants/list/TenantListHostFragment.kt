/*
 * A navigation dialog that, after its parent builds the view, hands a new TenantListFragment
 * tagged "TENANT_LIST" to onTagSelected and then calls applyScreenHeight.
 */
package app.tenants.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class TenantListHostFragment : NavigationDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = super.onCreateView(inflater, container, savedInstanceState)
        onTagSelected(TenantListFragment(), "TENANT_LIST")
        applyScreenHeight()
        return dialogView
    }
}
