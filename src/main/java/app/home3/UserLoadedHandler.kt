/*
 * Success callback for leave: it dismisses the fragment's recorded dialog, then dispatches Leaved
 * followed by SignedOut, each with its own User built from the response.
 */
package app.home3

import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.User
import app.api2.Action

class UserLoadedHandler(private val fragment: SettingsFragment) : (APIResource) -> Unit {

    override fun invoke(res: APIResource) {
        fragment.dialog?.dismiss()

        val user = User(res)
        fragment.getHostInterface()?.dispatch(Action.Leaved(user))

        val clearUser = User(res)
        fragment.getHostInterface()?.dispatch(Action.SignedOut(clearUser))

    }
}
