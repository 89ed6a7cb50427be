/*
 * Describes where a link leads: an external app, the web, or an in-app deep link with an optional
 * tenant.
 */
package app.binding

import android.net.Uri
import app.api2.AppState

sealed class LinkTarget {
    data class ExternalApp(val url: Uri) : LinkTarget()
    data class Web(val url: Uri) : LinkTarget()
    data class InternalApp(val link: DeepLink, val tenant: String?, val segue: PlaylistMakerAdapterCallback?) : LinkTarget()

    fun matchesTenant(state: AppState): Boolean {
        /**
         * True only for an InternalApp whose tenant is set, differs from the current tenant, and
         * is listed in the state's tenants.
         */
        return this is InternalApp && tenant?.let { state.tenant.name != tenant && state.tenants.any { it.name == tenant } } == true
    }

}
