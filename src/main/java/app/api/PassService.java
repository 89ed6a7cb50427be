/*
 * Pass calls on v1/my/passes and v1/my/pass_bundle: fetch all passes, update or delete one pass by
 * id, and update or delete a bundle described by PassBundleParams. Every response wraps
 * APIResourceData of PassAttributes and PassRelationships, with ReservationIncludedData as
 * included and APIResourceMeta as meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PassAttributes;
import com.solbevia.fespli.api.PassBundleParams;
import com.solbevia.fespli.api.PassRelationships;
import com.solbevia.fespli.api.ReservationIncludedData;

import java.util.List;

public interface PassService {

    /**
     * The list fetch fixes needs_last_modified_at=true in its path.
     */
    @mr.f_2("v1/my/passes?needs_last_modified_at=true")
    yk.f_2<APIResource<
            List<APIResourceData<PassAttributes, PassRelationships>>, // data
            List<ReservationIncludedData>, // included
            APIResourceMeta>> // meta
    fetchPasses();

    /**
     * Bundle calls return a List, while the single-pass update and delete return one
     * APIResourceData.
     */
    @mr.p_2("v1/my/pass_bundle")
    yk.f_2<APIResource<
            List<APIResourceData<PassAttributes, PassRelationships>>, // data
            List<ReservationIncludedData>, // included
            APIResourceMeta>> // meta
    updatePassBundle(@mr.a_2 PassBundleParams params);

    /**
     * updatePass takes only the int id and no other argument.
     */
    @mr.p_2("v1/my/passes/{id}")
    yk.f_2<APIResource<
            APIResourceData<PassAttributes, PassRelationships>, // data
            List<ReservationIncludedData>, // included
            APIResourceMeta>> // meta
    updatePass(@mr.s_2(value = "id") int id);

    @mr.b_2("v1/my/passes/{id}")
    yk.f_2<APIResource<
            APIResourceData<PassAttributes, PassRelationships>, // data
            List<ReservationIncludedData>, // included
            APIResourceMeta>> // meta
    deletePass(@mr.s_2(value = "id") int id);

    /**
     * Its annotation spells out method = "DELETE" and hasBody = true beside the path, and the
     * method passes PassBundleParams, unlike deletePass.
     */
    @mr.h_2(path = "v1/my/pass_bundle", method = "DELETE", hasBody = true)
    yk.f_2<APIResource<
            List<APIResourceData<PassAttributes, PassRelationships>>, // data
            List<ReservationIncludedData>, // included
            APIResourceMeta>> // meta
    deletePassBundle(@mr.a_2 PassBundleParams params);
}
