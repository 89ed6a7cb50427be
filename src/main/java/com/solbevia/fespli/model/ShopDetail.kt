/*
 * Pairs a shop with its orderable items so both can be built from an API resource and passed
 * between Android components as a Parcel. The parcel layout is the shop, then an item count, then
 * each item, and writeToParcel and CREATOR must keep that same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class ShopDetail(
    var shop: Shop,
    var orderables: List<ShopOrderable>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shop.writeToParcel(parcel, flags)
        // The count tells the reader how many items follow. A count of zero writes no items and
        // reads back an empty list.
        parcel.writeInt(orderables.size)
        for (orderable in orderables) {
            orderable.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopDetail> = object : Parcelable.Creator<ShopDetail> {
            override fun createFromParcel(parcel: Parcel): ShopDetail {
                val shop = Shop.CREATOR.createFromParcel(parcel)
                val count = parcel.readInt()
                val orderables = ArrayList<ShopOrderable>(count).apply {
                    for (i in 0 until count) {
                        add(ShopOrderable.CREATOR.createFromParcel(parcel))
                    }
                }
                return ShopDetail(shop, orderables)
            }

            override fun newArray(size: Int): Array<ShopDetail?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null included list becomes an empty orderables list.
         */
        fun fromResponse(response: APIResource<ShopData, List<ShopOrderableData>?, Nothing?>): ShopDetail {
            return ShopDetail(
                shop = Shop(data = response.data),
                orderables = ShopOrderable.fromIncluded(response.included ?: listOf())
            )
        }
    }
}
