package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An information page (access, rules, FAQ) under its category; it opens url, else shows content.
 */
@Serializable
@Parcelize
data class Information(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val url: String? = null,
    val content: String? = null,
    val category: InformationCategory,
) : Parcelable {
    companion object {
        /**
         * Pages in priority order; a page whose category is not among the given ones is left out.
         */
        fun fromAPIResponse(
            response: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>,
            categories: List<InformationCategory>,
        ): List<Information> = response.data.mapNotNull { data ->
            val id = data.id.toIntOrNull() ?: return@mapNotNull null
            val category = categories.firstOrNull { it.id.toString() == data.relationships?.category?.data?.id } ?: return@mapNotNull null
            with(data.attributes) { Information(id, priority, name, title, url, content, category) }
        }.sortedBy { it.priority }
    }
}
