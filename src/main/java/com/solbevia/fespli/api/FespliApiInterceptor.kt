/*
 * Rewrites every outgoing API request and turns failing responses into exceptions. Each request
 * gets an app_version query parameter, an Authorization header and a User-Agent header. A
 * Cache-Control directive is chosen from the optional X-Api-Request-Mode header. Status codes
 * outside 200..300 are decoded from the response body as APIError and thrown.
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

class FespliApiInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // クエリパラメータとして自動で app_version を付与する
        requestBuilder.url(request.url().newBuilder().addQueryParameter("app_version", context.version()).build())
        setAuthorization(requestBuilder)
        setUserAgent(requestBuilder)
        // The mode is read from the original request, because setCacheControl strips the header so
        // it never reaches the server.
        setCacheControl(requestBuilder, request.header("X-Api-Request-Mode")?.let { ApiRequestMode.fromString(it) })

        val newRequest = requestBuilder.build()
        val response = chain.proceed(requestBuilder.build())
        val responseCode = response.code()

        Timber.d("=========== FESPLI API Response ============")
        Timber.d("=========== ${newRequest.method()} ${newRequest.url()} ===========")
        Timber.d("=========== $responseCode ===========")

        // Anything else raises APIErrorExcetpion. A null body gives APIError.empty with the status
        // code. Otherwise the body must parse as APIError JSON.
        if (responseCode in 200..300) {
            return response
        }

        val responseBody = response.body()?.string() ?: throw APIErrorExcetpion(APIError.empty(responseCode))
        val error = buildJson().decodeFromString<APIError>(responseBody)
        throw APIErrorExcetpion(error)
    }

    private fun setAuthorization(requestBuilder: Request.Builder) {
        // アクセストークン設定
        val accessToken = UserStore.retrieveToken(context)
        val authValue = "Bearer $accessToken"
        // A request that already carries an Authorization header keeps it, and only an absent
        // header gets the stored Bearer token.
        requestBuilder.build()
            .header("Authorization")
            ?: requestBuilder.header("Authorization", authValue)
    }

    private fun setUserAgent(requestBuilder: Request.Builder) {
        // ユーザーエージェント設定
        requestBuilder.addHeader("User-Agent", context.getUserAgentForApi())
    }

    private fun setCacheControl(requestBuilder: Request.Builder, cacheMode: ApiRequestMode?) {
        requestBuilder.removeHeader("X-Api-Request-Mode")
        // onlyIfCached makes OkHttp answer from the cache alone. A miss returns a 504 without a
        // network call, which the status check turns into an exception. noCache instead forces the
        // server to validate every request.
        if (cacheMode == ApiRequestMode.CACHE) {
            requestBuilder.cacheControl(CacheControl.Builder().onlyIfCached().build())
        } else {
            requestBuilder.cacheControl(CacheControl.Builder().noCache().build())
        }
    }
}
