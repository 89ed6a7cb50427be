/*
 * Builds a User from any API resource and dispatches it as InvalidateTwitterToken to UserSync's
 * store, if one is set.
 */
package app.sync

import app.ui.AppAction.InvalidateTwitterToken
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.User

object UserResourceHandler : Function1<APIResource<*, *, *>, Unit> {
    override fun invoke(apiResource: APIResource<*, *, *>) {
        UserSync.store?.dispatch(InvalidateTwitterToken(User(apiResource)))
    }
}
