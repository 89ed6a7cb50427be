/*
 * Retrofit POST endpoints under v1/twitter_tokens. request and retrieve return token objects
 * directly. invalidate, connect and signIn return the user resource with its user properties as
 * included data and no meta.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserProperty
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterTokenAPI {
    @POST("v1/twitter_tokens/request_token")
    fun request(@Body params: TwitterRequestTokenParams): Observable<TwitterRequestToken>

    /**
     * retrieve, connect and signIn all send the same TwitterConnectTokenParams body; only the path
     * and the response type differ between them.
     */
    @POST("v1/twitter_tokens/retrieve")
    fun retrieve(@Body params: TwitterConnectTokenParams): Observable<TwitterToken>

    @POST("v1/twitter_tokens/invalidate_token")
    fun invalidate(
        @Body params: TwitterInvalidateTokenParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @POST("v1/twitter_tokens/connect")
    fun connect(
        @Body params: TwitterConnectTokenParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @POST("v1/twitter_tokens/signin")
    fun signIn(
        @Body params: TwitterConnectTokenParams
    ): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
