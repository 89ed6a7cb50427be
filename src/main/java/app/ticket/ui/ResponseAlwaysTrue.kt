/*
 * A predicate that accepts every API response, whatever its content.
 */
package app.ticket.ui

import com.solbevia.fespli.api.APIResponse

private object ResponseAlwaysTrue : (APIResponse) -> Boolean {
    override fun invoke(apiResponse: APIResponse): Boolean = true
}
