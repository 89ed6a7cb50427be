/*
 * Declares one Retrofit call that lists rallies with their included data.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.RallyData;
import com.solbevia.fespli.api.RallyIncludedData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface RallyApi {

    /**
     * Returns an RxJava Observable rather than the yk.f_2 type used by the other interfaces, so a
     * matching call adapter must be registered.
     */
    @GET("v1/rallies")
    Observable<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> getRallies();
}
