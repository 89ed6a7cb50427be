/*
 * Shows a fixed list of MyPageItem values in a RecyclerView, with one of five view kinds for each
 * item class. getItemViewType picks the kind from the item's class. onCreateViewHolder inflates
 * the matching data-binding layout, sets colors (and strings for header and description) from the
 * context's store, and wraps the root in a holder. onBindViewHolder then gives the item at that
 * position to the holder. PartyItem and ReservationOrdersItem share the DATE layout and holder,
 * and the list is only read by index here.
 */
package com.solbevia.fespli.my_page

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.solbevia.fespli.R
import app.binding3.MyPageDateBinding
import app.binding3.MyPageDescriptionBinding
import app.binding3.MyPageDividerBinding
import app.binding3.MyPageHeaderBinding
import app.binding3.MyPageTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * Every holder except the divider gets the same listener, and only the description holder gets
 * simpleHtmlable.
 */
open class MyPageAdapter(private val items: List<MyPageItem>, private val simpleHtmlable: SimpleHtmlable, private val listener: MyPageRecyclerViewListener): RecyclerView.Adapter<MyPageRecyclerViewHolder>() {
    /**
     * RecyclerView passes rawValue back as viewType, so each constant's value must stay distinct
     * for fromInt to map it back.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        DESCRIPTION(1),
        TICKET(2),
        DATE(3),
        DIVIDER(4);

        companion object {
            /**
             * first throws NoSuchElementException when no constant matches, for example
             * fromInt(5).
             */
            fun fromInt(from: Int) = values().first { it.rawValue == from }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPageRecyclerViewHolder {
        val context = parent.context
        // When store is null, the safe calls below pass null colors and strings into each binding.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate(R.layout.my_page_header) as MyPageHeaderBinding
                binding.setColors(store?.state?.colors)
                binding.setStrings(store?.state?.strings)
                // Applies the bound values now rather than at the next frame, so the view is
                // styled before the holder is returned.
                binding.executePendingBindings()
                MyPageRecyclerViewHolder.HeaderViewHolder(binding.root, listener)
            }
            ViewType.DESCRIPTION -> {
                val binding = parent.bindingInflate(R.layout.my_page_description) as MyPageDescriptionBinding
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                MyPageRecyclerViewHolder.DescriptionViewHolder(binding.root, listener, simpleHtmlable)
            }
            ViewType.TICKET -> {
                val binding = parent.bindingInflate(R.layout.my_page_ticket) as MyPageTicketBinding
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                MyPageRecyclerViewHolder.TicketViewHolder(binding.root, listener)
            }
            ViewType.DATE -> {
                val binding = parent.bindingInflate(R.layout.my_page_date) as MyPageDateBinding
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                MyPageRecyclerViewHolder.DateViewHolder(binding.root, listener)
            }
            ViewType.DIVIDER -> {
                val binding = parent.bindingInflate(R.layout.my_page_divider) as MyPageDividerBinding
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                // The divider holder gets no listener, and onBindViewHolder binds nothing to it.
                MyPageRecyclerViewHolder.DividerViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: MyPageRecyclerViewHolder, position: Int) {
        val item = items[position]
        // The holder class and the item class are checked separately. If they disagree, the bind
        // is skipped and the holder keeps its previous content.
        when (holder) {
            is MyPageRecyclerViewHolder.HeaderViewHolder -> {
                if (item is MyPageItem.Header) {
                    // The header is the only bind that also receives the adapter position.
                    holder.bind(item, position)
                }
            }
            is MyPageRecyclerViewHolder.DescriptionViewHolder -> {
                if (item is MyPageItem.Description) {
                    holder.bind(item)
                }
            }
            is MyPageRecyclerViewHolder.TicketViewHolder -> {
                if (item is MyPageItem.TicketItem) {
                    holder.bind(item)
                }
            }
            is MyPageRecyclerViewHolder.DateViewHolder -> {
                // Accepts the two item classes that getItemViewType maps to DATE. Any other item
                // leaves the holder unbound.
                when (item) {
                    is MyPageItem.PartyItem -> {
                        holder.bind(item)
                    }
                    is MyPageItem.ReservationOrdersItem -> {
                        holder.bind(item)
                    }
                    else -> {}
                }
            }
            is MyPageRecyclerViewHolder.DividerViewHolder -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when has no else branch. A new MyPageItem subclass therefore fails to compile here
        // until it is given a view type.
        return when (item) {
            is MyPageItem.Header -> ViewType.HEADER
            is MyPageItem.Description -> ViewType.DESCRIPTION
            is MyPageItem.TicketItem -> ViewType.TICKET
            is MyPageItem.PartyItem -> ViewType.DATE
            is MyPageItem.ReservationOrdersItem -> ViewType.DATE
            is MyPageItem.Divider -> ViewType.DIVIDER
        }.rawValue
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
