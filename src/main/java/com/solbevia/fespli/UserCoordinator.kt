/*
 * Holds the sign-in and registration settings for one user identity type and maps that type to the
 * fragment for each flow. The profile and identity item lists default to display name plus status
 * text and to Twitter. canRegistration and needRegistration are computed on each access.
 * needRegistration reads the store's current primary user.
 */
package com.solbevia.fespli

import androidx.fragment.app.Fragment
import com.solbevia.fespli.model.AddressProperty
import com.solbevia.fespli.model.UserAccountProperty
import com.solbevia.fespli.model.UserIdentityType
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.registration.FederationRegistrationFragment
import com.solbevia.fespli.signin.EmailSignInFragment
import com.solbevia.fespli.signin.FederationSignInFragment
import com.solbevia.fespli.user_verification.UserVerificationFragment

open class UserCoordinator(
    val store: AppStore,
    val identityType: UserIdentityType,
    var signInRequired: Boolean,
    var signInRequiredForIdentity: Boolean,
    val profileItems: List<UserProfileItem> = listOf(UserProfileItem.DisplayName, UserProfileItem.StatusText),
    val identityItems: List<UserIdentityItem> = listOf(UserIdentityItem.Twitter),
    val registrationRequireAddress: Boolean = false,
    open var optionalAddressProperties: List<AddressProperty> = listOf(),
    open var accountProperties: List<UserAccountProperty> = listOf()
) {
    /**
     * False only for UserIdentityType.TvAsahi.
     */
    val canRegistration: Boolean
        get() = identityType != UserIdentityType.TvAsahi

    /**
     * None yields no fragment. Password and TvAsahi both use email sign-in, and VerificationCode
     * uses a verification fragment prepared for sign-in.
     */
    open fun signInFragment(): Fragment? {
        return when (identityType) {
            is UserIdentityType.None -> {
                null
            }
            is UserIdentityType.Password -> EmailSignInFragment()
            is UserIdentityType.VerificationCode -> UserVerificationFragment().prepare(
                UserVerificationType.SIGNIN
            )
            is UserIdentityType.TvAsahi -> EmailSignInFragment()
            is UserIdentityType.Federeation -> FederationSignInFragment()
        }
    }

    /**
     * Password and TvAsahi reuse the email sign-in fragment for registration.
     */
    open fun registrationFragment(): Fragment? {
        return when (identityType) {
            is UserIdentityType.None -> {
                null
            }
            is UserIdentityType.Password -> EmailSignInFragment()
            is UserIdentityType.VerificationCode -> UserVerificationFragment().prepare(
                if (registrationRequireAddress) UserVerificationType.PROVISIONAL_REGISTRATION else UserVerificationType.REGISTRATION
            )
            is UserIdentityType.TvAsahi -> EmailSignInFragment()
            is UserIdentityType.Federeation -> FederationRegistrationFragment()
        }
    }

    /**
     * For TvAsahi, a linked tvAsahiIDIdentity also counts as registered. So needRegistration true
     * with that identity present gives false.
     */
    open val needRegistration: Boolean
        get() = if (identityType is UserIdentityType.TvAsahi) {
            store.state.primaryUser.needRegistration && store.state.primaryUser.tvAsahiIDIdentity == null
        } else {
            store.state.primaryUser.needRegistration
        }
}
