/*
 * Declares the single Retrofit call that creates a checkout for the signed-in user.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CheckoutAttributes;
import com.solbevia.fespli.api.CheckoutRelathionships;
import com.solbevia.fespli.api.CreateCheckoutParams;
import com.solbevia.fespli.api.ReservationIncludedData;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckoutApi {

    /**
     * The response holds one checkout resource plus included reservation data and meta.
     */
    @POST("v1/my/checkouts")
    yk.f_2<APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>> createCheckout(@Body CreateCheckoutParams params);
}
