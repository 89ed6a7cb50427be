/*
 * Adds an app_version query parameter, a bearer token, a User-Agent and cache rules to each
 * outgoing request, then turns any non-success response into APIErrorExcetpion. Before sending, it
 * reads and strips the X-Api-Request-Mode header. A value parsed as ApiRequestMode.CACHE asks for
 * a cached response only, and any other value or no header forces a network fetch. Each response
 * is logged through Timber before its status is checked.
 */
package com.solbevia.fespli.api

import android.content.Context
import com.solbevia.fespli.data.UserStore
import com.solbevia.fespli.extension.getUserAgentForApi
import com.solbevia.fespli.extension.version
import kotlinx.serialization.decodeFromString
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class ApiRequestInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        builder.url(
            request.url().newBuilder().let {
                // addQueryParameter appends, so a caller that already set app_version ends up
                // sending both values.
                it.addQueryParameter("app_version", context.version())
                it.build()
            }
        )

        // The stored token is read on every request, even when the caller's own header below will
        // be kept instead.
        val token = "Bearer ${UserStore.retrieveToken(context)}"

        // Only set the token when the caller did not provide its own Authorization header
        if (builder.build().header("Authorization") == null) {
            builder.header("Authorization", token)
        }

        builder.addHeader("User-Agent", context.getUserAgentForApi())

        val requestModeHeader = request.header("X-Api-Request-Mode")
        val mode = requestModeHeader?.let { rm ->
            ApiRequestMode.fromString(rm)
        }
        // The mode header is only a signal to this interceptor, so it is dropped before the
        // request goes out.
        builder.removeHeader("X-Api-Request-Mode")
        builder.cacheControl(
                if (mode == ApiRequestMode.CACHE) {
                    CacheControl.Builder().onlyIfCached().build()
                } else {
                    CacheControl.Builder().noCache().build()
                }
        )

        val proceededRequest = builder.build()

        // A null mode or a header that does not parse to CACHE falls to the noCache branch.
        val response = chain.proceed(builder.build())

        response.logResponse(proceededRequest)

        val status = response.code()

        if (status in SUCCESS_STATUS_CODE) {
            return response
        }

        // Only failed responses reach this point; reading the body consumes it, so the response
        // cannot be read again.
        val responseBody = response.body()?.string()

        if (responseBody == null) {
            // With no body, the error carries only the status, so a 404 gives statusCode = 404.
            val errorModel = APIResourceData<APIErrorAttributes, Nothing>(APIErrorAttributes(statusCode = status))
            val error = APIError(errorModel)
            throw APIErrorExcetpion(error)
        }

        val json = buildJson()
        // A body that is not a valid APIError throws a serialization exception instead of
        // APIErrorExcetpion.
        val error = json.decodeFromString<APIError>(responseBody)
        throw APIErrorExcetpion(error)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun Response.logResponse(request: Request) {
        Timber.d("=========== FESPLI API Response ============")
        Timber.d("=========== ${request.method()} ${request.url()} ===========")
        Timber.d("=========== ${code()} ===========")
    }

    companion object {
        /**
         * Inclusive range: any status from 200 to 300 returns the response untouched.
         */
        private val SUCCESS_STATUS_CODE = 200..300
    }
}
