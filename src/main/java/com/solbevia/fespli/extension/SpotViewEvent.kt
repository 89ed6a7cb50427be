/*
 * Analytics event for viewing a spot, with no url and with parameters built once from the spot's
 * id and name.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Spot

data class SpotViewEvent(val spot: Spot): AnalyticsEvent {
    override val url: String? = null
    override val event: String = "spot_view"
    override val parameters: Map<String, String> = mapOf(
        "item_id" to spot.id.toString(),
        "item_name" to spot.name,
        "content_type" to "spot"
    )
}
