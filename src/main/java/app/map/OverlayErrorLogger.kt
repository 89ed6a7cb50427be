/*
 * Logs a throwable from loading an overlay image, with a fixed message prefix.
 */
package app.map

import app.logging.Logger
import unnamed.HashUtils

object OverlayErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.log(HashUtils.describe("Overlay image load error ", throwable))
    }
}
