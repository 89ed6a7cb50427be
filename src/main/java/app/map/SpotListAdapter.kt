/*
 * Turns a list of ListRow entries into RecyclerView rows: headers, a featured category menu, spot
 * groups, single spots and a message with a button. getItemViewType exposes each row's Type code,
 * onCreateViewHolder turns that code back into a Type and builds the matching holder, and
 * onBindViewHolder fills the holder only when the row's class matches. Clicks go back through the
 * item view's tag to the shared OrderableListItem listener. The items list, the badge map and the
 * location field are shared by every bind, and changes to them only show on rows bound afterwards.
 */
package app.map

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.Badge
import app.binding2.loadImage
import app.binding3.ColorsOnlyBindingD
import app.binding3.SpotListGroupBindingBase
import app.map.SpotListAdapter.SpotListViewHolder.FeaturedMenuViewHolder
import app.map.SpotListAdapter.SpotListViewHolder.GroupViewHolder
import app.map.SpotListAdapter.SpotListViewHolder.MessageViewHolder
import app.map.SpotListAdapter.SpotListViewHolder.SectionHeaderViewHolder
import app.map.SpotListAdapter.SpotListViewHolder.SpotViewHolder
import app.ui.viewext.inflateBinding
import app.ui.viewext.inflateView
import app.ui3.bindImage
import app.ui3.dpToPx
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setSecondaryGroupedBackground
import app.ui3.setSpotImageBackground
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.map.FeaturedSpotCategoryMenu
import com.galritro.app.R
import app.image.tintedWithColor
import app.listener.GroupSelectListener
import app.text.bind
import app.text.textTriple
import app.home.ConditionalDividerDecoration.NoDividerMarker

