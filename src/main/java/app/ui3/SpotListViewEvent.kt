/*
 * Event spot_category_view with no target that identifies a spot filter by its cache key and
 * labels it with the label resolved through the context.
 */
package app.ui3

import android.content.Context
import com.solbevia.fespli.model.SpotFilter

data class SpotListViewEvent(
    val list: SpotFilter,
    val context: Context
) : AnalyticsEvent {
    /**
     * If getLabel returns null, item_name falls back to the cache key, so item_id and item_name
     * end up equal.
     */
    override val parameters: Map<String, String> = mapOf(
        "item_id" to list.toCacheKey(),
        "item_name" to (list.getLabel(context) ?: list.toCacheKey()),
        "content_type" to "spot_list"
    )

    override fun eventName(): String = "spot_category_view"

    override fun target(): String? = null
}
