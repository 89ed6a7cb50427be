/*
 * Logs a throwable raised while loading a spot marker, with a fixed message prefix.
 */
package app.map

import app.logging.Logger
import unnamed.HashUtils

object SpotMarkerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.log(HashUtils.describe("Failed to load spot marker ", throwable))
    }
}
