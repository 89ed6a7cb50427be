/*
 * Wraps any APIResponse in a LoadResult together with the Availability2 list fixed at
 * construction.
 */
package app.sync

import com.solbevia.fespli.api.APIResponse
import ul.LoadResult

class EntityListMapper(val items: List<Availability2>) : Function1<APIResponse, LoadResult<APIResponse, List<Availability2>>> {
    override fun invoke(response: APIResponse) = LoadResult(response, items)
}
