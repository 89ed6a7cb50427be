/*
 * Declares Retrofit calls that replace and read the user's spots, each with its own response type.
 */
package app.api;

import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.UserSpotParams;
import com.solbevia.fespli.api.UserSpotsAPIResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserSpotApi {

    /**
     * Returns the plain APIResponse type, not a spots payload.
     */
    @PUT("v1/my/user_spots")
    yk.f_2<APIResponse> updateUserSpots(
            @Body UserSpotParams params
    );

    /**
     * A null since is left out of the query by Retrofit, which requests the spots without that
     * filter.
     */
    @GET("v1/my/user_spots")
    yk.f_2<UserSpotsAPIResponse> getUserSpots(@Query("since") Long since);

}
