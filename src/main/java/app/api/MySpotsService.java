/*
 * Reads and writes v1/my/spots: the fetch returns MySpotsAPIResponse, the update a plain
 * APIResponse.
 */
package app.api;

import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.MySpotParams;
import com.solbevia.fespli.api.MySpotsAPIResponse;

public interface MySpotsService {

    /**
     * since is a boxed Long, so the signature accepts null.
     */
    @mr.f_2("v1/my/spots")
    yk.f_2<MySpotsAPIResponse> fetchMySpots(@mr.t_2("since") Long since);

    @mr.p_2("v1/my/spots")
    yk.f_2<APIResponse> updateMySpots(@mr.a_2 MySpotParams params);
}
