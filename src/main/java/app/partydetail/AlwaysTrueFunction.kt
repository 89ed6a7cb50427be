/*
 * A singleton predicate over API responses that accepts every response by always returning true.
 */
package app.partydetail

import com.solbevia.fespli.api.APIResponse

internal class AlwaysTrueFunction private constructor() :
    Function1<APIResponse, Boolean> {
    override fun invoke(response: APIResponse): Boolean {
        return true
    }

    companion object {
        val ALWAYS_TRUE =
            AlwaysTrueFunction()
    }
}
