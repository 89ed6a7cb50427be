/*
 * Turns a list of MyPageItem entries into five kinds of RecyclerView rows. getItemViewType maps
 * each item to a ViewType code, and party and reservation-order items share the DATE row.
 * onCreateViewHolder inflates the matching data-binding layout and seeds it with colors and
 * strings from the app state, reached through the parent's context. onBindViewHolder then passes
 * the item to its holder. Every holder except the divider gets the listener, and only the
 * description holder gets the HTML host.
 */
package app.mypage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.MyPageDateBinding
import app.binding3.MyPageDescriptionBinding
import app.binding3.MyPageDividerBinding
import app.binding3.MyPageHeaderBinding
import app.binding3.MyPageTicketBinding
import app.home.HtmlTextHost
import com.galritro.app.R

class MyPageAdapter(
        items: ArrayList<MyPageItem>,
        private val simpleHtmlable: HtmlTextHost,
        private val listener: MyPageListener
) : RecyclerView.Adapter<MyPageViewHolder>() {
    /**
     * Kept as a read-only List, and the adapter has no method that adds or removes rows.
     */
    private val items: List<MyPageItem> = items

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when is used as a value, so it must cover every MyPageItem subtype, and a new
        // subtype needs a branch here.
        return when (item) {
            is MyPageItem.HeaderItem -> ViewType.HEADER.viewType
            is MyPageItem.DescriptionItem -> ViewType.DESCRIPTION.viewType
            is MyPageItem.TicketItem -> ViewType.TICKET.viewType
            is MyPageItem.PartyItem,
            is MyPageItem.ReservationOrdersItem -> ViewType.DATE.viewType
            is MyPageItem.DividerItem -> ViewType.DIVIDER.viewType
        }
    }

    override fun onBindViewHolder(holder: MyPageViewHolder, position: Int) {
        val item = items[position]
        // Each branch checks the item type again, and a mismatch leaves the holder unbound rather
        // than throwing; for example, a DateViewHolder given a TicketItem binds nothing.
        when (holder) {
            is MyPageViewHolder.HeaderViewHolder -> {
                if (item is MyPageItem.HeaderItem) {
                    holder.bind(item)
                }
            }
            is MyPageViewHolder.DescriptionViewHolder -> {
                if (item is MyPageItem.DescriptionItem) {
                    holder.bind(item)
                }
            }
            is MyPageViewHolder.TicketViewHolder -> {
                if (item is MyPageItem.TicketItem) {
                    holder.bind(item)
                }
            }
            is MyPageViewHolder.DateViewHolder -> {
                // Both item kinds that map to DATE are bound here through their own bind
                // overloads.
                when (item) {
                    is MyPageItem.PartyItem -> holder.bind(item)
                    is MyPageItem.ReservationOrdersItem -> holder.bind(item)
                    else -> Unit
                }
            }
            is MyPageViewHolder.DividerViewHolder -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPageViewHolder {
        // This is null when there is no context or no app state, and then every binding gets null
        // colors and strings.
        val state = parent.let { it.context?.getAppStateOrNull() }
        return ViewType.fromViewType(viewType).let {
            when (it) {
                ViewType.HEADER -> {
                    val binding = parent.inflateBinding<MyPageHeaderBinding>(R.layout.my_page_header, false).apply {
                        colors = state?.colors
                        strings = state?.strings
                        // Applies the variables at once, so the row starts with its colors instead
                        // of waiting for the next frame.
                        executePendingBindings()
                    }
                    MyPageViewHolder.HeaderViewHolder(binding.root, listener)
                }
                ViewType.DESCRIPTION -> {
                    val binding = parent.inflateBinding<MyPageDescriptionBinding>(R.layout.my_page_description, false).apply {
                        colors = state?.colors
                        strings = state?.strings
                        executePendingBindings()
                    }
                    MyPageViewHolder.DescriptionViewHolder(binding.root, listener, simpleHtmlable)
                }
                ViewType.TICKET -> {
                    val binding = parent.inflateBinding<MyPageTicketBinding>(R.layout.my_page_ticket, false).apply {
                        // Ticket, date and divider layouts receive only colors, not strings.
                        colors = state?.colors
                        executePendingBindings()
                    }
                    MyPageViewHolder.TicketViewHolder(binding.root, listener)
                }
                ViewType.DATE -> {
                    val binding = parent.inflateBinding<MyPageDateBinding>(R.layout.my_page_date, false).apply {
                        colors = state?.colors
                        executePendingBindings()
                    }
                    MyPageViewHolder.DateViewHolder(binding.root, listener)
                }
                ViewType.DIVIDER -> {
                    val binding = parent.inflateBinding<MyPageDividerBinding>(R.layout.my_page_divider, false).apply {
                        colors = state?.colors
                        executePendingBindings()
                    }
                    MyPageViewHolder.DividerViewHolder(binding.root)
                }
            }
        }
    }

    /**
     * These codes come from getItemViewType and return through fromViewType, so they must stay
     * unique; for example, code 3 resolves to DATE.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        DESCRIPTION(1),
        TICKET(2),
        DATE(3),
        DIVIDER(4);

        companion object {
            // Throws NoSuchElementException for an unknown view type
            fun fromViewType(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }
}
