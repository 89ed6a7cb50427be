package com.solbevia.fespli.api

import app.entity.MySpot
import kotlinx.serialization.Serializable
import app.sync.ItemListProvider

@Serializable
data class MySpotsAPIResponse (
    val data: List<APIResourceData<MySpotAttributes, Nothing>>,
    val included: Nothing? = null,
    val meta: Nothing? = null
): ItemListProvider<MySpot> {
    /**
     * Builds one MySpot per entry, in the order of data; empty data gives an empty list.
     */
    override fun getItems(): ArrayList<MySpot> {
        val items = ArrayList<MySpot>(data.size)
        for (item in data) {
            val attributes = item.attributes
            items.add(MySpot(attributes.spotId, attributes.isDeleted, attributes.updatedAt))
        }
        return items
    }
}
