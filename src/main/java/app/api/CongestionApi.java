/*
 * Declares one Retrofit call that lists congestion resources.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CongestionAttributes;
import com.solbevia.fespli.api.CongestionRelationships;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

import retrofit2.http.GET;

public interface CongestionApi {

    /**
     * The included type is a bare Nothing rather than a list, unlike most sibling endpoints.
     */
    @GET("v1/congestions")
    yk.f_2<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> getCongestions();
}
