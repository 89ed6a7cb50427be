/*
 * Declares reward calls using Retrofit's PUT, GET and POST annotations with RxJava Observable
 * results. The calls update a reward by id, list rewards with needs_last_modified_at set, and
 * create a reward from a CreateRewardParams body.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CreateRewardParams;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.RewardData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RewardApi {
    /**
     * PUT with only the id and no body.
     */
    @PUT("v1/my/rewards/{id}")
    Observable<APIResource<RewardData, Nothing, APIResourceMeta>> updateReward(
        @Path("id") int id
    );

    @GET("v1/my/rewards?needs_last_modified_at=true")
    Observable<APIResource<List<RewardData>, Nothing, APIResourceMeta>> listRewards();

    @POST("v1/my/rewards")
    Observable<APIResource<RewardData, Nothing, APIResourceMeta>> createReward(
        @Body CreateRewardParams createRewardParams
    );
}
