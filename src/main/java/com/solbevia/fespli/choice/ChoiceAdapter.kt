/*
 * Shows a list of choice rows and section headers in a RecyclerView, using a separate layout for
 * each of the two kinds of row. Both layouts take their colors from the store state when they are
 * inflated. The adapter itself listens for clicks on every item button. Each button carries its
 * bound item as a tag, so a click can be traced back to the item and passed to the listener. When
 * an item row is bound, the listener is asked for that item's ChoiceState, which sets the card
 * background and text colors.
 */
package com.solbevia.fespli.choice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ChoiceHeaderBinding
import com.solbevia.fespli.databinding.ChoiceItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store

class ChoiceAdapter(
    private val items: List<ChoiceViewItem>,
    private val listener: ChoiceRecyclerViewListener
) : RecyclerView.Adapter<ChoiceAdapter.ViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int = items.size

    /**
     * The sealed ChoiceViewItem type fixes the row kind, and onCreateViewHolder maps it back
     * through ViewType.fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ChoiceViewItem.Item -> ViewType.ITEM.rawValue
            is ChoiceViewItem.Header -> ViewType.HEADER.rawValue
        }
    }

    /**
     * Colors are set once, at inflation time. Recycled holders keep the colors they were created
     * with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<ChoiceItemBinding>(R.layout.choice_item).apply {
                    colors = store?.state?.colors
                    // Applies the colors binding at once, so the first frame is drawn with them.
                    executePendingBindings()
                }
                ViewHolder.ItemViewHolder(binding.root, listener).apply {
                    // A single adapter-level click handler serves all item buttons. It recovers
                    // the item from the tag that bind stores.
                    button.setOnClickListener(this@ChoiceAdapter)
                }
            }
            ViewType.HEADER -> {
                val binding =
                    parent.bindingInflate<ChoiceHeaderBinding>(R.layout.choice_header).apply {
                        colors = store?.state?.colors
                        executePendingBindings()
                    }
                ViewHolder.HeaderViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Pairs each holder with the item kind it expects. A mismatch casts to null, so nothing is
        // bound.
        when (holder) {
            is ViewHolder.ItemViewHolder -> item as? ChoiceViewItem.Item
            is ViewHolder.HeaderViewHolder -> item as? ChoiceViewItem.Header
        }?.let {
            when (it) {
                is ChoiceViewItem.Item -> {
                    (holder as ViewHolder.ItemViewHolder).bind(it)
                }
                is ChoiceViewItem.Header -> {
                    (holder as ViewHolder.HeaderViewHolder).bind(it)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or a tag that is not an Item, ends the click without calling the listener.
        val item = v?.tag as? ChoiceViewItem.Item ?: return
        listener.onChoiceClick(item)
    }

    enum class ViewType(val rawValue: Int) {
        ITEM(0),
        HEADER(1);

        companion object {
            /**
             * first throws NoSuchElementException for any value other than 0 or 1.
             */
            fun fromInt(value: Int): ViewType = values().first { it.rawValue == value }
        }
    }

    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class ItemViewHolder(
            view: View,
            val listener: ChoiceRecyclerViewListener
        ) : ViewHolder(view) {
            val container = view.findViewById<CardView>(R.id.choice_item_container)
            val button = view.findViewById<AppCompatTextView>(R.id.choice_item_button)

            /**
             * The state is looked up again on every bind, so rebinding the rows picks up selection
             * changes.
             */
            fun bind(item: ChoiceViewItem.Item) {
                button.tag = item
                button.text = item.title
                val state = listener.choiceState(item)
                container.setCardBackgroundColor(state.backgroundColor(view.context))
                button.setTextColor(state.textColor(view.context))
            }
        }

        class HeaderViewHolder(view: View) : ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.choice_header_title)

            fun bind(item: ChoiceViewItem.Header) {
                title.setTextOrNull(item.title)
            }
        }
    }
}
