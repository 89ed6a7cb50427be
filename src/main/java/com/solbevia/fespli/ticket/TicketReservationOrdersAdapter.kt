/*
 * Shows a fixed list of order rows in a RecyclerView, with one layout per row kind.
 * getItemViewType maps each item's class to a ViewType raw value. onCreateViewHolder turns that
 * number back into a ViewType to inflate the matching data-binding layout and holder, and
 * onBindViewHolder pairs the holder and the item at a position. The list is taken at construction
 * and never changed here, so the count and the row types stay stable. Colours and strings come
 * from the context's store when each holder is created.
 */
package com.solbevia.fespli.ticket

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TicketReservationOrdersHeaderBinding
import com.solbevia.fespli.databinding.TicketReservationOrdersItemBinding
import com.solbevia.fespli.databinding.TicketReservationOrdersNoItemMessageBinding
import com.solbevia.fespli.databinding.TicketReservationOrdersSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

class TicketReservationOrdersAdapter(private val items: List<TicketReservationOrderItem>,
                                     private val simpleHtmlable: SimpleHtmlable
): RecyclerView.Adapter<TicketReservationOrderRecyclerViewHolder>() {
    /**
     * rawValue is the Int that RecyclerView carries as the view type; the values must stay
     * distinct, because fromInt returns the first entry that matches.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        NO_ITEM_MESSAGE(3);
        companion object {
            fun fromInt(value: Int): ViewType {
                // first throws NoSuchElementException for a number that matches no entry, for
                // example 4.
                return ViewType.values().first { it.rawValue == value }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): TicketReservationOrderRecyclerViewHolder {
        // The store may be null, and then colours and strings are bound as null.
        val store = parent.context.store
        return when(ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<TicketReservationOrdersHeaderBinding>(R.layout.ticket_reservation_orders_header)
                binding.apply {
                    // executePendingBindings applies the colours now, before the holder is
                    // returned and bound.
                    colors = store?.state?.colors
                }.executePendingBindings()
                TicketReservationOrderRecyclerViewHolder.HeaderViewHolder(binding.root)
            }
            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<TicketReservationOrdersSectionHeaderBinding>(R.layout.ticket_reservation_orders_section_header)
                binding.apply {
                    colors = store?.state?.colors
                }.executePendingBindings()
                TicketReservationOrderRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<TicketReservationOrdersItemBinding>(R.layout.ticket_reservation_orders_item)
                binding.apply {
                    colors = store?.state?.colors
                }.executePendingBindings()
                TicketReservationOrderRecyclerViewHolder.ItemViewHolder(binding.root)
            }
            ViewType.NO_ITEM_MESSAGE -> {
                val binding = parent.bindingInflate<TicketReservationOrdersNoItemMessageBinding>(R.layout.ticket_reservation_orders_no_item_message)
                binding.apply {
                    colors = store?.state?.colors
                    // Only the message layout also receives the store's strings.
                    strings = store?.state?.strings
                }.executePendingBindings()
                TicketReservationOrderRecyclerViewHolder.NoItemMessageViewHolder(binding.root,
                    simpleHtmlable)
            }
        }
    }

    override fun onBindViewHolder(holder: TicketReservationOrderRecyclerViewHolder,
                                  position: Int) {
        // Positions run from 0 to getItemCount() - 1, so this index stays within items.
        val item = items[position]
        // Each holder binds only when the item's class matches its own; on a mismatch the row is
        // left without new content.
        when(holder) {
            is TicketReservationOrderRecyclerViewHolder.HeaderViewHolder -> {
                if (item is TicketReservationOrderItem.Header) {
                    holder.bind(item)
                }
            }
            is TicketReservationOrderRecyclerViewHolder.SectionHeaderViewHolder -> {
                if (item is TicketReservationOrderItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is TicketReservationOrderRecyclerViewHolder.ItemViewHolder -> {
                if (item is TicketReservationOrderItem.Item) {
                    holder.bind(item)
                }
            }
            is TicketReservationOrderRecyclerViewHolder.NoItemMessageViewHolder -> {
                if (item is TicketReservationOrderItem.NoItemMessage) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every subclass of the sealed class, so a new item subclass will not
        // compile until it gets a ViewType here. For example, an Item at position 3 gives ITEM,
        // which is returned as 2.
        return when(items[position]) {
            is TicketReservationOrderItem.Header -> ViewType.HEADER
            is TicketReservationOrderItem.SectionHeader -> ViewType.SECTION_HEADER
            is TicketReservationOrderItem.Item -> ViewType.ITEM
            is TicketReservationOrderItem.NoItemMessage -> ViewType.NO_ITEM_MESSAGE
        }.rawValue
    }

    override fun getItemCount(): Int = items.size
}
