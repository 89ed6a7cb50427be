/*
 * Logs a login failure, appending the throwable's string form to the message.
 */
package app.api2

import app.logging.Logger

class LoginErrorLogger : Function1<Throwable, Unit> {
    companion object {
        @JvmField
        val LOGGER = LoginErrorLogger()
    }

    override fun invoke(it: Throwable) {
        Logger.error("Failed to login $it")
    }
}
