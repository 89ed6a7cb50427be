/*
 * Declares paged Retrofit calls that return public user resources. Three of the six methods hit
 * the same v1/my/followees path and differ only in which filter query they add. The other three
 * list all users or the users of a timetable or event timetable. Every result has Nothing for
 * relationships and included data.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.PublicUserAttributes;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FolloweeApi {

    /**
     * The page is a primitive int, so it is always sent; there is no way to leave paging off.
     */
    @GET("v1/my/followees")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getFollowees(@Query("page") int page);

    /**
     * The timetable id goes into the path, which returns that timetable's users, not only the ones
     * the caller follows.
     */
    @GET("v1/timetables/{id}/users")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getTimetableUsers(@Path("id") int timetableId, @Query("page") int page);

    /**
     * Same path as getFollowees, but narrowed by the timetable_id query to the followees tied to
     * that timetable.
     */
    @GET("v1/my/followees")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getTimetableFollowees(@Query("timetable_id") int timetableId, @Query("page") int page);

    /**
     * Mirrors getTimetableUsers for event timetables, with the id in the path.
     */
    @GET("v1/event_timetables/{id}/users")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getEventTimetableUsers(@Path("id") int timetableId, @Query("page") int page);

    /**
     * Same path as getFollowees, narrowed by event_timetable_id. The parameter is named
     * timetableId, yet it fills the event-timetable query.
     */
    @GET("v1/my/followees")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getEventTimetableFollowees(@Query("event_timetable_id") int timetableId, @Query("page") int page);

    /**
     * Lists users across the service, one page at a time.
     */
    @GET("v1/users")
    yk.f_2<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>,
            APIResourceMeta>> getUsers(@Query("page") int page);
}
