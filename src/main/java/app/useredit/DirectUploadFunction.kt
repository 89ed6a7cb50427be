/*
 * Given an upload response, builds the request that sends the image bytes and wraps it with a
 * callback mapping the result to the response's signed id.
 */
package app.useredit

import app.api.DirectUploadApi
import app.cart.CartCallback
import com.solbevia.fespli.api.DirectUploadAPIResponse
import jl.o_2

internal class DirectUploadFunction(private val imageBytes: ByteArray) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val response = value as DirectUploadAPIResponse
        return o_2(
            DirectUploadApi.buildUploadRequest(response.directUpload, imageBytes),
            CartCallback(6, UploadResponseMapper(response)))
    }
}
