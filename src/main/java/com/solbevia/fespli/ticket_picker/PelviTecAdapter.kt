/*
 * Shows a ticket-picker list in a RecyclerView with a header, ticket cells and a footer.
 * getItemViewType turns each PelviTecItem into a ViewType raw value, onCreateViewHolder builds the
 * matching holder from that value, and onBindViewHolder passes the entry to it. Header and footer
 * rows are inflated from data-binding layouts and given colors and strings from the context's
 * store. Cell views come from FESPLIKit.viewFactory instead of a layout. The header gets
 * simpleHtmlable, while the footer and cells get the listener.
 */
package com.solbevia.fespli.ticket_picker

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PelviTecFooterBinding
import com.solbevia.fespli.databinding.PelviTecHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.ticket_picker.PelviTecRecyclerViewHolder.CellViewHolder
import com.solbevia.fespli.ticket_picker.PelviTecRecyclerViewHolder.FooterViewHolder
import com.solbevia.fespli.ticket_picker.PelviTecRecyclerViewHolder.HeaderViewHolder
import com.solbevia.fespli.view.SimpleHtmlable

class PelviTecAdapter(private val items: List<PelviTecItem>,
                          private val listener: PelviTecRecyclerViewListener,
                          private val simpleHtmlable: SimpleHtmlable) : RecyclerView.Adapter<PelviTecRecyclerViewHolder>() {
    /**
     * Raw values are what RecyclerView stores per row; fromInt throws NoSuchElementException for
     * an unknown value.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        CELL(1),
        FOOTER(2);

        companion object {
            fun fromInt(rawValue: Int) = ViewType.values().first { it.rawValue == rawValue }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PelviTecRecyclerViewHolder {
        // If store or its state is null, the header and footer bindings get null colors and
        // strings.
        val store = parent.context.store
        val holder: PelviTecRecyclerViewHolder
        when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                holder = HeaderViewHolder(parent.bindingInflate<PelviTecHeaderBinding>(R.layout.ticket_picker_header).apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    // Applies the colors and strings at once, so the header is styled before its
                    // first bind.
                    executePendingBindings()
                }.root, simpleHtmlable)
            }
            ViewType.FOOTER -> {
                holder = FooterViewHolder(parent.bindingInflate<PelviTecFooterBinding>(R.layout.ticket_picker_footer).apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }.root, listener)
            }
            ViewType.CELL -> {
                // Views built in code have no layout params from a parent, so they are set here:
                // full list width, with height sized to the ticket's content.
                holder = CellViewHolder(FESPLIKit.viewFactory.ticketView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                }, listener)
            }
        }
        return holder
    }

    /**
     * Each branch binds only when the entry has the matching subtype; otherwise the recycled
     * holder keeps its old content.
     */
    override fun onBindViewHolder(holder: PelviTecRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                if (item is PelviTecItem.Header) {
                    holder.bind(item)
                }
            }
            is FooterViewHolder -> {
                if (item is PelviTecItem.Footer) {
                    holder.bind(item)
                }
            }
            is CellViewHolder -> {
                if (item is PelviTecItem.Cell) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Exhaustive over PelviTecItem, so a new subtype must be mapped here before this compiles.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PelviTecItem.Header -> ViewType.HEADER.rawValue
        is PelviTecItem.Cell -> ViewType.CELL.rawValue
        is PelviTecItem.Footer -> ViewType.FOOTER.rawValue
    }

    /**
     * Reads the list on every call, so it must stay in step with the RecyclerView's notifications.
     */
    override fun getItemCount(): Int = items.size
}
