/*
 * Holds what the merch detail screen shows for one item. The list-item constructor fills the
 * fields a list row already has, so the screen can draw at once; the response constructor then
 * gives the full detail, resolving each orderable the item's relationship names against the
 * response's included orderables by id. A referenced id with no included match is dropped, and the
 * relationship's order is kept, so refs 5, 9, 2 with only 5 and 2 included give orderables 5 then
 * 2.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MerchDetailAttributes
import com.solbevia.fespli.api.MerchDetailRelationships
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.Nothing

/**
 * A merch item as its detail screen shows it. Built from a list item first (no orderables, the
 * thumbnail as its only image), then from the detail response.
 */
data class MerchItemDetail(
    val id: Int,
    val primaryTitle: String? = null,
    val secondaryText: String? = null,
    val tertiaryText: String? = null,
    val quaternaryText: String? = null,
    val supportingText: String? = null,
    val actionLabel: String? = null,
    val url: String? = null,
    val footerImage: Image? = null,
    val images: List<Image> = emptyList(),
    val tags: List<Tag>? = null,
    val orderables: List<MerchOrderable> = emptyList(),
) {
    /**
     * The texts, action label and footer image a list row lacks stay null and orderables stays
     * empty; images holds the thumbnail alone, or nothing if there is none.
     */
    constructor(merchItem: MerchItem) : this(
        id = merchItem.id,
        primaryTitle = merchItem.primaryTitle,
        secondaryText = merchItem.secondaryText,
        url = merchItem.url,
        images = listOfNotNull(merchItem.thumbnail),
        tags = merchItem.tags,
    )

    /** The orderables are the included ones the item's relationship names, in that order. */
    constructor(resource: APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>) : this(
        id = resource.data.id.toInt(),
        primaryTitle = resource.data.attributes.primaryTitle,
        secondaryText = resource.data.attributes.secondaryText,
        tertiaryText = resource.data.attributes.tertiaryText,
        quaternaryText = resource.data.attributes.quaternaryText,
        supportingText = resource.data.attributes.supportingText,
        actionLabel = resource.data.attributes.actionLabel,
        url = resource.data.attributes.url,
        footerImage = resource.data.attributes.footerImage?.let { Image(it) },
        images = resource.data.attributes.images.map { Image(it) },
        tags = resource.data.attributes.tags?.map { Tag(it) },
        orderables = resource.data.relationships?.orderables?.data.orEmpty().mapNotNull { ref ->
            resource.included.orEmpty().firstOrNull { it.id == ref.id }?.let { MerchOrderable(it) }
        },
    )
}
