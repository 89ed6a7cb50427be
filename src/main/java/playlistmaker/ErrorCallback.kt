/*
 * Forwards each Throwable it receives to the fragment's showError.
 */
package playlistmaker

class ErrorCallback(
    private val fragment: ParametersFragment
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        fragment.showError(error)
    }
}
