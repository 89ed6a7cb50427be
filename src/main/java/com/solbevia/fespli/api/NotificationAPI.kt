/*
 * Retrofit endpoints for notifications, general or for one user by string id, both returning a
 * list with APIResourceMeta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface NotificationAPI {
    @GET("v1/notifications")
    fun fetchNotifications(): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>

    @GET("v1/users/{id}/notifications")
    fun fetchUserNotifications(@Path("id") id: String): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>
}
