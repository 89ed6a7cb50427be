/*
 * Receives the tenant from a tapped tenant list item view.
 */
package com.solbevia.fespli.view.tenant

import com.solbevia.fespli.model.Tenant

interface TenantListItemViewListener {
    fun onTenantListItemClick(v: TenantListItemView, tenant: Tenant)
}
