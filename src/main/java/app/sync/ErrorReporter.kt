/*
 * Dispatches each received error as FailToRetrieveTwitterToken to TwitterLogin's store, when that
 * store is set.
 */
package app.sync

import app.api2.Action

object ErrorReporter : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        TwitterLogin.store?.dispatch(Action.FailToRetrieveTwitterToken(it!!))
    }
}
