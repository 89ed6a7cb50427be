/*
 * Builds ticket orderables from the flat list of records in an API response, and carries them
 * between Android components as a Parcelable. collectOrderables sorts the records by type: it
 * turns categories into model objects first, then ticket type categories, then ticket types.
 * Finally it resolves each orderable record against them in fromData. fromCollectionResponse feeds
 * it the response's primary data and included records as one list. Parcel reading in CREATOR must
 * follow the field order of writeToParcel, including the nested category and ticket type.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.APIResource
import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderable(
    val id: Int,
    val priority: Int,
    val title: String?,
    val subtitle: String?,
    val price: Int,
    val maxQuantity: Int? = null,
    val url: String?,
    val category: TicketOrderableCategory,
    val ticketType: TicketType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(price)
        // The nullable quantity is written as a presence flag followed by the value, so null
        // becomes [0] and 3 becomes [1, 3]. The reader checks the flag before it reads a second
        // int.
        maxQuantity.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(url)
        category.writeToParcel(out, flags)
        ticketType.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrderable> = object : Parcelable.Creator<TicketOrderable> {
            override fun createFromParcel(parcel: Parcel): TicketOrderable {
                // Arguments are read in constructor order, which matches the write order. The
                // maxQuantity argument consumes one int when it is null and two otherwise.
                return TicketOrderable(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    TicketOrderableCategory.CREATOR.createFromParcel(parcel),
                    parcelableCreator<TicketType>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TicketOrderable?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null, which drops the orderable, when its own id or category id is not numeric
         * or when no category has that id. It also returns null when the ticket type relationship
         * is absent, is not numeric or matches no ticket type.
         */
        fun fromData(
            orderableData: TicketOrderableData,
            orderableCategories: List<TicketOrderableCategory>,
            ticketTypes: List<TicketType>
        ): TicketOrderable? {
            val id = orderableData.id.toIntOrNull() ?: return null
            val categoryId = orderableData.relationships.category.data.id.toIntOrNull() ?: return null
            val category = orderableCategories.firstOrNull { it.categoryId == categoryId } ?: return null
            // The ticket type relationship may be missing from the record, but without it the
            // orderable is still rejected by the return below.
            val ticketTypeId = orderableData.relationships.ticketType?.data?.id?.toIntOrNull()
            val ticketType = ticketTypeId?.let {
                ticketTypes.firstOrNull { tt -> tt.id == ticketTypeId }
            } ?: return null

            return TicketOrderable(
                id = id,
                title = orderableData.attributes.title,
                subtitle = orderableData.attributes.subtitle,
                price = orderableData.attributes.price,
                category = category,
                ticketType = ticketType,
                maxQuantity = orderableData.attributes.maxQuantity,
                priority = orderableData.attributes.priority,
                url = orderableData.attributes.url
            )
        }

        /** The orderables of the response, resolved against its included records. */
        fun fromCollectionResponse(
            response: APIResource<List<TicketOrderableData>, List<TicketOrderableIncludedData>, APIResourceMeta>
        ): ArrayList<TicketOrderable> = collectOrderables(response.data + response.included.orEmpty(), null)

        fun collectOrderables(
            included: List<TicketOrderableIncludedData>,
            orderableCategory: TicketOrderableCategory?
        ): ArrayList<TicketOrderable> {
            val orderableCategories = ArrayList(
                included.filterIsInstance<TicketOrderableCategoryData>()
                    .map { TicketOrderableCategory(it) }
            )
            // The extra category goes after the included ones, so when both share a categoryId,
            // the firstOrNull lookup in fromData picks the included one.
            if (orderableCategory != null) {
                orderableCategories.add(orderableCategory)
            }

            // Ticket type categories are built before ticket types because each ticket type is
            // resolved against this list. Records for which fromOrderableData returns null are
            // skipped.
            val ticketTypeCategories = included.filterIsInstance<TicketOrderableTicketTypeCategoryData>().mapNotNull {
                TicketTypeCategory.fromOrderableData(it)
            }

            val ticketTypes = included.filterIsInstance<TicketOrderableTicketTypeData>().mapNotNull {
                TicketType.fromOrderableData(it, ticketTypeCategories)
            }

            return ArrayList(
                included.filterIsInstance<TicketOrderableData>().mapNotNull {
                    fromData(
                        it,
                        orderableCategories,
                        ticketTypes
                    )
                }
            )
        }
    }
}
