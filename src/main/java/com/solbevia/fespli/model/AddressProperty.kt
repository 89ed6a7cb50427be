package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Address property.
 */
@Serializable
enum class AddressProperty {
    /** postal code */
    @SerialName("postal_code")
    POSTAL_CODE,

    /** country */
    @SerialName("country")
    COUNTRY,

    /** state */
    @SerialName("state")
    STATE,

    /** city */
    @SerialName("city")
    CITY,

    /** address line 1 */
    @SerialName("line1")
    LINE1,

    /** address line 2 */
    @SerialName("line2")
    LINE2

}
