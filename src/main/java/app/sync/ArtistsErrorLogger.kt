/*
 * Error callback that passes recommended-artists failure text plus the throwable's message to
 * nr.a_2.a.
 */
package app.sync

object ArtistsErrorLogger : (Throwable)->Unit {
    override fun invoke(error: Throwable) {
            nr.a_2.a("Failed to retrieve recommended artists ${error.message}")
    }
}
