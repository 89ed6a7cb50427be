package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A help page, found by its name. A help made from a name alone (a help link not loaded yet) has
 * no title or content and is fetched by name when shown.
 */
@Serializable
@Parcelize
data class Help(
    val name: String,
    val id: Int? = null,
    val priority: Int = 0,
    val title: String? = null,
    val url: String? = null,
    val content: String? = null,
    val category: HelpCategory? = null,
) : Parcelable {
    companion object {
        fun fromData(data: APIResourceData<HelpAttributes, HelpRelationships>, categories: List<HelpCategory>): Help =
            with(data.attributes) {
                Help(
                    name = name,
                    id = data.id.toIntOrNull(),
                    priority = priority,
                    title = title,
                    url = url,
                    content = content,
                    category = categories.firstOrNull { it.id.toString() == data.relationships?.category?.data?.id },
                )
            }

        fun fromAPIResponse(
            response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>,
            categories: List<HelpCategory>,
        ): List<Help> = response.data.map { fromData(it, categories) }.sortedBy { it.priority }

        /**
         * One help fetched by name, with its category from the included categories.
         */
        fun fromDetailResponse(
            response: APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>,
        ): Help {
            val categories = (response.included ?: emptyList()).mapNotNull { data ->
                data.id.toIntOrNull()?.let { HelpCategory(it, data.attributes.priority, data.attributes.name, data.attributes.title) }
            }
            return fromData(response.data, categories)
        }
    }
}
