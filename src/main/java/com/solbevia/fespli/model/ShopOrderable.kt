/*
 * Models a shop item that is built from API data, serialized with kotlinx, and passed between
 * Android components as a Parcelable. Data enters either from a single API resource or from a
 * mixed list of included records, and both paths go through the secondary constructor. The parcel
 * format writes fields in a fixed order. Each nullable field is preceded by a 0/1 presence flag.
 * createFromParcel reads in exactly that order, so writer and reader must always change together.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import kotlinx.serialization.Serializable

@Serializable
data class ShopOrderable(
    var id: Int,
    var priority: Int,
    var name: String,
    var title: String?,
    var subtitle: String?,
    var description: String?,
    var price: Int?,
    var availability: Availability?,
    var thumbnail: Image?,
    var coinQuantity: Int? = null,
) : Parcelable {
    /**
     * Maps the API record's attributes one to one, converting the id with toInt() and wrapping the
     * thumbnail in Image only when one is present.
     */
    constructor(data: ShopOrderableData) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.description,
        data.attributes.price,
        data.attributes.availability,
        data.attributes.thumbnail?.let { Image(it) },
        data.attributes.coinQuantity,
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopOrderable> {
            override fun createFromParcel(src: Parcel): ShopOrderable {
                // Arguments are read in the same order writeToParcel wrote them, and each flag
                // decides whether a value follows. For example, a price flag of 0 moves straight
                // on to the availability flag.
                return ShopOrderable(
                    src.readInt(),
                    src.readInt(),
                    src.readString()!!,
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    if (src.readInt() == 0) null else src.readInt(),
                    if (src.readInt() == 0) null else Availability.valueOf(src.readString()!!),
                    if (src.readInt() == 0) null else Image.CREATOR.createFromParcel(src),
                    if (src.readInt() == 0) null else src.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShopOrderable?> {
                return arrayOfNulls(size)
            }
        }

        fun fromResponse(response: APIResource<ShopOrderableData, List<ShopData>, MerchMeta>): ShopOrderable =
            ShopOrderable(response.data)

        // Keeps only the ShopOrderableData entries from a mixed included list, in their original
        // order; an empty or unmatched list gives an empty result.
        fun fromIncluded(shopOrderableDataList: List<ReservationIncludedData>): ArrayList<ShopOrderable> {
            return ArrayList<ShopOrderable>().apply {
                shopOrderableDataList.forEach { data ->
                    if (data is ShopOrderableData) {
                        ShopOrderable(data).let { shopOrderable ->
                            this.add(shopOrderable)
                        }
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { parcel ->
            parcel.writeInt(id)
            parcel.writeInt(priority)
            // The reader applies !! to this string, so name must be non-null here.
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(description)
            // A presence flag of 0 means null with nothing following, and 1 means the value
            // follows.
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(price!!)
            }
            if (availability == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(availability!!.name)
            }
            if (thumbnail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Image writes its own fields inline, and Image.CREATOR reads them back from the
                // same position.
                thumbnail!!.writeToParcel(parcel, flags)
            }
            if (coinQuantity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(coinQuantity!!)
            }
        }
    }
}
