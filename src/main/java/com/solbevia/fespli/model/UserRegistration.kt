/*
 * Holds a registration's id, token, optional email and phone number, and identifier type, built
 * from an API resource. It serializes the phone number under the key phone_number and is also
 * parcelable. The parcel holds id, token, email and phoneNumber, followed inline by the identifier
 * type's own fields, and the creator reads them in that exact order.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserRegistrationAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRegistration(
    var id: Int,
    var token: String,
    var email: String?,
    @SerialName("phone_number")
    var phoneNumber: String?,
    var identifierType: UserVerificationIdentifierType
) : Parcelable {
    /**
     * data.id.toInt() throws NumberFormatException on a non-numeric id such as "abc"; it does not
     * return null the way TicketTypeCategory.fromOrderableData does.
     */
    constructor(data: APIResourceData<UserRegistrationAttributes, Nothing>) : this(
        data.id.toInt(),
        data.attributes.token,
        data.attributes.email,
        data.attributes.phoneNumber,
        data.attributes.identifierType
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRegistration> = UserRegistrationCreator()
    }

    class UserRegistrationCreator : Parcelable.Creator<UserRegistration> {
        override fun createFromParcel(parcel: Parcel): UserRegistration {
            val id = parcel.readInt()
            val token = parcel.readString()!!
            val email = parcel.readString()
            val phoneNumber = parcel.readString()
            // Uses the parcelize-generated creator to read the fields that
            // identifierType.writeToParcel wrote inline, with no class-name header before them.
            val identifierType = parcelableCreator<UserVerificationIdentifierType>().createFromParcel(parcel)
            return UserRegistration(id, token, email, phoneNumber, identifierType)
        }

        override fun newArray(size: Int): Array<UserRegistration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeString(token)
        out.writeString(email)
        out.writeString(phoneNumber)
        identifierType.writeToParcel(out, flag)
    }
}
