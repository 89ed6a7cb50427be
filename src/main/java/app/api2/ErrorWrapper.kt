/*
 * Reports any throwable to emit as a FailedToRetrieveAppleMusicToken event.
 */
package app.api2

class ErrorWrapper(private val emit: (AppEvent) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        emit(AppEvent.FailedToRetrieveAppleMusicToken(e))
    }
}
