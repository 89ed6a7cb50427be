/*
 * Feeds a RecyclerView with a flat list of ticket-registration rows (a header, ticket cells and a
 * footer), each given as a DrareLioTicketItem. getItemViewType maps each item's subclass to a
 * ViewType raw value. onCreateViewHolder turns that value back into a ViewType and inflates the
 * matching layout. onBindViewHolder then hands the item at each position to the holder of the same
 * kind. Colors and strings from the context's store go into each binding once, when the view is
 * inflated, not on every bind, and all cell and footer holders share the one listener.
 */
package com.solbevia.fespli.ticket_registration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.DrareLioTicketsCellBinding
import com.solbevia.fespli.databinding.DrareLioTicketsFooterBinding
import com.solbevia.fespli.databinding.DrareLioTicketsHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.ticket_registration.DrareLioTicketAdapter.ViewType.*
import com.solbevia.fespli.ticket_registration.DrareLioTicketRecyclerViewHolder.*
import com.solbevia.fespli.view.SimpleHtmlable

class DrareLioTicketAdapter(
    private val items: List<DrareLioTicketItem>,
    private val listener: DrareLioTicketRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<DrareLioTicketRecyclerViewHolder>() {
    /**
     * RecyclerView passes these raw values around as view types, so fromInt must be able to invert
     * every value that getItemViewType returns.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        CELL(1),
        FOOTER(2);

        companion object {
            /**
             * Searches the three entries in order; an int with no matching rawValue makes first
             * throw NoSuchElementException.
             */
            fun fromInt(value: Int) = values().first{ it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        : DrareLioTicketRecyclerViewHolder {
        // If the context yields no store, the safe calls below put null colors and strings into
        // each binding.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            HEADER -> {
                val binding = parent.bindingInflate<DrareLioTicketsHeaderBinding>(
                    R.layout.ticket_registration_tickets_header)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                HeaderViewHolder(binding.root, simpleHtmlable)
            }
            CELL -> {
                val binding = parent.bindingInflate<DrareLioTicketsCellBinding>(
                    R.layout.ticket_registration_tickets_cell)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                CellViewHolder(binding.root, listener)
            }
            FOOTER -> {
                val binding = parent.bindingInflate<DrareLioTicketsFooterBinding>(
                    R.layout.ticket_registration_tickets_footer)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                FooterViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: DrareLioTicketRecyclerViewHolder, position: Int) {
        // The type checks on item cover a holder that meets an item of another kind; that row is
        // then not rebound and keeps its previous content.
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                if (item is DrareLioTicketItem.Header) {
                    holder.bind(item)
                }
            }
            is FooterViewHolder -> {
                if (item is DrareLioTicketItem.Footer) {
                    holder.bind(item)
                }
            }
            is CellViewHolder -> {
                if (item is DrareLioTicketItem.Cell) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when is exhaustive over the sealed class, so a new item subclass also needs a
        // ViewType here and a branch in onCreateViewHolder.
        return when (item) {
            is DrareLioTicketItem.Header -> HEADER.rawValue
            is DrareLioTicketItem.Cell -> CELL.rawValue
            is DrareLioTicketItem.Footer -> FOOTER.rawValue
        }
    }

    override fun getItemCount() = items.count()
}
