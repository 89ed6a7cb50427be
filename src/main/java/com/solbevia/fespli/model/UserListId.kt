/*
 * Identifies a user list: all users, or one picked by timetable or event timetable id.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserListId : Parcelable {
    @Parcelize
    object All : UserListId()

    @Parcelize
    data class Timetable(val id: Int) : UserListId()

    @Parcelize
    data class EventTimetable(val id: Int) : UserListId()

    /**
     * The kind prefix keeps Timetable(1) and EventTimetable(1) from hashing alike.
     */
    override fun hashCode(): Int {
        return when (this) {
            is All -> "all"
            is Timetable -> "timetable_${id}"
            is EventTimetable -> "event_timetable_${id}"
        }.hashCode()
    }
}
