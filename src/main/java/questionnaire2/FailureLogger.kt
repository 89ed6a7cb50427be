/*
 * Function object that logs any throwable under a fixed address-failure message.
 */
package questionnaire2

import logging.Logger

object FailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log("Failed to get address $e")
    }
}
