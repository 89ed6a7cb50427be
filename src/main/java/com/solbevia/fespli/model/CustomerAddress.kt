/*
 * Holds a customer's postal address, name and contact details, with kotlinx.serialization mapping
 * multi-word properties to snake_case JSON keys and Android's Parcel mechanism carrying instances
 * between components. An instance comes from the primary constructor, from an API resource's
 * address attributes, or from CREATOR rebuilding it out of a parcel. Derived getters turn the
 * address into multi-line text and combine the kana name parts, and two checks report whether
 * required contact fields are filled. writeToParcel and createFromParcel handle all twelve fields
 * in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAddressAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerAddress(
        @SerialName("postal_code") var postalCode: String? = null,
        var country: String? = null,
        var state: String? = null,
        var city: String? = null,
        var line1: String? = null,
        var line2: String? = null,
        @SerialName("first_name") var firstName: String? = null,
        @SerialName("last_name") var lastName: String? = null,
        @SerialName("first_name_kana") var firstNameKana: String? = null,
        @SerialName("last_name_kana") var lastNameKana: String? = null,
        @SerialName("phone_number") var phoneNumber: String? = null,
        var email: String? = null
) : Parcelable {

    /**
     * Passes each attribute positionally in the primary constructor's order, so the two parameter
     * lists must stay aligned.
     */
    constructor(data: APIResourceData<UserAddressAttributes, Nothing>) : this(
            data.attributes.postalCode,
            data.attributes.country,
            data.attributes.state,
            data.attributes.city,
            data.attributes.line1,
            data.attributes.line2,
            data.attributes.firstName,
            data.attributes.lastName,
            data.attributes.firstNameKana,
            data.attributes.lastNameKana,
            data.attributes.phoneNumber,
            data.attributes.email
    )

    // Joins the non-empty address parts (country excluded) line by line
    val asText: String get() {
        // listOfNotNull drops nulls, and the filter then drops empty strings, so postalCode "100",
        // state null, city "" and line1 "A" give "100\nA".
        val addresses = listOfNotNull(
                postalCode,
                state,
                city,
                line1,
                line2
        ).filter {
            it.isNotEmpty()
        }

        return addresses.joinToString("\n")
    }

    /**
     * Empty strings count as present, so only null parts are skipped.
     */
    val fullNameKana: String? get() {
        val first = firstNameKana
        val last = lastNameKana

        // Family name comes first with one space between, so last "B" and first "A" give "B A".
        if (first != null && last != null) {
            return "$last $first"
        }

        if (first == null && last != null) {
            return last
        }

        if (first != null && last == null) {
            return first
        }
        return null
    }

    /**
     * Requires a non-empty postal code on top of the ticket-order contact checks; names and street
     * lines are not checked.
     */
    fun isValid() : Boolean {
        return !postalCode.isNullOrEmpty() && isValidForTicketOrder()
    }

    /**
     * Passes when phone number and email are neither null nor empty.
     */
    fun isValidForTicketOrder() : Boolean {
        return !phoneNumber.isNullOrEmpty() && !email.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly; moving one field
     * shifts every value read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postalCode)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(firstNameKana)
        parcel.writeString(lastNameKana)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerAddress> = CustomerAddressCreator()
    }

    class CustomerAddressCreator : Parcelable.Creator<CustomerAddress> {
        override fun createFromParcel(parcel: Parcel): CustomerAddress {
            // Reads the twelve strings back in the order writeToParcel wrote them, and null
            // strings come back as null.
            return CustomerAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerAddress?> {
            return arrayOfNulls(size)
        }
    }
}
