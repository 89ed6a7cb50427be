/*
 * Passes a "Failed to retrieve user" message with the throwable's text to nr.a_2.a.
 */
package app.api2

object UserFailureLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        nr.a_2.a("Failed to retrieve user ${throwable}")
    }
}
