/*
 * Feeds a RecyclerView of help entries grouped under headers. Each item's type code picks the view
 * holder in onCreateViewHolder and guides binding. Item rows get a divider only when another item
 * follows. A tapped row's tag carries its item back to onClick, which forwards it to the listener.
 */
package help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.ColoredBinding
import app.binding3.SingleLabelBinding2
import app.home.ConditionalDividerDecoration
import app.ui.viewext.ViewExtensions
import app.ui3.findAppState
import com.galritro.app.R
import java.util.NoSuchElementException

/**
 * The listener receives the item entry of every tapped row.
 */
class HelpListAdapter(items: ArrayList<HelpListItem>, listener: HelpItemListener) : RecyclerView.Adapter<HelpListAdapter.ItemViewHolder>(), View.OnClickListener {

    sealed class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView), ConditionalDividerDecoration.NoDividerMarker {
            val titleView: TextView = itemView.findViewById(R.id.settings_header_title)

            fun bind(header: HelpListItem.Header) {
                titleView.setText(header.name)
            }
        }

        class SettingsItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
            val background: View = itemView.findViewById(R.id.settings_item_background)
            val nameView: TextView = itemView.findViewById(R.id.settings_item_name)
            val divider: View = itemView.findViewById(R.id.settings_item_divider)

            fun bind(item: HelpListItem.Item) {
                // The click handler reads this tag to learn which entry was tapped.
                background.tag = item
                val name = item.help.name
                nameView.setText(name)
            }
        }
    }

    /**
     * Keeps the list passed in, not a copy, exposed as a read-only list.
     */
    val items: List<HelpListItem> = items

    private val listener: HelpItemListener = listener

    override fun getItemCount(): Int = items.size

    /**
     * The returned code is matched back to an ItemType in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type.code
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        if (holder is ItemViewHolder.HeaderViewHolder) {
            if (item is HelpListItem.Header) {
                holder.bind(item)
            }
        } else if (holder is ItemViewHolder.SettingsItemViewHolder) {
            if (item is HelpListItem.Item) {
                holder.bind(item)
            }
            // No divider on headers, on the last row or right before a header
            val nextItem: HelpListItem? = this.items.getOrNull(position + 1)
            // For [Header, Item, Item, Header, Item], position 1 shows a divider, position 2 hides
            // it because a header follows, and position 4 hides it because nothing follows.
            val drawDivider = !(item is HelpListItem.Header || nextItem == null || nextItem is HelpListItem.Header)
            holder.divider.visibility = if (drawDivider) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Taps on a view whose tag is not an item do nothing.
        when (val item = view?.tag) {
            is HelpListItem.Item -> {
                listener.onHelpSelected(item)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Looks up the ItemType whose code equals viewType; with no match, control reaches the
        // throw below.
        HelpListItem.ItemType.values().find { it.code == viewType }?.let {
            when (it) {
                HelpListItem.ItemType.SETTINGS_HEADER -> {
                    val binding = ViewExtensions.inflateBinding(parent, R.layout.settings_header, false) as ColoredBinding
                    // Colors come from the app state found through the parent's context and are
                    // applied before the view holder is built.
                    binding.setColors((parent.context.findAppState()?.state as AppState?)?.colors)
                    binding.executePendingBindings()
                    return ItemViewHolder.HeaderViewHolder(binding.root)
                }
                HelpListItem.ItemType.SETTINGS_ITEM -> {
                    val binding = ViewExtensions.inflateBinding(parent, R.layout.settings_item, false) as SingleLabelBinding2
                    binding.setColors((parent.context.findAppState()?.state as AppState?)?.colors)
                    binding.executePendingBindings()
                    val viewHolder = ItemViewHolder.SettingsItemViewHolder(binding.root)
                    // One adapter instance listens to every item row, and onClick tells the rows
                    // apart by their tag.
                    viewHolder.background.setOnClickListener(this)
                    return viewHolder
                }
            }
        }

        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
