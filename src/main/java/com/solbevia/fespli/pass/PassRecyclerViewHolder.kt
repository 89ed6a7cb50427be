/*
 * Holds one view holder per row kind of the pass detail list, each binding one PassItem variant
 * against the shared PassBundle. The sealed base lists every row kind, and most of them also
 * implement NoDivider. Holders that react to input keep the bound item or bundle in a view tag
 * during bind. Their single callback reads that tag back and forwards it to
 * PassRecyclerViewListener, so bind must run before any tap or drag. Most rows read only the
 * bundle's first pass, and binding is skipped when data such as the pass or status is absent.
 */
package com.solbevia.fespli.pass

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makePrimaryTextActive
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.HidableDividerItemDecoration.NoDivider
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.pass.PassBlockView
import com.solbevia.fespli.view.pass.PassHeaderView
import com.solbevia.fespli.view.pass.PassView
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewAccessory
import com.solbevia.fespli.view.ticket.TicketViewListener

/**
 * Sealed so the nested classes below are the only holder kinds, letting a `when` over a holder be
 * exhaustive.
 */
internal sealed class PassRecyclerViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Has no bind method; it only occupies a row with whatever layout the adapter inflates for it.
     */
    internal class SpaceViewHolder(val view: View): PassRecyclerViewHolder(view), NoDivider

    internal class HeaderViewHolder(val view: PassHeaderView): PassRecyclerViewHolder(view), NoDivider {
        fun bind(item: PassItem.Header, passBundle: PassBundle) {
            view.bind(passBundle)
        }
    }


    internal class HeaderForSpaceViewHolder(val view: View): PassRecyclerViewHolder(view), NoDivider {
        private val titleTextView: TextView = view.findViewById(R.id.pass_header_for_space_title)
        private val iconImageView: ImageView = view.findViewById(R.id.pass_header_for_space_icon)
        private val areaNameTextView: TextView = view.findViewById(R.id.pass_header_for_space_area_name)
        private val areaLabelTextView: TextView = view.findViewById(R.id.pass_header_for_space_area_label)
        private val blocksContainer: LinearLayout = view.findViewById(R.id.pass_header_for_space_blocks)

        /**
         * Views keep their previous content when the bundle has no passes, because the early
         * return happens before any field is set.
         */
        fun bind(item: PassItem.HeaderForSpace, passBundle: PassBundle) {
            val context = view.context
            val pass = passBundle.passes.firstOrNull() ?: return

            titleTextView.setTextOrNull(context.getStringByName("pass_space_subtitle"))
            areaNameTextView.setTextOrNull(pass.title)
            areaLabelTextView.setTextOrNull(context.getStringByName("pass_space_area"))

            // The icon resource name is built from the pass icon, e.g. icon "A" looks up
            // "map_icon_A"; a null icon or a failed lookup hides the ImageView.
            val icon = pass.icon?.let { context.getImageByName("map_icon_$it") }
            if (icon != null) {
                iconImageView.show()
                iconImageView.setImage(icon)
            } else {
                iconImageView.gone()
            }

            // toBlocks gives a map from block to entries; keys are sorted so rows appear in a
            // stable order, e.g. keys {3, 1} produce the row for 1 first, and each row's entries
            // are joined with commas.
            val blocks = passBundle.toBlocks(context)
            // The container is cleared first because a recycled holder would otherwise append a
            // second set of block rows.
            blocksContainer.removeAllViews()
            for ((i, block) in blocks.keys.sorted().withIndex()) {
                val blockView = PassBlockView(context)
                // A missing "pass_block_format" string falls back to an empty format, so the row
                // body becomes empty.
                val body = (context.getStringByName("pass_block_format") ?: "").format(block)
                val subTitle = blocks[block]?.joinToString(",") ?: ""
                blockView.bind(body, subTitle)
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only rows after the first get a 2dp top margin, so there is spacing between rows
                // but none above the list.
                if (i > 0) {
                    lp.topMargin = context.dpToPx(2f).toInt()
                }
                blockView.layoutParams = lp
                blocksContainer.addView(blockView)
            }
        }
    }

    internal class PassViewHolder(val view: FrameLayout): PassRecyclerViewHolder(view), NoDivider {
        fun bind(item: PassItem.PassView, passBundle: PassBundle) {
            // A new PassView is created from the factory on every bind, and the SMARTLANE type is
            // used when the bundle has no pass type.
            val passView: PassView = FESPLIKit.viewFactory.passView(view.context, passBundle.passType ?: PassType.SMARTLANE)
            passView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            passView.bind(passBundle)

            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clearing the FrameLayout keeps exactly one PassView in it when a holder is rebound.
            view.removeAllViews()
            view.addView(passView)
            passView.bind(passBundle)
        }
    }

    internal class ImageViewHolder(val view: View, val listener: PassRecyclerViewListener)
        : PassRecyclerViewHolder(view), NoDivider, View.OnClickListener {
        private val container: FrameLayout = view.findViewById(R.id.pass_image_container)
        private val imageView: ImageView = view.findViewById(R.id.pass_image_img)
        private val zoomButton: MaterialButton = view.findViewById(R.id.pass_image_zoom_button)

        /**
         * The ImageView is only updated when the pass has an image; otherwise it keeps whatever it
         * showed before.
         */
        fun bind(item: PassItem.Image, passBundle: PassBundle) {
            val pass = passBundle.passes.firstOrNull() ?: return

            if (pass.image != null) {
                imageView.setImage(pass.image)
            }

            // Storing the item in the tag lets the shared onClick recover which item was tapped
            // without keeping a field.
            zoomButton.tag = item
            zoomButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val tag = v?.tag
            // A tag of any other type returns without notifying the listener.
            val item = if (tag is PassItem.Image) tag else null ?: return
            listener.onZoomButtonClick(item)
        }
    }

    internal class SpotButtonViewHolder(val view: View, val listener: PassRecyclerViewListener)
        : PassRecyclerViewHolder(view), NoDivider, View.OnClickListener {
        val button: MaterialButton = view.findViewById(R.id.pass_spot_button)

        fun bind(item: PassItem.SpotButton, passBundle: PassBundle) {
            button.tag = item
            button.setOnClickListener(this)
            button.setTextOrNull(view.context.getStringByName("pass_space_spot_button"))
        }

        override fun onClick(v: View?) {
            val tag = v?.tag
            val item = if (tag is PassItem.SpotButton) tag else null ?: return
            listener.onSpotButtonClick(item)
        }
    }

    /**
     * Serves both the cancel row and the use row. bind and bindForUse each store their own item
     * type in the tag, and onClick dispatches on that type.
     */
    internal class ActionButtonViewHolder(val view: View, val listener: PassRecyclerViewListener)
        : PassRecyclerViewHolder(view), NoDivider, View.OnClickListener {
        val button: MaterialButton = view.findViewById(R.id.pass_action_button)

        fun bind(item: PassItem.CancelButton, passBundle: PassBundle) {
            val context = view.context

            button.tag = item
            button.setOnClickListener(this)
            // Re-enabled explicitly because a recycled holder may have been disabled by
            // bindForUse.
            button.isEnabled = true
            button.setTextOrNull(context.getStringByName("pass_cancel"))
            button.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
            // A transparent tint leaves only the alert-coloured text visible on the button.
            button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        }

        fun bindForUse(item: PassItem.UseButton, passBundle: PassBundle) {
            val context = view.context

            button.tag = item
            button.setOnClickListener(this)

            // With no status, the click listener is still set but the button's text, state and
            // visibility stay as they were.
            val status = passBundle.status ?: return
            // The button is shown first because the else branch hides it, and a recycled holder
            // may have been hidden.
            button.show()
            when (status) {
                PassStatus.INIT -> {
                    button.isEnabled = false
                    button.setTextOrNull(context.getStringByName("pass_not_ready"))
                    button.makeDisabled()
                }
                PassStatus.AVAILABLE -> {
                    button.isEnabled = true
                    button.setTextOrNull(context.getStringByName("pass_use"))
                    button.makePrimary()
                }
                PassStatus.USED -> {
                    button.isEnabled = false
                    button.setTextOrNull(context.getStringByName("pass_used"))
                    button.makePrimaryTextActive()
                }
                else -> button.gone()
            }
        }

        override fun onClick(v: View?) {
            val tag = v?.tag
            if (tag is PassItem.CancelButton) {
                listener.onCancelButtonClick(tag)
            } else if (tag is PassItem.UseButton) {
                listener.onUseButtonClick(tag)
            }
        }

    }

    /**
     * Acts as a drag-to-confirm control: releasing the thumb at 100 asks the listener to confirm
     * use, and any other release animates it back to 0.
     */
    internal class SliderViewHolder(val view: View, val listener: PassRecyclerViewListener)
        : PassRecyclerViewHolder(view), NoDivider, SeekBar.OnSeekBarChangeListener {

        val container: FrameLayout = view.findViewById(R.id.pass_slider_container)
        val seekBar: SeekBar = view.findViewById(R.id.pass_slider_seekbar)
        val sliderTrackTextView: AppCompatTextView = view.findViewById(R.id.pass_slider_track_label)
        val sliderMessageTextView: TextView = view.findViewById(R.id.pass_slider_message_label)

        fun bind(item: PassItem.Slider, passBundle: PassBundle) {
            val context = view.context
            val status = passBundle.status ?: return

            // A USED pass hides the bar and turns the label into large white text at 28sp; every
            // other status shows the bar with a 13sp tertiary label.
            if (status == PassStatus.USED) {
                seekBar.gone()
                sliderTrackTextView.setTextColor(context.getColorWithCompat(android.R.color.white))
                sliderTrackTextView.textSize = 28f
            } else {
                seekBar.show()
                sliderTrackTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                sliderTrackTextView.textSize = 13f
            }

            if (status == PassStatus.AVAILABLE) {
                seekBar.isEnabled = true
                // mutate() gives this thumb its own drawable state, so the alpha change does not
                // spread to other SeekBars that share the same drawable. 255 is fully opaque and
                // 125 is about half.
                seekBar.thumb.mutate().alpha = 255
            } else {
                seekBar.isEnabled = false
                seekBar.thumb.mutate().alpha = 125
            }

            sliderTrackTextView.setTextOrNull(passBundle.sliderTitle(context))
            sliderMessageTextView.setTextOrNull(passBundle.sliderMessage(context))

            // The bundle is kept in the SeekBar tag so onStopTrackingTouch can pass it to the
            // listener.
            seekBar.tag = passBundle
            seekBar.setOnSeekBarChangeListener(this)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?: return
            val tag = seekBar.tag
            val passBundle = if (tag is PassBundle) tag else null ?: return

            // Progress is compared with 100, which is a SeekBar's default maximum, so releasing at
            // 99 still snaps back.
            if (seekBar.progress == 100) {
                listener.onSliderConfirmUse(passBundle)
            } else {
                resetSeekbar()
            }
        }

        fun resetSeekbar() {
            // Animates from the release position down to 0 over 250 ms, e.g. a release at 60 steps
            // the progress from 60 to 0.
            val animator = ValueAnimator.ofInt(seekBar.progress, 0).apply {
                duration = 250
                addUpdateListener { seekBar.progress = it.animatedValue as? Int ?: return@addUpdateListener }
            }
            animator.start()
        }

        /**
         * Left empty because only the release position matters.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }

        override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    }

    internal class MessageViewHolder(val view: View, val listener: PassRecyclerViewListener, val simpleHtmlable: SimpleHtmlable)
        : PassRecyclerViewHolder(view), NoDivider {
        private val container: LinearLayout = view.findViewById(R.id.pass_message_container)
        private val contentTextView: TextView = view.findViewById(R.id.pass_message_text)

        fun bind(item: PassItem.Message, passBundle: PassBundle) {
            // An empty bundle or a null message falls back to an empty string.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(contentTextView, passBundle.passes.firstOrNull()?.message ?: "")
            if (passBundle.passType == PassType.SPACE) {
                contentTextView.gravity = Gravity.CENTER
            }

            contentTextView.gravity = Gravity.CENTER

            // Usable pass types get a background colour of 0, and other types get
            // "windowBackgroundTint", which also falls back to 0 when that colour name is not
            // found.
            if (passBundle.passType?.usable == true) {
                ColorBindingAdapter.setBackgroundRoundRect(container, 0)
            } else {
                ColorBindingAdapter.setBackgroundRoundRect(container, view.context.getColorByName("windowBackgroundTint") ?: 0)
            }
        }
    }

    /**
     * Implements TicketViewListener so the TicketView reports taps back to this holder.
     */
    internal class TicketViewHolder(val view: TicketView, val listener: PassRecyclerViewListener)
        : PassRecyclerViewHolder(view), TicketViewListener {

        fun bind(item: PassItem.TicketItem) {
            view.tag = item
            // The short label depends on pass type: CLOAK, SPACE and USABLE_SMARTLANE show
            // "pass_use_short", other cancelable passes show "pass_cancel_short", and the rest get
            // null.
            val message = when (item.pass.passType) {
                PassType.CLOAK, PassType.SPACE, PassType.USABLE_SMARTLANE -> view.context.getStringByName("pass_use_short") ?: ""
                else -> {
                    if (item.pass.cancelable) {
                        view.context.getStringByName("pass_cancel_short") ?: ""
                    } else {
                        null
                    }
                }
            }
            view.bind(item.ticket, TicketViewAccessory.DISCLOSURE, message, this)
        }

        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            // The item is read from the holder view's tag, set in bind, rather than from the
            // ticket argument, and the item's own ticket and pass go to the listener.
            val tag = view.tag
            val item = if (tag is PassItem.TicketItem) tag else null ?: return
            listener.onPassItemClick(item.ticket, item.pass)
        }
    }

}
