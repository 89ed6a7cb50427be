/*
 * Groups tickets with their optional order for the ticket detail screen and derives display values
 * from them. The constructor sorts the tickets by type priority, and ticketTypes reduces them to
 * distinct types in the same order. Most text and image getters read from the single type when
 * exactly one distinct type exists, and otherwise fall back to the order's ticket category. The
 * bundle is Parcelable, so writeToParcel and CREATOR must keep the same field sequence.
 */
package app.binding

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui3.getNamedImage
import app.ui3.getStringResource
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketStatus
import com.solbevia.fespli.model.TicketType

/**
 * マイチケ（チケット詳細）用バンドル。
 */
class TicketBundle(tickets: List<Ticket>, val order: TicketOrder?) : Parcelable {
    /**
     * Highest type priority comes first. sortedWith is stable, so tickets with equal priority keep
     * their input order.
     */
    var tickets = tickets.sortedWith(TicketComparator())
    /**
     * Must stay below tickets because ticketTypes reads that property during initialization. It is
     * evaluated once, so reassigning tickets later does not update it.
     */
    val anyFlagged = ticketTypes.any { it.supportsOfflineUse == true }

    /**
     * A single distinct type gives its name. Zero types or several types (for example, two tickets
     * of types A and B) give the order category's name, or null when there is no order.
     */
    val displayName: String? get() =
        ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                it.name
            } else {
                order?.ticketCategory?.name
            }
        }

    val subtitle: String? get() {
        return ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                it.description
            } else {
                order?.ticketCategory?.description
            }
        }
    }

    val typeCode: String? get() {
        return ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                it.notice
            } else {
                order?.ticketCategory?.notice
            }
        }
    }

    val slug: String? get() {
        return this.ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                it.slug
            } else {
                order?.ticketCategory?.slug
            }
        }
    }

    /**
     * ヘッダー画像の取得
     */
    fun getHeaderImage(context: Context): Image? {
        // A null headerImageKey goes straight to the shared image. With several types, the
        // category looks up its own header image.
        return ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                // 種別ごとの画像が解決できなければ共通のヘッダー画像を使う
                it.headerImageKey?.let { key ->
                    context.getNamedImage("my_ticket_header_$key").takeIf { image ->
                        image.resolve(context) != null
                    }
                } ?: context.getNamedImage("my_ticket_header")
            } else {
                order?.ticketCategory?.findHeaderImage(context)
            }
        }
    }

    /**
     * 単一種別ならその種別から、そうでなければ注文カテゴリから文言を取得
     *
     * @param key 取得する文言のキー
     * @return 取得した文言、取得元がなければ null
     */
    fun getText(context: Context, key: String): String? {
        return ticketTypes.firstOrNull().let {
            if (it != null && ticketTypes.size == 1) {
                it.localizedText(context, key)
            } else {
                order?.ticketCategory?.getBundleText(context, key)
            }
        }
    }

    /**
     * Recomputed on every access. distinctBy keeps the first ticket's type for each id, and the
     * result is then sorted with the highest priority first.
     */
    val ticketTypes: List<TicketType> get() {
        return tickets.map {
            it.type
        }.distinctBy { it.id }.sortedWith(TicketTypeComparator())
    }

    /**
     * Tickets in INIT or USING status, excluding those whose isTransfering is true. A null flag
     * counts as not transferring.
     */
    val activeTickets get() =
        tickets.filter { ticket ->
            ticket.status.let { it == TicketStatus.INIT || it == TicketStatus.USING } &&
                ticket.isTransfering != true
        }

    val usedTickets get() =
        tickets.filter {
            it.status == TicketStatus.USED
        }

    fun buildTags(context: Context): List<Tag> {
        return ArrayList<Tag>().apply {
            // Only the first ticket, which has the highest type priority after sorting, decides
            // whether the used tag is added.
            val usedTicket = tickets.firstOrNull()?.status == TicketStatus.USED
            if (usedTicket) {
                Tag(0, 1, 0, context.getStringResource("used") ?: "", "used", null).apply {
                    add(this)
                }
            }
            // The count tag appears only for two or more tickets. For example, three tickets
            // format the resource with 3, and a missing resource leaves the text empty.
            if (tickets.size > 1) {
                val tagText = context.getStringResource("count_tag_format")?.let {
                    java.lang.String.format(it, tickets.size)
                }
                Tag(0, 1, 0, tagText ?: "", "count", null).apply {
                    add(this)
                }
            }
        }
    }

    private class TicketComparator: Comparator<Ticket> {
        override fun compare(ticket1: Ticket, ticket2: Ticket): Int {
            val type1 = ticket1.type
            val type2 = ticket2.type
            // The arguments are reversed so that higher priority sorts first.
            return compareValues(type2.priority, type1.priority)
        }
    }

    private class TicketTypeComparator: Comparator<TicketType> {
        override fun compare(type1: TicketType, type2: TicketType): Int {
            return compareValues(type2.priority, type1.priority)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the ticket count, then each ticket, then a 0/1 flag that says whether an order
     * follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(out, flags)
        }
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            order.writeToParcel(out, flags)
        }
    }

    /**
     * Equality and the hash use only tickets and order, since every other value is derived from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketBundle) return false

        if (tickets != other.tickets) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tickets.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketBundle(tickets=$tickets, order=$order)"
    }

    companion object CREATOR : Parcelable.Creator<TicketBundle> {
        override fun createFromParcel(parcel: Parcel): TicketBundle {
            val size = parcel.readInt()
            val tickets = ArrayList<Ticket>(size)
            for (i in 0 until size) {
                tickets.add(Ticket.CREATOR.createFromParcel(parcel))
            }
            // Reads the same 0/1 flag that writeToParcel writes. The constructor then sorts the
            // tickets again.
            val order = if (parcel.readInt() == 0) null else TicketOrder.CREATOR.createFromParcel(parcel)
            return TicketBundle(tickets, order)
        }

        override fun newArray(size: Int): Array<TicketBundle?> {
            return arrayOfNulls(size)
        }
    }
}
