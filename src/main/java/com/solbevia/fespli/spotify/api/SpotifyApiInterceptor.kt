/*
 * Adds a Bearer token to every Spotify request when the app store holds one. It logs the method,
 * URL and status of each response and rewrites 202 responses as 200 with an empty text body. The
 * token is read on each request, so a newer token in the store is used by the next call.
 */
package com.solbevia.fespli.spotify.api

import android.content.Context
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.api.SpotifyToken
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

class SpotifyApiInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().apply {
            setAccessToken(this)
        }
        // The log lines read the original request, so they show its method and URL but not the
        // added header.
        val response = chain.proceed(builder.build())
        Timber.d("=========== Spotify Api Response ============")
        Timber.d("=========== ${request.method()} ${request.url()} ===========")
        Timber.d("=========== ${response.code()} ===========")
        return when (response.code()) {
            // Treat 202 Accepted as 200 with an empty body
            202 -> {
                // Only the status code and body change; the headers of the 202 response are copied
                // by newBuilder.
                response.newBuilder().code(200).body(
                    ResponseBody.create(
                        MediaType.get("text/plain"), ""
                    )
                ).build()
            }
            else -> response
        }
    }

    private fun setAccessToken(requestBuilder: Request.Builder) {
        val accessToken = spotifyToken()?.accessToken
        // When no token is available, the request is sent without an Authorization header and is
        // not blocked here.
        if (accessToken != null) {
            requestBuilder.addHeader("Authorization", "Bearer $accessToken")
        }
    }

    private fun spotifyToken() : SpotifyToken? {
        // Yields null unless the stored context is the FespliApplication instance and its store,
        // state and token are all non-null.
        return (context as? FespliApplication)?.store?.state?.spotifyToken
    }
}
