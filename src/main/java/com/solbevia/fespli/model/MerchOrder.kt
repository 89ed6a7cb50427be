/*
 * Models one merchandise order, built by kotlinx serialization, from a JSON:API-style response
 * (data, relationships and a shared included list), or back from a Parcel. The response path runs
 * through the two secondary constructors. The first pulls items and pickup dates out of the
 * included list. The second keeps only those this order's relationships reference and maps the
 * attributes onto the primary constructor. writeToParcel and CREATOR must handle the same fields
 * in the same order, and the companion also turns list responses into orders and sorts a list into
 * four priority groups.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class MerchOrder(val id: Int,
                      val group: String? = null,
                      val title: String? = null,
                      val price: Int,
                      val fee: Int? = null,
                      val konbiniPaymentFee: Int? = null,
                      val shippingFee: Int? = null,
                      val url: String? = null,
                      val status: MerchOrderStatus,
                      val message: String? = null,
                      val pickupDate: PickupDate? = null,
                      val referenceNumber: String? = null,
                      val items: List<MerchOrderItem>,
                      @Serializable(with = DateSerializer::class) val createdAt: Date,
                      val cartId: Int? = null,
                      val ticketId: Int? = null,
                      val voucherUrl: String? = null,
                      val stripePaymentIntentId: String? = null,
                      val stripePaymentIntentClientSecret: String? = null,
                      val carrier: String? = null,
                      val trackingCode: String? = null,
                      val address: CustomerAddress? = null,
                      val customerAddress: CustomerAddress? = null) : Parcelable {

    /**
     * Parses items and pickup dates from the response's included list, treating a missing list as
     * empty, and hands them to the constructor below, which keeps only the entries this order
     * references.
     */
    constructor(res: APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>) : this(
            res.data,
            MerchOrderItem.listFromIncludeData(res.included ?: listOf()),
            PickupDate.listFromIncludeData(res.included ?: listOf()))

    /**
     * Attributes map one to one. status is the enum whose lowercased name equals the API string,
     * so "payment_processing" gives PAYMENT_PROCESSING and an unmatched string gives UNKNOWN.
     * pickupDate is the first pickup date whose id equals the relationship id as an Int. items
     * keeps, in included order, the items whose id is among the relationship ids, and a missing
     * items relationship keeps none. ticketId is set only when the customer relationship's type is
     * "ticket".
     */
    constructor(data: APIResourceData<MerchOrderAttributes, MerchOrderRelationships>,
                items: ArrayList<MerchOrderItem>,
                pickupDates: ArrayList<PickupDate>) : this(
            data.id.toInt(),
            data.attributes.group,
            data.attributes.title,
            data.attributes.price,
            data.attributes.fee,
            data.attributes.konbiniPaymentFee,
            data.attributes.shippingFee,
            data.attributes.url,
            MerchOrderStatus.values().find { it.name.lowercase() == data.attributes.status } ?: MerchOrderStatus.UNKNOWN,
            data.attributes.message,
            pickupDates.firstOrNull { it.id == data.relationships?.pickupDate?.data?.id?.toString()?.toIntOrNull() },
            data.attributes.referenceNumber,
            items.filter { data.relationships?.items?.data?.map { d -> d.id.toIntOrNull() }?.contains(it.id) ?: false },
            data.attributes.createdAt,
            data.relationships?.cart?.data?.id?.toIntOrNull(),
            if (data.relationships?.customer?.data?.type == "ticket")
                data.relationships?.customer?.data?.id?.toIntOrNull()
            else
                null,
            data.attributes.voucherUrl,
            data.attributes.stripePaymentIntentId,
            data.attributes.stripePaymentIntentClientSecret,
            data.attributes.carrier,
            data.attributes.trackingCode,
            data.attributes.address,
            data.attributes.customerAddress
    )

    /**
     * 「処理中」もしくは「受け渡し処理中」のOrderかどうか
     */
    val isActive: Boolean
        get() = when (status) {
            // Besides the in-progress states, SHIPPED and PICKED_UP also count as active; cancelled
            // and other statuses do not.
            MerchOrderStatus.PAYMENT_PROCESSING, MerchOrderStatus.PREPARING_FOR_SHIPMENT, MerchOrderStatus.SHIPPED, MerchOrderStatus.WAITING_FOR_PICKUP, MerchOrderStatus.WAITING_FOR_PAYMENT, MerchOrderStatus.PREPARING_FOR_PICKUP, MerchOrderStatus.PICKED_UP -> true
            else -> false
        }

    fun string(key: String, context: Context): String? {
        val g = group
        // A null or empty group skips the suffixed lookup entirely.
        return if (g.isNullOrEmpty()) {
            context.getStringByName(key)
        } else {
            // With key "title" and group "a", "title_a" is tried first, and "title" is used only
            // if that name yields null.
            context.getStringByName("${key}_${g}") ?: context.getStringByName(key)
        }
    }

    /**
     * Delegates to the status, so unlike string() the text does not vary by group.
     */
    fun statusMessage(context: Context): String? = status.message(context)

    /** Paid (or its payment is being processed), so its cart is used up. */
    val paied: Boolean
        get() = when (status) {
            // Only these four statuses are unpaid; every other status, including SHIPPED and
            // PICKED_UP, counts as paid.
            MerchOrderStatus.INIT, MerchOrderStatus.WAITING_FOR_PAYMENT, MerchOrderStatus.CANCELED, MerchOrderStatus.UNKNOWN -> false
            else -> true
        }

    /**
     * The pickup slot's period lies inside the festival date, both ends inclusive. No pickup slot,
     * or a missing bound on either side, gives false.
     */
    fun atFestivalDate(date: FestivalDate): Boolean {
        val dateStartAt = date.startAt ?: return false
        val dateFinishAt = date.finishAt ?: return false
        // An order without a pickup date or slot returns false before any comparison.
        val slot = pickupDate?.slot ?: return false
        val slotStartAt = slot.startAt ?: return false
        val slotFinishAt = slot.finishAt ?: return false
        // Worked example: a festival day 10:00–18:00 contains a 12:00–13:00 slot and a 17:00–18:00
        // slot, since equal ends pass, but a 17:30–18:30 slot fails because its finish passes the
        // day's finish.
        return dateStartAt <= slotStartAt && slotFinishAt <= dateFinishAt
    }

    /** The reference number as a size x size QR code; null without a reference number. */
    fun qrCodeBitmap(size: Int): Bitmap? = referenceNumber?.let { qrCodeBitmap(it, size) }

    /**
     * Fields are written in constructor order. Each nullable Int or nested parcelable is preceded
     * by a 0/1 presence flag, while nullable strings rely on writeString carrying null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(group)
        out.writeString(title)
        out.writeInt(price)
        // For example, fee = 300 writes 1 then 300, and fee = null writes only 0; the reader
        // checks the flag before deciding whether to read a value.
        if (fee == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(fee) }
        if (konbiniPaymentFee == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(konbiniPaymentFee) }
        if (shippingFee == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(shippingFee) }
        out.writeString(url)
        // Stored by enum name so createFromParcel can restore it with valueOf, which throws on a
        // name that matches no constant.
        out.writeString(status.name)
        out.writeString(message)
        if (pickupDate == null) out.writeInt(0) else { out.writeInt(1); pickupDate.writeToParcel(out, flags) }
        out.writeString(referenceNumber)
        // The count precedes the items so the reader knows how many to read back.
        out.writeInt(items.size)
        items.iterator().forEach { it.writeToParcel(out, flags) }
        // The Date goes through Java serialization and is cast back to Date on read.
        out.writeSerializable(createdAt)
        if (cartId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(cartId) }
        if (ticketId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(ticketId) }
        out.writeString(voucherUrl)
        out.writeString(stripePaymentIntentId)
        out.writeString(stripePaymentIntentClientSecret)
        out.writeString(carrier)
        out.writeString(trackingCode)
        // The two address fields are written separately, each with its own flag.
        if (address == null) out.writeInt(0) else { out.writeInt(1); address.writeToParcel(out, flags) }
        if (customerAddress == null) out.writeInt(0) else { out.writeInt(1); customerAddress.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchOrder> {
            override fun createFromParcel(source: Parcel): MerchOrder {
                // Kotlin evaluates arguments left to right, so the reads follow exactly the order
                // writeToParcel used. In each flagged field, the flag is read before the value
                // inside the same if expression.
                return MerchOrder(source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        MerchOrderStatus.valueOf(source.readString()!!),
                        source.readString(),
                        if (source.readInt() == 0) null else PickupDate.CREATOR.createFromParcel(source),
                        source.readString(),
                        Array(source.readInt()) {
                            // Called once per index in order, consuming exactly the count of items
                            // written before them.
                            MerchOrderItem.CREATOR.createFromParcel(source)
                        }.toList(),
                        source.readSerializable() as java.util.Date,
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else CustomerAddress.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else CustomerAddress.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<MerchOrder?> {
                return Array(size) { null }
            }
        }

        /**
         * The orders of a list response; items and pickup dates come from the shared included
         * data, each order keeping those its relationships reference.
         */
        fun fromCollectionResponse(res: APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): List<MerchOrder> {
            // The included data is parsed once and shared by every order; each order's constructor
            // then filters out its own items and pickup date.
            val included = res.included ?: listOf()
            val items = MerchOrderItem.listFromIncludeData(included)
            val pickupDates = PickupDate.listFromIncludeData(included)
            return res.data.map { MerchOrder(it, items, pickupDates) }
        }

        /**
         * 下記の優先順位でソートした配列を返します
         * 1. 購入手続き中のもの
         * 2. 受け取り準備完了・受け渡し準備中・受け渡し完了したもののうち、開始時間が切迫したもの順
         * 3. 受け取り準備完了・受け渡し準備中・受け渡し完了したもののうち、開始時間がすぎたもの順
         * 4. その他のもの（キャンセルされたものなど）
         */
        fun orderByNearness(list: List<MerchOrder>): ArrayList<MerchOrder> {
            // Group 1 holds orders still in payment, kept in their input order.
            val displayPriority1 = list.filter { it.status == MerchOrderStatus.PAYMENT_PROCESSING || it.status == MerchOrderStatus.WAITING_FOR_PAYMENT }
            // One timestamp serves both filters below, so a pickup-stage order cannot fall into
            // both groups or neither because the clock moved between them.
            val now = Date().time
            // Pickup-stage orders are split on finishAt.time: values >= now go here, and so does a
            // missing pickupDate or passRecord, because it falls back to now.
            val displayPriority2 = list.filter { it.status == MerchOrderStatus.PREPARING_FOR_PICKUP || it.status == MerchOrderStatus.WAITING_FOR_PICKUP || it.status == MerchOrderStatus.PICKED_UP }
                    .filter { (it.pickupDate?.slot?.finishAt?.time ?: now) >= now }
                    .sortedWith(OrderableListItem())
            // This gets only pickup-stage orders whose finishAt.time is below now, so together with
            // the previous group each pickup-stage order lands in exactly one of the two.
            val displayPriority3 = list.filter { it.status == MerchOrderStatus.PREPARING_FOR_PICKUP || it.status == MerchOrderStatus.WAITING_FOR_PICKUP || it.status == MerchOrderStatus.PICKED_UP }
                    .filter { (it.pickupDate?.slot?.finishAt?.time ?: now) < now }
                    .sortedWith(PastPickupComparator())
            // Group 4 is the complement of the five statuses used by groups 1 to 3. Since groups 2
            // and 3 split the pickup stage on >= and <, every input order appears exactly once in
            // the result.
            val displayPriority4 = list.filter { it.status != MerchOrderStatus.PAYMENT_PROCESSING && it.status != MerchOrderStatus.WAITING_FOR_PAYMENT && it.status != MerchOrderStatus.PREPARING_FOR_PICKUP && it.status != MerchOrderStatus.WAITING_FOR_PICKUP && it.status != MerchOrderStatus.PICKED_UP }
                    .sortedWith(OtherStatusComparator())
            // Concatenates the groups in priority order into a new ArrayList, leaving the input
            // list unchanged.
            return ArrayList(displayPriority1 + displayPriority2 + displayPriority3 + displayPriority4)
        }
    }
}

/** Encodes content as a size x size QR code; null when it cannot be encoded. */
internal fun qrCodeBitmap(content: String, size: Int): Bitmap? =
    runCatching { BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size) }.getOrNull()
