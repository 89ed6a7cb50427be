/*
 * Dispatches a received Twitter token to TwitterLogin's store, and does nothing while that store
 * is null.
 */
package app.sync

import com.solbevia.fespli.api.TwitterToken
import reducer.Action

object TwitterTokenHandler : (TwitterToken) -> Unit {

    override fun invoke(token: TwitterToken) {
        TwitterLogin.store?.dispatch(Action.RetrieveTwitterToken(token))
    }
}
