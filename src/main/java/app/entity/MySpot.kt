/*
 * Immutable record of a spot's id, deletion flag and update time, presented through Displayable
 * with the id as its name and the update time as its date.
 */
package app.entity

import app.sync.Displayable
import java.util.Date

data class MySpot(
    val id: Int,
    val isDeleted: Boolean,
    val updatedAt: Date
) : Displayable {
    override fun isReady(): Boolean {
        return !isVisible()
    }

    override fun isVisible(): Boolean {
        return this.isDeleted
    }

    override fun getName(): String {
        return id.toString()
    }

    override fun getDate(): Date {
        return updatedAt
    }
}
