/*
 * Reload error callback that ignores the throwable and passes a fixed message to nr.a_2.a.
 */
package app.ticketorder

object ReloadErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        nr.a_2.a("Failed to reloadData")
    }
}
