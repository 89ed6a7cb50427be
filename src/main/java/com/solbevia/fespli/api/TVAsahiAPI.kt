/*
 * Declares a single sign-in POST whose response carries user attributes and relationships plus
 * included user property records.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProperty
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TVAsahiAPI {

    @POST("v1/tv_asahi_ids/signin")
    fun signIn(@Body params: SignInParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
