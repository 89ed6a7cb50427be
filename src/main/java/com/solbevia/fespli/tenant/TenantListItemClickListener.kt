/*
 * Receives the tenant the user tapped in the tenant list.
 */
package com.solbevia.fespli.tenant

import com.solbevia.fespli.model.Tenant

interface TenantListItemClickListener {
    fun onTenantListItemClick(item: Tenant)
}
