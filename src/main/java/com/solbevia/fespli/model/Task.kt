package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.TaskData
import kotlinx.serialization.Serializable

/**
 * Something the user still has to do (register a ticket, answer a questionnaire), shown above
 * the reservations with an action that opens url.
 */
@Serializable
data class Task(
    val id: String,
    val name: String,
    val title: String? = null,
    val message: String? = null,
    val actionLabel: String? = null,
    val url: String? = null,
) {
    constructor(data: TaskData) : this(
        id = data.id,
        name = data.attributes.name,
        title = data.attributes.title,
        message = data.attributes.message,
        actionLabel = data.attributes.actionLabel,
        url = data.attributes.url,
    )

    companion object {
        /**
         * The tasks sent along with the user's reservation orders.
         */
        fun fromReservationOrdersResponse(
            response: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
        ): List<Task> = response.meta?.tasks?.data?.map { Task(it) } ?: emptyList()
    }
}
