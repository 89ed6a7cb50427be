/*
 * Models a task from the API with an id, a name and optional title, message, action label and URL.
 * The secondary constructor copies the id and the attribute fields from the API task data, and the
 * companion factory maps the tasks carried in a reservation orders response into this type.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.TaskData

data class Task(
    val id: String,
    val name: String,
    val title: String?,
    val message: String?,
    val actionLabel: String?,
    val url: String?
) {
    /**
     * The id comes from the data record itself, and every other field comes from its attributes.
     */
    constructor(taskData: TaskData) : this(
        id = taskData.id,
        name = taskData.attributes.name,
        title = taskData.attributes.title,
        message = taskData.attributes.message,
        actionLabel = taskData.attributes.actionLabel,
        url = taskData.attributes.url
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
