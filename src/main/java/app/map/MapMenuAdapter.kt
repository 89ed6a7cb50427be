/*
 * Backs a RecyclerView map menu whose rows come from a list of ListItem values, each of which
 * picks one row layout through its ItemType code. getItemViewType turns an item into that code,
 * onCreateViewHolder turns the code back into a MenuViewHolder subclass, and onBindViewHolder
 * fills the holder only when the item's class matches the holder's class. Taps flow back out
 * through MapMenuListener, either from the holders themselves or from the adapter's own onClick,
 * which reacts only to views tagged with a SpotGroup. Sticky headers come through
 * BaseSectionAdapter, using headerPositionOfItem to find each row's header and the same header
 * layout and binding as normal header rows.
 */
package app.map

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseSectionAdapter
import app.binding.Badge
import app.binding2.loadImage
import app.binding3.ColorsBaseBinding2
import app.binding3.MaterialButtonColorsBinding
import app.binding3.SectionBinding
import app.binding3.SingleTextBinding2
import app.binding3.TextCaptionBinding
import app.category.GroupSelectionListener
import app.home.ConditionalDividerDecoration
import app.home.EdgeSpacingItemDecoration
import app.inflate.inflateBinding
import app.inflate.inflateView
import app.map.ListItem.ActionItem
import app.map.ListItem.DescriptionItem
import app.map.ListItem.FeaturedItems
import app.map.ListItem.GroupItem
import app.map.ListItem.HeaderItem
import app.map.ListItem.ItemType
import app.map.ListItem.MyItems
import app.map.ListItem.SearchGroupItem
import app.map.ListItem.SearchItem
import app.text.bind
import app.text.capture
import app.text.restore
import app.ui3.bindImage
import app.ui3.dpToPx
import app.ui3.getAppState
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setIconFromImage
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import app.ui3.styleQuaternaryButton
import app.ui3.windowBackgroundTintColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.map.FeaturedSpotCategoryMenu
import com.galritro.app.R

/**
 * The four constructor collections are read at each call and never copied, so the items list, the
 * header map and the badge map must stay in step with each other and with what was last given to
 * notifyDataSet-style calls.
 */
