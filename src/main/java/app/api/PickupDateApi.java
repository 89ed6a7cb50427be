/*
 * Declares one Retrofit call that lists pickup dates.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PickupDateData;
import com.solbevia.fespli.api.ReservationIncludedData;

import java.util.List;

import retrofit2.http.GET;

public interface PickupDateApi {

    /**
     * The fixed include_category=true query is always sent; included data is typed as reservation
     * data.
     */
    @GET("v1/pickup_dates?include_category=true")
    yk.f_2<APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>> getPickupDates();
}
