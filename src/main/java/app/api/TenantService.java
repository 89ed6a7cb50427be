/*
 * Fetches the tenant as TenantData, with further TenantData entries as included and TenantMeta as
 * meta; include_tenants=true is fixed in the path.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.TenantData;
import com.solbevia.fespli.api.TenantMeta;

import java.util.List;

public interface TenantService {

    @mr.f_2("v1/tenant?include_tenants=true")
    yk.f_2<APIResource<
            TenantData, // data
            List<TenantData>, // included
            TenantMeta>> // meta
    fetchTenants();
}
