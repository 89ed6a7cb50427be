/*
 * Hides the host's progress indicator, then shows an error dialog for the error, which must not be
 * null.
 */
package app.ui2

internal class ErrorHandler(
    private val host: MainActivity
) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        val activity = host
        activity.hideProgress()
        activity.showErrorDialog(activity, null, error!!)
    }
}
