/*
 * Models one orderable ticket category and builds it three ways: from JSON through kotlinx
 * serialization (dates go through DateSerializer), from an API data object through the secondary
 * constructor, or from an Android Parcel. writeToParcel and
 * TicketOrderableCategoryCreator.createFromParcel must handle fields in exactly the same order.
 * Nullable Ints and the tags list are written with a 0/1 presence flag ahead of them. The context
 * helpers look up drawables and strings by names built from group, and fall back to names without
 * the group. equals and hashCode compare the same full set of fields by value.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters with defaults may be absent from the JSON. Parameters without defaults, even nullable
 * ones, must appear in the serialized input, because kotlinx serialization treats them as
 * required.
 */
@Serializable
class TicketOrderableCategory(
    @SerialName("id") internal val categoryId: Int,
    internal val priority: Int,
    internal val group: String?,
    internal val section: String?,
    internal val segment: String? = null,
    internal val title: String?,
    internal val subtitle: String?,
    internal val secondaryText: String? = null,
    internal val tertiaryText: String? = null,
    internal val url: String? = null,
    internal val icon: String? = null,
    internal val distributionMethod: String?,
    internal val fee: Int? = null,
    internal val konbiniPaymentFee: Int? = null,
    internal val description: String?,
    internal val notice: String?,
    internal val confirmMessage: String?,
    internal val completeMessage: String?,
    @SerialName("published_at") @Serializable(with = DateSerializer::class) internal val publishedAt: Date? = null,
    @Serializable(with = DateSerializer::class) internal val acceptanceStartAt: Date? = null,
    @Serializable(with = DateSerializer::class) internal val acceptanceFinishAt: Date? = null,
    @Serializable(with = DateSerializer::class) internal val announceAt: Date? = null,
    internal val ordersCountPerCustomer: Int? = null,
    internal val supportKonbiniPayment: Boolean,
    internal val tags: List<Tag>?,
) : Parcelable {

    /**
     * Copies every attribute from the API resource in constructor order. The id is turned into the
     * Int categoryId with toInt. Each tag is wrapped with Tag(it), and a null tags list stays null
     * rather than becoming empty.
     */
    internal constructor(data: TicketOrderableCategoryData) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.group,
        data.attributes.section,
        data.attributes.segment,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.secondaryText,
        data.attributes.tertiaryText,
        data.attributes.url,
        data.attributes.icon,
        data.attributes.distributionMethod,
        data.attributes.fee,
        data.attributes.konbiniPaymentFee,
        data.attributes.description,
        data.attributes.notice,
        data.attributes.confirmMessage,
        data.attributes.completeMessage,
        data.attributes.publishedAt,
        data.attributes.acceptanceStartAt,
        data.attributes.acceptanceFinishAt,
        data.attributes.announceAt,
        data.attributes.ordersCountPerCustomer,
        data.attributes.supportKonbiniPayment,
        data.attributes.tags?.map { Tag(it) }
    )

    /** Within its acceptance period now; a missing bound leaves that side open. */
    val available: Boolean
        get() {
            // A fresh Date is taken on each read, so two reads can disagree across a boundary.
            // Both bounds are inclusive: with start 10:00 and finish 12:00, a read at exactly
            // 12:00 gives true and one at 12:00:00.001 gives false.
            val now = Date()
            return (acceptanceStartAt == null || !now.before(acceptanceStartAt)) &&
                (acceptanceFinishAt == null || !now.after(acceptanceFinishAt))
        }

    /**
     * With group "vip", this first checks that the drawable my_ticket_header_vip exists and only
     * then asks for the image by that name. With no such drawable, or a null group, it uses
     * my_ticket_header.
     */
    internal fun findHeaderImage(context: Context): Image {
        // group付きで一旦検証
        group?.let {
            if (context.getDrawableByName("my_ticket_header_$it") != null) {
                return context.getImageByName("my_ticket_header_$it")
            }
        }
        // group無しで返す
        return context.getImageByName("my_ticket_header")
    }

    /**
     * Tries the group on both sides of the key. For group "vip" and key "title" the order is
     * ticket_bundle_vip_title, then ticket_bundle_title_vip, then ticket_bundle_title. Null or
     * empty grouped results are skipped. The final ungrouped lookup is returned as is, even when
     * it is null or empty.
     */
    internal fun getBundleText(context: Context, key: String): String? {
        group?.let {
            context.getStringByName("ticket_bundle_${it}_$key")?.let { resp ->
                if (resp.isNotEmpty()) {
                    return resp
                }
            }
            context.getStringByName("ticket_bundle_${key}_$it")?.let { resp ->
                if (resp.isNotEmpty()) {
                    return resp
                }
            }
        }
        // group無しで返す
        return context.getStringByName("ticket_bundle_$key")
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is a contract with createFromParcel. Adding, removing or moving a field here
     * without the same change there shifts every later read. writeString carries nulls on its own,
     * so strings need no flag.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(categoryId)
        out.writeInt(priority)
        out.writeString(group)
        out.writeString(section)
        out.writeString(segment)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(secondaryText)
        out.writeString(tertiaryText)
        out.writeString(url)
        out.writeString(icon)
        out.writeString(distributionMethod)
        // Nullable Int layout: write a single 0 for null, or write 1 followed by the value. For
        // example, a fee of 500 writes 1 then 500.
        if (fee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fee)
        }
        if (konbiniPaymentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(konbiniPaymentFee)
        }
        out.writeString(description)
        out.writeString(notice)
        out.writeString(confirmMessage)
        out.writeString(completeMessage)
        // Dates go through writeSerializable, which also accepts null. The reader casts each one
        // back to Date?.
        out.writeSerializable(publishedAt)
        out.writeSerializable(acceptanceStartAt)
        out.writeSerializable(acceptanceFinishAt)
        out.writeSerializable(announceAt)
        if (ordersCountPerCustomer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ordersCountPerCustomer)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (supportKonbiniPayment) 1 else 0)
        // Layout is a flag, then the element count, then each Tag writing itself with the same
        // flag. An empty list writes 1 then 0 and reads back as an empty list, not as null.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(out, flag)
            }
        }
    }

    internal class TicketOrderableCategoryCreator : Parcelable.Creator<TicketOrderableCategory> {
        override fun createFromParcel(parcel: Parcel): TicketOrderableCategory {
            // Arguments are read in constructor parameter order, and that order must match
            // writeToParcel. For a nullable Int, the flag is read first. If it is 0, takeIf yields
            // null and let is skipped, so no second Int is read. If it is 1, the next Int is read
            // as the value.
            return TicketOrderableCategory(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count is read before List calls its initializer, and then each Tag is
                    // rebuilt in order from the same parcel position.
                    List(parcel.readInt()) {
                        Tag.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        /**
         * Returns an array of nulls sized for Parcelable array unmarshalling.
         */
        override fun newArray(size: Int): Array<TicketOrderableCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Lists every field, and labels categoryId as id to match its serial name.
     */
    override fun toString(): String {
        return "TicketOrderableCategory(" +
                "id=$categoryId" +
                ", priority=$priority" +
                ", group=$group" +
                ", section=$section" +
                ", segment=$segment" +
                ", title=$title" +
                ", subtitle=$subtitle" +
                ", secondaryText=$secondaryText" +
                ", tertiaryText=$tertiaryText" +
                ", url=$url" +
                ", icon=$icon" +
                ", distributionMethod=$distributionMethod" +
                ", fee=$fee" +
                ", konbiniPaymentFee=$konbiniPaymentFee" +
                ", description=$description" +
                ", notice=$notice" +
                ", confirmMessage=$confirmMessage" +
                ", completeMessage=$completeMessage" +
                ", publishedAt=$publishedAt" +
                ", acceptanceStartAt=$acceptanceStartAt" +
                ", acceptanceFinishAt=$acceptanceFinishAt" +
                ", announceAt=$announceAt" +
                ", ordersCountPerCustomer=$ordersCountPerCustomer" +
                ", supportKonbiniPayment=$supportKonbiniPayment" +
                ", tags=$tags" +
                ")"
    }

    /**
     * Value equality over all fields. tags is compared as a List, which checks size and then each
     * element with its own equals. Two null lists are equal, but a null list and an empty list are
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketOrderableCategory) return false

        if (categoryId != other.categoryId) return false
        if (priority != other.priority) return false
        if (group != other.group) return false
        if (section != other.section) return false
        if (segment != other.segment) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (secondaryText != other.secondaryText) return false
        if (tertiaryText != other.tertiaryText) return false
        if (url != other.url) return false
        if (icon != other.icon) return false
        if (distributionMethod != other.distributionMethod) return false
        if (fee != other.fee) return false
        if (konbiniPaymentFee != other.konbiniPaymentFee) return false
        if (description != other.description) return false
        if (notice != other.notice) return false
        if (confirmMessage != other.confirmMessage) return false
        if (completeMessage != other.completeMessage) return false
        if (publishedAt != other.publishedAt) return false
        if (acceptanceStartAt != other.acceptanceStartAt) return false
        if (acceptanceFinishAt != other.acceptanceFinishAt) return false
        if (announceAt != other.announceAt) return false
        if (ordersCountPerCustomer != other.ordersCountPerCustomer) return false
        if (supportKonbiniPayment != other.supportKonbiniPayment) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the usual 31 multiplier, so equal objects get equal
     * hashes. Null fields add 0, the Boolean adds 1 or 0, and Int overflow wraps around silently.
     */
    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + priority
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (segment?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (secondaryText?.hashCode() ?: 0)
        result = 31 * result + (tertiaryText?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (distributionMethod?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (konbiniPaymentFee?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + (confirmMessage?.hashCode() ?: 0)
        result = 31 * result + (completeMessage?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (acceptanceStartAt?.hashCode() ?: 0)
        result = 31 * result + (acceptanceFinishAt?.hashCode() ?: 0)
        result = 31 * result + (announceAt?.hashCode() ?: 0)
        result = 31 * result + (ordersCountPerCustomer?.hashCode() ?: 0)
        result = 31 * result + (if (supportKonbiniPayment) 1 else 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrderableCategory> = TicketOrderableCategoryCreator()

        /**
         * Keeps only the entries that are TicketOrderableCategoryData and converts each with the
         * secondary constructor. Other included types are dropped, the input order is kept, and an
         * empty input gives an empty list.
         */
        internal fun fromIncludedList(list: List<TicketOrderableIncludedData>): List<TicketOrderableCategory> {
            return list.mapNotNull { (it as? TicketOrderableCategoryData)?.let { TicketOrderableCategory(it) } }
        }
    }
}
