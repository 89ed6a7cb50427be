/*
 * Holds optional string metadata for a questionnaire item, read from or written to JSON by
 * kotlinx.serialization under snake_case keys, and passed between Android components as a
 * Parcelable. CREATOR builds instances through the Parcel constructor, which reads the five
 * strings in the order writeToParcel writes them.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * アンケートアイテムのメタデータ
 */
@Serializable
data class QuestionnaireItemMetadata(
    val max: String? = null,
    @SerialName("value_type")
    val valueType: String? = null,
    @SerialName("condition_type")
    val conditionType: String? = null,
    @SerialName("condition_name")
    val conditionName: String? = null,
    @SerialName("condition_values")
    val conditionValues: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionnaireItemMetadata> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireItemMetadata = QuestionnaireItemMetadata(parcel)

            override fun newArray(size: Int): Array<QuestionnaireItemMetadata?> = arrayOfNulls(size)
        }
    }

    /**
     * Field order must match writeToParcel exactly, because parcel strings are positional; a null
     * written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
            max = parcel.readString(),
            valueType = parcel.readString(),
            conditionType = parcel.readString(),
            conditionName = parcel.readString(),
            conditionValues = parcel.readString()
    )

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(max)
        writeString(valueType)
        writeString(conditionType)
        writeString(conditionName)
        writeString(conditionValues)
    }
}
