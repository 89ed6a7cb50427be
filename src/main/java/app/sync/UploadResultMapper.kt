/*
 * Ignores its argument and returns the signedId of the response it was built with.
 */
package app.sync

import com.solbevia.fespli.api.DirectUploadAPIResponse

class UploadResultMapper(private val response: DirectUploadAPIResponse) : Function1<Any, Any?> {

    override fun invoke(environment: Any): Any? {
        return response.signedId
    }
}
