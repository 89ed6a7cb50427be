/*
 * Given a signed blob id, sends the profile update through the owner's profile API: an empty id
 * selects the update without an image, and any other id selects the variant that attaches it.
 */
package app.useredit

import com.solbevia.fespli.api.UserProfileUpdateParams
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams
import com.solbevia.fespli.model.UserProfile

internal class ProfileUpdateFunction(
    private val owner: UserEditOwner,
    private val displayName: String,
    private val statusText: String,
    private val profiles: List<UserProfile>
) : Function1<String, Any?> {
    override fun invoke(signedBlobId: String): Any? {
        val client = owner.client.profileApi
        return if (signedBlobId.isEmpty())
            client.updateProfile(UserProfileUpdateParams(displayName, statusText, profiles))
        else
            client.updateProfileWithImage(
                UserProfileWithImageUpdateParams(displayName, statusText, profiles, signedBlobId))
    }
}
