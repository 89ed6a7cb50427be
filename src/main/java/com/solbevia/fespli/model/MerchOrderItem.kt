/*
 * Holds one line of a merch order and rebuilds those lines from an order's included data, pairing
 * each order item with the orderable its relationship points to. It also moves between screens
 * through a hand-written Parcelable, where writeToParcel and CREATOR must agree on field order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.MerchOrderItemData
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable

/**
 * One line of a merch order: the orderable, how many and the line price.
 */
@Serializable
data class MerchOrderItem(
    val id: Int,
    val quantity: Int,
    val price: Int,
    val orderable: MerchOrderable? = null,
) : Parcelable {
    /**
     * The quantity in the "quantity" format.
     */
    fun quantityText(context: Context): String =
        String.format(context.getStringByName("quantity") ?: "%d", quantity)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(quantity)
        parcel.writeInt(price)
        // A null orderable is written as such and read back as null by readParcelable.
        parcel.writeParcelable(orderable, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchOrderItem> {
            // Reads id, quantity, price and orderable in the order writeToParcel wrote them; a
            // change to either side must be made to both.
            override fun createFromParcel(parcel: Parcel): MerchOrderItem = MerchOrderItem(
                id = parcel.readInt(),
                quantity = parcel.readInt(),
                price = parcel.readInt(),
                orderable = parcel.readParcelable(MerchOrderable::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<MerchOrderItem?> = arrayOfNulls(size)
        }

        /**
         * The order items among an order's included data, with their orderables.
         */
        fun listFromIncludeData(included: List<ReservationIncludedData>): ArrayList<MerchOrderItem> =
            ArrayList(included.filterIsInstance<MerchOrderItemData>().mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                // An order item whose id is not a number is skipped. Without an orderable
                // relationship this id is null, no included orderable matches it, and the line
                // keeps a null orderable.
                val orderableId = data.relationships?.orderable?.data?.id
                MerchOrderItem(
                    id = id,
                    quantity = data.attributes.quantity,
                    price = data.attributes.price,
                    orderable = included.filterIsInstance<MerchOrderableData>()
                        .firstOrNull { it.id == orderableId }
                        ?.let { MerchOrderable(it) },
                )
            })
    }
}
