/*
 * The classified form of a link: web, external app, or internal app with an optional tenant and
 * segue. The tenant helpers only act on internal links.
 */
package com.solbevia.fespli.model

import android.net.Uri
import com.solbevia.fespli.reducer.AppState

sealed class URLLinkValue {

    data class Web(
        val url: Uri
    ) : URLLinkValue()

    data class ExternalApp(
        val url: Uri
    ) : URLLinkValue()

    data class InternalApp(
        val link: InternalAppLink,
        val tenant: String?,
        val segue: InternalAppSegue?
    ) : URLLinkValue()

    /**
     * For example, tenant=b while on tenant a with tenants [a, b] gives true.
     */
    fun needsSwitchTenant(state: AppState): Boolean = when (this) {
        is InternalApp -> tenant != null
            && state.tenant.name != tenant
            && state.tenants.any { it.name == tenant }
        else -> false
    }

    /**
     * Null when no known tenant has the link's tenant name.
     */
    fun targetTenant(state: AppState) = when (this) {
        is InternalApp -> state.tenants.find { it.name == tenant }
        else -> null
    }
}
