/*
 * Feeds a RecyclerView from a fixed list of MyTicketItem rows that use three layouts: action,
 * section header and ticket item. getItemViewType maps each item's subtype to a ViewType raw
 * value. onCreateViewHolder turns that value back into a ViewType, inflates the matching binding
 * and applies the store's colors. onBindViewHolder then passes the item at the same position to
 * the holder's bind. The listener and simpleHtmlable passed in are shared by every holder this
 * adapter creates.
 */
package com.solbevia.fespli.ticket_order

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.MyTicketsItemBinding
import com.solbevia.fespli.databinding.MyTicketsSectionHeaderBinding
import com.solbevia.fespli.databinding.TicketOrderablesActionBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

class MyTicketAdapter(
    private val items: List<MyTicketItem>,
    private val listener: MyTicketRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<MyTicketRecyclerViewHolder>() {

    /**
     * viewType is always a value produced by getItemViewType, so fromInt finds a match. If the
     * context has no store, colors is bound as null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTicketRecyclerViewHolder {
        val context = parent.context
        val store = context.store
        when (ViewType.fromInt(viewType)) {
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<MyTicketsItemBinding>(R.layout.my_tickets_item)
                // Colors are applied once, when the holder is created, and not on each bind, so a
                // recycled holder keeps the colors it was created with.
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return MyTicketRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }

            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<MyTicketsSectionHeaderBinding>(
                    R.layout.my_tickets_section_header
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return MyTicketRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }

            ViewType.ACTION -> {
                val binding = parent.bindingInflate<TicketOrderablesActionBinding>(
                    R.layout.ticket_orderables_action
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return MyTicketRecyclerViewHolder.ActionViewHolder(binding.root, listener)
            }
        }
    }

    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: MyTicketRecyclerViewHolder, position: Int) {
        val myTicketItem = items[position]
        // The holder's class comes from getItemViewType for the same position, so the nested type
        // checks normally succeed and smart-cast the item. When the item and holder do not match,
        // the row is left unbound.
        when (holder) {
            is MyTicketRecyclerViewHolder.ActionViewHolder -> {
                if (myTicketItem is MyTicketItem.ActionItem) {
                    holder.bind(myTicketItem, simpleHtmlable)
                }
            }

            is MyTicketRecyclerViewHolder.SectionHeaderViewHolder -> {
                if (myTicketItem is MyTicketItem.SectionHeader) {
                    holder.bind(myTicketItem)
                }
            }

            is MyTicketRecyclerViewHolder.ItemViewHolder -> {
                // Each branch narrows the item to one subtype, so bind is resolved against that
                // type. The else branch means a new subtype added to MyTicketItem would compile
                // here but never be bound.
                when (myTicketItem) {
                    is MyTicketItem.TicketOrderItem -> {
                        holder.bind(myTicketItem)
                    }

                    is MyTicketItem.TicketBundleItem -> {
                        holder.bind(myTicketItem)
                    }

                    is MyTicketItem.ReservationOrderItem -> {
                        holder.bind(myTicketItem)
                    }

                    is MyTicketItem.ReservationOrderBundleItem -> {
                        holder.bind(myTicketItem)
                    }

                    is MyTicketItem.PassBundleItem -> {
                        holder.bind(myTicketItem)
                    }
                    else -> {}
                }
            }
        }
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun getItemViewType(position: Int): Int {
        val myTicketItem = items[position]
        // This when has no else, which is allowed because it covers every subtype of the sealed
        // class. A new subtype therefore must be added here before the code compiles. For example,
        // a TicketBundleItem at position 3 returns 2.
        return when (myTicketItem) {
            is MyTicketItem.ActionItem -> {
                ViewType.ACTION.rawValue
            }

            is MyTicketItem.SectionHeader -> {
                ViewType.SECTION_HEADER.rawValue
            }

            is MyTicketItem.TicketOrderItem -> {
                ViewType.ITEM.rawValue
            }

            is MyTicketItem.TicketBundleItem -> {
                ViewType.ITEM.rawValue
            }

            is MyTicketItem.ReservationOrderItem -> {
                ViewType.ITEM.rawValue
            }

            is MyTicketItem.ReservationOrderBundleItem -> {
                ViewType.ITEM.rawValue
            }

            is MyTicketItem.PassBundleItem -> {
                ViewType.ITEM.rawValue
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * rawValue is the viewType int RecyclerView passes back to onCreateViewHolder, so the three
     * values must stay distinct.
     */
    enum class ViewType(val rawValue: Int) {
        ACTION(0),
        SECTION_HEADER(1),
        ITEM(2);

        companion object {
            /**
             * fromInt(1) returns SECTION_HEADER. A value with no matching entry makes first throw
             * NoSuchElementException.
             */
            fun fromInt(value: Int): ViewType = values().first { it.rawValue == value }
        }
    }
}
