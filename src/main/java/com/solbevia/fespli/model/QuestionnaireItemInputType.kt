/*
 * Lists the input widgets a questionnaire item can use, with the snake_case names used in
 * serialized data. Parcel writes and reads go through the constant name, so a parcel round trip
 * returns the same constant.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class QuestionnaireItemInputType : Parcelable {
  @SerialName("select_inline")
  SELECT_INLINE,

  @SerialName("select_dialog")
  SELECT_DIALOG,

  @SerialName("text_field")
  TEXT_FIELD,

  @SerialName("textarea")
  TEXTAREA,

  @SerialName("checkbox")
  CHECKBOX,

  @SerialName("date_picker")
  DATE_PICKER,

  @SerialName("area_picker")
  AREA_PICKER;

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes name, for example DATE_PICKER, and not the serial name date_picker.
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionnaireItemInputType> {
      override fun createFromParcel(parcel: Parcel): QuestionnaireItemInputType {
        // valueOf needs the exact constant name. A null string throws at !!, and an unmatched name
        // throws IllegalArgumentException.
        return valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<QuestionnaireItemInputType?> = arrayOfNulls(size)
    }
  }
}
