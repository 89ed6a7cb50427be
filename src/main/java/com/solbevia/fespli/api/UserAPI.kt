/*
 * Retrofit endpoints for the account and the current user. Every call except deleteDevice returns
 * the same user resource, with user properties as included data and no meta; deleteDevice returns
 * a plain APIResponse. Three update methods share PUT v1/me and differ only in body type.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProperty
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserAPI {
    /**
     * signUp is the only call here that takes the Authorization header as an argument; the string
     * passed is sent as the whole header value.
     */
    @POST("v1/users")
    fun signUp(
        @Body params: SignUpParams,
        @Header("Authorization") authorization: String
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @POST("v1/users/devices")
    fun signIn(
        @Body params: SignInParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @GET("v1/me")
    fun retrieveUser(): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUser(
        @Body params: UserUpdateParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUserProfile(
        @Body params: UserProfileUpdateParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUserProfileWithImage(
        @Body params: UserProfileWithImageUpdateParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * signIn, signOut and deleteDevice all use the path v1/users/devices and are told apart only
     * by POST, PUT and DELETE.
     */
    @PUT("v1/users/devices")
    fun signOut(): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @DELETE("v1/users/devices")
    fun deleteDevice(): Observable<APIResponse>
}
