/*
 * Builds the rows of a reward screen from a list of ListItem variants: a header, an HTML message,
 * a spot button, a swipe slider and blank spacers. getItemViewType turns each variant into a
 * ViewType code, onCreateViewHolder turns that code back into a layout and holder, and
 * onBindViewHolder fills the holder from the item at that position. User actions reach
 * RewardActionListener through the view tags set during binding. A spot click reports the item's
 * spot, and a finished slide reports its reward. The payload overload handles partial updates of
 * slider rows by only resetting their progress.
 */
package app.reward

import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.RewardStatus
import com.solbevia.fespli.view.SliderView
import com.galritro.app.R
import app.home.HtmlTextHost
import style.applyBackgroundColor
import style.applyButtonColor
import text.bindText
import ui.bindImageWithDefaults
import ui.dpToPx
import ui.getAppState
import ui.getColorByName
import ui.getNamedImage
import ui.makeGone
import ui.makeVisible
import ui.primaryColor
import ui.setIconFromImage
import ui.setTextColorPrimary
import ui.setTextColorSecondary
import ui.setTextColorTertiary
import views.inflateView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor's ArrayList is kept by reference behind a read-only List, so later changes the
 * caller makes to it appear here and must be followed by a notify call on the adapter.
 */
class RewardListAdapter(items: ArrayList<ListItem>,
                        val simpleHtmlable: HtmlTextHost,
                        val listener: RewardActionListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: List<ListItem> = items

    override fun getItemCount(): Int = items.size

    /**
     * This when is an expression with no else branch, so it must stay exhaustive: a new ListItem
     * subtype needs a ViewType code here and a matching holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListItem.HeaderItem -> ViewType.HEADER.code
        is ListItem.SpotButtonItem -> ViewType.SPOT_BUTTON.code
        is ListItem.MessageItem -> ViewType.MESSAGE.code
        is ListItem.SliderItem -> ViewType.SLIDER.code
        is ListItem.SpacerItem -> ViewType.SPACER.code
    }

    /**
     * Dispatches on the holder's type and then checks that the item has the matching subtype; on a
     * mismatch the row is left unbound and no error is raised.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is a RewardViewHolder, so this cast only fails
        // for holders created elsewhere.
        val rewardHolder = holder as RewardViewHolder
        val item = items[position]
        when (rewardHolder) {
            is HeaderViewHolder -> {
                if (item is ListItem.HeaderItem) {
                    val reward = item.reward
                    val ctx = rewardHolder.rootView.context
                    val appState = ctx.getAppState()?.state
                    // The tenant's aspect ratio wins; with no app state or no ratio, 4.0 / 3.0 is
                    // used.
                    val ratio: Number = appState?.tenant?.artistImageAspectRatio ?: (4.0 / 3.0)
                    // The ratio is written into a cloned ConstraintSet and applied on every bind,
                    // because a recycled header may still hold another ratio. The string is
                    // width:height, for example 1.5 gives "1.5:1" and the fallback gives
                    // "1.3333333333333333:1".
                    with(ConstraintSet()) {
                        clone(rewardHolder.imageLayout)
                        getConstraint(R.id.reward_header_image).layout.dimensionRatio = "${ratio}:1"
                        applyTo(rewardHolder.imageLayout)
                    }
                    rewardHolder.headerImage.bindImageWithDefaults(reward.image)
                    rewardHolder.titleView.apply {
                        bindText(reward.title)
                        setTextColorSecondary()
                    }
                    rewardHolder.subtitleView.apply {
                        bindText(reward.subtitle)
                        setTextColorSecondary()
                    }
                    // The block label is hidden on every bind, but it is still given its colours.
                    rewardHolder.blockView.apply {
                        makeGone()
                        setBackgroundColor(Colors.primaryColor(context))
                        setTextColorPrimary()
                    }
                    rewardHolder.refNumberLabel.apply {
                        bindText(reward.getLocalizedText(ctx, "ref_number"))
                        setTextColorTertiary()
                    }
                    rewardHolder.refNumberValue.apply {
                        // A missing reference number is shown as "-".
                        bindText(reward.referenceNumber ?: "-")
                        setTextColorSecondary()
                    }
                    rewardHolder.expireAtView.apply {
                        reward.expireAt?.let {
                            makeVisible()
                            bindText(listOf(reward.getLocalizedText(ctx, "expire_at"),
                                    Locale.getDefault().let { locale ->
                                        SimpleDateFormat(
                                                DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm"),
                                                locale).format(it)
                                    }).joinToString(" "))
                        } ?: makeGone()
                        setTextColorSecondary()
                    }
                }
            }
            is MessageViewHolder -> {
                if (item is ListItem.MessageItem) {
                    val context = rewardHolder.itemView.context
                    // The named theme colour is tried first, then the bundled resource colour.
                    val secondaryBackgroundColor =
                            context.getColorByName("secondaryBackground") ?: ContextCompat.getColor(context,
                                    R.color.secondaryBackground)
                    val messageText = rewardHolder.messageText
                    applyBackgroundColor(secondaryBackgroundColor, messageText)
                    // HTML rendering is left to the host given to the adapter.
                    rewardHolder.simpleHtmlable.setHtmlText(messageText, item.text)
                }
            }
            is SpotButtonViewHolder -> {
                if (item is ListItem.SpotButtonItem) {
                    val context = rewardHolder.itemView.context
                    val spotButton = rewardHolder.spotButton
                    // The holder is the click listener, and the tag holds the current item, so a
                    // recycled button always reports the spot of the row it now shows.
                    spotButton.setOnClickListener(rewardHolder)
                    spotButton.tag = item
                    val colorPrimary =
                            context.getColorByName("colorPrimary") ?: ContextCompat.getColor(context,
                                    R.color.colorPrimary)
                    spotButton.setTextColor(colorPrimary)
                    spotButton.applyButtonColor(
                            context.getColorByName("colorPrimary") ?: ContextCompat.getColor(context,
                                    R.color.colorPrimary))
                    spotButton.setIconFromImage(context.getNamedImage("spot"))
                }
            }
            is SliderViewHolder -> {
                if (item is ListItem.SliderItem) {
                    val context = rewardHolder.sliderItemView.context
                    val reward = item.reward
                    val status = reward.status
                    val slider = rewardHolder.slider
                    // The title and the message are chosen the same way. AVAILABLE uses the
                    // "_available" key, or the "_unavailable" key when isAvailable is false, with
                    // availableAt as the date. Any other status uses "slider_title_" plus its
                    // lowercased name with statusUpdatedAt as the date, so USED looks up
                    // "slider_title_used". The localized text is a format string that gets the
                    // date as "MM/dd HH:mm". A missing date becomes "", and a missing text yields
                    // an empty title.
                    slider.applyState(status == RewardStatus.USED,
                            status == RewardStatus.AVAILABLE,
                            status == RewardStatus.USED,
                            when (status) {
                                RewardStatus.AVAILABLE -> {
                                    val date = reward.availableAt?.let {
                                        val df = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                                        df.format(it)
                                    } ?: ""
                                    (reward.getLocalizedText(context,
                                            if (!reward.isAvailable) "slider_title_unavailable"
                                            else "slider_title_available") ?: "").format(date)
                                }
                                else -> {
                                    val date = reward.statusUpdatedAt?.let {
                                        val df = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                                        df.format(it)
                                    } ?: ""
                                    (reward.getLocalizedText(context,
                                            "slider_title_${status.name.lowercase()}") ?: "").format(date)
                                }
                            },
                            when (status) {
                                RewardStatus.AVAILABLE -> {
                                    val date = reward.availableAt?.let {
                                        val df = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                                        df.format(it)
                                    } ?: ""
                                    (reward.getLocalizedText(context,
                                            if (!reward.isAvailable) "slider_message_unavailable"
                                            else "slider_message_available") ?: "").format(date)
                                }
                                else -> {
                                    val date = reward.statusUpdatedAt?.let {
                                        val df = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                                        df.format(it)
                                    } ?: ""
                                    (reward.getLocalizedText(context,
                                            "slider_message_${status.name.lowercase()}") ?: "").format(date)
                                }
                            })
                    val seekBar = slider.seekBar
                    // The reward is stored on the seek bar so onStopTrackingTouch can read it
                    // without holding its own reference.
                    seekBar.tag = reward
                    seekBar.setOnSeekBarChangeListener(rewardHolder)
                    // The animating flag is set before the animation starts, so rebinding an
                    // available reward does not start it again. An unavailable reward stops it.
                    if (reward.isAvailable) {
                        if (!slider.animating) {
                            slider.animating = true
                            slider.startColorAnimation()
                        }
                    }
                    else {
                        slider.stopAnimation()
                    }
                }
            }
            is SpacerViewHolder -> {
                if (item is ListItem.SpacerItem) {
                    val context = rewardHolder.itemView.context
                    // The inflated layout params are replaced by new ones: full width, and the
                    // item's dp height converted to pixels with dpToPx.
                    rewardHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            dpToPx(item.height, context).toInt())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        context.getAppState()
        // fromCode throws NoSuchElementException for a code no ViewType has. Codes only come from
        // getItemViewType, so every code has a match.
        return ViewType.fromCode(viewType).let {
            when (it) {
                ViewType.HEADER -> HeaderViewHolder(parent.inflateView(R.layout.reward_header))
                ViewType.MESSAGE -> MessageViewHolder(
                        parent.inflateView(R.layout.recycler_view_message_cell), simpleHtmlable)
                ViewType.SPOT_BUTTON -> SpotButtonViewHolder(
                        parent.inflateView(R.layout.recycler_view_spot_button), listener)
                ViewType.SLIDER -> {
                    // The slider row is inflated against the parent for layout params but not
                    // attached. Its background is the theme's windowBackground, or transparent
                    // when that colour is missing.
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_slider, parent, false)
                    v.setBackgroundColor(parent.context.getColorByName("windowBackground") ?: Color.TRANSPARENT)
                    SliderViewHolder(v, listener)
                }
                ViewType.SPACER -> SpacerViewHolder(parent.inflateView(R.layout.recycler_view_spacer))
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind, and an empty payload list means a full
     * bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val rewardHolder = holder as RewardViewHolder
        when (rewardHolder) {
            is SliderViewHolder -> {
                // A partial update only puts the slider back to its start.
                if (payloads.isNotEmpty()) {
                    rewardHolder.slider.resetProgress()
                }
                else {
                    // The base implementation forwards to the two-argument onBindViewHolder, which
                    // rebinds the whole row.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * A sealed base limits holders to the subclasses declared in this adapter, so the bind
     * dispatch covers a known set.
     */
    sealed class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Child views are looked up once when the holder is created and reused on every bind.
     */
    class HeaderViewHolder(val rootView: View) : RewardViewHolder(rootView) {
        val imageLayout: ConstraintLayout = rootView.findViewById(R.id.reward_header_image_layout)
        val headerImage: ImageView = rootView.findViewById(R.id.reward_header_image)
        val titleView: TextView = rootView.findViewById(R.id.reward_header_title)
        val subtitleView: TextView = rootView.findViewById(R.id.reward_header_subtitle)
        val blockView: TextView = rootView.findViewById(R.id.reward_header_block)
        val refNumberLabel: TextView = rootView.findViewById(R.id.reward_header_ref_number_label)
        val refNumberValue: TextView = rootView.findViewById(R.id.reward_header_ref_number_value)
        val expireAtView: TextView = rootView.findViewById(R.id.reward_header_expire_at)
    }

    class MessageViewHolder(view: View, val simpleHtmlable: HtmlTextHost) :
            RewardViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.recycler_view_message_cell_text)
    }

    class SpotButtonViewHolder(view: View, val listener: RewardActionListener) : RewardViewHolder(view),
            View.OnClickListener {
        val spotButton: MaterialButton = view.findViewById(R.id.recycler_view_spot_button)
                override fun onClick(view: View?) {
                    // A click on a view with no SpotButtonItem tag does nothing.
                    val spot = ((view?.tag as? ListItem.SpotButtonItem) ?: return).spot
                    listener.onSpotButtonClicked(spot)
                }
    }

    /**
     * Handles the row's seek bar. Only the release of a touch matters, and the moving callbacks do
     * nothing.
     */
    class SliderViewHolder(val sliderItemView: View, val listener: RewardActionListener) : RewardViewHolder(sliderItemView), SeekBar.OnSeekBarChangeListener {
        val slider: SliderView = sliderItemView.findViewById(R.id.recycler_view_slider)

        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(bar: SeekBar?) {}

        override fun onStopTrackingTouch(bar: SeekBar?) {
            if (bar == null) return
            // The reward comes from the tag set during bind, so the callback reports whichever
            // reward the row shows at that moment. A bar with no Reward tag is ignored.
            val reward = (bar.tag as? Reward) ?: return
            // Only a slide all the way to the end counts; anything less snaps back.
            if (bar.progress == 100) {
                listener.onRewardSlideCompleted(reward)
            }
            else {
                slider.resetProgress()
            }
        }
    }

    class SpacerViewHolder(view: View) : RewardViewHolder(view)

    /**
     * The codes are what RecyclerView stores as view types. They must stay unique, because
     * fromCode returns the first match.
     */
    enum class ViewType(val code: Int) {
        HEADER(0), MESSAGE(1), SPOT_BUTTON(2), SLIDER(3), SPACER(4);

        companion object {
            fun fromCode(code: Int): ViewType = values().first { it.code == code }
        }
    }
}
