/*
 * Lists the questionnaire types, with their serialized names, and passes them through a Parcel by
 * constant name. The types also give a lowercase raw value, a localized title looked up from that
 * value, and a flag for the three test and certificate types.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuestionnaireType : Parcelable {
    @SerialName("survey")
    SURVEY,
    @SerialName("medical")
    MEDICAL,
    @SerialName("personal_info")
    PERSONAL_INFO,
    @SerialName("vaccination_cert")
    VACCINATION_CERT,
    @SerialName("pcr_test")
    PCR_TEST,
    @SerialName("antigen_test")
    ANTIGEN_TEST;

    /**
     * Lowercases the constant name, so PERSONAL_INFO becomes "personal_info", the same text as its
     * SerialName.
     */
    val rawValue: String
        get() = name.lowercase(Locale.ROOT)

    /**
     * Looks up the string resource named, for example, "questionnaire_pcr_test", and falls back to
     * an empty string when the lookup returns null.
     */
    fun title(context: Context): String =
        context.getStringByName("questionnaire_$rawValue") ?: ""

    val forCovid: Boolean
        get() = (this == VACCINATION_CERT || this == PCR_TEST || this == ANTIGEN_TEST)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the constant name, which valueOf in CREATOR turns back into the same constant.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireType> = object : Parcelable.Creator<QuestionnaireType> {
            // Throws if the Parcel holds null or a name that is not a constant of this enum.
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<QuestionnaireType>(size)
        }
    }
}
