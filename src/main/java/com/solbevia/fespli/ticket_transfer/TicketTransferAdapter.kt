/*
 * Supplies a RecyclerView with ticket-transfer rows, where each entry is either a header or an
 * item. getItemViewType maps each entry's kind to a raw int. onCreateViewHolder turns that int
 * back into a ViewType and inflates the matching binding, taking colors (and strings, for items)
 * from the context's store. onBindViewHolder passes the entry to its holder only when the holder
 * kind and the entry kind agree. Item holders receive the listener, and the header holder receives
 * simpleHtmlable.
 */
package com.solbevia.fespli.ticket_transfer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PartyDetailHeaderBinding
import com.solbevia.fespli.databinding.PartyInvitationItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

class TicketTransferAdapter(private val items: List<TicketTransferItem>, private val listener: TicketTransferRecyclerViewListener, private val simpleHtmlable: SimpleHtmlable) : RecyclerView.Adapter<TicketTransferRecyclerViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        HEADER(0), ITEM(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has this raw value, so only 0
             * and 1, as produced by getItemViewType, are accepted.
             */
            fun fromInt(value: Int): ViewType = ViewType.values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketTransferRecyclerViewHolder {
        val store = parent.context.store
        return when(ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<PartyDetailHeaderBinding>(R.layout.party_detail_header).apply {
                    // If the store is null, null colors are bound. executePendingBindings applies
                    // the values right away, before the holder wraps the root view.
                    this.colors = store?.state?.colors
                    this.executePendingBindings()
                }
                TicketTransferRecyclerViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<PartyInvitationItemBinding>(R.layout.party_invitation_item).apply {
                    this.colors = store?.state?.colors
                    this.strings = store?.state?.strings
                    this.executePendingBindings()
                }
                TicketTransferRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: TicketTransferRecyclerViewHolder, position: Int) {
        val item = items[position]
        // If the kinds do not match, for example a header holder at an Item position, nothing is
        // bound and the view keeps its previous content.
        when (holder) {
            is TicketTransferRecyclerViewHolder.HeaderViewHolder -> if (item is TicketTransferItem.Header) holder.bind(item)
            is TicketTransferRecyclerViewHolder.ItemViewHolder -> if (item is TicketTransferItem.Item) holder.bind(item)
        }
    }

    /**
     * This when has no else branch, so it must cover every TicketTransferItem subtype. A new
     * subtype needs a new ViewType here and a new branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TicketTransferItem.Header -> ViewType.HEADER.rawValue
        is TicketTransferItem.Item -> ViewType.ITEM.rawValue
    }

    /**
     * The count comes straight from the list given to the constructor, which this adapter never
     * changes.
     */
    override fun getItemCount(): Int = items.size
}
