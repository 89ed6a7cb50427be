/*
 * Logs a failed checkout fetch, including the throwable's string form.
 */
package app.checkout2

import nr.Logger

object CheckoutErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.log("Failed to fetch checkout $p1")
    }
}
