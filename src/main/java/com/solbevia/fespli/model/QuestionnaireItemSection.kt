/*
 * Holds an optional section name and its questionnaire items, and carries them across a Parcel.
 * Writing stores the name, then the item count, then each item, and createFromParcel reads the
 * same fields back in that order, so both methods must change together.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionnaireItemSection(
    val name: String?,
    val items: ArrayList<QuestionnaireItem>
) : Parcelable {

    /**
     * Takes the first item's priority as the section's own; an empty section yields 0.
     */
    val priority: Int
        get() = items.firstOrNull()?.priority ?: 0

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The count goes before the items so that createFromParcel knows how many items to read.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<QuestionnaireItemSection> {
        override fun createFromParcel(parcel: Parcel): QuestionnaireItemSection {
            val name = parcel.readString()
            val itemCount = parcel.readInt()
            // Sized to the read count so that adding the items never resizes the list.
            val items = ArrayList<QuestionnaireItem>(itemCount)
            repeat(itemCount) {
                items.add(QuestionnaireItem.CREATOR.createFromParcel(parcel))
            }
            return QuestionnaireItemSection(name, items)
        }

        override fun newArray(size: Int): Array<QuestionnaireItemSection?> = arrayOfNulls(size)
    }
}
