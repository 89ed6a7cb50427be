/*
 * Shows a ticket-order list in a RecyclerView with three row kinds: action rows, section headers
 * and item rows, where both orderable and reservation entries share the item row. getItemViewType
 * maps each list entry to a ViewType raw value, onCreateViewHolder turns that value back into the
 * matching holder, and onBindViewHolder hands the entry to it. Action and item holders also get
 * the shared listener, and action rows get simpleHtmlable at bind time. Rows are styled once, at
 * creation, with the colors from the context's store.
 */
package com.solbevia.fespli.ticket_order

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TicketOrderablesActionBinding
import com.solbevia.fespli.databinding.TicketOrderablesItemBinding
import com.solbevia.fespli.databinding.TicketOrderablesSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.ticket_order.TicketOrderableRecyclerViewHolder.ActionViewHolder
import com.solbevia.fespli.ticket_order.TicketOrderableRecyclerViewHolder.ItemViewHolder
import com.solbevia.fespli.ticket_order.TicketOrderableRecyclerViewHolder.SectionHeaderViewHolder
import com.solbevia.fespli.view.SimpleHtmlable

class TicketOrderablesAdapter(private val items: List<TicketOrderableItem>,
                              private val listener: TicketOrderableRecyclerViewListener,
                              private val simpleHtmlable: SimpleHtmlable) : RecyclerView.Adapter<TicketOrderableRecyclerViewHolder>() {
    /**
     * rawValue is the int RecyclerView carries between getItemViewType and onCreateViewHolder;
     * fromInt maps it back and throws NoSuchElementException for a value no constant has.
     */
    enum class ViewType(val rawValue: Int) {
        ACTION(0),
        SECTION_HEADER(1),
        ITEM(2);

        companion object {
            fun fromInt(rawValue: Int) = ViewType.values().first { it.rawValue == rawValue }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketOrderableRecyclerViewHolder {
        // store or its state may be null, in which case each binding gets null colors.
        val store = parent.context.store
        val holder: TicketOrderableRecyclerViewHolder
        when (ViewType.fromInt(viewType)) {
            ViewType.ACTION -> {
                holder = ActionViewHolder(parent.bindingInflate<TicketOrderablesActionBinding>(R.layout.ticket_orderables_action).apply {
                    colors = store?.state?.colors
                    // Runs the binding now, so the colors are on the views before the holder is
                    // first bound and laid out.
                    executePendingBindings()
                }.root, listener)
            }
            ViewType.SECTION_HEADER -> {
                holder = SectionHeaderViewHolder(parent.bindingInflate<TicketOrderablesSectionHeaderBinding>(R.layout.ticket_orderables_section_header).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }.root)
            }
            ViewType.ITEM -> {
                holder = ItemViewHolder(parent.bindingInflate<TicketOrderablesItemBinding>(R.layout.ticket_orderables_item).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }.root, listener)
            }
        }
        return holder
    }

    /**
     * The holder kind follows getItemViewType for this position; the item type checks only
     * smart-cast, so a holder whose entry does not match is left with whatever it showed before.
     */
    override fun onBindViewHolder(holder: TicketOrderableRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ActionViewHolder -> {
                if (item is TicketOrderableItem.ActionItem) {
                    holder.bind(item, simpleHtmlable)
                }
            }
            is SectionHeaderViewHolder -> {
                if (item is TicketOrderableItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is ItemViewHolder -> {
                if (item is TicketOrderableItem.OrderableItem) {
                    holder.bind(item)
                } else if (item is TicketOrderableItem.ReservationItem) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * The when is an expression with no else, so it covers every TicketOrderableItem subtype; for
     * example a ReservationItem yields 2, which fromInt turns into ITEM.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TicketOrderableItem.ActionItem -> ViewType.ACTION.rawValue
        is TicketOrderableItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
        is TicketOrderableItem.OrderableItem -> ViewType.ITEM.rawValue
        is TicketOrderableItem.ReservationItem -> ViewType.ITEM.rawValue
    }

    /**
     * The list is read directly on each call, so its size must match what the RecyclerView was
     * last notified of.
     */
    override fun getItemCount(): Int = items.size
}
