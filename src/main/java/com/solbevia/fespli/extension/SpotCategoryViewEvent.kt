/*
 * Analytics event for viewing a spot category, with no url. Parameters are built from category at
 * construction and are not rebuilt if category is reassigned.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.SpotCategory

data class SpotCategoryViewEvent(var category: SpotCategory): AnalyticsEvent {
    override val url: String? = null
    override val event: String = "spot_category_view"
    override val parameters: Map<String, String> = mapOf(
        "item_id" to category.id.toString(),
        "item_name" to category.name,
        "content_type" to "spot_category"
    )
}
