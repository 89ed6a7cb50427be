/*
 * Holds one postcode lookup record decoded from JSON with kotlinx.serialization: address parts in
 * kana, roman and plain form, office details and record metadata. Flag-like and code fields stay
 * as Int, and the timestamps stay as raw strings with no parsing.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostcodeSearchResult(

    @SerialName("jis")
    val jis: String? = null,

    @SerialName("old")
    val old: String? = null,

    @SerialName("new")
    val new: String? = null,

    @SerialName("prefecture_kana")
    val prefectureKana: String? = null,

    @SerialName("prefecture_roman")
    val prefectureRoman: String? = null,

    @SerialName("city_kana")
    val cityKana: String? = null,

    @SerialName("city_roman")
    val cityRoman: String? = null,

    @SerialName("suburb_kana")
    val suburbKana: String? = null,

    @SerialName("suburb_roman")
    val suburbRoman: String? = null,

    @SerialName("prefecture")
    val prefecture: String? = null,

    @SerialName("city")
    val city: String? = null,

    @SerialName("suburb")
    val suburb: String? = null,

    @SerialName("street_address")
    val streetAddress: String? = null,

    @SerialName("is_separated_suburb")
    val isSeparatedSuburb: Int? = null,

    @SerialName("is_koaza")
    val isKoaza: Int? = null,

    @SerialName("is_chome")
    val isChome: Int? = null,

    @SerialName("is_include_area")
    val isIncludeArea: Int? = null,

    @SerialName("is_eparated_suburb")
    val isEparatedSuburb: Int? = null,

    @SerialName("reason")
    val reason: Int? = null,

    @SerialName("status")
    val status: Int? = null,

    @SerialName("postcode_type")
    val postcodeType: String? = null,

    @SerialName("office")
    val office: String? = null,

    @SerialName("office_kana")
    val officeKana: String? = null,

    @SerialName("office_roman")
    val officeRoman: String? = null,

    @SerialName("handling_post_office")
    val handlingPostOffice: String? = null,

    @SerialName("post_type")
    val postType: String? = null,

    @SerialName("multiple_numbers")
    val multipleNumbers: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null
)
