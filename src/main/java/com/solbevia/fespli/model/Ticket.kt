/*
 * Models a ticket that is built from resource responses and answers whether it covers given
 * reservation orders, reservations, parties, areas and festival dates. fromResponse and
 * fromIncludedData first turn the included entries into ticket types and parties. fromData then
 * resolves each ticket's type and parties by id, and create copies the attributes. The ticket
 * flattens itself into a Parcel by hand, and TicketCreator must read the values back in exactly
 * the order and presence-flag layout that writeToParcel uses.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketAttributes
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only referenceNumber, phoneNumber and statusUpdatedAt have explicit serial names; the other
 * properties are keyed by their Kotlin names, and statusUpdatedAt is converted through
 * DateSerializer.
 */
@Serializable
data class Ticket(
    val id: Int,
    val type: TicketType,
    val name: String?,
    @SerialName("reference_number")
    val referenceNumber: String?,
    @SerialName("phone_number")
    val phoneNumber: String?,
    val email: String?,
    val secondaryEmail: String?,
    val agency: String?,
    val group: String?,
    val bundleKey: String? = null,
    val parties: ArrayList<Party>,
    val registered: Boolean?,
    val companionsAllRegistered: Boolean?,
    val isTransfering: Boolean?,
    val canTransfer: Boolean,
    val orderItemId: Int? = null,
    val status: TicketStatus? = null,
    @Serializable(with = DateSerializer::class)
    @SerialName("status_updated_at")
    val statusUpdatedAt: Date? = null,
) : Parcelable {
    /**
     * A non-null partyId decides the result alone, and ticketId is then ignored: an order with
     * partyId 5 and ticketId equal to this id returns false when no party has id 5. The ticket's
     * own id is compared only when partyId is null.
     */
    fun hasReservationOrder(order: ReservationOrder): Boolean {
        order.partyId?.let {
            return parties.any { party -> party.id == it }
        }
        order.ticketId?.let {
            return id == it
        }
        return false
    }

    /**
     * The order must both belong to this ticket by the single-order overload and point, through
     * its orderable, at a reservation with the same id.
     */
    fun hasReservationOrder(orders: List<ReservationOrder>, reservation: Reservation): Boolean {
        return orders.any { order ->
            hasReservationOrder(order) && order.orderable?.reservation?.id == reservation.id
        }
    }

    fun hasParty(party: Party): Boolean {
        return parties.any { it.id == party.id }
    }

    fun includesArea(area: Area): Boolean {
        return type.areas.any { it.id == area.id }
    }

    /**
     * A null offlineUsable counts as false.
     */
    val isTypeTransferable: Boolean
        get() = type.offlineUsable == true

    /**
     * A reservation without an area is rejected at once; only PARTY and TICKET targets are then
     * checked against the ticket type's areas, and every other target gives false.
     */
    fun canHandleReservation(reservation: Reservation): Boolean {
        val targetArea = reservation.area ?: return false
        return when (reservation.targetCustomer) {
            TargetCustomer.PARTY, TargetCustomer.TICKET -> {
                return includesArea(targetArea)
            }

            else -> false
        }
    }

    /**
     * At least one of the type's festival dates must be accepted by the orderable, so a type with
     * no festival dates yields false.
     */
    fun canHandleOrderable(orderable: ReservationOrderable): Boolean {
        return type.festivalDates.any { orderable.isValidFor(it) }
    }

    /** "ticket_status_registered" or "ticket_status_not_registered". */
    fun statusText(context: Context): String? =
        context.getStringByName(if (registered == true) "ticket_status_registered" else "ticket_status_not_registered")

    /** The success color for a registered ticket, else the alert color. */
    fun statusTextColor(context: Context): Int? =
        context.getColorByName(if (registered == true) "colorSuccess" else "colorAlert")

    /**
     * The ticket in the "ticket_shorthand_format" text (the group's "ticket_shorthand_format_<group>"
     * when set): %{short_title}, %{ref_number} and %{id} (in "ticket_id_format") are filled in.
     */
    fun shorthand(context: Context): String {
        // The group-specific key, e.g. "ticket_shorthand_format_vip" for group "vip", is used only
        // when the group is non-empty and that lookup gives a non-empty text. Otherwise the
        // generic format is used, and if that is also missing the result is an empty string.
        val format = type.group?.takeIf { it.isNotEmpty() }
            ?.let { context.getStringByName("ticket_shorthand_format_$it") }?.takeIf { it.isNotEmpty() }
            ?: context.getStringByName("ticket_shorthand_format") ?: ""
        // Placeholders are replaced one after another, and a null short title or reference number
        // becomes empty text. The id goes through "ticket_id_format", falling back to "%d", so id
        // 42 becomes "42".
        return format
            .replace("%{short_title}", type.shortTitle ?: "")
            .replace("%{ref_number}", referenceNumber ?: "")
            .replace("%{id}", String.format(context.getStringByName("ticket_id_format") ?: "%d", id))
    }

    /** Under the holder's name at admission, the ticket is identified by its shorthand. */
    fun subtitleForAdmission(context: Context): String = shorthand(context)

    /** True when the ticket type is valid on the given festival date. */
    fun hasFestivalDate(date: FestivalDate): Boolean {
        return type.festivalDates.any { it.id == date.id }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = TicketCreator()

        /**
         * A missing canTransfer attribute becomes false; the other nullable attributes are copied
         * unchanged.
         */
        fun create(
            id: Int,
            attrs: TicketAttributes,
            orderItemId: Int?,
            type: TicketType,
            parties: ArrayList<Party>
        ): Ticket = Ticket(
            id = id,
            type = type,
            name = attrs.name,
            referenceNumber = attrs.referenceNumber,
            phoneNumber = attrs.phoneNumber,
            email = attrs.email,
            secondaryEmail = attrs.secondaryEmail,
            agency = attrs.agency,
            group = attrs.group,
            bundleKey = attrs.bundleKey,
            parties = parties,
            registered = attrs.registered,
            companionsAllRegistered = attrs.companionsAllRegistered,
            isTransfering = attrs.isTransfering,
            canTransfer = attrs.canTransfer ?: false,
            orderItemId = orderItemId,
            status = attrs.status,
            statusUpdatedAt = attrs.statusUpdatedAt,
        )

        fun fromData(
            data: TicketData,
            types: List<TicketType>,
            parties: List<Party>
        ): Ticket? {
            // A ticket whose id is null or not numeric is dropped.
            val id = data.id?.toIntOrNull() ?: return null
            // The relationship id is a string parsed to Int and matched against type ids; a
            // missing relationship or an unknown type makes the whole ticket null.
            val type = types.firstOrNull {
                (data.relationships.ticketType.data?.id ?: return@firstOrNull false).toIntOrNull() == it.id
            } ?: return null
            return create(
                id = id,
                attrs = data.attributes,
                orderItemId = data.relationships.orderItem?.data?.id?.toIntOrNull(),
                type = type,
                parties = parties.filterTo(ArrayList()) {
                    // Party ids are compared as strings against the relationship entries. Related
                    // parties absent from the supplied list are silently left out.
                    data.relationships.parties?.data?.any { pdata -> pdata.id == it.id.toString() } == true
                }
            )
        }

        /**
         * Types and parties are built from the same mixed list first; the non-ticket entries only
         * feed those lookups and are not returned.
         */
        fun fromIncludedData(list: List<TicketIncludedData>): ArrayList<Ticket> {
            val ticketTypes = TicketType.fromIncludedData(list)
            val parties = Party.fromIncludedData(list)
            return list
                .mapNotNullTo(ArrayList()) {
                    if (it is TicketData) {
                        fromData(it, ticketTypes, parties)
                    } else {
                        null
                    }
                }
        }

        fun fromResponse(res: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): ArrayList<Ticket> {
            // When included is null, no type can be matched, so every ticket is dropped.
            val ticketTypes = TicketType.fromIncludedData(res.included ?: emptyList())
            val parties = Party.fromIncludedData(res.included ?: emptyList())
            return res.data
                .mapNotNullTo(ArrayList()) { fromData(it, ticketTypes, parties) }
        }

        /**
         * Tickets with a null bundleKey end up together in one bundle. Ids are sorted inside each
         * bundle, and bundles are ordered by their smallest id: ids 3(a), 1(b), 2(a) give [1], [2,
         * 3].
         */
        fun bundles(list: List<Ticket>): List<TicketBundle> {
            return list.groupBy { it.bundleKey }.values
                .map { it.sortedBy { ticket -> ticket.id } }
                .map { tickets -> TicketBundle(tickets = tickets) }
                .sortedBy { bundle -> bundle.tickets.firstOrNull()?.id }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in TicketCreator. The type and parties are written
     * inline without class information, so they are read back through their creators directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        type.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(referenceNumber)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(secondaryEmail)
        dest.writeString(agency)
        dest.writeString(group)
        dest.writeString(bundleKey)
        // The size prefix tells the reader how many parties follow.
        dest.writeInt(parties.size)
        for (party in parties) {
            party.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes a presence int followed by its value, so null writes 0 and
        // false writes 1, 0. The reader consumes two ints only when the flag is non-zero.
        if (registered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (registered) 1 else 0)
        }
        if (companionsAllRegistered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (companionsAllRegistered) 1 else 0)
        }
        if (isTransfering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTransfering) 1 else 0)
        }
        dest.writeInt(if (canTransfer) 1 else 0)
        // orderItemId uses the same presence-flag scheme as the nullable Booleans.
        if (orderItemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderItemId)
        }
        // The status is stored by enum constant name, so renaming a constant makes previously
        // written parcels unreadable.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        // The Date is written as a Serializable, which also carries null.
        dest.writeSerializable(statusUpdatedAt)
    }

    class TicketCreator : Parcelable.Creator<Ticket> {
        /**
         * Kotlin evaluates arguments in call-site order, so the order of these named arguments is
         * the read order and must mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Ticket = Ticket(
            id = parcel.readInt(),
            type = parcelableCreator<TicketType>().createFromParcel(parcel),
            name = parcel.readString(),
            referenceNumber = parcel.readString(),
            phoneNumber = parcel.readString(),
            email = parcel.readString(),
            secondaryEmail = parcel.readString(),
            agency = parcel.readString(),
            group = parcel.readString(),
            bundleKey = parcel.readString(),
            parties = run {
                // The list is presized from the count that writeToParcel wrote.
                val size = parcel.readInt()
                val list = ArrayList<Party>(size)
                repeat(size) {
                    list.add(Party.CREATOR.createFromParcel(parcel))
                }
                list
            },
            registered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            companionsAllRegistered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isTransfering = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canTransfer = parcel.readInt() != 0,
            orderItemId = if (parcel.readInt() == 0) null else parcel.readInt(),
            status = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws for a name that matches no constant.
                TicketStatus.valueOf(parcel.readString()!!)
            },
            statusUpdatedAt = parcel.readSerializable() as Date?,
        )

        /**
         * newArray returns a nullable array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<Ticket>(size)
    }
}
