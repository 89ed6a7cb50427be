/*
 * Shows a fixed list of ReservationDatesItem values in a RecyclerView, using three kinds of row:
 * header, ticket section header and date item. getItemViewType maps each item's subclass to a
 * ViewType raw value. onCreateViewHolder turns that value back into a ViewType and builds the
 * matching holder. onBindViewHolder passes the item to that holder. Header and item rows read
 * their colors from the context's store once, when the row is created.
 */
package com.solbevia.fespli.reservation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import app.binding3.ReservationDatesHeaderBinding
import app.binding3.ReservationDatesItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.reservation.ReservationDatesRecyclerViewHolder.HeaderViewHolder
import com.solbevia.fespli.reservation.ReservationDatesRecyclerViewHolder.ItemViewHolder
import com.solbevia.fespli.reservation.ReservationDatesRecyclerViewHolder.TicketSectionHeaderViewHolder
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The listener is handed only to date item rows, and simpleHtmlable only to the header row.
 */
class ReservationDatesAdapter(
    private val items: List<ReservationDatesItem>,
    private val listener: ReservationDatesRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<ReservationDatesRecyclerViewHolder>() {

    enum class ViewType(
        val rawValue: Int
    ) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2);
        companion object {
            fun fromInt(type: Int): ViewType {
                // first throws if no constant matches, so only raw values produced by
                // getItemViewType should arrive here; for example, 2 yields ITEM.
                return values().first { it.rawValue == type }
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReservationDatesRecyclerViewHolder {
        // The store may be null, and then null colors are passed to both bindings.
        val store = parent.context.store

        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<ReservationDatesHeaderBinding>(
                    R.layout.reservation_dates_header
                )
                binding.setColors(store?.state?.colors)
                // Applies the colors at once, so the row has them before it is first bound.
                binding.executePendingBindings()
                HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.SECTION_HEADER -> {
                val view = FESPLIKit.viewFactory.ticketSectionHeaderView(parent.context)
                // The factory view is created without a parent, so it gets full width and
                // wrap-content height here.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                TicketSectionHeaderViewHolder(view)
            }
            ViewType.ITEM -> {
                val binding =
                    parent.bindingInflate<ReservationDatesItemBinding>(
                        R.layout.reservation_dates_item
                    )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ItemViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: ReservationDatesRecyclerViewHolder, position: Int) {
        val item = items[position]
        // If the holder kind and the item subclass do not match, nothing is bound and the row
        // keeps its earlier content.
        when (holder) {
            is HeaderViewHolder ->
                if (item is ReservationDatesItem.Header) {
                    holder.bind(item)
                }
            is TicketSectionHeaderViewHolder ->
                if (item is ReservationDatesItem.TicketSectionHeader) {
                    holder.bind(item)
                }
            is ItemViewHolder ->
                if (item is ReservationDatesItem.Item) {
                    holder.bind(item)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else, so these three cases must cover every
        // ReservationDatesItem subtype.
        return when (items[position]) {
            is ReservationDatesItem.Header -> ViewType.HEADER.rawValue
            is ReservationDatesItem.TicketSectionHeader -> ViewType.SECTION_HEADER.rawValue
            is ReservationDatesItem.Item -> ViewType.ITEM.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
