/*
 * Takes a DirectUploadAPIResponse and uploads the bytes to its directUpload target. It then hands
 * that call to jl.o_2 together with an UploadResultMapper for the same response.
 */
package app.sync

import app.api.DirectUpload
import com.solbevia.fespli.api.DirectUploadAPIResponse

class UploadBytesMapper(private val bytes: ByteArray) : Function1<Any, Any?> {

    override fun invoke(r: Any): Any? {
        val response = r as DirectUploadAPIResponse
        val upload = response.directUpload
        return jl.o_2(DirectUpload.upload(upload, bytes), UploadResultMapper(response))
    }
}
