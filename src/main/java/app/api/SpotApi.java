/*
 * Declares map spot calls: a detail lookup by id, and an argument-free list whose meta is MapMeta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.MapMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.SpotAttributes;
import com.solbevia.fespli.api.SpotDetailAttributes;
import com.solbevia.fespli.api.SpotIncludedData;
import com.solbevia.fespli.api.SpotRelationships;

import java.util.List;

public interface SpotApi {
    /**
     * Detail lookups fix support_html, include_ground_overlay and include_area to true in the path
     * and type the meta as Nothing. requestMode is paired with X-Api-Request-Mode.
     */
    @mr.f_2("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    yk.f_2<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>> getSpotDetail(
        @mr.s_2("id") int id,
        @mr.i_2("X-Api-Request-Mode") String requestMode
    );

    @mr.f_2("v1/spots")
    yk.f_2<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> listSpots(
    );
}
