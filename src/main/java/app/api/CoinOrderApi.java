/*
 * Declares the Retrofit endpoints for buying coins. Two public reads list the orderable items and
 * fetch one by name. The calls under v1/my/coin_orders read, create and delete an order and run
 * the Stripe payment-intent steps. Each order call addresses the order by its int id and answers
 * with the order plus included data.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CoinOrderData;
import com.solbevia.fespli.api.CoinOrderIncludedData;
import com.solbevia.fespli.api.CoinOrderableCategoryData;
import com.solbevia.fespli.api.CoinOrderableData;
import com.solbevia.fespli.api.CreateCoinOrderParams;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoinOrderApi {

    /**
     * The primary data is the list of orderables, and the included section carries their
     * categories.
     */
    @GET("v1/coin_orderables")
    yk.f_2<APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>>
    getCoinOrderables();

    @GET("v1/coin_orderables/{name}")
    yk.f_2<APIResource<CoinOrderableData, List<CoinOrderableCategoryData>, APIResourceMeta>>
    getCoinOrderable(@Path("name") String name, @Query("code") String code);

    @GET("v1/my/coin_orders/{id}")
    yk.f_2<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
    getCoinOrder(@Path("id") int orderId);

    /**
     * The body is serialized from CreateCoinOrderParams. The response has the same shape as
     * getCoinOrder.
     */
    @POST("v1/my/coin_orders")
    yk.f_2<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
    createCoinOrder(@Body CreateCoinOrderParams params);

    @DELETE("/v1/my/coin_orders/{id}")
    yk.f_2<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>> deleteCoinOrder(@Path("id") int orderId);

    /**
     * No request body is declared; the server works only from the order id in the path.
     */
    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent")
    yk.f_2<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
    createStripePaymentIntent(@Path("id") int orderId);

    /**
     * Uses the same path as createStripePaymentIntent with /confirm appended, and again takes only
     * the order id.
     */
    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent/confirm")
    yk.f_2<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
    confirmStripePaymentIntent(@Path("id") int orderId);
}
