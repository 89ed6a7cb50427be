/*
 * Models one reservable item: it is built from an API resource plus its included resources,
 * carried between Android components as a Parcel, and checked against the user's tickets, passes
 * and orders. fromData finds the record, reservation and category relationships in the included
 * list by type and id. writeToParcel and CREATOR.createFromParcel share one field order, with a
 * 0/1 presence flag before each nullable non-string value. checkConflicts is the core order check:
 * status turns its tint into an orderable status, and the find* methods each return the first
 * matching order among those with this orderable's id.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderableCategoryData
import com.solbevia.fespli.api.ReservationOrderableData
import com.solbevia.fespli.model.ReservationOrderStatus.APPLIED
import com.solbevia.fespli.model.ReservationOrderStatus.COMPLETED
import com.solbevia.fespli.model.ReservationOrderStatus.LOSE
import com.solbevia.fespli.model.ReservationOrderStatus.PAYMENT_PROCESSING
import com.solbevia.fespli.model.ReservationOrderStatus.PURCHASED
import com.solbevia.fespli.model.ReservationOrderStatus.WAITING_FOR_PAYMENT
import com.solbevia.fespli.model.ReservationOrderStatus.WIN
import com.solbevia.fespli.model.StatusTint.PrimaryTint
import com.solbevia.fespli.model.StatusTint.QuaternaryTint
import com.solbevia.fespli.model.StatusTint.SuccessTint

import kotlinx.serialization.Serializable


/**
 * 予約商品
 *
 * @property id 商品ID
 * @property priority 商品表示順
 * @property title 商品名
 * @property subtitle 補足
 * @property section セクション名
 * @property price 価格
 * @property fee 予約手数料
 * @property konbiniPaymentFee コンビニ支払手数料
 * @property maxQuantity 最大数量
 * @property record パス
 * @property availability 在庫状況
 * @property supportKonbiniPayment コンビニ支払い対応
 * @property reservation 配券
 */
