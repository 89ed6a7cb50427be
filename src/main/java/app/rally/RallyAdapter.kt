/*
 * Renders a mixed list of ListItem rows for a rally screen in a RecyclerView. getItemViewType maps
 * each ListItem subtype to a RallyViewType code. onCreateViewHolder turns that code back into the
 * enum to inflate a layout and build the matching holder. onBindViewHolder fills a holder only
 * when the item at that position has the expected subtype. Taps reach the shared QuestListener
 * through the holders, which mostly read the bound item back from a view's tag. Colors come from
 * named lookups, with compiled color resources as the fallback.
 */
package app.rally

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import app.home.BannerCarouselAdapter
import app.home.EdgeSpacingItemDecoration
import app.home.SimpleHtmlable
import app.home2.BannerClickListener
import app.ui.viewext.setButtonIconTint
import app.ui.viewext.setRoundRectColor
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getDrawableByName
import app.ui3.getNamedImage
import app.ui3.getScreenWidthDp
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setIconFromImage
import app.ui3.setImageOrDefault
import app.ui4.inflateView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ImageType
import com.galritro.app.R
import java.util.ArrayList

/**
 * cellSize is the pixel side of each quest image container. items is read on every count, type and
 * bind call.
 */
class RallyAdapter(
    private val cellSize: Int,
    private val items: ArrayList<ListItem>,
    private val listener: QuestListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<RallyAdapter.RallyViewHolder>() {

    /**
     * Base type for all row holders; each subclass looks up its views once at construction so that
     * binding does no findViewById calls.
     */
    abstract class RallyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * onClick ignores its view and always calls onAchievementStatusClick; binding attaches it
         * to background only when the disclosure is not hidden.
         */
        class AchievementStatusViewHolder(
            itemView: View,
            private val listener: QuestListener
        ) : RallyViewHolder(itemView), View.OnClickListener {

            val container: View = itemView.findViewById(R.id.rally_achievement_status_container)
            val background: View = itemView.findViewById(R.id.rally_achievement_status_bg)
            val titleText: TextView = itemView.findViewById(R.id.rally_achievement_status_title)
            val detailText: TextView = itemView.findViewById(R.id.rally_achievement_status_detail)
            val disclosureIcon: ImageView = itemView.findViewById(R.id.rally_achievement_status_disclosure)

            override fun onClick(v: View?) {
                this.listener.onAchievementStatusClick()
            }
        }

        /**
         * Hosts a horizontal nested carousel of banners and forwards banner clicks from that
         * carousel to the QuestListener.
         */
        class MerchOrdersViewHolder(
            itemView: View,
            private val listener: QuestListener
        ) : RallyViewHolder(itemView),
            BannerClickListener {

            /**
             * Each holder owns its own layout manager, which is assigned to the nested list at
             * bind time.
             */
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val recyclerView: RecyclerView = itemView.findViewById(R.id.merches_merch_orders_recycler_view)

            /**
             * The decoration is added once per holder here; adding it on each bind would stack
             * another copy every time the row is rebound. Both 16dp values become whole pixels,
             * for example 32px at density 2.0.
             */
            init {
                recyclerView.addItemDecoration(
                    EdgeSpacingItemDecoration(
                        0,
                        16f.dpToPx(itemView.context).toInt(),
                        16f.dpToPx(itemView.context).toInt()
                    )
                )
            }

            override fun onBannerClicked(banner: Banner) {
                listener.onBannerClicked(banner)
            }
        }

        /**
         * Keeps the SimpleHtmlable so that binding can set the message text through it.
         */
        class MessageViewHolder(
            itemView: View,
            val simpleHtmlable: SimpleHtmlable
        ) : RallyViewHolder(itemView) {
            val messageText: TextView = itemView.findViewById(R.id.recycler_view_message_cell_text)
        }

        /**
         * onClick reports the quest and status from the QuestCell stored in the clicked view's
         * tag; any other tag is ignored.
         */
        class QuestViewHolder(
            itemView: View,
            private val listener: QuestListener
        ) : RallyViewHolder(itemView), View.OnClickListener {
            val imageContainer: View = itemView.findViewById(R.id.rally_quest_cell_image_container)
            val questImage: ImageView = itemView.findViewById(R.id.rally_quest_cell_image)
            val statusImage: ImageView = itemView.findViewById(R.id.rally_quest_cell_status_image)
            val titleText: TextView = itemView.findViewById(R.id.rally_quest_cell_title)
            val subtitleText: TextView = itemView.findViewById(R.id.rally_quest_cell_subtitle)

            override fun onClick(v: View?) {
                val tag = v?.tag
                if (tag is ListItem.QuestCell) {
                    this.listener.onQuestStatusChanged(
                        tag.quest,
                        tag.questStatus
                    )
                }
            }
        }

        /**
         * Has no views of its own; binding only sets its height.
         */
        class SpacerViewHolder(
            itemView: View
        ) : RallyViewHolder(itemView)

        /**
         * onClick reads the SpotButton from the tag and passes its url to onQuery; a missing or
         * different tag ends the call.
         */
        class SpotButtonViewHolder(
            itemView: View,
            private val listener: QuestListener
        ) : RallyViewHolder(itemView), View.OnClickListener {
            val button: MaterialButton = itemView.findViewById(R.id.recycler_view_spot_button)

            override fun onClick(v: View?) {
                val spotButton = v?.tag as? ListItem.SpotButton ?: return
                listener.onQuery(spotButton.url)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The when is exhaustive over the ListItem subtypes, so a new subtype needs a RallyViewType
     * here. RecyclerView pools and reuses holders by the returned code.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.items[position]) {
            is ListItem.Banners -> RallyViewType.BANNER_CAROUSEL
            is ListItem.AchievementStatus -> RallyViewType.ACHIEVEMENT_STATUS
            is ListItem.Message2 -> RallyViewType.MESSAGE
            is ListItem.SpotButton -> RallyViewType.SPOT_BUTTON
            is ListItem.QuestCell -> RallyViewType.QUEST_CELL
            is ListItem.Spacer -> RallyViewType.SPACER
        }.code
    }

    /**
     * Each branch checks the item's subtype again, so a holder paired with a mismatched item is
     * left unbound instead of failing on a cast.
     */
    override fun onBindViewHolder(holder: RallyViewHolder, position: Int) {
        val item = this.items[position]
        when (holder) {
            is RallyViewHolder.MerchOrdersViewHolder -> {
                if (item is ListItem.Banners) {
                    val banners = item.items

                    // Banner width is the screen width minus 32dp, capped at 396dp. A 360dp screen
                    // gives 328dp, and a 600dp screen gives 396dp.
                    val screenWidthDp = holder.itemView.context.getScreenWidthDp()
                    val bannerWidthDp = minOf(screenWidthDp - 32f, 396f)
                    holder.recyclerView.apply {
                        setHasFixedSize(false)
                        layoutManager = holder.layoutManager
                        // A new carousel adapter is built on every bind, with the holder as its
                        // click listener so that banner taps reach onBannerClicked.
                        adapter = BannerCarouselAdapter(
                            banners,
                            holder,
                            bannerWidthDp
                        )

                        // A named color, when one is found, takes the place of the compiled
                        // resource; every color in this adapter follows the same
                        // lookup-then-fallback order.
                        val bgColor = context.getColorByName("tertiaryGroupedBackground")
                            ?: ContextCompat.getColor(context, R.color.tertiaryGroupedBackground)
                        setBackgroundColor(bgColor)
                    }
                }
            }
            is RallyViewHolder.AchievementStatusViewHolder -> {
                if (item is ListItem.AchievementStatus) {
                    val context = holder.itemView.context

                    val bgColor = context.getColorByName("secondaryBackground")
                        ?: ContextCompat.getColor(context, R.color.secondaryBackground)
                    holder.container.setRoundRectColor(bgColor)

                    // The detail text color is changed only when the item supplies detailColor.
                    holder.titleText.setTextOrHide(item.title)
                    holder.detailText.apply {
                        setTextOrHide(item.detail)
                        item.detailColor?.let { color ->
                            setTextColor(color)
                        }
                    }
                    // The disclosure tint falls back to the secondary text color when the item has
                    // no detailColor.
                    val detailColor = item.detailColor ?: ContextCompat.getColor(context, R.color.textColorSecondary)

                    // A hidden disclosure also removes the click listener and tag, so a recycled
                    // row stops answering taps meant for an earlier item.
                    if (item.isHiddenDisclosure) {
                        holder.disclosureIcon.makeGone()
                        holder.background.setOnClickListener(null)
                        holder.background.tag = null
                    } else {
                        val disclosureImage = context.getNamedImage("disclosure_indicator")
                        // Only icon-font images resolve to a drawable, tinted with detailColor;
                        // IOS_SYSTEM images give null, and a null drawable clears the icon image.
                        val disclosureDrawable = when (disclosureImage.type) {
                            ImageType.ICON_FONT -> {
                                context.getDrawableByName(disclosureImage.name)?.apply {
                                    DrawableCompat.setTint(this, detailColor)
                                }
                            }
                            ImageType.IOS_SYSTEM -> {
                                null
                            }
                        }
                        if (disclosureDrawable == null) {
                            holder.disclosureIcon.setImageDrawable(null)
                            holder.disclosureIcon.makeGone()
                        } else {
                            holder.disclosureIcon.setImageDrawable(disclosureDrawable)
                            holder.disclosureIcon.makeVisible()
                        }

                        holder.disclosureIcon.makeVisible()
                        // Taps are taken on the background view, not on the whole row, and go to
                        // the holder's onClick.
                        holder.background.run {
                            setOnClickListener(holder)
                            tag = item
                        }
                    }
                }
            }
            is RallyViewHolder.MessageViewHolder -> {
                if (item is ListItem.Message2) {
                    val context = holder.itemView.context

                    val bgColor = context.getColorByName("secondaryBackground")
                        ?: ContextCompat.getColor(context, R.color.secondaryBackground)
                    holder.messageText.apply {
                        setRoundRectColor(bgColor)
                        // The text is set through the holder's simpleHtmlable instead of directly
                        // on the TextView.
                        holder.simpleHtmlable.setHtmlText(this, item.text)
                    }
                }
            }
            is RallyViewHolder.SpotButtonViewHolder -> {
                if (item is ListItem.SpotButton) {
                    val context = holder.itemView.context

                    val colorPrimary = context.getColorByName("colorPrimary")
                        ?: ContextCompat.getColor(context, R.color.colorPrimary)
                    holder.button.apply {
                        // The listener and tag sit on the button itself, so onClick receives the
                        // button and reads the SpotButton from it.
                        setOnClickListener(holder)
                        tag = item

                        setTextOrHide(item.title)
                        setTextColor(colorPrimary)
                        setButtonIconTint(colorPrimary)

                        // The icon is always the named image "spot", whatever the item.
                        setIconFromImage(context.getNamedImage("spot"))
                    }
                }
            }
            is RallyViewHolder.QuestViewHolder -> {
                if (item is ListItem.QuestCell) {
                    val context = holder.itemView.context

                    // The tag is set on every bind because rows are recycled; onClick reads this
                    // QuestCell to report the quest.
                    holder.itemView.setOnClickListener(holder)
                    holder.itemView.tag = item

                    val questDimen = this.cellSize
                    // The image container is replaced with a square cellSize by cellSize layout,
                    // overriding its inflated size.
                    holder.imageContainer.layoutParams = LinearLayout.LayoutParams(questDimen, questDimen)
                    holder.questImage.setImageOrDefault(item.quest.image)
                    // The status image name comes from the enum constant's name in lower case, so
                    // a constant FOO_BAR would load "quest_status_foo_bar".
                    val questStatus = item.questStatus.name.lowercase()
                    holder.statusImage.setImageOrDefault(
                        context.getNamedImage("quest_status_$questStatus")
                    )
                    holder.titleText.setTextOrHide(item.quest.title)
                    holder.subtitleText.setTextOrHide(item.quest.subtitle)
                }
            }
            is RallyViewHolder.SpacerViewHolder -> {
                if (item is ListItem.Spacer) {
                    val context = holder.itemView.context

                    // The height is item.height in dp converted to whole pixels, so 8dp at density
                    // 3.0 becomes 24px; the width always matches the parent.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        item.height.dpToPx(context).toInt()
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RallyViewHolder {
        // viewType comes from getItemViewType, so it matches an entry; a code with no entry would
        // make first throw NoSuchElementException.
        return when (RallyViewType.values().first { it.code == viewType }) {
            RallyViewType.BANNER_CAROUSEL -> {
                val itemView = parent.inflateView(R.layout.merches_merch_orders)
                RallyViewHolder.MerchOrdersViewHolder(itemView, this.listener)
            }
            RallyViewType.ACHIEVEMENT_STATUS -> {
                val itemView = parent.inflateView(R.layout.rally_achievement_status)
                RallyViewHolder.AchievementStatusViewHolder(itemView, this.listener)
            }
            RallyViewType.MESSAGE -> {
                val itemView = parent.inflateView(R.layout.recycler_view_message_cell)
                RallyViewHolder.MessageViewHolder(itemView, this.simpleHtmlable)
            }
            RallyViewType.SPOT_BUTTON -> {
                val itemView = parent.inflateView(R.layout.recycler_view_spot_button)
                RallyViewHolder.SpotButtonViewHolder(itemView, this.listener)
            }
            RallyViewType.QUEST_CELL -> {
                val itemView = parent.inflateView(R.layout.rally_quest_cell)
                RallyViewHolder.QuestViewHolder(itemView, this.listener)
            }
            RallyViewType.SPACER -> {
                val itemView = parent.inflateView(R.layout.recycler_view_spacer)
                RallyViewHolder.SpacerViewHolder(itemView)
            }
        }
    }

    /**
     * The codes are the view type ints given to RecyclerView, and they must stay distinct because
     * onCreateViewHolder finds the entry by code.
     */
    enum class RallyViewType(val code: Int) {
        BANNER_CAROUSEL(0),
        ACHIEVEMENT_STATUS(1),
        MESSAGE(2),
        SPOT_BUTTON(3),
        QUEST_CELL(4),
        SPACER(5);

        companion object
    }
}
