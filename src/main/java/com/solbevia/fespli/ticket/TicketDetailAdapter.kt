/*
 * Builds and fills the rows of a ticket detail list from a fixed list of TicketDetailItem values.
 * For each position, getItemViewType maps the item's subtype to a ViewType raw value. RecyclerView
 * passes that value back to onCreateViewHolder, which inflates the matching view and wraps it in a
 * holder. onBindViewHolder then hands the item at that position to the holder. Every inflated
 * binding reads its colors, and one also reads its strings, from the store state at creation time,
 * not at bind time.
 */
package com.solbevia.fespli.ticket

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PartyDetailFooterBinding
import com.solbevia.fespli.databinding.TicketDetailActionButtonsBinding
import com.solbevia.fespli.databinding.TicketDetailDateItemBinding
import com.solbevia.fespli.databinding.TicketDetailDescriptionBinding
import com.solbevia.fespli.databinding.TicketDetailFooterBinding
import com.solbevia.fespli.databinding.TicketDetailItemBinding
import com.solbevia.fespli.databinding.TicketDetailSectionHeaderBinding
import com.solbevia.fespli.databinding.TicketReservationOrdersItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.ticket.TicketDetailItem.*
import com.solbevia.fespli.ticket.TicketDetailRecyclerViewHolder.*
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The items list is read by index and never changed here, so the item count and each position's
 * view type stay fixed for this adapter's lifetime. The listener is passed only to holders whose
 * rows handle user actions.
 */
class TicketDetailAdapter(
    private val items: List<TicketDetailItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: TicketDetailRecyclerViewListener
) :
        RecyclerView.Adapter<TicketDetailRecyclerViewHolder>() {

    /**
     * Each rawValue is the Int that RecyclerView stores as the view type. Values must stay unique,
     * because fromInt returns the first entry that matches.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        DATE_ITEM(3),
        FOOTER(4),
        ACTION_BUTTONS(5),
        DESCRIPTION(6),
        PARTY_TICKET(7),
        PARTY_EDIT(8),
        RESERVATION_ORDER(9);

        companion object {
            /**
             * Kotlin's first throws NoSuchElementException when no entry matches. An unknown Int
             * therefore fails here rather than falling through.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    /**
     * Example: a position holding a PartyItem reports view type 3. fromInt(3) gives DATE_ITEM, so
     * that row is built as a DateItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketDetailRecyclerViewHolder {
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                // Header and party ticket rows come from FESPLIKit.viewFactory rather than a
                // layout. They need explicit layout params so they fill the list width and wrap
                // their height.
                val v = FESPLIKit.viewFactory.ticketHeaderView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // If no color is found under this name, the factory view keeps whatever
                    // background it already had.
                    parent.context.getColorByName("groupedBackground")?.also {
                        setBackgroundColor(it)
                    }
                }
                TicketDetailRecyclerViewHolder.HeaderViewHolder(v)
            }
            ViewType.SECTION_HEADER -> {
                // Calling executePendingBindings right after setting colors applies them
                // immediately, so the row is colored before its first bind. If the store or its
                // state is null, colors is set to null.
                val binding = parent.bindingInflate<TicketDetailSectionHeaderBinding>(R.layout.ticket_detail_section_header).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<TicketDetailItemBinding>(R.layout.ticket_detail_item).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.ItemViewHolder(binding.root)
            }
            ViewType.DATE_ITEM -> {
                val binding = parent.bindingInflate<TicketDetailDateItemBinding>(R.layout.ticket_detail_date_item).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                // The date item row receives the listener, like the action, party and reservation
                // rows. The header, section header, item, footer and description rows do not.
                TicketDetailRecyclerViewHolder.DateItemViewHolder(binding.root, listener)
            }
            ViewType.FOOTER -> {
                val binding = parent.bindingInflate<TicketDetailFooterBinding>(R.layout.ticket_detail_footer).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.FooterViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.ACTION_BUTTONS -> {
                val binding = parent.bindingInflate<TicketDetailActionButtonsBinding>(R.layout.ticket_detail_action_buttons).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.ActionButtonsViewHolder(binding.root, listener)
            }
            ViewType.DESCRIPTION -> {
                val binding = parent.bindingInflate<TicketDetailDescriptionBinding>(R.layout.ticket_detail_description).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.DescriptionViewHolder(binding.root)
            }
            ViewType.PARTY_TICKET -> {
                val v = FESPLIKit.viewFactory.ticketView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Unlike the header, a missing named color here falls back to the bundled
                    // secondaryGroupedBackground resource, so this row always gets a background
                    // color.
                    val backgroundColor = parent.context.getColorByName("secondaryGroupedBackground")
                            ?: parent.context.getColorWithCompat(R.color.secondaryGroupedBackground)
                    setBackgroundColor(backgroundColor)
                }

                TicketDetailRecyclerViewHolder.PartyTicketViewHolder(v, listener)
            }
            ViewType.PARTY_EDIT -> {
                // This binding is the only one that also receives the store's strings.
                val binding = parent.bindingInflate<PartyDetailFooterBinding>(R.layout.party_detail_footer).apply {
                    strings = parent.context.store?.state?.strings
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.PartyEditViewHolder(binding.root, listener)
            }
            ViewType.RESERVATION_ORDER -> {
                val binding = parent.bindingInflate<TicketReservationOrdersItemBinding>(R.layout.ticket_reservation_orders_item).apply {
                    colors = parent.context.store?.state?.colors
                    executePendingBindings()
                }
                TicketDetailRecyclerViewHolder.ReservationOrderViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * The holder type is chosen from the same item through getItemViewType, so the casts normally
     * match. If they don't, the row is left unbound. DateItemViewHolder gets the item without a
     * type check, because two item subtypes share that row.
     */
    override fun onBindViewHolder(holder: TicketDetailRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> if (item is Header) holder.bind(item)
            is SectionHeaderViewHolder -> if (item is SectionHeader) holder.bind(item)
            is ItemViewHolder -> if (item is Item) holder.bind(item)
            is DateItemViewHolder -> holder.bind(item)
            is FooterViewHolder -> if (item is Footer) holder.bind(item)
            is ActionButtonsViewHolder ->  if (item is ActionButtons) holder.bind(item)
            is DescriptionViewHolder -> if (item is Description) holder.bind(item, simpleHtmlable)
            is PartyTicketViewHolder -> if (item is PartyTicket) holder.bind(item)
            is PartyEditViewHolder -> if (item is PartyEdit) holder.bind(item)
            is ReservationOrderViewHolder -> if (item is ReservationOrderItem) holder.bind(item)
        }
    }

    /**
     * Both PartyItem and ReservationOrdersItem map to DATE_ITEM and share one holder type. With no
     * else branch, this when compiles only while it covers every subtype of TicketDetailItem.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Header -> ViewType.HEADER.rawValue
        is SectionHeader -> ViewType.SECTION_HEADER.rawValue
        is Item -> ViewType.ITEM.rawValue
        is PartyItem -> ViewType.DATE_ITEM.rawValue
        is ReservationOrdersItem -> ViewType.DATE_ITEM.rawValue
        is Footer -> ViewType.FOOTER.rawValue
        is ActionButtons -> ViewType.ACTION_BUTTONS.rawValue
        is Description -> ViewType.DESCRIPTION.rawValue
        is PartyTicket -> ViewType.PARTY_TICKET.rawValue
        is PartyEdit -> ViewType.PARTY_EDIT.rawValue
        is ReservationOrderItem -> ViewType.RESERVATION_ORDER.rawValue
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = items.size
}
