/*
 * Models a pass built from an API resource, together with the rules that decide how the pass is
 * shown and the code that carries it through an Android Parcel. fromResponse and fromResponses
 * feed each resource to fromApiData. fromApiData resolves the pass's category, record and ticket
 * from the response's relationships and included list, and drops the pass when it has no numeric
 * id or no matching category. currentStatus turns the stored status into a time-based one using
 * availableAt and expiresAt, and isAvailable, canCancel and shouldAnimate build on it.
 * writeToParcel and PassCreator.createFromParcel must write and read the fields in the same order,
 * with a 0/1 presence flag before each nullable Int or nested object.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.model.ReservationCategory.Companion.toReservationCategoryOrNull
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import com.solbevia.fespli.api.DateSerializer

/**
 * Properties serialize under their own names, except statusUpdatedAt and ticketId, which use the
 * snake_case names given. ticketId is the only nullable property with no default value.
 */
@Serializable
data class Pass(
    val id: Int,
    val title: String,
    val subtitle: String? = null,
    val referenceNumber: String? = null,
    val passType: PassType,
    val cancelable: Boolean = false,
    val offlineUsable: Boolean = false,
    @Serializable(with = DateSerializer::class)
    val availableAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val expiresAt: Date? = null,
    val tag: String? = null,
    val icon: String? = null,
    val group: String? = null,
    val bundleKey: String? = null,
    val gateName: String? = null,
    val number: Int? = null,
    val status: PassStatus,
    @SerialName("status_updated_at")
    @Serializable(with = DateSerializer::class)
    val statusUpdatedAt: Date? = null,
    val category: ReservationCategory,
    val record: PassRecord? = null,
    val message: String? = null,
    val image: Image? = null,
    val headerImage: Image? = null,
    @SerialName("ticket_id")
    val ticketId: Int?
) : Parcelable {

    /**
     * Only INIT, AVAILABLE and USED are recomputed from the clock. For example, with availableAt
     * 10:00 and expiresAt 12:00, the result is INIT at 09:00, AVAILABLE at 11:00 and EXPIRED at
     * 13:00.
     */
    val currentStatus: PassStatus
        get() {
            // Initial! Or Expired!
            if (status == PassStatus.INIT
                || status == PassStatus.AVAILABLE
                || status == PassStatus.USED
            ) {
                // The clock is read once, so every comparison below uses the same instant.
                val now = Date()
                if (availableAt != null && expiresAt != null) {
                    // A positive value means availableAt is still in the future. A positive value
                    // on the next line means expiresAt is already past.
                    val pastAvailability = availableAt.compareTo(now)
                    val pastExpiration = now.compareTo(expiresAt)
                    // At exactly expiresAt the pass is not yet expired, and at exactly availableAt
                    // it is no longer INIT. Both of those cases fall through to AVAILABLE.
                    when {
                        pastAvailability > 0 && pastExpiration <= 0 -> return PassStatus.INIT
                        // This case also applies when availableAt lies after expiresAt and now is
                        // past both.
                        pastExpiration > 0 -> return PassStatus.EXPIRED
                    }
                } else if (availableAt == null) {
                    if (expiresAt != null && now.compareTo(expiresAt) > 0) {
                        return PassStatus.EXPIRED
                    }
                } else {
                    // expiresAt == null
                    if (availableAt.compareTo(now) > 0) {
                        return PassStatus.INIT
                    }
                }
                // Inside the window this is returned even when the stored status is USED.
                return PassStatus.AVAILABLE
            }

            // Any other stored status, such as CANCELED, is returned as it is.
            return status
        }

    /**
     * Goes through currentStatus, so a pass whose window has not opened or has closed gives false.
     */
    val isAvailable: Boolean
        get() {
            return when (currentStatus) {
                PassStatus.AVAILABLE -> true
                else -> false
            }
        }

    /**
     * Reads the stored status, not currentStatus, so a pass past expiresAt still counts as usable
     * here.
     */
    val isUsable: Boolean
        get() {
            return status == PassStatus.INIT
                    || status == PassStatus.AVAILABLE
                    || status == PassStatus.USED
        }

    /** A pass of the user's own, not of one of the user's tickets. */
    val forUser: Boolean
        get() = ticketId == null

    /** Cancelable by the server's flag, and not yet used, expired or canceled. */
    val canCancel: Boolean
        get() = cancelable && status != PassStatus.USED
                && (currentStatus == PassStatus.INIT || currentStatus == PassStatus.AVAILABLE)

    /** Canceled passes are not listed. */
    val visible: Boolean
        get() = status != PassStatus.CANCELED

    /** Usable passes other than timetable ones, which My Timetable shows as the acts themselves. */
    val visibleOnMyTimetable: Boolean
        get() = isUsable && record?.type != "timetable"

    /**
     * The record's period lies inside the festival date, both ends inclusive. A missing bound on
     * either side gives false.
     */
    fun atFestivalDate(date: FestivalDate): Boolean {
        val dateStartAt = date.startAt ?: return false
        val dateFinishAt = date.finishAt ?: return false
        val recordStartAt = record?.startAt ?: return false
        // record is a val, so the null check on the previous line lets it be read directly here.
        val recordFinishAt = record.finishAt ?: return false
        return dateStartAt <= recordStartAt && recordFinishAt <= dateFinishAt
    }

    /** A pass that can be used now moves on screen, so a still image of it can be told apart. */
    val shouldAnimate: Boolean
        get() = isAvailable

    /** The reference number in the "reference_number_format" pass text when it is set. */
    fun referenceNumberText(context: Context): String? {
        val number = referenceNumber ?: return null
        // The format string gets the reference number as its only argument; for example, "Ref. %s"
        // with "A12" gives "Ref. A12". A missing or empty format string falls back to the bare
        // number.
        return labelText("reference_number_format", context)?.takeIf { it.isNotEmpty() }?.format(number) ?: number
    }

    /** The pass image, else the image named by its icon. */
    fun thumbnailImage(context: Context): Image? =
        image ?: icon?.takeIf { it.isNotEmpty() }?.let { context.getImageByName(it) }

    /**
     * The pass screens' text for key: "pass_<group>_<key>" when the pass has a group and that
     * string is set, else "pass_<key>".
     */
    fun labelText(key: String, context: Context): String? {
        // The return inside the lambda leaves labelText itself. A group-specific string that is
        // missing or empty falls back to the generic key.
        group?.let { group ->
            context.getStringByName("pass_${group}_$key")?.takeIf { it.isNotEmpty() }?.also { return it }
        }
        return context.getStringByName("pass_$key")
    }

    /**
     * All other fields are kept; only status is replaced.
     */
    fun updated(status: PassStatus): Pass {
        return copy(status = status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pass> = PassCreator()

        fun fromApiData(
            data: APIResourceData<PassAttributes, PassRelationships>,
            included: List<ReservationIncludedData>
        ): Pass? {
            // Returns null for a non-numeric id, and the pass is then dropped by fromResponses.
            val id = data.id.toIntOrNull() ?: return null
            // Only included entries that convert to a ReservationCategory are considered, matched
            // on numeric id. A missing or unmatched category relationship drops the whole pass.
            val category = included.mapNotNull { it.toReservationCategoryOrNull() }
                .firstOrNull { data.relationships?.category?.data?.id?.toIntOrNull() == it.id }
                ?: return null
            // The record must match on both type and id strings. With no match, record stays null
            // and the pass is still built.
            val reservationData = included
                .firstOrNull { it.type == data.relationships?.record?.data?.type && it.id == data.relationships?.record?.data?.id }

            var record: PassRecord? = null
            reservationData?.let { data ->
                record = PassRecord.fromReservation(data)
            }
            val image = data.attributes.image?.let { Image(it) }
            val headerImage = data.attributes.headerImage?.let { Image(it) }
            // Set only when the customer relationship has type "ticket" and a numeric id.
            // Otherwise it is null, which makes forUser true.
            val ticketId = data.relationships?.customer?.data?.takeIf { it.type == "ticket" }?.id?.toIntOrNull()

            return Pass(
                id = id,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                referenceNumber = data.attributes.referenceNumber,
                passType = data.attributes.passType,
                cancelable = data.attributes.cancelable ?: false,
                offlineUsable = data.attributes.offlineUsable ?: false,
                availableAt = data.attributes.availableAt,
                expiresAt = data.attributes.expiresAt,
                tag = data.attributes.tag,
                icon = data.attributes.icon,
                group = data.attributes.group,
                bundleKey = data.attributes.bundleKey,
                gateName = data.attributes.gateName,
                number = data.attributes.number,
                status = data.attributes.status,
                statusUpdatedAt = data.attributes.statusUpdatedAt,
                category = category,
                record = record,
                message = data.attributes.message,
                image = image,
                headerImage = headerImage,
                ticketId = ticketId
            )
        }

        /**
         * Included data is optional in the response, so null is treated as an empty list. Without
         * it, a category cannot be found and the result is null.
         */
        fun fromResponse(
            res: APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        ): Pass? = fromApiData(res.data, res.included.orEmpty())

        /**
         * Every pass is matched against the same included list. Passes that fromApiData rejects
         * are skipped, and the rest keep the response's order.
         */
        fun fromResponses(
            res: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
        ): ArrayList<Pass> {
            val passes = arrayListOf<Pass>()
            res.data.forEach {
                fromApiData(it, res.included.orEmpty())?.let {
                    passes += it
                }
            }
            return passes
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and Serializable dates carry their own nulls. Nullable Ints and nested Parcelables
     * are instead preceded by 1 or 0 to mark presence. Enums go as their constant names, so
     * renaming a constant breaks reading an older parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(title)
            writeString(subtitle)
            writeString(referenceNumber)
            writeString(passType.name)
            // Booleans go as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (cancelable) 1 else 0)
            writeInt(if (offlineUsable) 1 else 0)
            writeSerializable(availableAt)
            writeSerializable(expiresAt)
            writeString(tag)
            writeString(icon)
            writeString(group)
            writeString(bundleKey)
            writeString(gateName)
            if (number == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(number)
            }
            writeString(status.name)
            writeSerializable(statusUpdatedAt)
            // category is non-null, so it is written with no presence flag, and the reader does
            // not expect one.
            category.writeToParcel(out, flags)
            if (record == null) {
                writeInt(0)
            } else {
                writeInt(1)
                record.writeToParcel(out, flags)
            }
            writeString(message)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(out, flags)
            }
            if (headerImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerImage.writeToParcel(out, flags)
            }
            if (ticketId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ticketId)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change on one side must be
     * made on the other.
     */
    class PassCreator : Parcelable.Creator<Pass> {
        override fun newArray(size: Int) = arrayOfNulls<Pass>(size)

        override fun createFromParcel(parcel: Parcel): Pass {
            // title, passType and status are written from non-null values, which is what the !!
            // reads below rely on.
            return Pass(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                referenceNumber = parcel.readString(),
                passType = PassType.valueOf(parcel.readString()!!),
                cancelable = parcel.readInt() != 0,
                offlineUsable = parcel.readInt() != 0,
                availableAt = parcel.readSerializable() as Date?,
                expiresAt = parcel.readSerializable() as Date?,
                tag = parcel.readString(),
                icon = parcel.readString(),
                group = parcel.readString(),
                bundleKey = parcel.readString(),
                gateName = parcel.readString(),
                number = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                status = PassStatus.valueOf(parcel.readString()!!),
                statusUpdatedAt = parcel.readSerializable() as Date?,
                category = ReservationCategory.CREATOR.createFromParcel(parcel),
                record = if (parcel.readInt() == 0) {
                    null
                } else {
                    PassRecord.CREATOR.createFromParcel(parcel)
                },
                message = parcel.readString(),
                image = if (parcel.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(parcel)
                },
                headerImage = if (parcel.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(parcel)
                },
                ticketId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }
    }
}
