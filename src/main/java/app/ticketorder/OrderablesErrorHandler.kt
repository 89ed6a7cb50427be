/*
 * Logs the message of a failed ticket orderables request and otherwise ignores the error.
 */
package app.ticketorder

import logging.Logger

object OrderablesErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.log("Failed to retreive ticket orderables: " + throwable.message)
    }
}
