/*
 * Success callback for a profile load. It dismisses the fragment's alert dialog and sends the
 * returned user attributes to the host store as an UpdatedUserProfile action, if a store exists.
 * It then calls onProfileLoaded.
 */
package app.useredit

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.model.Image

internal class ProfileLoadHandler(
    private val fragment: UserEditFragment
) : Function1<APIResource, Unit> {
    override fun invoke(res: APIResource) {
        fragment.alertDialog?.dismiss()
        // The cast throws ClassCastException if the attributes are not UserAttributes.
        val attr = res.data.attributes as UserAttributes
        val store = fragment.getHostInterface()
        store?.dispatch(
            Action.UpdatedUserProfile(
                attr.displayName,
                attr.statusText,
                attr.image?.let { Image(it) },
                attr.identities,
                attr.profiles
            )
        )
        fragment.onProfileLoaded()
    }
}