class SpotListAdapter(
        private val items: ArrayList<ListRow>,
        private val badgesOfSpot: HashMap<Int, List<Badge>>,
        private val listener: OrderableListItem
) : RecyclerView.Adapter<SpotListAdapter.SpotListViewHolder>(), GroupSelectListener {

    /**
     * Passed to getSubtitle on every spot bind, with null forwarded as it is. Setting it does not
     * notify the adapter, so rows already on screen keep their old subtitle until they are bound
     * again.
     */
    var location: Location? = null

    override fun onGroupSelected(group: SpotGroup) {
        listener.onGroupSelected(group)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The row's Type code is used as the view type. onCreateViewHolder maps it back with first,
     * which throws NoSuchElementException if no Type has that code.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.code

    override fun onBindViewHolder(holder: SpotListViewHolder, position: Int) {
        val row = items[position]
        // The holder class comes from the row's view type, so each branch's row check should pass.
        // If a row of another class reaches a holder, that branch does nothing and the recycled
        // holder keeps its old content.
        when (holder) {
            is SectionHeaderViewHolder -> {
            }
            is FeaturedMenuViewHolder -> {
                if (row is ListRow.Featured) {
                    holder.menu.bind(row.items, holder)
                }
            }
            is GroupViewHolder -> {
                if (row is ListRow.Group) {
                    val group = row.item
                    val itemView = holder.itemView
                    // The group is kept in the tag because holders are recycled.
                    // GroupViewHolder.onClick reads the tag back, so it always acts on the group
                    // bound last.
                    itemView.tag = group
                    itemView.setOnClickListener(holder)

                    val color = group.resolveColor(itemView.context)
                    holder.groupBackground.tintedWithColor(color)
                    holder.groupIcon.loadImage(group.resolveMapIcon(holder.groupIcon.context))
                    holder.groupText.text = group.getTitle(holder.groupText.context)
                }
            }
            is SpotViewHolder -> {
                if (row is ListRow.Spot) {
                    val item = row.item
                    val itemView = holder.itemView
                    val context = itemView.context

                    val imageView = holder.image
                    imageView.setSpotImageBackground()
                    val title = holder.title
                    title.setTextColorSecondary()
                    val subTitle = holder.subtitle
                    subTitle.setTextColorTertiary()

                    // on every bind update the tags view
                    val tagsContainer = holder.tagsContainer
                    // A recycled holder still holds the tag views from its previous spot. Without
                    // clearing them, each rebind would add more.
                    tagsContainer.removeAllViews()

                    (when (item) {
                        is SpotListItem.SpotItem -> item.spot.tags
                        is SpotListItem.UserSpotItem -> listOf()
                    })?.forEach {
                        val tagView = TagView(
                                context
                        )
                        tagView.bindTag(it, context, true, TagSize.Small)
                        val container = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The 2dp gap is converted to pixels and truncated; at a density of 2.0
                        // this gives 4px.
                        container.marginEnd = dpToPx(2f, context).toInt()
                        tagView.layoutParams = container
                        tagsContainer.addView(tagView)
                    }
                    // Badges are looked up in the badge map given to the constructor and added
                    // after the tags, in the same style.
                    item.badges(badgesOfSpot).forEach {
                        val tagView = TagView(
                                context
                        )
                        tagView.bind(it, context)
                        val container = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        container.marginEnd = dpToPx(2f, context).toInt()
                        tagView.layoutParams = container
                        tagsContainer.addView(tagView)
                    }
                    // The container is hidden when neither tags nor badges added a child, so an
                    // empty row takes no space.
                    if (tagsContainer.childCount == 0) {
                        tagsContainer.makeGone()
                    } else {
                        tagsContainer.makeVisible()
                    }

                    title.text = item.getTitle()
                    subTitle.text = item.getSubtitle(location, context)
                    imageView.bindImage(item.getImage(context))

                    val all = title.textTriple()
                    val one = subTitle.textTriple()
                    // The AutoResizeTask is posted to run after this bind returns. It gets the
                    // holder and the text captured from both views.
                    itemView.post(AutoResizeTask(holder, all, one))
                    // SpotViewHolder.onClick casts this tag back to SpotListItem.
                    itemView.tag = item
                    itemView.setOnClickListener(holder)
                }
            }
            is MessageViewHolder -> {
                if (row is ListRow.Message) {
                    val container = holder.container
                    container.setSecondaryGroupedBackground()
                    val text = holder.text
                    text.setTextColorTertiary()
                    text.bind(row.text)

                    // link color from the theme, falling back to the bundled resource
                    val context = holder.itemView.context
                    // The theme's colour named colorLink is tried first, and the bundled resource
                    // is used only when that lookup returns null.
                    val color = context.getColorByName("colorLink")
                            ?: ContextCompat.getColor(context, R.color.colorLink)
                    val button = holder.button
                    button.setTextColor(color)
                    button.bind(row.buttonTitle)
                    button.setOnClickListener(holder)
                }
            }
        }
    }

    /**
     * Each view type is turned back into a Type entry, and one holder is built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotListViewHolder =
            ListRow.Type.entries.first { it.code == viewType }.let {
                when (it) {
                    ListRow.Type.SECTION_HEADER -> {
                        // Colors come from the app state only at creation time; if there is no app
                        // state, null is passed. executePendingBindings applies them at once
                        // instead of on the next frame.
                        val binding = parent.inflateBinding<ColorsOnlyBindingD>(R.layout.spot_list_section_header, false)
                        binding.setColors(parent.context.getAppState()?.state?.colors)
                        binding.executePendingBindings()
                        SectionHeaderViewHolder(binding.root)
                    }
                    // The menu view is built in code rather than inflated. The holder itself is
                    // later passed to menu.bind as its GroupSelectListener.
                    ListRow.Type.FEATURED -> FeaturedMenuViewHolder(
                            FeaturedSpotCategoryMenu(parent.context, null, 0),
                            listener
                    )
                    ListRow.Type.GROUP -> {
                        val binding = parent.inflateBinding<SpotListGroupBindingBase>(R.layout.spot_list_group, false)
                        binding.setColors(parent.context.getAppState()?.state?.colors)
                        binding.executePendingBindings()
                        GroupViewHolder(binding.root, listener)
                    }
                    ListRow.Type.SPOT -> SpotViewHolder(
                            parent.inflateView(R.layout.spot_list_cell),
                            listener
                    )
                    ListRow.Type.MESSAGE -> MessageViewHolder(
                            parent.inflateView(R.layout.spot_list_message),
                            listener
                    )
                }
            }


    /**
     * Base class for every holder type, so onBindViewHolder can switch on the concrete class.
     */
    abstract class SpotListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Implements NoDividerMarker, the marker interface nested in ConditionalDividerDecoration,
         * as do the featured and message holders.
         */
        class SectionHeaderViewHolder(
                itemView: View
        ) : SpotListViewHolder(itemView), NoDividerMarker

        class FeaturedMenuViewHolder(
                val menu: FeaturedSpotCategoryMenu,
                private val listener: OrderableListItem
        ) : SpotListViewHolder(menu), NoDividerMarker, GroupSelectListener {

            /**
             * Selections from the featured menu are sent on to the same listener used by group
             * rows.
             */
            override fun onGroupSelected(group: SpotGroup) {
                listener.onGroupSelected(group)
            }
        }

        class GroupViewHolder(
                itemView: View,
                private val listener: OrderableListItem
        ) : SpotListViewHolder(itemView), View.OnClickListener {
            val groupText: TextView = itemView.findViewById(R.id.spot_list_group_text)
            val groupBackground: ImageView = itemView.findViewById(R.id.spot_list_group_bg)
            val groupIcon: ImageView = itemView.findViewById(R.id.spot_list_group_icon)

            override fun onClick(v: View?) {
                // A tag that is missing or is not a SpotGroup ends the click without calling the
                // listener.
                listener.onGroupSelected(v?.tag as? SpotGroup ?: return)
            }
        }

        class SpotViewHolder(
                itemView: View,
                private val listener: OrderableListItem
        ) : SpotListViewHolder(itemView), View.OnClickListener {
            val tagsContainer: LinearLayout = itemView.findViewById(R.id.spot_list_cell_tags)
            val image: ImageView = itemView.findViewById(R.id.spot_list_cell_image)
            val title: AppCompatTextView = itemView.findViewById(R.id.spot_list_cell_title)
            val subtitle: AppCompatTextView = itemView.findViewById(R.id.spot_list_cell_subtitle)

            override fun onClick(v: View?) {
                // The click is ignored unless the tag set during bind is a SpotListItem.
                listener.onItemSelected(v?.tag as? SpotListItem ?: return)
            }
        }

        class MessageViewHolder(
                itemView: View,
                private val listener: OrderableListItem
        ) : SpotListViewHolder(itemView), View.OnClickListener, NoDividerMarker {
            val container: View = itemView.findViewById(R.id.spot_list_message_container)
            val text: TextView = itemView.findViewById(R.id.spot_list_message_text)
            val button: MaterialButton = itemView.findViewById(R.id.spot_list_message_button)

            override fun onClick(v: View?) {
                // Carries no row data, so the listener must already know which message is shown.
                listener.onMessageButtonClicked()
            }
        }

    }
}