internal class MapMenuAdapter(
        private val items: ArrayList<ListItem>,
        private val headerPositionOfItem: HashMap<Int, Int>,
        private val badgesOfSpot: HashMap<Int, List<Badge>>,
        private val listener: MapMenuListener
) : BaseSectionAdapter(), View.OnClickListener, GroupSelectionListener {

    /**
     * Read at bind time for spot rows and passed to each row's subtitle; a change shows only on
     * rows bound after it, and null is passed straight through.
     */
    internal var location: Location? = null

    /**
     * Maps a row to the position of its section header for the sticky header; for example, with
     * five items and a map of {3 to 2}, position 3 gives 2, while position 1 (no entry) and
     * position 7 (past the end) both give NO_POSITION.
     */
    override fun headerPositionFor(position: Int): Int {
        if (position >= items.size) {
            return RecyclerView.NO_POSITION
        }
        return headerPositionOfItem[position] ?: RecyclerView.NO_POSITION
    }

    /**
     * The holder must be a MenuViewHolder or the cast throws; when the row is not a header or the
     * holder is not a HeaderViewHolder, nothing is bound and the holder keeps its earlier content.
     */
    override fun bindStickyHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val menuHolder = (holder as MenuViewHolder)
        val item = items[position]
        if (item is HeaderItem && menuHolder is MenuViewHolder.HeaderViewHolder) {
            val headerHolder = menuHolder
            val headerItem = item
            // Same steps as the HEADER branch of onBindViewHolder, so sticky and inline headers
            // look and act alike.
            headerHolder.headerText.bind(headerItem.title)
            val button = headerHolder.headerButton
            button.bind(headerItem.buttonTitle)
            // The button's listener is the holder itself, so a tap calls onHeaderButtonClick
            // rather than the adapter's group handler.
            button.setOnClickListener(headerHolder)
        }
    }

    /**
     * Builds the sticky header the same way as the HEADER case in onCreateViewHolder.
     */
    override fun createStickyHeader(group: ViewGroup): RecyclerView.ViewHolder {
        val headerBinding = group.inflateBinding<MaterialButtonColorsBinding>(R.layout.map_menus_section_header, false)
        // Colours come from the current app state; if there is none, null colours are handed to
        // the binding.
        headerBinding.colors = group.context.getAppState()?.value?.colors
        // Runs the pending data binding at once, so the header is styled before it is first
        // measured.
        headerBinding.executePendingBindings()
        headerBinding.root.setOnClickListener(this)
        return MenuViewHolder.HeaderViewHolder(headerBinding.root, listener)
    }

    /**
     * Called by the featured category menu, which gets this adapter as its GroupSelectionListener
     * in the CATEGORY bind branch.
     */
    override fun onGroupSelected(group: SpotGroup) {
        listener.onGroupClick(group)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The code stored here is matched back to an ItemType in onCreateViewHolder, so each
        // ItemType needs a distinct code.
        return items[position].type.code
    }

    /**
     * Every branch returns early when the item's class does not match the holder's class, leaving
     * whatever the recycled holder showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuHolder = (holder as MenuViewHolder)
        val item = items[position]
        when (menuHolder) {
            is MenuViewHolder.HeaderViewHolder -> {
                if (item !is HeaderItem) {
                    return
                }
                val headerHolder = menuHolder
                val headerItem = item
                headerHolder.headerText.bind(headerItem.title)
                val button = headerHolder.headerButton
                button.bind(headerItem.buttonTitle)
                button.setOnClickListener(headerHolder)
            }
            is MenuViewHolder.DescriptionViewHolder -> {
                if (item !is DescriptionItem) {
                    return
                }
                val descriptionHolder = menuHolder
                val descriptionItem = item
                descriptionHolder.descriptionText.bind(descriptionItem.description)
            }
            is MenuViewHolder.ActionViewHolder -> {
                if (item !is ActionItem) {
                    return
                }
                val actionHolder = menuHolder
                val itemView = actionHolder.itemView
                // The same local is reused for both button labels, which are resource strings
                // looked up by name rather than by the item.
                var text = itemView.context.getStringResource("map_save_current_location")
                val saveButton = actionHolder.saveButton
                saveButton.bind(text)
                saveButton.styleQuaternaryButton()
                saveButton.setIconFromImage(itemView.context.getNamedImage("spot_save_inactive"))
                // Both buttons share the holder as listener; ActionViewHolder.onClick tells them
                // apart by view id.
                saveButton.setOnClickListener(actionHolder)
                text = itemView.context.getStringResource("map_share_current_location")
                val shareButton = actionHolder.shareButton
                shareButton.bind(text)
                shareButton.styleQuaternaryButton()
                shareButton.setIconFromImage(itemView.context.getNamedImage("share_icon_small"))
                shareButton.setOnClickListener(actionHolder)
            }
            is MenuViewHolder.CategoryViewHolder -> {
                if (item !is FeaturedItems) {
                    return
                }
                val categoryHolder = menuHolder
                val featuredItems = item
                // Passing this adapter means category picks reach onGroupSelected and then
                // listener.onGroupClick.
                categoryHolder.categoryMenu.update(featuredItems.items, this)
            }
            is MenuViewHolder.MyViewHolder -> {
                if (item !is MyItems) {
                    return
                }
                val myHolder = menuHolder
                val myItems = item
                val recyclerView = myHolder.recyclerView
                // The nested horizontal list gets its layout manager from the holder, so one
                // LinearLayoutManager stays with each holder across rebinds.
                recyclerView.setHasFixedSize(false)
                recyclerView.layoutManager = myHolder.layoutManager
                val results = myItems.items
                // A new SearchResultAdapter is built on every bind; the holder is its
                // ResultClickListener, so taps reach listener.onResultSelected.
                recyclerView.adapter = SearchResultAdapter(results, myHolder)
            }
            is MenuViewHolder.CellViewHolder -> {
                if (item !is GroupItem) {
                    return
                }
                // Tagging the row with the SpotGroup is what lets the adapter's onClick, set on
                // this row in onCreateViewHolder, report the group.
                menuHolder.getItemView().tag = item.item
                with (menuHolder as MenuViewHolder.CellViewHolder) {
                    val group = item.item
                    // The group's own colour becomes a single-state tint for the round icon
                    // background.
                    val list = ColorStateList.valueOf(group.resolveColor(menuHolder.getItemView().context))
                    val icon = cellIcon
                    icon.backgroundTintList = list
                    icon.loadImage(group.resolveMapIcon(icon.context))
                    val text = cellText
                    text.text = group.getTitle(text.context)
                }
            }
            is MenuViewHolder.SpotViewHolder -> {
                if (item !is SearchItem) {
                    return
                }
                val spotHolder = menuHolder
                val searchItem = item
                // Local copies of the adapter's field and map so they can be read inside the with
                // block, where this refers to the list item.
                val location = location
                val badgesOfSpot = badgesOfSpot
                val itemView = spotHolder.itemView
                val context = itemView.context
                val image = spotHolder.spotImage
                image.setBackgroundColor(Colors.windowBackgroundTintColor(image.context))
                val title = spotHolder.spotTitle
                title.setTextColorSecondary()
                val subtitle = spotHolder.spotSubtitle
                subtitle.setTextColorTertiary()
                val tagsContainer = spotHolder.tagsContainer
                // Holders are recycled, so tags from a previous spot are removed before new ones
                // are added.
                tagsContainer.removeAllViews()
                with(searchItem.item) {
                    // Only SpotItem rows carry tags; user spots always start with an empty list,
                    // though badges may still be added below.
                    val tags = when (this) {
                        is SpotListItem.SpotItem -> spot.tags
                        is SpotListItem.UserSpotItem -> emptyList<Tag>()
                    }
                    if (tags != null) {
                        for (tag in tags) {
                            val tagView = TagView(context)
                            tagView.bindTag(tag, context, true, TagSize.Default)
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            // The 2 dp gap is turned to pixels and cut down by toInt, so for
                            // example a result of 5.25 gives a 5 px end margin.
                            params.marginEnd = dpToPx(2f, context).toInt()
                            tagView.layoutParams = params
                            tagsContainer.addView(tagView)
                        }
                    }
                    // Badges are looked up for the item from badgesOfSpot and added after the
                    // tags, so tags always come first in the row.
                    val badges = badges(badgesOfSpot)
                    for (badge in badges) {
                        val tagView = TagView(context)
                        tagView.bind(badge, context)
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.marginEnd = dpToPx(2f, context).toInt()
                        tagView.layoutParams = params
                        tagsContainer.addView(tagView)
                    }
                    // The container is hidden when neither tags nor badges were added, so an empty
                    // strip takes no space.
                    if (tagsContainer.childCount == 0) {
                        tagsContainer.makeGone()
                    } else {
                        tagsContainer.makeVisible()
                    }
                    title.text = title()
                    subtitle.text = subtitle(location, context)
                    image.bindImage(image(context))
                }
                // Text state of title and subtitle is captured right after the new text is set and
                // restored in a posted task, which runs on a later turn of the UI thread's message
                // loop, after this bind has returned.
                val titleState = title.capture()
                val subtitleState = subtitle.capture()
                itemView.post {
                    spotHolder.spotTitle.restore(titleState)
                    spotHolder.spotSubtitle.restore(subtitleState)
                }
                // The tag carries the SearchItem that SpotViewHolder.onClick reads back; without
                // it the click is ignored.
                itemView.tag = searchItem
                itemView.setOnClickListener(spotHolder)
            }
            is MenuViewHolder.SearchGroupViewHolder -> {
                if (item !is SearchGroupItem) {
                    return
                }
                val groupHolder = menuHolder
                val groupItem = item
                val itemView = groupHolder.itemView
                // Listener and tag are set together; SearchGroupViewHolder.onClick needs the
                // SearchGroupItem tag to report the group and its isHistory flag.
                itemView.setOnClickListener(groupHolder)
                itemView.tag = groupItem
                val context = itemView.context
                val group = groupItem.item
                val list = ColorStateList.valueOf(group.resolveColor(context))
                val icon = groupHolder.groupIcon
                icon.backgroundTintList = list
                icon.loadImage(group.resolveMapIcon(icon.context))
                groupHolder.groupTitle.text = group.getTitle(itemView.context)
                groupHolder.groupSubtitle.bind(groupItem.subtitle)
            }
            is MenuViewHolder.SpaceViewHolder -> {
                // Space rows carry no content to bind.
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType; a code with no matching ItemType makes first throw
        // NoSuchElementException.
        val type = ItemType.values().first { it.code == viewType }
        val menuListener = listener
        return when (type) {
            ItemType.HEADER -> {
                val headerBinding = parent.inflateBinding<MaterialButtonColorsBinding>(R.layout.map_menus_section_header, false)
                headerBinding.colors = parent.context.getAppState()?.value?.colors
                headerBinding.executePendingBindings()
                // The adapter is set as click listener on the header root too, but its onClick
                // acts only on views tagged with a SpotGroup.
                headerBinding.root.setOnClickListener(this)
                MenuViewHolder.HeaderViewHolder(headerBinding.root, menuListener)
            }
            ItemType.DESCRIPTION -> {
                val descriptionBinding = parent.inflateBinding<TextCaptionBinding>(R.layout.map_menus_description, false)
                descriptionBinding.colors = parent.context.getAppState()?.value?.colors
                descriptionBinding.executePendingBindings()
                val view = descriptionBinding.root
                MenuViewHolder.DescriptionViewHolder(view)
            }
            ItemType.MY -> {
                val myBinding = parent.inflateBinding<ColorsBaseBinding2>(R.layout.map_menus_my, false)
                myBinding.colors = parent.context.getAppState()?.value?.colors
                myBinding.executePendingBindings()
                myBinding.root.setOnClickListener(this)
                MenuViewHolder.MyViewHolder(myBinding.root, menuListener)
            }
            ItemType.ACTION -> {
                val actionBinding = parent.inflateBinding<SectionBinding>(R.layout.map_menus_action, false)
                actionBinding.colors = parent.context.getAppState()?.value?.colors
                actionBinding.executePendingBindings()
                actionBinding.root.setOnClickListener(this)
                MenuViewHolder.ActionViewHolder(actionBinding.root, menuListener)
            }
            ItemType.CATEGORY -> {
                // The category menu view is built in code and becomes the holder's item view
                // itself, with no layout inflation.
                val categoryMenu = FeaturedSpotCategoryMenu(parent.context, null, 0)
                MenuViewHolder.CategoryViewHolder(categoryMenu)
            }
            ItemType.CELL -> {
                val cellBinding = parent.inflateBinding<SingleTextBinding2>(R.layout.map_menus_cell, false)
                cellBinding.colors = parent.context.getAppState()?.value?.colors
                cellBinding.executePendingBindings()
                cellBinding.root.setOnClickListener(this)
                MenuViewHolder.CellViewHolder(cellBinding.root)
            }
            ItemType.SPOT -> {
                // Spot, search group and space rows are inflated without data binding, so no
                // colours are set on them here.
                val view = parent.inflateView(R.layout.spot_list_cell)
                MenuViewHolder.SpotViewHolder(view, menuListener)
            }
            ItemType.SEARCH_GROUP -> {
                val view = parent.inflateView(R.layout.map_menus_search_group)
                MenuViewHolder.SearchGroupViewHolder(view, menuListener)
            }
            ItemType.SPACE -> {
                val view = parent.inflateView(R.layout.map_menus_space)
                MenuViewHolder.SpaceViewHolder(view)
            }
        }
    }

    override fun onClick(view: View?) {
        // Acts only on views whose tag is a SpotGroup, which in this adapter is set only on CELL
        // rows; any other or missing tag is ignored.
        val group = view?.tag as? SpotGroup ?: return
        listener.onGroupClick(group)
    }

    /**
     * Sealed, so onBindViewHolder's when covers every holder kind; each subclass finds its child
     * views once, at creation.
     */
    private sealed class MenuViewHolder(
            private val view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Returns the view given to the constructor, which is the same object RecyclerView stores
         * as itemView, so the overrides that return itemView give the same result.
         */
        open fun getItemView(): View {
            return view
        }

        /**
         * Header, description, action, category and my rows carry
         * ConditionalDividerDecoration.NoDividerMarker; cell, spot, space and search group rows do
         * not.
         */
        internal class HeaderViewHolder(
                view: View,
                private val listener: MapMenuListener
        ) : MenuViewHolder(view), ConditionalDividerDecoration.NoDividerMarker, View.OnClickListener {
            val headerText: TextView = view.findViewById(R.id.map_menus_section_header_text)
            val headerButton: TextView = view.findViewById(R.id.map_menus_section_header_button)

            override fun getItemView(): View {
                return itemView
            }

            /**
             * Any view using this holder as listener triggers the header button callback,
             * whichever view was tapped.
             */
            override fun onClick(view: View?) {
                listener.onHeaderButtonClick()
            }
        }

        internal class DescriptionViewHolder(
                view: View
        ) : MenuViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val descriptionText: TextView = view.findViewById(R.id.map_menus_description)

            override fun getItemView(): View {
                return itemView
            }
        }

        internal class ActionViewHolder(
                view: View,
                private val listener: MapMenuListener
        ) : MenuViewHolder(view), ConditionalDividerDecoration.NoDividerMarker, View.OnClickListener {
            val saveButton: MaterialButton = view.findViewById(R.id.map_menus_action_save_button)
            val shareButton: MaterialButton = view.findViewById(R.id.map_menus_action_share_button)

            override fun getItemView(): View {
                return itemView
            }

            /**
             * Dispatches by the id of the tapped view; a view with any other id, or a null view,
             * does nothing.
             */
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.map_menus_action_save_button -> {
                        listener.onSaveClick()
                    }
                    R.id.map_menus_action_share_button -> {
                        listener.onShareClick()
                    }
                }
            }
        }

        /**
         * The menu view is both the holder's item view and the object updated in onBindViewHolder.
         */
        internal class CategoryViewHolder(
                val categoryMenu: FeaturedSpotCategoryMenu
        ) : MenuViewHolder(categoryMenu), ConditionalDividerDecoration.NoDividerMarker {

            override fun getItemView(): View {
                return categoryMenu
            }
        }

        internal class MyViewHolder(
                view: View,
                private val listener: MapMenuListener
        ) : MenuViewHolder(view), ConditionalDividerDecoration.NoDividerMarker, ResultClickListener {
            val recyclerView: RecyclerView = view.findViewById(R.id.map_spot_category_my_recycler_view)
            /**
             * Created once per holder and attached to the nested list on every bind, so scroll
             * state lives with the holder.
             */
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

            /**
             * The spacing decoration is added once here rather than on bind, because each
             * addItemDecoration call adds another decoration and repeated binds would stack the
             * spacing.
             */
            init {
                recyclerView.addItemDecoration(EdgeSpacingItemDecoration(
                        dpToPx(10f, itemView.context).toInt(),
                        dpToPx(15f, itemView.context).toInt(),
                        0))
            }

            override fun getItemView(): View {
                return itemView
            }

            /**
             * Forwards taps from the nested SearchResultAdapter to the menu listener.
             */
            override fun onResultClick(result: SearchResult) {
                listener.onResultSelected(result)
            }
        }

        /**
         * Has no listener of its own; taps are handled by the adapter's onClick through the
         * SpotGroup tag set on bind.
         */
        internal class CellViewHolder(view: View) : MenuViewHolder(view) {
            val cellText: TextView = view.findViewById(R.id.map_menus_cell_text)
            val cellIcon: FloatingActionButton = view.findViewById(R.id.map_menus_cell_icon)

            override fun getItemView(): View {
                return itemView
            }
        }

        internal class SpotViewHolder(
                view: View,
                private val listener: MapMenuListener
        ) : MenuViewHolder(view), View.OnClickListener {
            companion object {
                internal const val ZERO: Int = 0
            }

            val tagsContainer: LinearLayout = view.findViewById(R.id.spot_list_cell_tags)
            val spotImage: ImageView = view.findViewById(R.id.spot_list_cell_image)
            val spotTitle: AppCompatTextView = view.findViewById(R.id.spot_list_cell_title)
            val spotSubtitle: AppCompatTextView = view.findViewById(R.id.spot_list_cell_subtitle)

            override fun getItemView(): View {
                return itemView
            }

            override fun onClick(view: View?) {
                // Reads the SearchItem set as the row's tag during bind; without it the tap is
                // dropped.
                val searchItem = view?.tag as? SearchItem ?: return
                listener.onSpotClick(searchItem.item)
            }
        }

        /**
         * Has nothing to bind; the inflated map_menus_space layout is the whole row.
         */
        internal class SpaceViewHolder(view: View) : MenuViewHolder(view) {

            override fun getItemView(): View {
                return itemView
            }
        }

        internal class SearchGroupViewHolder(
                view: View,
                private val listener: MapMenuListener
        ) : MenuViewHolder(view), View.OnClickListener {
            val groupIcon: FloatingActionButton = view.findViewById(R.id.map_menus_search_group_icon)
            val groupTitle: TextView = view.findViewById(R.id.map_menus_search_group_title)
            val groupSubtitle: TextView = view.findViewById(R.id.map_menus_search_group_subtitle)

            override fun getItemView(): View {
                return itemView
            }

            override fun onClick(view: View?) {
                // Reports the group and whether the row came from history, both taken from the
                // SearchGroupItem tag set during bind.
                val groupItem = view?.tag as? SearchGroupItem ?: return
                listener.onSearchGroupClick(groupItem.item, groupItem.isHistory)
            }
        }
    }
}
