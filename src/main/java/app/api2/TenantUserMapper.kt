/*
 * Converts an API user resource into a TenantUser for the captured tenant. The resource's data and
 * included entries build the User, and the last-modified time from its metadata is passed along;
 * it is null when the metadata is absent.
 */
package app.api2

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.DeviceMeta
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.TenantUser
import com.solbevia.fespli.model.User

class TenantUserMapper(private val tenant: Tenant) : (APIResource<APIResourceData, List<APIResourceData>, DeviceMeta>) -> TenantUser {
    override fun invoke(p1: APIResource<APIResourceData, List<APIResourceData>, DeviceMeta>): TenantUser {
        return TenantUser(tenant, User(
                p1.data,
                p1.included
        ), p1.meta?.lastModifiedAt)
    }
}
