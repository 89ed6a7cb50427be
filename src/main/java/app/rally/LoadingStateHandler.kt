package app.rally

import app.ui3.openAppSettings

class LoadingStateHandler(
    private val fragment: RallyFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(granted: Boolean?) {
        // True opens the app's system settings screen.
        if (granted!!) {
            this.fragment.requireContext().openAppSettings()
        } else {
            this.fragment.parentFragmentManager.I()
        }
    }
}
