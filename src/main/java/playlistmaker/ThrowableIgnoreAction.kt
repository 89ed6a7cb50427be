/*
 * Error handler that accepts any throwable, including null, and does nothing.
 */
package playlistmaker

object ThrowableIgnoreAction: (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {}
}
