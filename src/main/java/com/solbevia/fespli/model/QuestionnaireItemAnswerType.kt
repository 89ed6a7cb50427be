/*
 * Names where a questionnaire item's answer is stored, using snake_case names in serialized data,
 * and parcels each constant as its Kotlin name so it can be passed in a Bundle.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class QuestionnaireItemAnswerType : Parcelable {
  @SerialName("user")
  USER,

  @SerialName("user_property")
  USER_PROPERTY,

  @SerialName("questionnaire_answer")
  QUESTIONNAIRE_ANSWER;

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The parcel holds the constant name, such as USER_PROPERTY, not the serial name, so renaming
    // a constant breaks reading older parcels.
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionnaireItemAnswerType> {
      override fun createFromParcel(parcel: Parcel): QuestionnaireItemAnswerType {
        // Throws IllegalArgumentException when no constant has the read name.
        return valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<QuestionnaireItemAnswerType?> = arrayOfNulls(size)
    }
  }
}
