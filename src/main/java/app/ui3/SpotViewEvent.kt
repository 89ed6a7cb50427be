/*
 * Event spot_view with no target that reports the spot id and name under content type spot.
 */
package app.ui3

import com.solbevia.fespli.model.Spot

data class SpotViewEvent(val spot: Spot) : AnalyticsEvent {
    override val parameters: Map<String, String> = mapOf(
        "item_id" to spot.id.toString(),
        "item_name" to spot.name,
        "content_type" to "spot"
    )

    override fun eventName(): String = "spot_view"

    override fun target(): String? = null
}
