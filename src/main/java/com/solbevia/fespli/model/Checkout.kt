/*
 * Parcelable checkout record built from a JSON:API-style response whose related orderable and shop
 * come from the included list. fromResponse resolves both relationships, then passes them with the
 * primary data to the secondary constructor. CREATOR and writeToParcel must keep the same field
 * order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CheckoutAttributes
import com.solbevia.fespli.api.CheckoutRelathionships
import com.solbevia.fespli.api.ReservationIncludedData
import java.util.Date

data class Checkout(
    var id: Int,
    var coinQuantity: Int,
    var createdAt: Date,
    var refNumber: String?,
    // NOTE: relationship
    var orderable: ShopOrderable,
    var shop: Shop
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            // Reads in exactly the order writeToParcel writes, and the nested orderable and shop
            // read their parts from the same parcel in sequence.
            override fun createFromParcel(parcel: Parcel) = Checkout(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                ShopOrderable.CREATOR.createFromParcel(parcel),
                Shop.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Checkout>(size)
        }

        fun fromResponse(resp: APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>): Checkout? {
            val relationships = resp.data.relationships
            val orderables = ShopOrderable.fromIncluded(resp.included?: listOf())
            // A missing or non-numeric relationship id matches nothing, so the whole checkout is
            // dropped and null is returned.
            val orderable: ShopOrderable = orderables.firstOrNull { it.id == relationships?.orderable?.data?.id?.toIntOrNull() } ?: return null
            val shop: Shop = Shop.fromIncluded(resp.included?: listOf()).firstOrNull { shop -> shop.id ==relationships?.shop?.data?.id?.toIntOrNull() } ?: return null

            return Checkout(resp.data, orderable, shop)
        }
    }

    /**
     * data.id must be numeric. Unlike the lenient toIntOrNull used for relationships, toInt throws
     * on anything else.
     */
    constructor(data: APIResourceData<CheckoutAttributes, CheckoutRelathionships>, orderable: ShopOrderable, shop: Shop) : this(
        data.id.toInt(),
        data.attributes.coinQuantity,
        data.attributes.createdAt,
        data.attributes.refNumber,
        orderable,
        shop
    )

    override fun describeContents() = 0

    /**
     * This order defines the parcel layout that CREATOR reads back, so reordering either side
     * corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeInt(coinQuantity)
        writeSerializable(createdAt)
        writeString(refNumber)
        orderable.writeToParcel(this, flags)
        shop.writeToParcel(this, flags)
    }
}
