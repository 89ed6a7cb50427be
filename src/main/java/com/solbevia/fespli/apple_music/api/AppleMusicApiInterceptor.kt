/*
 * Adds Apple Music auth headers to every request, logs each response's method, URL and status, and
 * turns 204 responses into 200 with an empty text body. Tokens are read from the store's user
 * state each time a request is made.
 */
package com.solbevia.fespli.apple_music.api

import android.content.Context

import com.solbevia.fespli.extension.getStore

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import timber.log.Timber

class AppleMusicApiInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.setToken()
        
        val response = chain.proceed(requestBuilder.build())
        
        Timber.d("=========== AppleMusic Api Response ============")
        Timber.d("=========== ${originalRequest.method()} ${originalRequest.url()} ===========")
        Timber.d("=========== ${response.code()} ===========")
        
        
        // NOTE: 204は空のボディを持つ200に置換する
        return if (response.code() == 204) {
            // Retrofit treats 204 as bodiless and yields null, which an Observable cannot emit; as
            // a 200 the empty body reaches the converter instead.
            response.newBuilder()
                .code(200)
                .body(ResponseBody.create(MediaType.get("text/plain"), ""))
                .build()
        } else {
            response
        }
    }
    
    private fun Request.Builder.setToken() {
        // A missing store, user or token leaves out that header, and the request is still sent.
        val user = context.getStore()?.state?.stores?.user
        
        user?.appleMusicToken?.developerToken?.apply { addHeader("Authorization", "Bearer $this") }
        user?.appleMusicToken?.userToken?.apply { addHeader("Music-User-Token", this) }
    }
}
