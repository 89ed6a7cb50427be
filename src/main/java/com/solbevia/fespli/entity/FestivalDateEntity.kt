/*
 * Copies a FestivalDate into a plain value object. The subtitle and the start and finish dates
 * stay nullable.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.FestivalDate
import java.util.Date

data class FestivalDateEntity(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val startAt: Date?,
    val finishAt: Date?
) {
    /**
     * Every field is copied unchanged, and no defaults are filled in.
     */
    constructor(festivalDate: FestivalDate) : this(
        festivalDate.id,
        festivalDate.title,
        festivalDate.subtitle,
        festivalDate.startAt,
        festivalDate.finishAt,
    )
}
