/*
 * Declares the storage direct-upload endpoint. Also builds a separate upload call that sends JPEG
 * bytes to the URL and headers held in a DirectUploadInfo.
 */
package app.api

import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadAPIResponse
import com.solbevia.fespli.api.DirectUploadInfo
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

interface DirectUploadApi {
    /**
     * The path is relative and resolves against the tenant base URL.
     */
    @mr.o_2("v1/storage/direct_uploads")
    fun createDirectUpload(@mr.a_2 params: CreateDirectUploadParams): yk.f_2<DirectUploadAPIResponse>

    companion object {
        // PUTs the JPEG to the upload URL with the headers the direct upload asks for.
        fun buildUploadRequest(info: DirectUploadInfo, imageData: ByteArray): jl.e_2<*> {
            val req = Request.Builder()
                .url(info.url)
            for ((key, value) in info.headers) {
                req.addHeader(key, value)
            }
            req.method("PUT", RequestBody.create(MediaType.get("image/jpeg"), imageData))
            // A fresh OkHttpClient is built for each call, so the upload bypasses ApiClient's
            // interceptor and cache.
            return jl.e_2(DirectUploadCall(OkHttpClient.Builder().build(), req))
        }
    }
}
