package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.MerchOrderableData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What can be put in the cart for a merch item: one combination of its variations, with its price
 * and stock.
 */
@Serializable
@Parcelize
data class MerchOrderable(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val availability: Availability? = null,
    val thumbnail: Image? = null,
    val variations: List<Variation> = emptyList(),
) : Parcelable {
    constructor(data: MerchOrderableData) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        name = data.attributes.name,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        price = data.attributes.price,
        availability = data.attributes.availability,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        variations = data.attributes.variations.map { Variation(it) },
    )

    fun variationFor(theme: VariationTheme): Variation? = variations.firstOrNull { it.theme.id == theme.id }

    /**
     * Under a grouping theme, the titles of the other variations; else the orderable's title.
     */
    fun variationTitle(theme: VariationTheme?): String? {
        theme ?: return title
        return variations.filter { it.theme.id != theme.id }
            .mapNotNull { it.title }
            .joinToString(" / ")
            .ifEmpty { title }
    }

    fun variationSubtitle(theme: VariationTheme?): String? = subtitle

    companion object {
        /**
         * The theme to group by: with more than one distinct theme among the orderables, the
         * highest-ranked one; else none, and the list stays flat.
         */
        fun primaryVariationTheme(orderables: List<MerchOrderable>): VariationTheme? {
            val themes = orderables.flatMap { it.variations.map { v -> v.theme } }.distinctBy { it.id }
            return if (themes.size > 1) themes.maxByOrNull { it.rank } else null
        }

        /**
         * Orderables by their variation of the theme; orderables without one are under null.
         */
        fun groupByVariation(orderables: List<MerchOrderable>, theme: VariationTheme): kotlin.collections.Map<Variation?, List<MerchOrderable>> =
            orderables.groupBy { it.variationFor(theme) }
    }
}
