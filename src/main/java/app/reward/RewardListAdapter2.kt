/*
 * Renders a flat list of reward section headers and reward rows in a RecyclerView, using one of
 * two layouts per position according to the sealed item type. getItemViewType turns each item into
 * a ViewType code, onCreateViewHolder turns that code back into a header or item holder, and
 * onBindViewHolder fills the holder from the item at the same position. The list is held by
 * reference, so its owner must change it and then notify the adapter. Every item holder gets the
 * same listener.
 */
package app.reward

import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.reward.RewardListItem.RewardItem
import app.reward.RewardListItem.SectionHeader
import app.ui.viewext.ViewExtensions
import app.ui3.dpToPx
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.primaryColor
import app.ui3.setImageOrDefault
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import app.ui3.textSecondaryColor
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.RewardStatus
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps the caller's list itself, so edits made to it appear only after a notify call.
 */
class RewardListAdapter2(private val items: ArrayList<RewardListItem>, private val listener: RewardItemListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Section headers map to code 0 and reward items to code 1; onCreateViewHolder reads the same
     * codes back, so the two methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
       return when (items[position]) {
            is SectionHeader -> ViewType.SECTION_HEADER
            is RewardItem -> ViewType.ITEM
        }.code
    }

    /**
     * A holder is filled only when its kind matches the item's kind; a header holder given a
     * reward item, or the reverse, is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as RewardItemHolder
        val item = items[position]
        when (holder) {
            is RewardHeaderViewHolder -> {
                when (item) {
                    is SectionHeader -> {
                        holder.headerTitle.setTextOrHide(item.title)
                        holder.headerSubtitle.setTextOrHide(item.subtitle)
                    }
                    else -> Unit
                }
            }
            is RewardItemViewHolder -> {
                when (item) {
                    is RewardItem -> {
                        val context = holder.rootView.context
                        val ctx = context
                        with(holder) {
                            background.setOnClickListener(holder)
                            // Set on every bind because holders are recycled; without it the view
                            // would keep the item from an earlier position.
                            background.tag = item

                            icon.makeVisible()
                            icon.tint = Colors.textSecondaryColor(context)
                            // A non-empty icon name picks a drawable by name, e.g. icon "gift"
                            // looks up "map_icon_gift"; a null or empty name hides the icon view.
                            if (item.reward.icon.orEmpty().isNotEmpty()) {
                                icon.makeVisible()
                                icon.setImageOrDefault(ctx.getNamedImage("map_icon_${item.reward.icon}"))
                            } else {
                                icon.makeGone()
                            }

                            title.setTextOrHide(item.reward.title)
                            title.setTextColorSecondary()

                            subtitle.setTextOrHide(item.reward.subtitle)
                            subtitle.setTextColorTertiary()

                            // Label and number are joined with one space, e.g. label "Ref" and
                            // number "42" give "Ref 42"; a reward with no number hides the row.
                            refNumber.setTextOrHide(item.reward.referenceNumber?.let {
                                listOfNotNull(item.reward.getLocalizedText(ctx, "ref_number"), it)
                                    .joinToString(" ")
                            })
                            refNumber.setTextColorTertiary()

                            // A missing expiry hides the row; a present one shows the localized
                            // label, a space, then the formatted date.
                            item.reward.expireAt?.let {
                                expireAt.makeVisible()
                                // Lets the platform arrange year, weekday, month, day and 24-hour
                                // time in the order the current locale expects, rather than in a
                                // fixed layout.
                                val bestPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy EE MMM d HH:mm")
                                val sdf = SimpleDateFormat(bestPattern, Locale.getDefault())
                                expireAt.setTextOrHide(listOf(item.reward.getLocalizedText(ctx, "expire_at"), sdf.format(it)).joinToString(" "))
                            } ?: kotlin.run {
                                expireAt.makeGone()
                            }
                            expireAt.setTextColorTertiary()

                            display.setTextColor(Colors.primaryColor(display.context))
                            display.text = ctx.getStringResource("rewards_display_pass")
                            displayImage.tint = Colors.primaryColor(ctx)

                            // Cleared first because a recycled holder may still show tags from a
                            // previous reward.
                            badges.removeAllViews()
                            val tags = arrayListOf<Tag>()
                            // Used and expired each add one tag; a reward has a single status, so
                            // at most one tag appears, and available or completed rewards show
                            // none.
                            if (item.reward.status == RewardStatus.USED) {
                                tags.add(Tag(0, 1, 0, label = ctx.getStringResource("used").orEmpty(), name = "used"))
                            }
                            if (item.reward.status == RewardStatus.EXPIRED) {
                                tags.add(Tag(0, 1, 0, label = ctx.getStringResource("expired").orEmpty(), name = "expired"))
                            }
                            tags.withIndex().forEach {
                                val tag = it.value
                                val tagView = TagView(ctx).apply {
                                    bindTag(tag, ctx, showCount = true, size = TagSize.DEFAULT)
                                    applySmallLayout()
                                }
                                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                    // Only tags after the first get a 2dp start gap, so the row
                                    // starts flush; every tag gets a 1dp bottom margin.
                                    if (it.index > 0) {
                                        marginStart = 2f.dpToPx(ctx).toInt()
                                    }
                                    bottomMargin = 1f.dpToPx(ctx).toInt()
                                }
                                tagView.layoutParams = lp
                                badges.addView(tagView)
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }

    }

    /**
     * These codes are the view types RecyclerView stores, so each must be unique for the lookup in
     * onCreateViewHolder.
     */
    enum class ViewType(val code: Int) {
        SECTION_HEADER(0),
        ITEM(1);

        companion object
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewExtensions.run {
        // first throws NoSuchElementException when no code matches, so only codes from
        // getItemViewType may reach this lookup.
        when (ViewType.values().first { it.code == viewType }) {
            ViewType.SECTION_HEADER -> RewardHeaderViewHolder(parent.inflateView(R.layout.reward_list_section_header))
            ViewType.ITEM -> RewardItemViewHolder(parent.inflateView(R.layout.reward_list_item), listener)
        }

    }

}
