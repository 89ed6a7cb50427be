/*
 * Stores one timetable slot, pointing to its artist, stage and festival date by id, with its liked
 * state and tags.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import java.util.Date

data class TimetableEntity(
    val id: Int,
    val startAt: Date?,
    val finishAt: Date?,
    val artistId: Int,
    val stageId: Int,
    val festivalDateId: Int,
    var likedAt: Date?,
    var isLiked: Boolean,
    val tags: List<Tag>?
) {
    /**
     * Takes the three ids from the given entities, not from the item, and replaces null tags with
     * an empty list.
     */
    constructor(
        item: TimetableItem,
        artistEntity: ArtistEntity,
        stageEntity: StageEntity,
        festivalDateEntity: FestivalDateEntity
    ) : this(
        id = item.id,
        startAt = item.startAt,
        finishAt = item.finishAt,
        artistId = artistEntity.id,
        stageId = stageEntity.id,
        festivalDateId = festivalDateEntity.id,
        likedAt = item.likedAt,
        isLiked = item.isLiked,
        tags = item.tags ?: ArrayList()
    )
}
