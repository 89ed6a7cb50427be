/*
 * Holds a ticket type category that is built from API orderable data, serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes id, priority, title and subtitle in that order, and the creator reads them back in the
 * same order, so the two must change together.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeCategory(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String?
) : Parcelable {
    /**
     * Takes the title first, and fromOrderableData and the creator call it that way; its parameter
     * types differ from the primary constructor's, so the two overloads don't clash.
     */
    constructor(title: String, id: Int, priority: Int, subtitle: String?) : this(id, priority, title, subtitle)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketTypeCategory> = TicketTypeCategoryCreator()

        fun fromOrderableData(data: TicketOrderableTicketTypeCategoryData): TicketTypeCategory? {
            // A non-numeric API id gives null instead of throwing: "12" becomes 12, but "abc"
            // returns null.
            val id = data.id.toIntOrNull() ?: return null
            return TicketTypeCategory(data.attributes.title, id, data.attributes.priority, data.attributes.subtitle)
        }
    }

    class TicketTypeCategoryCreator : Parcelable.Creator<TicketTypeCategory> {
        override fun createFromParcel(parcel: Parcel): TicketTypeCategory {
            val id = parcel.readInt()
            val priority = parcel.readInt()
            // The !! throws if this parcel slot holds null; writeToParcel writes the non-null
            // title here.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()
            return TicketTypeCategory(title, id, priority, subtitle)
        }

        override fun newArray(size: Int): Array<TicketTypeCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
    }
}
