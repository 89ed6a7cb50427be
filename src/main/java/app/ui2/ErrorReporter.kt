/*
 * Shows an error dialog without hiding progress; a null error throws.
 */
package app.ui2

internal class ErrorReporter(private val host: MainActivity) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        val activity = host
        activity.showErrorDialog(activity, null, error!!)
    }
}
