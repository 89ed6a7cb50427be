/*
 * Immutable festival day record whose start and finish times may be null.
 */
package app.entity

import java.util.Date

data class FestivalDateEntity(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val startAt: Date?,
    val finishAt: Date?
) {

}
