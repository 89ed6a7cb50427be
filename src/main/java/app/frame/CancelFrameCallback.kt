/*
 * Removes the given pending callback from the wrapped handler whenever invoked, ignoring the
 * throwable.
 */
package app.frame

internal class CancelFrameCallback(
    private val wrapper: HandlerWrapper,
    private val callback: PendingCallback
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        wrapper.handler.removeCallbacks(callback)
    }
}
