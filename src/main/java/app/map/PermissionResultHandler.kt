/*
 * Handles the answer to the camera-denied dialog for UserSpotEditFragment.
 */
package app.map

import app.ui3.openAppSettings

class PermissionResultHandler(val fragment: UserSpotEditFragment) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        val f = fragment
        // True opens this app's system settings page, and false pops the fragment's back stack.
        if (isPositive) {
            openAppSettings(f.requireContext())
        } else {
            f.parentFragmentManager.popBackStack()
        }
    }
}
