/*
 * A RecyclerView adapter with sticky section headers that draws a flat list of map menu rows of
 * several kinds. Each item's view type picks a holder class in onCreateViewHolder.
 * onBindViewHolder fills that holder only when the item at the position is the matching
 * MapMenuRecyclerViewItem subclass. All taps reach one MapMenusListener: spot-group cells carry
 * their SpotGroup in the view tag, which onClick reads, while the nested holders forward their own
 * button or sub-list clicks. Sticky headers come from headerPositionOfItem, which maps an item
 * position to the position of its header, and every header holder is a SectionHeaderViewHolder.
 */
package com.solbevia.fespli.map

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.shuhart.stickyheader.StickyAdapter
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.setIconImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.map.FeaturedSpotCategoryMenu
import com.solbevia.fespli.view.map.FeaturedSpotGroupMenuListener
import java.util.ArrayList
import java.util.HashMap

/**
 * Both collections are read by position at bind time, so they must stay in step: each value in
 * headerPositionOfItem should be a valid index into items that holds a SectionHeader.
 */
class MapMenusAdapter(private val items: ArrayList<MapMenuRecyclerViewItem>,
                      private val headerPositionOfItem: HashMap<Int, Int>,
                      private val listener: MapMenusListener)
    : StickyAdapter<MapMenusAdapter.ViewHolder, MapMenusAdapter.ViewHolder>(),
        View.OnClickListener, FeaturedSpotGroupMenuListener {

    /**
     * The root views of ITEM, MY, ACTION and SECTION_HEADER cells, and of sticky headers, all use
     * this adapter as click listener. Only ITEM roots get a SpotGroup tag in onBindViewHolder, so
     * taps on the other roots fail the cast and return without calling the listener.
     */
    override fun onClick(v: View?) {
        val group = v?.tag as? SpotGroup ?: return
        listener.onSpotGroupItemClick(group)
    }

    /**
     * Featured menu taps go to the same listener method as plain cells, because onBindViewHolder
     * passes this adapter to FeaturedSpotCategoryMenu.update.
     */
    override fun onFeaturedSpotGroupItemClick(group: SpotGroup) {
        listener.onSpotGroupItemClick(group)
    }

    /**
     * Being sealed lets onBindViewHolder switch on the holder class, and view is open so
     * FeaturedItemsViewHolder can expose it as a FeaturedSpotCategoryMenu.
     */
    sealed class ViewHolder(open val view: View): RecyclerView.ViewHolder(view) {

        class ItemViewHolder(override val view: View): ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.map_menus_cell_text)
            val icon: FloatingActionButton = view.findViewById(R.id.map_menus_cell_icon)
        }

        /**
         * Hosts a horizontal nested list of MySpotItem. It serves as the MySpotsClickListener for
         * MySpotsAdapter and relays taps to MapMenusListener.
         */
        class MyViewHolder(override val view: View, val listener: MapMenusListener): ViewHolder(view),
                HidableDividerItemDecoration.NoDivider, MySpotsClickListener {
            private val spaceWidth: Float = 10.0f
            private val leftMargin: Float = 15.0f
            /**
             * Created once per holder and reattached on every bind, so a rebind does not build a
             * new layout manager.
             */
            private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            private var recyclerView: RecyclerView = view.findViewById(R.id.map_spot_category_my_recycler_view)

            override fun onMySpotsItemClick(item: MySpotItem) {
                listener.onMySpotItemClick(item)
            }

            /**
             * The decoration is added once here, not in bind, because each addItemDecoration call
             * stacks another spacing. This block must stay below the recyclerView property, since
             * Kotlin runs initializers in textual order. Both dp values are converted with dpToPx
             * and then truncated by toInt.
             */
            init {
                val horizontalSpace = itemView.context.dpToPx(spaceWidth).toInt()
                val left = itemView.context.dpToPx(leftMargin).toInt()
                val decoration = HorizontalSpaceItemDecoration(horizontalSpace, left)
                recyclerView.addItemDecoration(decoration)
            }

            /**
             * Every bind installs a new MySpotsAdapter over the item's list, which replaces the
             * previous one, and passes this holder as its click listener.
             */
            fun bind(item: MapMenuRecyclerViewItem.My){
                this.recyclerView.setHasFixedSize(true)
                this.recyclerView.layoutManager = layoutManager
                this.recyclerView.adapter = MySpotsAdapter(item.items, this)
            }
        }

        /**
         * One click handler serves both buttons and tells them apart by view id.
         */
        class ActionViewHolder(override val view: View, val listener: MapMenusListener): ViewHolder(view),
                HidableDividerItemDecoration.NoDivider, View.OnClickListener {
            private val saveButton: com.google.android.material.button.MaterialButton
            private val shareButton: com.google.android.material.button.MaterialButton

            /**
             * Text and icons are looked up by resource name on each bind, and the same holder is
             * set again as the click listener of both buttons.
             */
            fun bind(item: MapMenuRecyclerViewItem.Action) {
                saveButton.setTextOrNull(view.context.getStringByName("map_save_current_location"))
                saveButton.makePrimaryText()
                saveButton.setIconImage(view.context.getImageByName("spot_save_inactive"))
                saveButton.setOnClickListener(this)

                shareButton.setTextOrNull(view.context.getStringByName("map_share_current_location"))
                shareButton.makePrimaryText()
                shareButton.setIconImage(view.context.getImageByName("share_icon_small"))
                shareButton.setOnClickListener(this)
            }

            /**
             * A null view or any other id matches no branch and does nothing.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.map_menus_action_save_button -> listener.onSaveButtonClick()
                    R.id.map_menus_action_share_button -> listener.onShareButtonClick()
                }
            }

            /**
             * Both vals have no initializer, so they must be assigned here. Kotlin runs this block
             * at construction even though it sits below bind.
             */
            init {
                saveButton = view.findViewById(R.id.map_menus_action_save_button)
                shareButton = view.findViewById(R.id.map_menus_action_share_button)
            }
        }

        class DescriptionViewHolder(override val view: View): ViewHolder(view),
                HidableDividerItemDecoration.NoDivider {
            val textView: TextView = view.findViewById(R.id.map_menus_description)

            fun bind(item: MapMenuRecyclerViewItem.Description) {
                textView.setTextOrNull(item.text);
            }
        }

        /**
         * Has no fields of its own; binding goes through the menu view's update method.
         */
        class FeaturedItemsViewHolder(override val view: FeaturedSpotCategoryMenu):
                ViewHolder(view), HidableDividerItemDecoration.NoDivider {
        }

        /**
         * Used both for in-list header rows and for the sticky header drawn by StickyAdapter. Taps
         * on the button go to the listener, while taps on the root go to the adapter's onClick.
         */
        class SectionHeaderViewHolder(override val view: View, val listener: MapMenusListener):
                ViewHolder(view), HidableDividerItemDecoration.NoDivider, View.OnClickListener {
            val textView: TextView = view.findViewById(R.id.map_menus_section_header_text)
            val button: TextView = view.findViewById(R.id.map_menus_section_header_button)

            fun bind(item: MapMenuRecyclerViewItem.SectionHeader) {
                textView.setTextOrNull(item.title)
                button.setTextOrNull(item.buttonTitle)
                button.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onSectionHeaderButtonClick()
            }
        }

        /**
         * Has nothing to bind, so onBindViewHolder falls through to the else branch.
         */
        class SpaceViewHolder(override val view: View): ViewHolder(view) {}
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The raw integer must map back through ViewType.fromInt in onCreateViewHolder to the same
        // case, or the wrong holder is built.
        return items[position].viewType.rawValue
    }

    /**
     * Data-bound layouts receive the colors from the store state and then executePendingBindings.
     * This applies the colors at creation rather than on the next frame. If getStore() returns
     * null, colors is set to null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(MapMenuRecyclerViewItem.ViewType.fromInt(viewType)) {
            MapMenuRecyclerViewItem.ViewType.ITEM -> {
                val binding: com.solbevia.fespli.databinding.MapMenusCellBinding = parent.bindingInflate(R.layout.map_menus_cell)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                val view = binding.root.apply {
                    setOnClickListener(this@MapMenusAdapter)
                }
                ViewHolder.ItemViewHolder(view = view)
            }
            MapMenuRecyclerViewItem.ViewType.MY -> {
                val binding: com.solbevia.fespli.databinding.MapMenusMyBinding = parent.bindingInflate(R.layout.map_menus_my)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                val view = binding.root.apply {
                    setOnClickListener(this@MapMenusAdapter)
                }
                ViewHolder.MyViewHolder(view = view, listener = listener)
            }
            MapMenuRecyclerViewItem.ViewType.ACTION -> {
                val binding: com.solbevia.fespli.databinding.MapMenusActionBinding = parent.bindingInflate(R.layout.map_menus_action)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                val view = binding.root.apply {
                    setOnClickListener(this@MapMenusAdapter)
                }
                ViewHolder.ActionViewHolder(view = view, listener = listener)
            }
            MapMenuRecyclerViewItem.ViewType.DESCRIPTION -> {
                val binding: com.solbevia.fespli.databinding.MapMenusDescriptionBinding = parent.bindingInflate(R.layout.map_menus_description)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                val view = binding.root
                ViewHolder.DescriptionViewHolder(view = view)
            }
            MapMenuRecyclerViewItem.ViewType.FEATURED -> {
                // Built in code rather than inflated, so no layout resource is involved.
                val view = FeaturedSpotCategoryMenu(parent.context)
                ViewHolder.FeaturedItemsViewHolder(view = view)
            }
            MapMenuRecyclerViewItem.ViewType.SPACE -> {
                val view = parent.inflate(R.layout.map_menus_space)
                ViewHolder.SpaceViewHolder(view = view)
            }
            MapMenuRecyclerViewItem.ViewType.SECTION_HEADER -> {
                val binding: com.solbevia.fespli.databinding.MapMenusSectionHeaderBinding = parent.bindingInflate(R.layout.map_menus_section_header)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                val view = binding.root.apply {
                    setOnClickListener(this@MapMenusAdapter)
                }
                ViewHolder.SectionHeaderViewHolder(view = view , listener = listener)
            }
        }
    }

    /**
     * The holder class and the item subclass must agree. On a mismatch the inner if skips binding
     * and the recycled holder keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when(holder) {
            is ViewHolder.ItemViewHolder -> if (item is MapMenuRecyclerViewItem.Item) {
                // The tag is the link that onClick reads to recover which SpotGroup was tapped.
                holder.view.tag = item.item
                with(holder.icon) {
                    // The button background is tinted with the group's color, resolved against the
                    // cell's context.
                    backgroundTintList = ColorStateList.valueOf(item.item.color(holder.view.context))
                    ImageBindingAdapter.setImage(this, item.item.image(context))
                }
                holder.textView.text = item.item.title(holder.textView.context)
            }
            is ViewHolder.MyViewHolder -> if (item is MapMenuRecyclerViewItem.My) {
                holder.bind(item)
            }
            is ViewHolder.ActionViewHolder -> if (item is MapMenuRecyclerViewItem.Action) {
                holder.bind(item)
            }
            is ViewHolder.FeaturedItemsViewHolder -> if (item is MapMenuRecyclerViewItem.FeaturedItems) {
                // Passing this adapter makes featured taps arrive at onFeaturedSpotGroupItemClick.
                holder.view.update(item.items, this)
            }
            is ViewHolder.DescriptionViewHolder -> if (item is MapMenuRecyclerViewItem.Description) {
                holder.bind(item)
            }
            is ViewHolder.SectionHeaderViewHolder -> if (item is MapMenuRecyclerViewItem.SectionHeader) {
                holder.bind(item)
            }
            else -> {
            }
        }
    }

    // -1 means the item has no sticky header
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // For example, with the map {3→2, 4→2}, position 4 returns 2 and position 1, which has no
        // entry, returns -1. Any position at or past itemCount returns -1 without a lookup.
        if (itemPosition < itemCount) {
            return headerPositionOfItem[itemPosition] ?: -1
        }
        return -1
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder, headerPosition: Int) {
        // Only a SectionHeader item is bound. If the header position points at another kind of
        // item, the header keeps its previous text.
        val item = items[headerPosition]
        when(holder) {
            is ViewHolder.SectionHeaderViewHolder -> if (item is MapMenuRecyclerViewItem.SectionHeader) {
                holder.bind(item)
            }
            else -> {
            }
        }
    }

    /**
     * Built the same way as the SECTION_HEADER branch of onCreateViewHolder, so sticky and in-list
     * headers look and behave alike.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder {
        val binding: com.solbevia.fespli.databinding.MapMenusSectionHeaderBinding = parent.bindingInflate(R.layout.map_menus_section_header)
        binding.colors = parent.context.getStore()?.state?.colors
        binding.executePendingBindings()
        val view = binding.root.apply {
            setOnClickListener(this@MapMenusAdapter)
        }
        return ViewHolder.SectionHeaderViewHolder(view= view, listener = listener)
    }
}
