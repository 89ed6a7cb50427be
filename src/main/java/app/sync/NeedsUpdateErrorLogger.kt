/*
 * Error callback that passes fixed needs-update failure text to nr.a_2.a, ignoring the throwable.
 */
package app.sync

object NeedsUpdateErrorLogger : (Throwable)->Unit {
    override fun invoke(error: Throwable) {
        nr.a_2.a("Failed to calc needsUpdate.")
    }
}
