/*
 * Renders help as a flat list of header and item rows for a RecyclerView and passes taps on items
 * to a HelpClickListener. Each row's view type is its item's ViewType raw value, which is mapped
 * back when holders are created, so header rows get a HeaderViewHolder and item rows get an
 * ItemViewHolder. Each inflated row binds the colors from the store state once. The adapter itself
 * is the one click listener shared by all item rows, and the row's tag carries the bound item from
 * binding to the click.
 */
package com.solbevia.fespli.help

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SettingsHeaderBinding
import com.solbevia.fespli.databinding.SettingsItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.help.HelpListRecyclerViewItem.ViewType
import com.solbevia.fespli.view.HidableDividerItemDecoration

class HelpListAdapter(private val items: List<HelpListRecyclerViewItem>,
                      private val listener: HelpClickListener) : RecyclerView.Adapter<HelpListAdapter.ViewHolder>(), View.OnClickListener {
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Header holders carry the NoDivider marker, which HidableDividerItemDecoration can check
         * for.
         */
        class HeaderViewHolder(override val view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val textView: TextView = view.findViewById(R.id.settings_header_title)
        }
        class ItemViewHolder(override val view: View) : ViewHolder(view) {
            val background: View = view.findViewById(R.id.settings_item_background)
            val nameTextView: TextView = view.findViewById(R.id.settings_item_name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate(R.layout.settings_header) as SettingsHeaderBinding
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.HeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate(R.layout.settings_item) as SettingsItemBinding
                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.ItemViewHolder(binding.root).apply {
                    // The listener is registered once at creation, before the row's item is known,
                    // so onClick reads the item from the tag that binding sets.
                    background.setOnClickListener(this@HelpListAdapter)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.HeaderViewHolder -> {
                // If the item's kind does not match the holder, binding is skipped and a recycled
                // view keeps its old text.
                if(item is HelpListRecyclerViewItem.Header) {
                    holder.textView.text = item.name
                }
            }
            is ViewHolder.ItemViewHolder -> {
                if(item is HelpListRecyclerViewItem.Item) {
                    holder.background.tag = item
                    holder.nameTextView.text = item.help.title
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType.rawValue

    override fun getItemCount() = items.size
    override fun onClick(v: View?) {
        // Taps are ignored when the view is null or its tag is not an Item, for example before the
        // row is first bound.
        val item = v?.tag as? HelpListRecyclerViewItem.Item ?: return
        listener.onHelpClick(item)
    }
}
