/*
 * Models one timetable slot (artist, stage, festival day, start and finish times, like and
 * reservation flags, tags) that can be built from a stored entity or from API data. It is
 * serialized with kotlinx.serialization and passed between Android components through a
 * hand-written Parcel layout. It also turns a slot into a reminder alarm: needsReminder checks
 * that the reminder moment is still ahead, toReminderTimeInMillis gives that moment, and
 * toPendingIntent packs the notification text and a custom-scheme link into a broadcast for
 * AlarmReceiver. The lead time is the application's myTimetableReminderBeforeMinutes, or 15
 * minutes when the application is not a FespliApplication or that value is null.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.R
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.entity.TimetableEntity
import com.solbevia.fespli.extension.customSchemeUrlString
import com.solbevia.fespli.service.AlarmReceiver
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class TimetableItem(
    var id: Int,
    var artist: Artist,
    var stage: Stage,
    var date: FestivalDate,
    @Serializable(with = DateSerializer::class)  var startAt: Date?,
    @Serializable(with = DateSerializer::class)  var finishAt: Date?,
    @Serializable(with = DateSerializer::class)  var likedAt: Date? = null,
    var isLiked: Boolean,
    var isReserved: Boolean,
    var tags: List<Tag>?
) : Parcelable {

    /**
     * Builds the item from a stored entity, keeping its like state; isReserved always starts false
     * here.
     */
    constructor(entity: TimetableEntity, artist: Artist, stage: Stage, date: FestivalDate, context: Context): this(
        entity.id,
        artist,
        stage,
        date,
        entity.startAt,
        entity.finishAt,
        entity.likedAt,
        entity.isLiked,
        false,
        entity.tags
    )

    /**
     * Builds the item from API data, so it starts not liked, not reserved and with no likedAt;
     * each raw tag value is wrapped in a Tag.
     */
    constructor(timetableData: TimetableData, artist: Artist, stage: Stage, date: FestivalDate, context: Context): this(
        timetableData.id.toInt(),
        artist,
        stage,
        date,
        timetableData.attributes.startAt,
        timetableData.attributes.finishAt,
        null,
        false,
        false,
        timetableData.attributes.tags?.map { Tag(it) }
    )


    /**
     * Items with no start time sort by their festival day's finishAt instead, which places them
     * with the end of that day.
     */
    val valueForSort: Date?
        get() = startAt ?: date.finishAt

    fun needsReminder(context: Context): Boolean {
        val application = context.applicationContext as? FespliApplication
        val reminderBeforeMinutes = application?.myTimetableReminderBeforeMinutes ?: 15
        val startAt = startAt ?: return false
        val serverTime = Date()
        // With start 20:00 and a 15-minute lead, the reminder moment is 19:45, so this is true
        // while now is at or before 19:45 and false afterwards.
        return (serverTime.time - (startAt.time - reminderBeforeMinutes * 60 * 1000)) <= 0
    }

    fun toReminderTimeInMillis(context: Context): Long {
        val application = context.applicationContext as? FespliApplication
        val reminderBeforeMinutes = application?.myTimetableReminderBeforeMinutes ?: 15
        return Calendar.getInstance().apply {
            // Throws when startAt is null; needsReminder returns false in that case, so checking
            // it first avoids the crash.
            time = startAt!!
            add(Calendar.MINUTE, -reminderBeforeMinutes)
        }.timeInMillis
    }

    fun toPendingIntent(context: Context, tenant: Tenant): PendingIntent {
        val notificationText = notificationContentText(context)
        val url = toMyTimetableUrl(context, tenant)
        return createPendingIntent(
            context,
            notificationText,
            url
        )
    }

    fun toMyTimetableUrl(context: Context, tenant: Tenant): String {
        // For id 42 this gives "timetables/42?page=my&tenant=" plus the tenant name, which
        // customSchemeUrlString then turns into the full link.
        val myTimetableUri = "timetables/$id?page=my&tenant=${tenant.name}"
        return context.customSchemeUrlString(myTimetableUri)
    }

    private fun notificationContentText(context: Context): String {
        val application = context.applicationContext as? FespliApplication
        val reminderBeforeMinutes = application?.myTimetableReminderBeforeMinutes ?: 15
        // The arguments must match the placeholder order in my_timetable_reminder_text: artist
        // name first, then minutes.
        return String.format(
            context.getString(R.string.my_timetable_reminder_text),
            artist.name,
            reminderBeforeMinutes
        )
    }

    companion object {

        const val NOTIFICATION_URL_KEY = "url"
        const val NOTIFICATION_CONTENT_TEXT_KEY = "content_text"

        fun createPendingIntent(context: Context, contentText: String, url: String): PendingIntent {
            val intent = Intent(context, AlarmReceiver::class.java).apply {
                // The type takes part in Intent matching, so with request code 0 each distinct URL
                // gets its own PendingIntent and does not reuse another item's.
                type = url
                putExtra(NOTIFICATION_URL_KEY, url)
                putExtra(NOTIFICATION_CONTENT_TEXT_KEY, contentText)
            }
            // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent is returned with its
            // original extras, so repeat calls for the same URL keep the first text.
            return PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimetableItem> {
            // Reads fields in exactly the order writeToParcel writes them, so any change to one
            // must be mirrored in the other.
            override fun createFromParcel(parcel: Parcel, ) = TimetableItem(
                parcel.readInt(),
                Artist.CREATOR.createFromParcel(parcel),
                Stage.CREATOR.createFromParcel(parcel),
                parcelableCreator<FestivalDate>().createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else MutableList(parcel.readInt()){ Tag.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<TimetableItem?>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Booleans are written as 1/0 ints, and Dates go through writeSerializable so null values
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        artist.writeToParcel(parcel, flags)
        stage.writeToParcel(parcel, flags)
        date.writeToParcel(parcel, flags)
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(finishAt)
        parcel.writeSerializable(likedAt)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isReserved) 1 else 0)
        // The local copy of the mutable property allows the null check to smart-cast.
        val tags = tags
        if(tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
