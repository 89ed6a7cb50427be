/*
 * Accepts any API resource and does nothing with it.
 */
package app.sync

import com.solbevia.fespli.api.APIResource

object NoOpResourceHandler : Function1<APIResource<*, *, *>, Unit> {
    override fun invoke(p1: APIResource<*, *, *>) {}
}
