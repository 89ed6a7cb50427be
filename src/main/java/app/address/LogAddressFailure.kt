/*
 * Failure callback that writes the throwable's string form to the app log.
 */
package app.address

import app.log.Logger

object LogAddressFailure : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    Logger.log("Failed to get address $throwable")
  }

}
