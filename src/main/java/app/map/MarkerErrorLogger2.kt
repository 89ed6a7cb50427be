/*
 * Logs a failed spot-marker load, appending the error's string form.
 */
package app.map

import nr.Logger

class MarkerErrorLogger2 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger.logError("Failed to load spot marker " + error)
    }
}
