/*
 * Declares merch calls: an argument-free list whose meta is MerchMeta, and a detail lookup by
 * numeric id.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.MerchData;
import com.solbevia.fespli.api.MerchDetailAttributes;
import com.solbevia.fespli.api.MerchDetailRelationships;
import com.solbevia.fespli.api.MerchMeta;
import com.solbevia.fespli.api.MerchOrderableData;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

public interface MerchApi {
    @mr.f_2("v1/merches")
    yk.f_2<APIResource<List<MerchData>, Nothing, MerchMeta>> listMerches(
    );

    /**
     * Detail lookups fix support_html and include_orderables to true in the path, which matches
     * the included part being typed as orderable records; the meta is typed as Nothing.
     */
    @mr.f_2("v1/merches/{id}?support_html=true&include_orderables=true")
    yk.f_2<APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>> getMerchDetail(
        @mr.s_2("id") int id,
        @mr.i_2("X-Api-Request-Mode") String requestMode
    );
}
