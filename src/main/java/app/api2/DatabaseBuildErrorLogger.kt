/*
 * Logs a fixed message when the primary database fails to build; the throwable itself is not
 * logged.
 */
package app.api2

import app.logging.Logger

class DatabaseBuildErrorLogger : Function1<Throwable, Unit> {
    companion object {
        @JvmField
        val LOGGER = DatabaseBuildErrorLogger()
    }

    override fun invoke(it: Throwable) {
        Logger.error("Failed to build primary database")
    }
}
