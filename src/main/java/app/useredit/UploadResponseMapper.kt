/*
 * Ignores its argument and always returns the signed id of the stored upload response.
 */
package app.useredit

import com.solbevia.fespli.api.DirectUploadAPIResponse
import jn.b0_2

internal class UploadResponseMapper(
    private val response: DirectUploadAPIResponse
) : Function1<b0_2, String> {
    override fun invoke(it: b0_2): String {
        return response.signedId
    }
}
