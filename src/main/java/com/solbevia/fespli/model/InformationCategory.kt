/*
 * Turns the included category resources of an informations response into headings sorted by
 * priority, and can be serialized or parcelled to pass between screens.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A heading the informations are grouped under; categories are listed in priority order.
 */
@Serializable
@Parcelize
data class InformationCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
) : Parcelable {
    companion object {
        /**
         * A missing included list gives no categories, and an entry whose id is not a number is
         * dropped. sortedBy is stable, so priorities 3, 1, 3 come out as 1, 3, 3 with the two 3s
         * in response order.
         */
        fun fromAPIResponse(response: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): List<InformationCategory> =
            (response.included ?: emptyList()).mapNotNull { data ->
                data.id.toIntOrNull()?.let { InformationCategory(it, data.attributes.priority, data.attributes.name, data.attributes.title) }
            }.sortedBy { it.priority }
    }
}
