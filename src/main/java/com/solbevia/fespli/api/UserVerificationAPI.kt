/*
 * Retrofit endpoints for user verification and provisional registration. create and confirm take
 * the path segment from the caller, so one pair of methods serves any resource under v1/users.
 * confirm returns the full user resource.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProperty
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserVerificationAPI {
    @POST("v1/users/{path}")
    fun create(
        @Path("path") path: String,
        @Body params: UserVerificationParams
    ): Observable<APIResource<APIResourceData<UserVerificationAttributes, Nothing>, Nothing, Nothing>>

    @PUT("v1/users/{path}/{id}")
    fun confirm(
        @Path("path") path: String,
        @Path("id") id: Int,
        @Body params: UserVerificationConfirmParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * This call reuses the confirm body but returns registration attributes. register posts
     * UserRegistrationParams and gets the user resource back.
     */
    @PUT("v1/users/provisional_registrations/{id}")
    fun provitionalRegistration(
        @Path("id") id: Int,
        @Body params: UserVerificationConfirmParams
    ): Observable<APIResource<APIResourceData<UserRegistrationAttributes, Nothing>, Nothing, Nothing>>

    @POST("v1/users/provisional_registrations/register")
    fun register(
        @Body params: UserRegistrationParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
