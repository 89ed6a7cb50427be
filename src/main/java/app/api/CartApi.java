/*
 * Declares the Retrofit endpoints for the signed-in user's carts under v1/my/carts. Every method
 * except getCarts answers with one cart resource, its included reservation data and a meta block,
 * so each change returns the cart as it stands afterwards. Cart ids are plain ints placed in the
 * URL path, so a caller needs the id from getCarts or createCart before it can use any later call.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CartAttributes;
import com.solbevia.fespli.api.CartParams;
import com.solbevia.fespli.api.CartRelationships;
import com.solbevia.fespli.api.DecrementCartItemParams;
import com.solbevia.fespli.api.IncrementCartItemParams;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.UpdateCartPickupDateParams;
import com.solbevia.fespli.api.UpdateCartSaleParams;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CartApi {

    /**
     * The fixed query needs_last_modified_at=true is part of the path string, so it is sent on
     * every call. The primary data is a list of cart resources, not a single one.
     */
    @GET("v1/my/carts?needs_last_modified_at=true")
    yk.f_2<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> getCarts();

    /**
     * The CartParams body is serialized by the converter configured on the Retrofit instance, and
     * the new cart comes back in the same envelope as getCart.
     */
    @POST("v1/my/carts")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> createCart(@Body CartParams params);

    @GET("v1/my/carts/{id}")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> getCart(@Path("id") int id);

    /**
     * The cart id fills {cartId}, and the body gives the sale to set on that cart.
     */
    @PUT("v1/my/carts/{cartId}/sale")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> updateCartSale(@Path("cartId") int cartId, @Body UpdateCartSaleParams params);

    @PUT("v1/my/carts/{cartId}/pickup_date")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> updateCartPickupDate(@Path("cartId") int cartId, @Body UpdateCartPickupDateParams params);

    /**
     * Clears the pickup date with a DELETE to the same path that updateCartPickupDate writes with
     * PUT, and needs no body.
     */
    @DELETE("v1/my/carts/{cartId}/pickup_date")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> deleteCartPickupDate(@Path("cartId") int cartId);

    /**
     * Both ids are path segments: the cart comes first, then the item to remove from it.
     */
    @DELETE("v1/my/carts/{cartId}/items/{itemId}")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> deleteCartItem(@Path("cartId") int cartId, @Path("itemId") int itemId);

    /**
     * Decrement and increment post to sibling paths and take different body types, so changing one
     * quantity route does not affect the other.
     */
    @POST("v1/my/carts/{cartId}/items/decrement")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> decrementCartItem(@Path("cartId") int cartId, @Body DecrementCartItemParams params);

    @POST("v1/my/carts/{cartId}/items/increment")
    yk.f_2<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>> incrementCartItem(@Path("cartId") int cartId, @Body IncrementCartItemParams params);
}
