/*
 * Accepts any API resource and returns Unit, ignoring its contents.
 */
package app.sync

import com.solbevia.fespli.api.APIResource

object DiscardResource : Function1<APIResource<*, *, *>, Unit> {
    override fun invoke(environment: APIResource<*, *, *>) {
        Unit
    }
}
