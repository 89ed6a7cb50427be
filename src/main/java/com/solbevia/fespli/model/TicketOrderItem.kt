/*
 * Pairs each order item record in an API response with its resolved orderable, and carries the
 * result between Android components as a Parcelable. itemsFromIncluded first resolves every
 * orderable it can from the same included list through TicketOrderable.collectOrderables. It then
 * builds one item for each order item record whose ids can be matched. CREATOR reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderItemData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderItem(
    val id: Int,
    val price: Int,
    val fee: Int,
    @SerialName("ref_number")
    val refNumber: String?,
    val orderable: TicketOrderable
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The orderable's fields follow the four scalar fields in the same parcel, so any field added
     * here must be read at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(price)
        out.writeInt(fee)
        out.writeString(refNumber)
        orderable.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrderItem> = object : Parcelable.Creator<TicketOrderItem> {
            override fun createFromParcel(parcel: Parcel): TicketOrderItem {
                return TicketOrderItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    TicketOrderable.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TicketOrderItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Records that are not order items are dropped without notice, as are items whose own id
         * is not numeric and items whose orderable id matches no resolved orderable. For example,
         * an item with id "12" pointing to orderable "5" yields an item only if orderable 5 was
         * resolved.
         */
        fun itemsFromIncluded(included: List<TicketOrderableIncludedData>): ArrayList<TicketOrderItem> {
            val orderables = TicketOrderable.collectOrderables(included, null)
            return ArrayList(
                included.mapNotNull { i ->
                    when (i) {
                        is TicketOrderItemData -> {
                            orderables.firstOrNull { o -> o.id == i.relationships.orderable.data.id.toIntOrNull() }?.let { orderable ->
                                i.id.toIntOrNull()?.let { id ->
                                    TicketOrderItem(
                                        id = id,
                                        price = i.attributes.price,
                                        fee = i.attributes.fee,
                                        refNumber = i.attributes.refNumber,
                                        orderable = orderable
                                    )
                                }
                            }
                        }
                        else -> null
                    }
                }
            )
        }
    }
}
