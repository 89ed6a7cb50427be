/*
 * Retrofit interface for the user's cart endpoints under v1/my/carts, with paths resolved against
 * the Retrofit base URL. Each call returns an Observable that runs its HTTP request when
 * subscribed and emits one APIResource. Every response uses the same envelope: cart data typed by
 * CartAttributes and CartRelationships, a list of ReservationIncludedData as included records, and
 * APIResourceMeta. Only retrieveCarts has a list of carts as its primary data. The other calls
 * create or address a single cart and get that cart back.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CartAPI {

    @GET("v1/my/carts")
    fun retrieveCarts(): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @POST("v1/my/carts")
    fun createCart(@Body params: CartParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/carts/{id}")
    fun retrieveCart(@Path("id") id: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/carts/{id}")
    fun updateCart(@Path("id") id: Int, @Body params: CartParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The path names both the cart and the item, but the response is the whole updated cart, not
     * just the removed item.
     */
    @DELETE("v1/my/carts/{cartId}/items/{itemId}")
    fun removeCartItem(@Path("cartId") cartId: Int, @Path("itemId") itemId: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The path names only the cart, so anything else the change needs must come from the params
     * body.
     */
    @POST("v1/my/carts/{cartId}/items/decrement")
    fun decrementCartItem(@Path("cartId") cartId: Int, @Body params: DecrementCartItemParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @POST("v1/my/carts/{cartId}/items/increment")
    fun incrementCartItem(@Path("cartId") cartId: Int, @Body params: IncrementCartItemParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The pickup date is cleared with DELETE and set with PUT on the same sub-path, and both calls
     * return the cart.
     */
    @DELETE("v1/my/carts/{cartId}/pickup_date")
    fun deleteCartPickupDate(@Path("cartId") cartId: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/carts/{cartId}/pickup_date")
    fun updateCartPickupDate(@Path("cartId") cartId: Int, @Body params: UpdateCartPickupDateParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
