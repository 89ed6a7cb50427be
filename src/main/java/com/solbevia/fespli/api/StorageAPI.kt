/*
 * Declares a POST that registers a direct upload, plus two helpers: one computes a checksum of a
 * byte array, the other PUTs image bytes to the URL and headers carried by the upload info. The
 * upload request is built when directUpload is called but is only sent once the returned
 * Observable is subscribed.
 */
package com.solbevia.fespli.api

import android.util.Base64
import io.reactivex.Observable
import java.io.IOException
import java.security.MessageDigest
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StorageAPI {
    @POST("v1/storage/direct_uploads")
    fun createDirectUpload(
        @Body params: CreateDirectUploadParams
    ): Observable<DirectUploadAPIResponse>

    companion object {
        fun calcCheckSum(bytes: ByteArray): String {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(bytes)
            // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
            return Base64.encodeToString(digest, Base64.NO_WRAP)
        }

        fun directUpload(
            info: DirectUploadInfo,
            imageData: ByteArray
        ): Observable<Response> {
            val requestBuilder = Request.Builder()
                .url(info.url)

            // addHeader appends, so repeated header names are all sent.
            info.headers.forEach { (name, value) ->
                requestBuilder.addHeader(name, value)
            }

            val mediaType = MediaType.get("image/jpeg")
            val requestBody = RequestBody.create(mediaType, imageData)
            requestBuilder.put(requestBody)

            // A fresh client with default settings is built for each upload.
            val client = OkHttpClient.Builder()
                .build()

            // defer moves the blocking execute() to subscription time, and each subscription sends
            // a new call; only IOException becomes an error, while non-2xx responses are still
            // emitted as values.
            return Observable.defer {
                try {
                    val response = client.newCall(requestBuilder.build()).execute()
                    return@defer Observable.just(response)
                } catch (e: IOException) {
                    return@defer Observable.error<Response>(e)
                }
            }
        }
    }
}
