/*
 * Models a coin item that can be ordered, built from API records and made Parcelable so it can be
 * written to and read from an Android Parcel. The companion parses categories from the same mixed
 * record list, then pairs each orderable record with the category its relationship points to.
 * writeToParcel and CoinOrderableCreator must keep the same field order. Nullable ints are encoded
 * by the private writeTo helper.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData
import kotlinx.serialization.Serializable

@Serializable
data class CoinOrderable(
        var id: Int,
        var priority: Int,
        var title: String,
        var subtitle: String,
        var quantity: Int,
        var price: Int?,
        var fee: Int? = null,
        var konbiniPaymentFee: Int? = null,
        var category: CoinOrderableCategory
) : Parcelable {
    /**
     * A null title or subtitle becomes an empty string, and the id string is converted with toInt,
     * which throws if it is not numeric.
     */
    constructor(data: CoinOrderableData, category: CoinOrderableCategory) : this(
            data.id.toInt(),
            data.attributes.priority,
            data.attributes.title ?: "",
            data.attributes.subtitle ?: "",
            data.attributes.quantity,
            data.attributes.price,
            data.attributes.fee,
            data.attributes.konbiniPaymentFee,
            category)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(quantity)
        // Each nullable int takes one int when null and two otherwise, so a price of 500 writes 1
        // and then 500, while a null fee writes only 0.
        price.writeTo(out)
        fee.writeTo(out)
        konbiniPaymentFee.writeTo(out)
        // The category is written last, so the creator must read it last through
        // CoinOrderableCategory.CREATOR.
        category.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoinOrderable> = CoinOrderableCreator()

        /** The orderables of the response, each with its category from the included records. */
        fun fromCollectionResponse(
            response: APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>
        ): ArrayList<CoinOrderable> = fromIncludedData(response.data + (response.included ?: emptyList()))

        /**
         * Records that are not CoinOrderableData are skipped. An orderable is dropped when its
         * relationship id is missing, is not an int, or matches no category. When several
         * categories share the id, find keeps the first.
         */
        fun fromIncludedData(includedList: List<CoinOrderIncludedData>): ArrayList<CoinOrderable> {
            val categoryList = CoinOrderableCategory.fromIncludedData(includedList)
            return includedList.mapNotNullTo(ArrayList()) { includedData ->
                when (includedData) {
                    is CoinOrderableData -> {
                        // Match the orderable to the category referenced by its relationship id
                        categoryList.find { category ->
                            includedData.relationships.category?.data?.id?.toIntOrNull() == category.id
                        }?.let { category ->
                            CoinOrderable(includedData, category)
                        }
                    }
                    else -> null
                }
            }
        }
    }

    class CoinOrderableCreator : Parcelable.Creator<CoinOrderable> {
        override fun createFromParcel(parcel: Parcel): CoinOrderable {
            // The reads mirror writeToParcel. Each nullable field reads its flag first and reads a
            // value only when the flag is nonzero.
            return CoinOrderable(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    CoinOrderableCategory.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CoinOrderable?> = arrayOfNulls(size)

    }
}

// Writes a presence flag followed by the value when it is not null
private fun Int?.writeTo(out: Parcel) {
    // The flag lets the creator tell null apart from a real value of 0.
    if (this == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        out.writeInt(this)
    }
}
