/*
 * Lists the two product kinds with their serialized wire names, and makes the enum Parcelable by
 * writing each constant's name.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class ProductType : Parcelable {
  @SerialName("consumable")
  CONSUMABLE,

  @SerialName("non_consumable")
  NON_CONSUMABLE;

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ProductType> {
      override fun createFromParcel(parcel: Parcel): ProductType {
        // Reverses writeToParcel. A null string fails the !! check, and an unknown name makes
        // valueOf throw.
        return valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<ProductType?> = arrayOfNulls(size)
    }
  }
}
