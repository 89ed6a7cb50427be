/*
 * Logs a user-update failure message; a null message prints as "null".
 */
package app.sync

import app.log.Logger

object LogUpdateFailure : Function1<Throwable, Unit> {
    override fun invoke(environment: Throwable) {
        Logger.log("Failed to update user " + environment.message)
    }
}
