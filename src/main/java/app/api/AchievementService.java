/*
 * Retrofit interface for v1/my/achievements: one call reads the whole list and one creates an
 * entry, and both are parsed into APIResource envelopes and delivered as RxJava 2 Observables.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.AchievementData;
import com.solbevia.fespli.api.CreateAchievementParams;
import com.solbevia.fespli.api.Nothing;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AchievementService {

    /**
     * The query flag is part of the path literal, so every fetch sends
     * needs_last_modified_at=true.
     */
    @GET("v1/my/achievements?needs_last_modified_at=true")
    Observable<APIResource<
            List<AchievementData>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchMyAchievements();

    /**
     * Retrofit converts params into the request body; the reply holds one AchievementData, not a
     * list.
     */
    @POST("v1/my/achievements")
    Observable<APIResource<
            AchievementData, // data
            Nothing, // included
            APIResourceMeta>> // meta
    createAchievement(@Body CreateAchievementParams params);
}
