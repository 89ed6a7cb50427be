/*
 * Models one reservation entry and builds it from API resource records, where the category and
 * area are looked up by type and id in the response's included list. The class moves between
 * Android components as a Parcel, and the constructor reading a Parcel must take fields in exactly
 * the order writeToParcel writes them. Display text comes from string resources looked up by name,
 * and a variant specific to the category's group wins over the plain key. The companion either
 * converts single records or groups a whole response's reservations by their category.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.ReservationAreaData
import com.solbevia.fespli.api.ReservationCategoryData
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.ReservationCategory.Companion.toReservationCategoryOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Dates go through DateSerializer when serialized; equals, hashCode and toString are written by
 * hand and cover every constructor field, so a new field must be added to all of them and to both
 * Parcel paths.
 */
@Serializable
class Reservation(
        val id: Int,
        val priority: Int,
        val title: String,
        val subtitle: String? = null,
        val code: String? = null,
        @Serializable(with = DateSerializer::class)
        val acceptanceStartAt: Date? = null,
        @Serializable(with = DateSerializer::class)
        val acceptanceFinishAt: Date? = null,
        @Serializable(with = DateSerializer::class)
        val startAt: Date? = null,
        @Serializable(with = DateSerializer::class)
        val finishAt: Date? = null,
        @Serializable(with = DateSerializer::class)
        val announceAt: Date? = null,
        val ordersCountPerCustomer: Int? = null,
        val distributionMethod: DistributionMethod,
        val targetCustomer: TargetCustomer,
        val tags: List<Tag>?,
        val description: String? = null,
        val unavailableMessage: String? = null,
        val alertMessage: String? = null,
        val confirmMessage: String? = null,
        val completeMessage: String? = null,
        val category: ReservationCategory,
        val area: Area? = null,
) : Parcelable {
    /** Accepting orders now. */
    val available: Boolean get() {
        // Taking the time once means both bounds are compared against the same instant.
        val now = Date()

        return when {
            // Both bounds are inclusive: with start 10:00 and finish 12:00, exactly 12:00 still
            // counts as available and 12:00:01 does not.
            acceptanceStartAt != null && acceptanceFinishAt != null ->
                acceptanceStartAt <= now && now <= acceptanceFinishAt
            // A missing bound leaves that side open; with no bounds at all the reservation is
            // always available.
            acceptanceStartAt != null -> acceptanceStartAt <= now
            acceptanceFinishAt != null -> now <= acceptanceFinishAt
            else -> true
        }
    }

    /**
     * Looks up "<key>_<group>" first, for example "k_g" for key "k" and group "g", and falls back
     * to the bare key; a resource that resolves to an empty string counts as missing, and the
     * result is "" if neither name resolves.
     */
    fun getLocalizedMessage(context: Context, key: String): String {
        val group = category.group

        if (group != null) {
            val localizedKey = "${key}_${group}"
            val localized = context.getStringByName(localizedKey) ?: ""

            if (localized.isNotEmpty()) {
                return localized
            }
        }

        return context.getStringByName(key) ?: ""
    }

    /** The reservation card's title: "reservation_button_<distribution method>". */
    fun buttonLabel(context: Context): String =
        getLocalizedMessage(context, "reservation_button_${distributionMethod.getRawValue()}")

    /** The card's subtitle while the reservation accepts orders; null otherwise. */
    fun discloureLabel(context: Context): String? =
        if (available) getLocalizedMessage(context, "reservation_disclosure_available") else null

    /**
     * The key pattern differs from buttonLabel: "reservation_order_<method>_button" rather than
     * "reservation_button_<method>".
     */
    fun getButtonLabel(context: Context): String {
        return getLocalizedMessage(context, "reservation_order_${distributionMethod.getRawValue()}_button")
    }

    /**
     * Uses "reservation_order_<method>_complete", with the same group-specific lookup first.
     */
    fun getCompleteLabel(context: Context): String {
        return getLocalizedMessage(context, "reservation_order_${distributionMethod.getRawValue()}_complete")
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a nullable Int, the tag list and the
     * area are each preceded by a 1/0 presence flag, and the tag list also carries its size before
     * the tags. title uses !!, so a null string read from the parcel throws.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            if (source.readInt() == 0) null else source.readInt(),
            DistributionMethod.CREATOR.createFromParcel(source),
            TargetCustomer.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else List(source.readInt()) { Tag.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            ReservationCategory.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Area.CREATOR.createFromParcel(source)
    )

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is part of the format the Parcel constructor depends on, so reordering or
     * inserting a write breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(priority)
            writeString(title)
            writeString(subtitle)
            writeString(code)
            writeSerializable(acceptanceStartAt)
            writeSerializable(acceptanceFinishAt)
            writeSerializable(startAt)
            writeSerializable(finishAt)
            writeSerializable(announceAt)
            // Writes flag 1 then the value, or only flag 0 when null; for example, 3 is written as
            // 1, 3.
            ordersCountPerCustomer?.also { writeInt(1); writeInt(it) } ?: writeInt(0)
            distributionMethod.writeToParcel(this, flags)
            targetCustomer.writeToParcel(this, flags)
            // For two tags the layout is 1, 2, tag, tag; a null list writes only 0, while an empty
            // list writes 1, 0 and comes back as an empty list, not null.
            tags?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach { tag -> tag.writeToParcel(this, flags) }
            } ?: writeInt(0)
            writeString(description)
            writeString(unavailableMessage)
            writeString(alertMessage)
            writeString(confirmMessage)
            writeString(completeMessage)
            // The category has no flag because it is non-null; the area after it does.
            category.writeToParcel(this, flags)
            area?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    /**
     * Field-by-field value equality, consistent with hashCode below, so equal reservations can
     * serve as map keys or be deduplicated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reservation) return false

        if (id != other.id) return false
        if (priority != other.priority) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (code != other.code) return false
        if (acceptanceStartAt != other.acceptanceStartAt) return false
        if (acceptanceFinishAt != other.acceptanceFinishAt) return false
        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        if (announceAt != other.announceAt) return false
        if (ordersCountPerCustomer != other.ordersCountPerCustomer) return false
        if (distributionMethod != other.distributionMethod) return false
        if (targetCustomer != other.targetCustomer) return false
        if (tags != other.tags) return false
        if (description != other.description) return false
        if (unavailableMessage != other.unavailableMessage) return false
        if (alertMessage != other.alertMessage) return false
        if (confirmMessage != other.confirmMessage) return false
        if (completeMessage != other.completeMessage) return false
        if (category != other.category) return false
        if (area != other.area) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over the same fields as equals, in declaration order; a null
     * field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + priority
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (acceptanceStartAt?.hashCode() ?: 0)
        result = 31 * result + (acceptanceFinishAt?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (finishAt?.hashCode() ?: 0)
        result = 31 * result + (announceAt?.hashCode() ?: 0)
        result = 31 * result + (ordersCountPerCustomer?.hashCode() ?: 0)
        result = 31 * result + distributionMethod.hashCode()
        result = 31 * result + targetCustomer.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (unavailableMessage?.hashCode() ?: 0)
        result = 31 * result + (alertMessage?.hashCode() ?: 0)
        result = 31 * result + (confirmMessage?.hashCode() ?: 0)
        result = 31 * result + (completeMessage?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + (area?.hashCode() ?: 0)

        return result
    }

    /**
     * Lists every field; the message fields can make this long.
     */
    override fun toString(): String {
        return "Reservation(" +
                "id=$id, " +
                "priority=$priority, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "code=$code, " +
                "acceptanceStartAt=$acceptanceStartAt, " +
                "acceptanceFinishAt=$acceptanceFinishAt, " +
                "startAt=$startAt, " +
                "finishAt=$finishAt, " +
                "announceAt=$announceAt, " +
                "ordersCountPerCustomer=$ordersCountPerCustomer, " +
                "distributionMethod=$distributionMethod, " +
                "targetCustomer=$targetCustomer, " +
                "tags=$tags, " +
                "description=$description, " +
                "unavailableMessage=$unavailableMessage, " +
                "alertMessage=$alertMessage, " +
                "confirmMessage=$confirmMessage, " +
                "completeMessage=$completeMessage, " +
                "category=$category, " +
                "area=$area" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(source: Parcel): Reservation = Reservation(source)

            // Required by Parcelable.Creator for typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }

        /**
         * Returns null when the record's id isn't an integer or when no included record matching
         * the category link converts to a category; a missing or unmatched area simply leaves area
         * null.
         */
        fun fromData(data: ReservationData, included: List<ReservationIncludedData>): Reservation? {
            val reservationId = data.id.toIntOrNull() ?: return null
            val attributes = data.attributes
            val relationships = data.relationships
            val related = included

            // The relationship is matched against included records by both type and id, since ids
            // alone may repeat across types.
            val categoryLink = relationships.category.data as? PartialResourceData
            val category = related
                    .find { it.type == categoryLink?.type && it.id == categoryLink?.id }
                    ?.toReservationCategoryOrNull()
                    ?: return null

            val areaLink = relationships.area.data as? PartialResourceData
            val area = related
                    .find { it.type == areaLink?.type && it.id == areaLink?.id }
                    ?.let { it as? ReservationAreaData }
                    ?.let { Area(it.id.toInt(), it.attributes) }

            // Attributes are passed through unchanged except tags, each of which is wrapped in a
            // Tag.
            return Reservation(
                    reservationId,
                    attributes.priority,
                    attributes.title,
                    attributes.subtitle,
                    attributes.code,
                    attributes.acceptanceStartAt,
                    attributes.acceptanceFinishAt,
                    attributes.startAt,
                    attributes.finishAt,
                    attributes.announceAt,
                    attributes.ordersCountPerCustomer,
                    attributes.distributionMethod,
                    attributes.targetCustomer,
                    attributes.tags?.map { t -> Tag(t) },
                    attributes.description,
                    attributes.unavailableMessage,
                    attributes.alertMessage,
                    attributes.confirmMessage,
                    attributes.completeMessage,
                    category,
                    area
            )
        }

        /** The reservations among the included records, each resolved against the same list. */
        fun fromIncluded(included: List<ReservationIncludedData>): List<Reservation> =
            included.filterIsInstance<ReservationData>().mapNotNull { fromData(it, included) }

        /**
         * Buckets reservations by category; list order within each bucket follows res.data, and
         * reservations that fail to convert are left out.
         */
        fun fromResponse(res: APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>): HashMap<ReservationCategory, ArrayList<Reservation>> {
            val hash = HashMap<ReservationCategory, ArrayList<Reservation>>()
            // Without included records no category can be resolved, so fromData returns null for
            // each entry and the map comes back empty.
            val included = res.included ?: emptyList<ReservationIncludedData>()
            // Every included record is offered to the conversion; records that aren't categories
            // drop out.
            val categories = included.mapNotNull { it.toReservationCategoryOrNull() }

            res.data.forEach { d ->
                val reservation = fromData(d, included) ?: return@forEach
                // A reservation whose category link isn't a partial resource, or has no id, is
                // skipped even though fromData succeeded.
                val link = d.relationships.category.data as? PartialResourceData ?: return@forEach
                val categoryId = link.id ?: return@forEach
                // Every linked category must be among the included categories
                val cat = categories.first { c -> c.id == categoryId.toIntOrNull() }

                // The key is the category taken from the included list; getOrPut creates that
                // category's list when its first reservation arrives.
                hash.getOrPut(cat) { arrayListOf() }.add(reservation)
            }

            return hash
        }
    }
}
