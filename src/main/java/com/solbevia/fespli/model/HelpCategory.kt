/*
 * Reads help categories from the records included with a help list response. Records whose id is
 * not numeric are skipped, and the rest are sorted by ascending priority.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A heading the helps are grouped under; categories are listed in priority order.
 */
@Serializable
@Parcelize
data class HelpCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
) : Parcelable {
    companion object {
        /**
         * A missing included list gives no categories. Because sortedBy is stable, categories with
         * equal priority keep their response order, so priorities 2, 1, 2 for A, B, C give B, A,
         * C.
         */
        fun fromAPIResponse(response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): List<HelpCategory> =
            (response.included ?: emptyList()).mapNotNull { data ->
                data.id.toIntOrNull()?.let { HelpCategory(it, data.attributes.priority, data.attributes.name, data.attributes.title) }
            }.sortedBy { it.priority }
    }
}
