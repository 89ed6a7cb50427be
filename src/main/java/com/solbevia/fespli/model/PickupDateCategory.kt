package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PickupDateCategoryData
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A group of pickup dates (a day, a pickup place), shown as one page of the pickup date picker.
 */
@Serializable
@Parcelize
data class PickupDateCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String,
    val subtitle: String? = null,
) : Parcelable {
    companion object {
        fun fromData(data: PickupDateCategoryData): PickupDateCategory? = data.id.toIntOrNull()?.let {
            PickupDateCategory(it, data.attributes.priority, data.attributes.name, data.attributes.title, data.attributes.subtitle)
        }

        /**
         * The categories included with the pickup dates, in priority order.
         */
        fun fromResponse(response: APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>): List<PickupDateCategory> =
            (response.included ?: emptyList()).filterIsInstance<PickupDateCategoryData>()
                .mapNotNull { fromData(it) }
                .sortedBy { it.priority }
    }
}
