package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

/**
 * A notice of the notice board (lost property, timetable changes); url is carried with it (nothing opens it on tap).
 */
@Serializable
data class Notice(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val message: String? = null,
    val url: String? = null,
) {
    companion object {
        /**
         * Notices in priority order; an entry whose id is not a number is left out.
         */
        fun fromAPIResponse(response: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): List<Notice> =
            response.data.mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                with(data.attributes) { Notice(id, priority, title, subtitle, message, url) }
            }.sortedBy { it.priority }
    }
}
