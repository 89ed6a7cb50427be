/*
 * Dispatches a Twitter token invalidation error to TwitterLogin's store, if one is set.
 */
package app.sync

import app.api2.Action

object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        TwitterLogin.store?.dispatch(Action.FailToInvalidateTwitterToken(error))
    }
}
