/*
 * Builds a "Failed to initialize" message from the throwable and passes it to nr.a_2.b.
 */
package app.api2

object InitErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        nr.a_2.b("Failed to initialize $e")
    }
}
