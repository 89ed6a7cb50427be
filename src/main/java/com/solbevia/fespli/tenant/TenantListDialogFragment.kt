/*
 * Hosts the tenant list in a navigation dialog. After the base class builds its view, it adds a
 * TenantListFragment as a child tagged TENANT_LIST.
 */
package com.solbevia.fespli.tenant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.NavigationDialogFragment

class TenantListDialogFragment : NavigationDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addChildFragment(TenantListFragment(), "TENANT_LIST")
        return view
    }
}
