/*
 * Declares one Retrofit call that lists timetables with their included data and timetable-specific
 * meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.TimetableData;
import com.solbevia.fespli.api.TimetableIncludedData;
import com.solbevia.fespli.api.TimetableMeta;

import java.util.List;

import retrofit2.http.GET;

public interface TimetableApi {

    @GET("v1/timetables")
    yk.f_2<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> getTimetables();
}
