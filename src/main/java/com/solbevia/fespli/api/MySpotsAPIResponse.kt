/*
 * Deserializes a response of spot resources and exposes them as MySpot entities through the
 * MyResource contract.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.entity.MySpot
import kotlinx.serialization.Serializable
import com.solbevia.fespli.service.MyResource

@Serializable
data class MySpotsAPIResponse (
    val data: List<APIResourceData<MySpotAttributes, Nothing>>,
    val included: Nothing? = null,
    val meta: Nothing? = null
): MyResource<MySpot> {
    /**
     * Each read builds a new list, one MySpot per data entry, in order; empty data yields an empty
     * list.
     */
    override val items: List<MySpot>
        get() {
            val items = ArrayList<MySpot>(data.size)
            for (item in data) {
                val attributes = item.attributes
                items.add(MySpot(attributes.spotId, attributes.isDeleted, attributes.updatedAt))
            }
            return items
        }
}
