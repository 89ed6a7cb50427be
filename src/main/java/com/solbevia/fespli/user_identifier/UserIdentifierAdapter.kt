/*
 * Turns a flat list of UserIdentifierViewItem entries into RecyclerView rows of three kinds: a
 * section header, one text row per identifier value, and an edit button. getItemViewType maps each
 * item's subclass to a ViewType raw value. onCreateViewHolder turns that Int back into a ViewType
 * and inflates the matching data-binding layout, using colors and strings from the store state.
 * onBindViewHolder then fills the holder from the item at the same position. The list and listener
 * are fixed at construction, so new data needs a new adapter, and button clicks go straight to the
 * listener.
 */
package com.solbevia.fespli.user_identifier

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.UserIdentifierEditButtonBinding
import com.solbevia.fespli.databinding.UserIdentifierSectionBinding
import com.solbevia.fespli.databinding.UserIdentifierValueBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store

class UserIdentifierAdapter(
    private val items: List<UserIdentifierViewItem>,
    private val listener: UserIdentifierRecyclerViewListener
) : RecyclerView.Adapter<UserIdentifierAdapter.ViewHolder>() {

    /**
     * rawValue is what crosses the RecyclerView API as the Int view type, so the three values must
     * stay distinct for fromInt to find exactly one match.
     */
    enum class ViewType(val rawValue: Int) {
        SECTION(0),
        VALUE(1),
        EDIT_BUTTON(2);
        companion object {
            /**
             * This is the reverse of getItemViewType; an Int with no matching rawValue, such as
             * fromInt(3), makes first throw NoSuchElementException.
             */
            fun fromInt(value: Int): ViewType = ViewType.values().first { it.rawValue == value }
        }
    }

    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class SectionViewHolder(override val view: View) : ViewHolder(view)

        class ValueViewHolder(view: View) : ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.user_identifier_value)

            fun bind(item: UserIdentifierViewItem.Identifier) {
                titleTextView.setTextOrNull(item.value)
            }
        }

        class EditButtonViewHolder(
            view: View,
            val listener: UserIdentifierRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {
            val button: MaterialButton = view.findViewById(R.id.user_identifier_button)

            fun bind(item: UserIdentifierViewItem.EditButton) {
                // The holder itself is the click listener, so each rebind reattaches the same
                // object; the EditButton item has no fields to read.
                button.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onEditButtonClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return parent.run {
            // The store is nullable; without it, every binding below receives null colors and
            // strings.
            val store = context.store
            when(ViewType.fromInt(viewType)) {
                ViewType.SECTION -> {
                    bindingInflate<UserIdentifierSectionBinding>(R.layout.user_identifier_section)
                        .apply {
                            colors = store?.state?.colors
                            strings = store?.state?.strings
                            // This applies the bound colors and strings at once, so the row is
                            // styled at its first layout; the holder keeps only the root view, not
                            // the binding.
                            executePendingBindings()
                        }.let {
                            ViewHolder.SectionViewHolder(it.root)
                        }
                }
                ViewType.VALUE -> {
                    bindingInflate<UserIdentifierValueBinding>(R.layout.user_identifier_value)
                        .apply {
                            colors = store?.state?.colors
                            executePendingBindings()
                        }.let {
                            ViewHolder.ValueViewHolder(it.root)
                        }
                }
                ViewType.EDIT_BUTTON -> {
                    bindingInflate<UserIdentifierEditButtonBinding>(R.layout.user_identifier_edit_button)
                        .apply {
                            colors = store?.state?.colors
                            strings = store?.state?.strings
                            executePendingBindings()
                        }.let {
                            ViewHolder.EditButtonViewHolder(it.root, listener)
                        }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The holder kind and item kind agree because both come from the same position through
        // getItemViewType; the is-checks smart-cast the item, and a mismatch would leave the row
        // unbound.
        when (holder) {
            is ViewHolder.SectionViewHolder -> Unit
            is ViewHolder.ValueViewHolder ->
                if (item is UserIdentifierViewItem.Identifier) {
                    holder.bind(item)
                }
            is ViewHolder.EditButtonViewHolder ->
                if (item is UserIdentifierViewItem.EditButton) {
                    holder.bind(item)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is UserIdentifierViewItem.Section -> ViewType.SECTION.rawValue
            is UserIdentifierViewItem.Identifier -> ViewType.VALUE.rawValue
            is UserIdentifierViewItem.EditButton -> ViewType.EDIT_BUTTON.rawValue
        }
    }

    override fun getItemCount(): Int = items.size

}
