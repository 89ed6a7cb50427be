/*
 * Sends each throwable it receives to UserSync's store as a FailToConnectTwitterToken action, if a
 * store is set.
 */
package app.sync

import app.ui.AppAction.FailToConnectTwitterToken

object ErrorReporter2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        UserSync.store?.dispatch(FailToConnectTwitterToken(e))
    }
}
