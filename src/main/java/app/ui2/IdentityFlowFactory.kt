/*
 * Builds the fragment for an identity step from the identity type and the app store's state, and
 * exposes the fixed profile fields and sections that go with that step. Both factory methods
 * choose a fragment by matching on identityType, and the registration branch reads the store's
 * settings when it builds the fragment.
 */
package app.ui2

import androidx.fragment.app.Fragment
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.model.UserVerificationType
import app.address.AddressFragment
import app.binding.IdentityType
import app.profile.ProfileFragment
import app.signin.EmailSignInFragment
import app.signin.FederationSignInFragment

class IdentityFlowFactory(val store: AppStore, identityType: IdentityType.Registration) {

    val identityType: IdentityType = identityType
    val allowSkip: Boolean = false
    val forceShowEntryField: Boolean = false
    val fields: List<ProfileField> = listOf(
        ProfileField.DisplayNameField,
        ProfileField.StatusTextField
    )
    val sections: List<ProfileSection> = listOf(ProfileSection.Default)
    val addressProperties: List<AddressProperty> = emptyList()
    val accountProperties: List<UserAccountProperty> = emptyList()

    /**
     * For the Other type, the member must also have no token to count as verified; every other
     * type uses the member's verified flag alone.
     */
    val isVerified: Boolean
        get() = if (identityType is IdentityType.Other) {
            store.state.member.isVerified &&
                store.state.member.token == null
        } else {
            store.state.member.isVerified
        }

    /**
     * Picks the fragment for the identity step itself; for Registration and Profile it differs
     * from createSignInFragment, which uses SIGNIN and a federation sign-in fragment instead.
     */
    fun createIdentityFragment(): Fragment? = when (identityType) {
        is IdentityType.Skip -> null
        is IdentityType.Email -> EmailSignInFragment()
        is IdentityType.Registration -> AddressFragment().apply {
            // Comparing with true treats a null provisionalRegistration setting as false, so the
            // full REGISTRATION type is used then.
            verificationType = if (store.state.settings.provisionalRegistration == true) {
                UserVerificationType.PROVISIONAL_REGISTRATION
            } else {
                UserVerificationType.REGISTRATION
            }
        }
        is IdentityType.Other -> EmailSignInFragment()
        is IdentityType.Profile -> ProfileFragment()
    }

    fun createSignInFragment(): Fragment? = when (identityType) {
        is IdentityType.Skip -> null
        is IdentityType.Email -> EmailSignInFragment()
        is IdentityType.Registration -> AddressFragment().apply { verificationType = UserVerificationType.SIGNIN }
        is IdentityType.Other -> EmailSignInFragment()
        is IdentityType.Profile -> FederationSignInFragment()
    }
}
