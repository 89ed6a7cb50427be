/*
 * Turns a fixed list of PartyDetailItem values into RecyclerView rows of five kinds.
 * getItemViewType maps each item's subclass to a ViewType raw value, and onCreateViewHolder turns
 * that value back into a ViewType to build the matching holder. Layouts get colors from the
 * context store's state, which is null when there is no store. onBindViewHolder binds a row only
 * when the holder kind and the item's subclass agree. The listener goes to the item, ticket and
 * footer holders, and simpleHtmlable goes only to the header holder.
 */
package com.solbevia.fespli.party

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PartyDetailFooterBinding
import com.solbevia.fespli.databinding.PartyDetailHeaderBinding
import com.solbevia.fespli.databinding.PartyDetailItemBinding
import com.solbevia.fespli.databinding.PartyDetailSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

class PartyDetailAdapter(
    private val items: List<PartyDetailItem>,
    private val listener: PartyDetailRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<PartyDetailRecyclerViewHolder>() {

    /**
     * rawValue is the integer that RecyclerView passes between getItemViewType and
     * onCreateViewHolder, so each constant's value must be unique.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET(3),
        FOOTER(4);

        companion object {
            /**
             * first throws when no constant matches, so only values produced by getItemViewType
             * should reach here; for example 3 gives TICKET.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyDetailRecyclerViewHolder {
        val context = parent.context
        val store = context.store
        val holder = when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding: PartyDetailHeaderBinding = parent.bindingInflate(R.layout.party_detail_header)
                binding.colors = store?.state?.colors
                // Applies the colors now, so the view is styled before the holder wraps it.
                binding.executePendingBindings()
                PartyDetailRecyclerViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.SECTION_HEADER -> {
                val binding: PartyDetailSectionHeaderBinding = parent.bindingInflate(R.layout.party_detail_section_header)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                PartyDetailRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding: PartyDetailItemBinding = parent.bindingInflate(R.layout.party_detail_item)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                PartyDetailRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }
            ViewType.TICKET -> {
                // The ticket row comes from FESPLIKit's view factory rather than a layout, so it
                // gets its size and background here instead of from XML.
                val view = FESPLIKit.viewFactory.ticketView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Uses the color named secondaryGroupedBackground when the lookup finds one, and
                // falls back to the bundled resource when it returns null.
                view.setBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: context.getColorWithCompat(R.color.secondaryGroupedBackground))
                PartyDetailRecyclerViewHolder.TicketViewHolder(
                    view,
                    listener
                )
            }
            ViewType.FOOTER -> {
                val binding: PartyDetailFooterBinding = parent.bindingInflate(R.layout.party_detail_footer)
                binding.colors = store?.state?.colors
                // Only the footer also binds strings.
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PartyDetailRecyclerViewHolder.FooterViewHolder(binding.root, listener)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: PartyDetailRecyclerViewHolder, position: Int) {
        // position comes from RecyclerView and must stay within items, which this adapter never
        // changes.
        val item = items[position]
        when (holder) {
            is PartyDetailRecyclerViewHolder.HeaderViewHolder -> {
                // If the item here is not a Header, nothing is bound and the row keeps whatever it
                // showed before; the same holds for each branch below.
                if (item is PartyDetailItem.Header) {
                    // The header's bind takes no item, so every header row looks the same.
                    holder.bind()
                }
            }
            is PartyDetailRecyclerViewHolder.SectionHeaderViewHolder -> {
                if (item is PartyDetailItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is PartyDetailRecyclerViewHolder.ItemViewHolder -> {
                if (item is PartyDetailItem.Item) {
                    holder.bind(item)
                }
            }
            is PartyDetailRecyclerViewHolder.TicketViewHolder -> {
                if (item is PartyDetailItem.TicketItem) {
                    holder.bind(item)
                }
            }
            is PartyDetailRecyclerViewHolder.FooterViewHolder -> {
                if (item is PartyDetailItem.Footer) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so every PartyDetailItem subtype must be listed here for
        // it to compile.
        return when (items[position]) {
            is PartyDetailItem.Header -> ViewType.HEADER.rawValue
            is PartyDetailItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
            is PartyDetailItem.Item -> ViewType.ITEM.rawValue
            is PartyDetailItem.TicketItem -> ViewType.TICKET.rawValue
            is PartyDetailItem.Footer -> ViewType.FOOTER.rawValue
        }
    }

    override fun getItemCount(): Int {
        // Size of the constructor list; it is fixed for the adapter's lifetime.
        return items.count()
    }
}
