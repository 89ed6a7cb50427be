/*
 * Success callback for sign-out: it dismisses the fragment's recorded dialog and dispatches
 * SignedOut with a User built from the response.
 */
package app.home3

import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.User
import app.api2.Action

class UserSignedInHandler(private val fragment: SettingsFragment) : (APIResource) -> Unit {

    override fun invoke(res: APIResource) {
        fragment.dialog?.dismiss()

        val user = User(res)
        fragment.getHostInterface()?.dispatch(Action.SignedOut(user))
    }
}