@Serializable
data class ReservationOrderable(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val section: String,
    val price: Int? = null,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val maxQuantity: Int? = null,
    val descriptor: String? = null,
    val descriptorSuffix: String? = null,
    val record: PassRecord? = null,
    val availability: Availability? = null,
    val supportKonbiniPayment: Boolean? = null,
    val reservation: Reservation? = null,
    val category: ReservationOrderableCategory? = null,
) : Parcelable {

    /**
     * プラス課金が発生するか
     */
    val requirePayment: Boolean get() = (price ?: 0) > 0

    /**
     * How this orderable is ordered with the user's tickets: by the user alone for user
     * reservations; with the party's ticket for party reservations; with the one ticket that can
     * use it, or all such tickets at once, for ticket reservations. Null when no ticket fits.
     */
    fun orderType(tickets: List<Ticket>, party: Party?): ReservationOrderType? {
        // Tickets are filtered before the target is read, but only the PARTY and TICKET branches
        // use the result; any other target returns User even when no ticket can handle the
        // orderable.
        val usable = tickets.filter { it.canHandleOrderable(this) }
        // A missing reservation or a missing target customer ends the call with null.
        return when (reservation?.targetCustomer ?: return null) {
            // A null party gives null; otherwise the first usable ticket that has the party wins,
            // and if there is none the result is null.
            TargetCustomer.PARTY -> party?.let { p ->
                usable.firstOrNull { it.hasParty(p) }?.let { ReservationOrderType.PartyOrder(it, p) }
            }
            // Example: three usable tickets give Bulk with all three, and one gives Individual
            // with that ticket.
            TargetCustomer.TICKET -> when (usable.size) {
                0 -> null
                1 -> ReservationOrderType.Individual(usable.first())
                else -> ReservationOrderType.Bulk(usable)
            }
            else -> ReservationOrderType.User
        }
    }

    /** The bundle of the user's passes that carries this orderable's pass record. */
    fun findPassBundle(passes: List<Pass>): PassBundle? {
        // Without a pass record, no bundle can match.
        val record = record ?: return null
        // Bundles are checked in the order sortedByNearness returns, so the first match in that
        // order wins; a bundle whose record has the same id but a different type is skipped.
        return PassBundle.sortedByNearness(passes).firstOrNull {
            it.record?.id == record.id && it.record.type == record.type
        }
    }

    /**
     * Orders with a null orderable never match, so every find* method sees only orders for this
     * orderable's id.
     */
    private fun ordersOf(orders: List<ReservationOrder>) = orders.filter { it.orderable?.id == id }

    /** A free order that is completed, which the user may cancel. */
    fun findCancelableReservationOrder(orders: List<ReservationOrder>): ReservationOrder? =
        ordersOf(orders).firstOrNull { it.status == ReservationOrderStatus.COMPLETED && !it.isPaid }

    /** An order waiting for, or in, payment. */
    fun findPaymentReservationOrder(orders: List<ReservationOrder>): ReservationOrder? =
        ordersOf(orders).firstOrNull {
            // Both statuses count, so an order already in payment is returned as well as one still
            // waiting.
            it.status == ReservationOrderStatus.WAITING_FOR_PAYMENT || it.status == ReservationOrderStatus.PAYMENT_PROCESSING
        }

    /** An order that is applied for (a lottery entry not yet drawn). */
    fun findAppliedReservationOrder(orders: List<ReservationOrder>): ReservationOrder? =
        ordersOf(orders).firstOrNull { it.status == ReservationOrderStatus.APPLIED }

    /**
     * 有効期間内のパスか
     */
    fun isValidFor(festivalDate: FestivalDate): Boolean {
        // A missing bound on either side makes the result false. The record's range must lie
        // inside the festival date's range, ends included: with a festival from 10 to 20, a record
        // from 12 to 18 passes and one from 9 to 18 fails.
        val festivalDateValidIn = festivalDate.startAt ?: return false
        val festivalDateExpiresIn = festivalDate.finishAt ?: return false
        val recordValidIn = record?.startAt ?: return false
        val recordExpiresIn = record.finishAt ?: return false
        return festivalDateValidIn <= recordValidIn && recordExpiresIn <= festivalDateExpiresIn
    }

    /**
     * The orderable's state for the user: NotReady when it is sold out, Completed when one of the
     * orders already holds it (or its pass), else Ready.
     */
    fun status(orders: List<ReservationOrder>): ReservationOrderableStatus = when (checkConflicts(orders)) {
        // checkConflicts returns QuaternaryTint only for an unavailable orderable, so that case
        // becomes NotReady.
        QuaternaryTint -> ReservationOrderableStatus.NotReady
        // SuccessTint covers both a matching order and a matching pass record; checkConflicts
        // otherwise returns only PrimaryTint, which gives Ready.
        SuccessTint -> ReservationOrderableStatus.Completed
        else -> ReservationOrderableStatus.Ready
    }

    /**
     * 重複購入可能質かを確認
     *
     * 下記の場合に警告
     * - 在庫がない場合
     * - 同じ商品をすでに申し込み・購入している場合
     * - 同じパスをすでに購入している場合
     */
    fun checkConflicts(orders: List<ReservationOrder>): StatusTint {
        // check availability status
        if (availability == Availability.UNAVAILABLE) {
            // Availability is checked before any order, so an unavailable orderable reports
            // QuaternaryTint even when the user already holds it.
            return QuaternaryTint
        }
        // check if already ordered
        orders.forEach { order ->
            val orderStatus = order.status
            // The loop returns on the first conflicting order, and an empty list falls through to
            // PrimaryTint. An order without an orderable is skipped by both checks.
            order.orderable?.let { orderable ->
                if (id == orderable.id) {
                    // orderable is a reservation
                    if (reservation?.distributionMethod?.ordinal in 0..3) {
                        // This branch runs when the distribution method's ordinal is 0 to 3. A
                        // null reservation or method makes the range check false and falls to the
                        // else branch. Here a PAYMENT_PROCESSING order counts only while it is
                        // unpaid.
                        if (orderStatus == PURCHASED ||
                            orderStatus == WAITING_FOR_PAYMENT ||
                            (orderStatus == PAYMENT_PROCESSING && !order.isPaid) ||
                            orderStatus == WIN ||
                            orderStatus == LOSE
                        ) return SuccessTint // すでに申し込んでいる or 当落処理済み
                    } else {
                        // For other methods, COMPLETED, APPLIED and PAYMENT_PROCESSING always
                        // count, and WAITING_FOR_PAYMENT counts only while unpaid.
                        if (orderStatus == COMPLETED || orderStatus == APPLIED || (orderStatus == WAITING_FOR_PAYMENT && !order.isPaid) || orderStatus == PAYMENT_PROCESSING)
                            return SuccessTint // すでに購入している
                    }
                }
            }

            // This check also runs for orders of other orderables: any active order whose
            // orderable has a record with the same id and type is a conflict.
            record?.let { passRecord ->
                order.orderable?.record?.let { orderablePassRecord ->
                    if (orderStatus.active && passRecord.id == orderablePassRecord.id && passRecord.type == orderablePassRecord.type) {
                        return SuccessTint // すでにパス購入している
                    }
                }
            }
        }

        // Reached only when the orderable is available and no order conflicts.
        return PrimaryTint
    }

    @Suppress("LongMethod")
    companion object {
        /**
         * Returns null when the id is not numeric. Missing relationships or unmatched included
         * entries leave record, reservation or category null instead of failing.
         */
        fun fromData(data: ReservationOrderableData, included: List<ReservationIncludedData>): ReservationOrderable? {
            // An id that is not a number drops the whole orderable instead of failing.
            val id = data.id.toIntOrNull() ?: return null
            val relationships = data.relationships
            val recordDataRef = relationships.record?.data
            // The record entry is matched on type and id alone, with no class check, then handed
            // to PassRecord.fromReservation.
            val recordData = included.find { includedData ->
                includedData.type == recordDataRef?.type && includedData.id == recordDataRef?.id
            }
            val reservationDataRef = relationships.reservation?.data
            // Only ReservationData entries with a matching type and id are kept before firstOrNull() picks
            // from them.
            val reservationData = included.filter { includedData ->
                includedData.type == reservationDataRef?.type && includedData.id == reservationDataRef?.id
            }.filterIsInstance<ReservationData>().firstOrNull()
            // Same lookup as for the reservation: an entry must match the reference and be
            // ReservationOrderableCategoryData.
            val categoryDataRef = relationships.category?.data
            val categoryData = included.filter { includedData ->
                includedData.type == categoryDataRef?.type && includedData.id == categoryDataRef?.id
            }.filterIsInstance<ReservationOrderableCategoryData>().firstOrNull()

            val attributes = data.attributes
            // A missing title or section becomes an empty string because both properties are
            // non-null. Reservation.fromData also receives the full included list.
            return ReservationOrderable(
                id = id,
                priority = attributes.priority,
                title = attributes.title ?: "",
                subtitle = attributes.subtitle,
                section = attributes.section ?: "",
                price = attributes.price,
                fee = attributes.fee,
                konbiniPaymentFee = attributes.konbiniPaymentFee,
                maxQuantity = attributes.maxQuantity,
                descriptor = attributes.descriptor,
                descriptorSuffix = attributes.descriptorSuffix,
                record = recordData?.let { PassRecord.fromReservation(it) },
                availability = attributes.availability,
                supportKonbiniPayment = attributes.supportKonbiniPayment,
                reservation = reservationData?.let { Reservation.fromData(it, included) },
                category = categoryData?.let {
                    // The category is built straight from its attributes, with its string id
                    // converted to Int.
                    ReservationOrderableCategory(
                        name = it.attributes.name,
                        id = it.id.toInt(),
                        priority = it.attributes.priority,
                        title = it.attributes.title,
                        subtitle = it.attributes.subtitle,
                    )
                },
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReservationOrderable> {
            // Reads must follow writeToParcel's order exactly. Each nullable non-string value is a
            // 0/1 flag, followed by the value only when the flag is 1. Example: a price of 500
            // reads 1 then 500, while a null price reads a single 0. The !! on title and section
            // relies on writeToParcel writing them from non-null properties.
            override fun createFromParcel(source: Parcel): ReservationOrderable = ReservationOrderable(
                id = source.readInt(),
                priority = source.readInt(),
                title = source.readString()!!,
                subtitle = source.readString(),
                section = source.readString()!!,
                price = if (source.readInt() == 0) null else source.readInt(),
                fee = if (source.readInt() == 0) null else source.readInt(),
                konbiniPaymentFee = if (source.readInt() == 0) null else source.readInt(),
                maxQuantity = if (source.readInt() == 0) null else source.readInt(),
                descriptor = source.readString(),
                descriptorSuffix = source.readString(),
                record = if (source.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(source),
                availability = if (source.readInt() == 0) null else Availability.valueOf(source.readString()!!),
                supportKonbiniPayment = if (source.readInt() == 0) null else source.readInt() != 0,
                reservation = if (source.readInt() == 0) null else Reservation.CREATOR.createFromParcel(
                    source
                ),
                category = if (source.readInt() == 0) null else ReservationOrderableCategory.CREATOR.createFromParcel(
                    source
                ),
            )

            override fun newArray(size: Int): Array<out ReservationOrderable?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(priority)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(section)
        // A presence flag comes before each nullable Int so the reader knows whether a value
        // follows; strings need no flag because writeString accepts null.
        dest.writeInt(if (price == null) 0 else 1)
        price?.let {
            dest.writeInt(it)
        }
        dest.writeInt(if (fee == null) 0 else 1)
        fee?.let {
            dest.writeInt(it)
        }
        dest.writeInt(if (konbiniPaymentFee == null) 0 else 1)
        konbiniPaymentFee?.let {
            dest.writeInt(it)
        }
        dest.writeInt(if (maxQuantity == null) 0 else 1)
        maxQuantity?.let {
            dest.writeInt(it)
        }
        dest.writeString(descriptor)
        dest.writeString(descriptorSuffix)
        // Nested objects are written inline into the same parcel and read back by their own
        // CREATOR, so their field layout becomes part of this one.
        dest.writeInt(if (record == null) 0 else 1)
        record?.let {
            PassRecord.CREATOR.run { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (availability == null) 0 else 1)
        availability?.let {
            // The enum is stored by name, and the reader uses valueOf, which throws on a name the
            // enum no longer has.
            dest.writeString(it.name)
        }
        dest.writeInt(if (supportKonbiniPayment == null) 0 else 1)
        supportKonbiniPayment?.let {
            // The Boolean is stored as 1 or 0 after its flag, and the reader turns any non-zero
            // value into true.
            dest.writeInt(if (it) 1 else 0)
        }
        dest.writeInt(if (reservation == null) 0 else 1)
        reservation?.let {
            Reservation.CREATOR.run { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (category == null) 0 else 1)
        category?.let {
            ReservationOrderableCategory.CREATOR.run { it.writeToParcel(dest, flags) }
        }
    }
}
