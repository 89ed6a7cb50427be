/*
 * Sealed Parcelable set of the ways a user proves identity: four singleton kinds, plus a federated
 * kind carrying its identity providers.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserIdentityType : Parcelable {
    @Parcelize
    object VerificationCode : UserIdentityType()

    @Parcelize
    object None : UserIdentityType()

    @Parcelize
    object Password : UserIdentityType()

    @Parcelize
    object TvAsahi : UserIdentityType()

    @Parcelize
    data class Federeation(val providers: List<IdentityProvider>) : UserIdentityType()
}
