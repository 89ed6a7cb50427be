/*
 * Renders a user's detail screen as a RecyclerView list with four kinds of row: a header, an edit
 * button, an artist header and artist rows. getItemViewType maps each UserDetailItem subtype to a
 * ViewType rawValue. onCreateViewHolder turns that int back into a ViewType, inflates the matching
 * data-binding layout, applies the store's color state and wraps the root view in a holder.
 * onBindViewHolder then hands the item at that position to the holder. The item list and listener
 * are kept as given at construction, and the listener goes to every holder except the artist
 * header.
 */
package com.solbevia.fespli.user_detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.UserDetailArtistBinding
import com.solbevia.fespli.databinding.UserDetailArtistHeaderBinding
import app.binding3.UserDetailEditButtonBinding
import app.binding3.UserDetailHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore

class UserDetailAdapter(items: List<UserDetailItem>, listener: UserDetailRecyclerViewListener) : RecyclerView.Adapter<UserDetailRecyclerViewHolder>() {

    /**
     * rawValue is the int RecyclerView stores as the view type. getItemViewType emits it and
     * fromInt decodes it, so each entry needs a distinct value.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        EDIT_BUTTON(1),
        ARTIST_HEADER(2),
        ARTIST(3);

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, e.g. fromInt(4).
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    private val items = items
    private val listener = listener

    // Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
    // This new ViewHolder should be constructed with a new View that can represent the items of the given type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDetailRecyclerViewHolder {
        val context = parent.context
        // If getStore returns null, every branch binds null colors instead of failing.
        val store = context.getStore()
        return when (ViewType.fromInt(viewType)) {
            UserDetailAdapter.ViewType.HEADER -> {
                val binding: UserDetailHeaderBinding = parent.bindingInflate(
                        R.layout.user_detail_header)
                binding.colors = store?.state?.colors
                UserDetailRecyclerViewHolder.HeaderViewHolder(binding.root, listener)
            }
            UserDetailAdapter.ViewType.EDIT_BUTTON -> {
                val binding: UserDetailEditButtonBinding = parent.bindingInflate(
                        R.layout.user_detail_edit_button)
                binding.setColors(store?.state?.colors)
                UserDetailRecyclerViewHolder.EditButtonViewHolder(binding.root, listener)
            }
            UserDetailAdapter.ViewType.ARTIST_HEADER -> {
                val binding: UserDetailArtistHeaderBinding = parent.bindingInflate(
                        R.layout.user_detail_artist_header)
                binding.colors = store?.state?.colors
                // Applies the colors to the inflated views right away. The header and edit-button
                // branches leave their pending bindings to be run later.
                binding.executePendingBindings()
                UserDetailRecyclerViewHolder.ArtistHeaderViewHolder(binding.root)
            }
            UserDetailAdapter.ViewType.ARTIST -> {
                val binding: UserDetailArtistBinding = parent.bindingInflate(
                        R.layout.user_detail_artist)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                UserDetailRecyclerViewHolder.ArtistItemViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     * This method should update the contents of the ViewHolder#itemView to reflect the item at the given position.
     */
    override fun onBindViewHolder(holder: UserDetailRecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so any partial-change notification rebinds the whole row.
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: UserDetailRecyclerViewHolder, position: Int) {
        val item = this.items[position]
        // If the holder and item kinds disagree, nothing is bound and the row keeps whatever it
        // showed before. They agree only while getItemViewType and onCreateViewHolder stay in
        // sync.
        if (holder is UserDetailRecyclerViewHolder.HeaderViewHolder) {
            if (item is UserDetailItem.Header) {
                holder.bind(item)
            }
        } else if (holder is UserDetailRecyclerViewHolder.EditButtonViewHolder) {
            if (item is UserDetailItem.EditButton) {
                holder.bind()
            }
        } else if (holder is UserDetailRecyclerViewHolder.ArtistHeaderViewHolder) {
            if (item is UserDetailItem.ArtistHeader) {
                holder.bind()
            }
        } else if (holder is UserDetailRecyclerViewHolder.ArtistItemViewHolder) {
            if (item is UserDetailItem.ArtistItem) {
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when is an expression with no else branch, so a new UserDetailItem subtype must get
        // a branch here and its own ViewType entry.
        val viewType = when (item) {
            is UserDetailItem.Header -> ViewType.HEADER.rawValue
            is UserDetailItem.EditButton -> ViewType.EDIT_BUTTON.rawValue
            is UserDetailItem.ArtistHeader -> ViewType.ARTIST_HEADER.rawValue
            is UserDetailItem.ArtistItem -> ViewType.ARTIST.rawValue
        }
        return viewType
    }

    override fun getItemCount() = items.size

}
