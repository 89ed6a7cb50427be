/*
 * Kind of identifier a verification uses. SerialName gives each value its lowercase serialized
 * name.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class UserVerificationIdentifierType : Parcelable {
    @SerialName("email")
    EMAIL,

    @SerialName("phone_number")
    PHONE_NUMBER;
}
