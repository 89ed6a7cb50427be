/*
 * Timetable slot that refers to its artist, stage and festival date by id; the like state is
 * mutable and drives Availability2, which reports enabled while liked and labels by id.
 */
package app.entity

import app.sync.Availability2
import com.solbevia.fespli.model.Tag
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
    val tags: List<Tag>?,
    val metadata: Map<String, String>?
) : Availability2 {
    override fun isEnabled(): Boolean {
        return isLiked
    }

    override fun getLabel(): String {
        return id.toString()
    }
}
