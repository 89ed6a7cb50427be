/*
 * Backs a RecyclerView whose rows are action entries, section headers, and orderable or
 * reservation entries. getItemViewType turns each ListItem into an integer view-type code.
 * onCreateViewHolder turns that code back into a ViewType to inflate the matching binding, styled
 * with colors from the app store. onBindViewHolder then fills the holder from the item at that
 * position. Orderables and reservations share one layout and holder, and each learns whether
 * another such row follows it.
 */
package app.ticketorder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import databinding.TextPairBinding
import databinding.TicketOrderablesActionBinding
import databinding.TicketOrderablesItemBinding
import app.home.HtmlTextHost
import inflation.inflateBinding
import app.api2.AppState
import store.Store
import store.obtainViewModel
import viewtext.bindText
import java.util.ArrayList

class TicketOrderablesAdapter(
    items: ArrayList<ListItem>,
    private val listener: OrderablesView,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The adapter only reads this list and never adds or removes entries through it.
     */
    private val items: List<ListItem> = items

    override fun getItemCount() = items.size

    /**
     * Orderable and reservation entries both map to ITEM, so they share a layout and holder type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItem.ActionItem -> ViewType.ACTION.type
        is ListItem.SectionHeaderItem -> ViewType.SECTION_HEADER.type
        is ListItem.OrderableItem, is ListItem.ReservationItem -> ViewType.ITEM.type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = this.items
        val item = list[position]
        // getOrNull yields null past the end, so the last row always gets false. For [header,
        // orderable, orderable], position 1 gets true and position 2 gets false.
        val nextItem = list.getOrNull(position + 1)
        // Tells the row whether another orderable or reservation row follows it
        val hasNextItem = nextItem is ListItem.OrderableItem || nextItem is ListItem.ReservationItem
        when (holder) {
            is ViewHolder.ActionViewHolder -> {
                // Holders are chosen by the view type of the same position, yet the item type is
                // still checked; a mismatched pair leaves the row unbound.
                if (item is ListItem.ActionItem) {
                    holder.bind(item, simpleHtmlable)
                }
            }
            is ViewHolder.SectionHeaderViewHolder -> {
                if (item is ListItem.SectionHeaderItem) {
                    holder.titleTextView.bindText(item.title)
                    holder.subtitleTextView.bindText(item.subtitle)
                }
            }
            is ViewHolder.ItemViewHolder -> {
                if (item is ListItem.OrderableItem) {
                    holder.bind(item)
                    val category = item.category
                    // Orderables put the category icon in the first slot and show no tags.
                    holder.bind(
                        category.icon,
                        category.title,
                        category.subtitle,
                        emptyList(),
                        hasNextItem
                    )
                } else if (item is ListItem.ReservationItem) {
                    holder.bind(item)
                    val res = item.reservation
                    // Reservations put the category title in the slot where orderables pass an
                    // icon, and a null tag list is shown as an empty one.
                    holder.bind(
                        res.category.title,
                        res.title,
                        res.subtitle,
                        res.tags ?: emptyList(),
                        hasNextItem
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The store may be absent, in which case each binding below gets null colors.
        val store = parent.context.obtainViewModel<Store<AppState>>()
        return when (ViewType.from(viewType)) {
            ViewType.ACTION -> {
                val itemBinding = parent.inflateBinding<TicketOrderablesActionBinding>(R.layout.ticket_orderables_action, false)
                val state = store?.state
                itemBinding.colors = state?.colors
                // Applies the colors to the views right away, before the holder is returned and
                // bound.
                itemBinding.executePendingBindings()
                val container = itemBinding.root
                ViewHolder.ActionViewHolder(container, listener)
            }
            ViewType.SECTION_HEADER -> {
                val itemBinding = parent.inflateBinding<TextPairBinding>(R.layout.ticket_orderables_section_header, false)
                val state = store?.state
                itemBinding.colors = state?.colors
                itemBinding.executePendingBindings()
                val container = itemBinding.root
                ViewHolder.SectionHeaderViewHolder(container)
            }
            ViewType.ITEM -> {
                val itemBinding = parent.inflateBinding<TicketOrderablesItemBinding>(R.layout.ticket_orderables_item, false)
                val state = store?.state
                itemBinding.colors = state?.colors
                itemBinding.executePendingBindings()
                val container = itemBinding.root
                ViewHolder.ItemViewHolder(container, listener)
            }
        }
    }

    /**
     * These codes are the only link between getItemViewType and onCreateViewHolder, so each
     * ListItem mapping must use one of them.
     */
    enum class ViewType(val type: Int) {
        ACTION(0), SECTION_HEADER(1), ITEM(2);

        companion object {
            fun from(itemViewType: Int): ViewType {
                // first throws NoSuchElementException for a code not listed here.
                return values().first { it.type == itemViewType }
            }
        }
    }
}
