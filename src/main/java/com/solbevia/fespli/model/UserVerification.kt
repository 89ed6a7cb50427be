package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserVerificationAttributes
import kotlinx.parcelize.Parcelize

/**
 * A verification code sent to the user: its id confirms it, the identifier (email or phone
 * number) resends it, and the description tells the user where it went.
 */
@Parcelize
data class UserVerification(
    val id: Int,
    val verificationType: UserVerificationType,
    val identifier: String,
    val identifierType: UserVerificationIdentifierType,
    val description: String,
) : Parcelable {
    constructor(data: APIResourceData<UserVerificationAttributes, Nothing>) : this(
        data.id.toInt(),
        data.attributes.verificationType,
        data.attributes.identifier,
        data.attributes.identifierType,
        data.attributes.description,
    )
}
