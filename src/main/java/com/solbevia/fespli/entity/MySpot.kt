/*
 * Exposes a user's spot as a MyResourceItem, carrying its deletion flag and update time.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.service.MyResourceItem
import java.util.Date

data class MySpot(
    val id: Int,
    override val isDeleted: Boolean,
    override val updatedAt: Date
) : MyResourceItem {
    /**
     * The integer id is given in decimal, so 42 becomes "42".
     */
    override val resourceId: String
        get() = id.toString()
}
