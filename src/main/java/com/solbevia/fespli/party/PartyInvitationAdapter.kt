/*
 * Feeds a RecyclerView from a fixed list of PartyInvitationItem values, giving each of the four
 * item kinds its own layout and view holder. getItemViewType maps an item's subclass to a ViewType
 * raw value. onCreateViewHolder turns that value back into a ViewType to build the matching
 * holder, and onBindViewHolder pairs the holder with the item at the same position. Colors and
 * strings from the context's store are set once, when a holder is created, not on each bind. Taps
 * reach the listener passed in here through the item and ticket holders.
 */
package com.solbevia.fespli.party

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PartyDetailHeaderBinding
import com.solbevia.fespli.databinding.PartyDetailSectionHeaderBinding
import com.solbevia.fespli.databinding.PartyInvitationItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView

open class PartyInvitationAdapter(
    private val items: List<PartyInvitationItem>,
    private val listener: PartyInvitationRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<PartyInvitationRecyclerViewHolder>() {
    /**
     * rawValue is the Int that RecyclerView carries as the view type, so every constant needs a
     * distinct value.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET_ITEM(3),;

        companion object {
            fun fromInt(value: Int): ViewType {
                // first throws NoSuchElementException when no constant matches; RecyclerView
                // passes back only values that getItemViewType returned.
                return values().first { it.rawValue == value }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyInvitationRecyclerViewHolder {
        val context = parent.context
        // With no store, the ?. chains below hand null to the bindings instead of failing.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<PartyDetailHeaderBinding>(R.layout.party_detail_header)
                binding.colors = store?.state?.colors
                // executePendingBindings applies the variables immediately, so the first layout
                // pass already shows the colors instead of waiting for the next frame.
                binding.executePendingBindings()
                PartyInvitationRecyclerViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<PartyDetailSectionHeaderBinding>(R.layout.party_detail_section_header)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                PartyInvitationRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<PartyInvitationItemBinding>(R.layout.party_invitation_item)
                binding.colors = store?.state?.colors
                // Only the ITEM layout also takes localized strings.
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PartyInvitationRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }
            ViewType.TICKET_ITEM -> {
                // Ticket rows are built in code by FESPLIKit.viewFactory instead of being inflated
                // into parent, so full-width, content-height layout params must be set here.
                val view = FESPLIKit.viewFactory.ticketView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Themed color if defined, otherwise the bundled resource color
                    setBackgroundColor(
                        context.getColorByName("secondaryGroupedBackground") ?: context.getColorWithCompat(R.color.secondaryGroupedBackground)
                    )
                }
                PartyInvitationRecyclerViewHolder.TicketViewHolder(view, listener)
            }
        }
    }

    /**
     * Each branch binds only when the item's class matches the holder's. Both come from
     * getItemViewType for the same position, so they agree as long as items is unchanged between
     * calls.
     */
    override fun onBindViewHolder(holder: PartyInvitationRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PartyInvitationRecyclerViewHolder.HeaderViewHolder -> {
                if (item is PartyInvitationItem.Header) {
                    holder.bind(item)
                }
            }
            is PartyInvitationRecyclerViewHolder.SectionHeaderViewHolder -> {
                if (item is PartyInvitationItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is PartyInvitationRecyclerViewHolder.ItemViewHolder -> {
                if (item is PartyInvitationItem.Item) {
                    holder.bind(item)
                }
            }
            is PartyInvitationRecyclerViewHolder.TicketViewHolder -> {
                if (item is PartyInvitationItem.TicketItem) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when over the sealed class is exhaustive, so adding a PartyInvitationItem subclass
        // fails to compile here until a ViewType and branch exist for it.
        return when (items[position]) {
            is PartyInvitationItem.Header -> ViewType.HEADER.rawValue
            is PartyInvitationItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
            is PartyInvitationItem.Item -> ViewType.ITEM.rawValue
            is PartyInvitationItem.TicketItem -> ViewType.TICKET_ITEM.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
