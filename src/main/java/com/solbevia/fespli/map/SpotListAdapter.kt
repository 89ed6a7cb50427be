/*
 * Shows a map's spot list in a RecyclerView, drawing four kinds of rows from one list: section
 * headers, a featured-groups menu, spot groups and single spots. Each row's view type comes from
 * its list entry, and the nested ViewHolder subclasses pick the matching layout. The holders for
 * groups and spots keep the clicked model in the view's tag and pass it to the shared
 * SpotListItemClickListener. Badges, the current location and walking speed live on the adapter
 * and are read afresh every time a spot row is bound.
 */
package com.solbevia.fespli.map

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.SpotListCellBinding
import com.solbevia.fespli.databinding.SpotListGroupBinding
import com.solbevia.fespli.databinding.SpotListSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.disableAutoSizing
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.enableAutoSizing
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImageOrBitmapOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.map.FeaturedSpotCategoryMenu
import com.solbevia.fespli.view.map.FeaturedSpotGroupMenuListener

import java.util.ArrayList
import java.util.HashMap

import timber.log.Timber

/**
 * The items list and the badge map are held by reference, so the adapter shows whatever they
 * contain when RecyclerView next binds a row.
 */
class SpotListAdapter(
        private val items: ArrayList<SpotRecyclerViewItem>,
        private val badgesOfSpot: HashMap<Int, List<Badge>>,
        private val listener: SpotListItemClickListener
) : RecyclerView.Adapter<SpotListAdapter.ViewHolder>(), FeaturedSpotGroupMenuListener {

    /**
     * This value and walkingSpeed are read only inside onBindViewHolder. Setting them changes no
     * row on screen until those rows are bound again.
     */
    var currentLocation: Location? = null
    var walkingSpeed: Float? = null

    /**
     * Turns the raw int back into a ViewType with fromInt, the reverse of getItemViewType below.
     * Colors come from the store's state, and with no store they stay null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotListAdapter.ViewHolder {
        val holder: ViewHolder
        val viewTypeEnum = SpotRecyclerViewItem.ViewType.fromInt(viewType)
        when (viewTypeEnum) {
            SpotRecyclerViewItem.ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<SpotListSectionHeaderBinding>(R.layout.spot_list_section_header)
                binding.colors = parent.context.getStore()?.state?.colors
                // Applies the colors to the views at once, so the new header does not show its
                // unbound look for a frame.
                binding.executePendingBindings()
                holder = ViewHolder.SectionHeaderViewHolder(binding.root)
            }
            SpotRecyclerViewItem.ViewType.FEATURED -> {
                // The featured menu is built in code rather than inflated, and it gets its groups
                // later in bind.
                val view = FeaturedSpotCategoryMenu(parent.context)
                holder = ViewHolder.FeaturedGroupsViewHolder(view, listener)
            }
            SpotRecyclerViewItem.ViewType.GROUP -> {
                val binding = parent.bindingInflate<SpotListGroupBinding>(R.layout.spot_list_group)
                binding.colors = parent.context.getStore()?.state?.colors
                binding.executePendingBindings()
                holder = ViewHolder.GroupViewHolder(binding.root, listener)
            }
            SpotRecyclerViewItem.ViewType.ITEM -> {
                val binding = parent.bindingInflate<SpotListCellBinding>(R.layout.spot_list_cell)
                binding.colors = parent.context.getStore()?.state?.colors
                holder = ViewHolder.ItemViewHolder(binding.root, listener)
            }
        }
        return holder
    }

    /**
     * Holder class and item class are checked separately. If they ever disagree, nothing is bound
     * and the recycled view keeps its old content.
     */
    override fun onBindViewHolder(holder: SpotListAdapter.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.SectionHeaderViewHolder -> {
                if (item is SpotRecyclerViewItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is ViewHolder.FeaturedGroupsViewHolder -> {
                if (item is SpotRecyclerViewItem.FeaturedGroups) {
                    holder.bind(item)
                }
            }
            is ViewHolder.GroupViewHolder -> {
                if (item is SpotRecyclerViewItem.Group) {
                    holder.bind(item)
                }
            }
            is ViewHolder.ItemViewHolder -> {
                if (item is SpotRecyclerViewItem.Item) {
                    // Spot rows get the whole badge map plus the adapter's current location and
                    // speed, so distances and badges match the latest values.
                    holder.update(item.item, badgesOfSpot, currentLocation, walkingSpeed)
                }
            }
        }
    }

    /**
     * Passes a featured group click on to the list listener, the same as a tap on a normal group
     * row.
     */
    override fun onFeaturedSpotGroupItemClick(group: SpotGroup) {
        listener.onSpotListGroupItemClick(group)
    }

    /**
     * Must stay the inverse of ViewType.fromInt in onCreateViewHolder, or rows would be built with
     * the wrong holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.rawValue

    override fun getItemCount(): Int = items.size

    /**
     * Being sealed lets the when in onBindViewHolder cover every holder type without an else
     * branch.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Implements the NoDivider marker, so HidableDividerItemDecoration leaves out the divider
         * under headers.
         */
        class SectionHeaderViewHolder(override val view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            /**
             * Uses no per-item data, so a header shows only what its layout and the colors binding
             * supply.
             */
            fun bind(item: SpotRecyclerViewItem.SectionHeader) {
            }
        }

        class FeaturedGroupsViewHolder(override val view: FeaturedSpotCategoryMenu, val listener: SpotListItemClickListener) : ViewHolder(view), HidableDividerItemDecoration.NoDivider, FeaturedSpotGroupMenuListener {
            fun bind(item: SpotRecyclerViewItem.FeaturedGroups) {
                // Passes this holder as the menu's listener, so a tap in the menu reaches the list
                // listener through onFeaturedSpotGroupItemClick.
                view.update(item.groups, this)
            }

            override fun onFeaturedSpotGroupItemClick(group: SpotGroup) {
                listener.onSpotListGroupItemClick(group)
            }
        }

        class GroupViewHolder(override val view: View, val listener: SpotListItemClickListener) : ViewHolder(view), View.OnClickListener {
            val textView: TextView = view.findViewById(R.id.spot_list_group_text)
            val bgView: ImageView = view.findViewById(R.id.spot_list_group_bg)
            val icon: ImageView = view.findViewById(R.id.spot_list_group_icon)

            fun bind(item: SpotRecyclerViewItem.Group) {
                // Saves the group in the view's tag, so onClick can read it back. Rebinding
                // replaces the tag, so a recycled row never reports its earlier group.
                view.tag = item.group
                view.setOnClickListener(this)
                ColorBindingAdapter.setTint(bgView, item.group.color(view.context))
                ImageBindingAdapter.setImage(icon, item.group.image(icon.context))
                textView.text = item.group.title(textView.context)
            }

            override fun onClick(v: View?) {
                // If the tag holds no SpotGroup, the click is dropped with no message.
                val group = v?.tag as? SpotGroup ?: return
                listener.onSpotListGroupItemClick(group)
            }
        }

        class ItemViewHolder(override val view: View, val listener: SpotListItemClickListener) : ViewHolder(view), View.OnClickListener {

            private val tagsView: LinearLayout = view.findViewById(R.id.spot_list_cell_tags)
            private val imageView: ImageView = view.findViewById(R.id.spot_list_cell_image)
            private val titleTextView: AppCompatTextView = view.findViewById(R.id.spot_list_cell_title)
            private val subtitleTextView: AppCompatTextView = view.findViewById(R.id.spot_list_cell_subtitle)

            /**
             * Rebuilds the whole cell on every bind, since a recycled view still holds the last
             * spot's tags, texts and image.
             */
            fun update(item: SpotListItem, badgesOfSpot: HashMap<Int, List<Badge>>, location: Location?, walkingSpeed: Float?) {
                val context = view.context

                // Clears out the chips of the spot this view showed before. Without this, chips
                // would pile up across rebinds.
                tagsView.removeAllViews()

                item.tags?.forEach { tag ->
                    val tagView = TagView(context)
                    tagView.bind(tag, context)
                    val layParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    // Each chip keeps a 2 dp gap at its end, turned into whole pixels for the
                    // current density.
                    layParams.marginEnd = context.dpToPx(2f).toInt()
                    tagView.layoutParams = layParams
                    tagsView.addView(tagView)
                }

                // Badges are looked up through the adapter's map and added after the spot's own
                // tags, in that order.
                item.badges(badgesOfSpot).forEach { badge ->
                    val tagView = TagView(context)
                    tagView.bind(badge, context)
                    val layParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layParams.marginEnd = context.dpToPx(2f).toInt()
                    tagView.layoutParams = layParams
                    tagsView.addView(tagView)
                }

                // With neither tags nor badges the row is set to gone, so an empty strip takes up
                // no height in the cell.
                if (tagsView.childCount == 0) {
                    tagsView.gone()
                } else {
                    tagsView.show()
                }

                titleTextView.text = item.title
                // Location and walking speed may be null. infoText decides the subtitle text for
                // those cases.
                subtitleTextView.text = item.infoText(location, walkingSpeed, context)

                val thumbnail = item.thumbnail(context)
                imageView.setImageOrBitmapOrNull(thumbnail)

                // Auto sizing is switched off while the texts change and restored after layout
                val titleAutoSizeConfigCache = titleTextView.disableAutoSizing()
                val subtitleAutoSizeConfigCache = subtitleTextView.disableAutoSizing()
                // post runs after the current layout pass, so auto sizing is switched back on once
                // the new texts are measured.
                view.post {
                    try {
                        titleTextView.enableAutoSizing(titleAutoSizeConfigCache)
                        subtitleTextView.enableAutoSizing(subtitleAutoSizeConfigCache)
                    } catch (e: IllegalArgumentException) {
                        Timber.d("TextViews auto resizing failed")
                    }
                }

                // Same tag pattern as GroupViewHolder: onClick gets the spot back from the clicked
                // view.
                view.tag = item
                view.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // A view tagged with anything other than a SpotListItem is ignored.
                val item = v?.tag as? SpotListItem ?: return
                listener.onSpotListItemClick(item)
            }
        }

    }

}
