/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package app.rally

object NoOpErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {}
}
