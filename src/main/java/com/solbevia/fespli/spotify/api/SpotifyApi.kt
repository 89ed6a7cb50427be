/*
 * Builds a Retrofit client from the base URL in string resources and exposes the user and playlist
 * endpoint interfaces created from it. buildShared stores an instance in shared. openLoginActivity
 * starts the Spotify SDK login flow, asking for an authorization code and using the client id,
 * redirect URI, dialog flag and scopes from SpotifyTokenAuth.
 */
package com.solbevia.fespli.spotify.api

import android.app.Activity
import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import retrofit2.Retrofit

class SpotifyApi(context: Context) {

    private val retrofit: Retrofit = buildRetrofit(context.getString(R.string.spotify_api_base_url), context = context)

    val userApi: UserAPI = retrofit.create(UserAPI::class.java)

    val playlistApi: PlaylistAPI = retrofit.create(PlaylistAPI::class.java)

    companion object {

        // Stays null until buildShared runs, and each call to buildShared replaces the previous
        // instance.
        var shared: SpotifyApi? = null

        fun buildShared(context: Context) {
            shared = SpotifyApi(context = context)
        }
    }

    fun openLoginActivity(auth: SpotifyTokenAuth, activity: Activity, requestCode: Int) {
        var builder =
                AuthorizationRequest.Builder(auth.clientId, AuthorizationResponse.Type.CODE, auth.redirectUri)
                        .setShowDialog(auth.showDialog)
        // setScopes takes an array, so the scope collection is converted first; requestCode
        // identifies the login result when it is returned to the activity.
        AuthorizationClient.openLoginActivity(activity, requestCode, builder.setScopes(auth.scopes.toTypedArray()).build())
    }
}
