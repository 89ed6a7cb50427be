/*
 * Declares the Retrofit calls for the user's shop carts, each returning an RxJava Observable of
 * the APIResource envelope with ReservationIncludedData as included data and APIResourceMeta as
 * meta. Only retrieveShopCarts yields a list. Every other call yields a single cart, including the
 * item changes, which are POSTs or a DELETE keyed by cartId.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ShopCartAPI {
    @GET("v1/my/shop_carts")
    fun retrieveShopCarts(
    ): Observable<APIResource<
            List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    @POST("v1/my/shop_carts")
    fun createShopCart(
            @Body params: ShopCartParams,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    @GET("v1/my/shop_carts/{id}")
    fun retrieveShopCart(
            @Path("id") id: Int,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    /**
     * Decrement and increment are both POSTs to item sub-paths of cartId with no item id in the
     * path, so anything that identifies the item must come from the params body.
     */
    @POST("v1/my/shop_carts/{cartId}/items/decrement")
    fun decrementShopCartItem(
            @Path("cartId") cartId: Int,
            @Body params: DecrementCartItemParams,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    @POST("v1/my/shop_carts/{cartId}/items/increment")
    fun incrementShopCartItem(
            @Path("cartId") cartId: Int,
            @Body params: IncrementCartItemParams,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    /**
     * Removal puts both cartId and itemId in the path and sends no body.
     */
    @DELETE("v1/my/shop_carts/{cartId}/items/{itemId}")
    fun removeShopCartItem(
            @Path("cartId") cartId: Int,
            @Path("itemId") itemId: Int,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    /**
     * Updates the cart by id using CartParams, not the ShopCartParams type used at creation.
     */
    @PUT("v1/my/shop_carts/{id}")
    fun updateShopCart(
        @Path("id") id: Int,
        @Body params: CartParams,
    ): Observable<APIResource<
            APIResourceData<ShopCartAttributes, ShopCartRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>
}
