/*
 * Holds one RecyclerView view holder per reservation row kind. Each finds its child views once at
 * construction and fills them in its own bind method. Clickable holders store the bound model in a
 * view's tag and register themselves as click listener. Their onClick reads the tag back with a
 * safe cast and forwards the model to the shared ReservationRecyclerViewListener, so a click with
 * no matching tag is dropped. Because holders are reused, each bind sets both branches of every
 * visibility or colour choice.
 */
package com.solbevia.fespli.reservation

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.VerticalSpaceItemDecoration
import com.solbevia.fespli.view.pass.PassBlockView

sealed class ReservationRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class CategoryViewHolder(val view: View) : ReservationRecyclerViewHolder(view) {
        private val dividerView: View = view.findViewById(R.id.reservations_category_divider)
        private val titleTextView: TextView = view.findViewById(R.id.reservations_category_title)
        private var subtitleTextView: TextView = view.findViewById(R.id.reservations_category_subtitle)

        fun bind(item: ReservationItem.Category, position: Int) {
            // The divider is hidden only when the position passed in is 0, so the first row has
            // none. It is shown again when a reused holder lands at any later position.
            if (position == 0) {
                dividerView.gone()
            } else {
                dividerView.show()
            }
            titleTextView.text = item.category.title
            subtitleTextView.setTextOrNull(item.category.subtitle)
        }
    }

    class InfoViewHolder(
        val view: View,
        val listener: ReservationRecyclerViewListener
    ) : ReservationRecyclerViewHolder(view), View.OnClickListener {

        val bg: View = view.findViewById(R.id.reservations_info_background)
        val titleTextView: TextView = view.findViewById(R.id.reservations_info_title)
        val dividerView: View = view.findViewById(R.id.reservations_info_divider)

        fun bind(item: ReservationItem.Info) {
            if (item.needDivider) {
                dividerView.show()
            } else {
                dividerView.gone()
            }
            titleTextView.text = item.item.title
            // The Info item is kept on the background view, and onClick reads it from bg.tag
            // rather than from the clicked view; this works because bg is the only view the holder
            // registers itself on.
            bg.tag = item
            bg.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val info = bg.tag as? ReservationItem.Info ?: return
            listener.onInfoClick(info.item)
        }
    }

    class TaskViewHolder(
        val view: View,
        val listener: ReservationRecyclerViewListener
    ) : ReservationRecyclerViewHolder(view), View.OnClickListener {

        private val titleTextView: TextView = view.findViewById(R.id.reservations_task_title)
        private val messageTextView: TextView = view.findViewById(R.id.reservations_task_message)
        private val button: AppCompatButton = view.findViewById(R.id.reservations_task_button)

        fun bind(item: ReservationItem.Task, simpleHtmlable: SimpleHtmlable) {
            titleTextView.setTextOrNull(item.task.title(view.context))
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(
                messageTextView,
                item.task.message(view.context)
            )
            button.setTextOrNull(item.task.actionLabel(view.context))
            button.setOnClickListener(this)
            // onClick reads the task from the clicked view's tag, which can only be this button.
            // Setting the tag after the listener is harmless because the tag is read only when a
            // click arrives.
            button.tag = item.task
        }

        override fun onClick(v: View?) {
            val task = v?.tag as? ReservationTask ?: return
            listener.onTaskButton(task)
        }
    }

    class SpacePassViewHolder(
        val view: View,
        val listener: ReservationRecyclerViewListener
    ) : ReservationRecyclerViewHolder(view), View.OnClickListener {

        private var bg: View = view.findViewById(R.id.reservations_space_pass_background)
        private val titleTextView: TextView = view.findViewById(R.id.reservations_space_pass_title)
        private val subtitleTextView: TextView =
            view.findViewById(R.id.reservations_space_pass_subtitle)
        private val iconImageView: ImageView = view.findViewById(R.id.reservations_space_pass_icon)
        private val areaNameTextView: TextView =
            view.findViewById(R.id.reservations_space_pass_area_name)
        private val areaLabelTextView: TextView =
            view.findViewById(R.id.reservations_space_pass_area_label)
        private val blocksContainer: LinearLayout =
            view.findViewById(R.id.reservations_space_pass_blocks)
        private val buttonTitleTextView: TextView =
            view.findViewById(R.id.reservations_space_pass_button_title)

        fun bind(item: ReservationItem.SpacePass) {
            val context = this.view.context
            // With no passes, bind returns before any text, tag or listener of this holder is
            // updated.
            val pass = item.pass.passes.firstOrNull() ?: return
            val references = ArrayList<Pair<String, String>>()
            item.pass.passes.forEach {
                // Split each reference number at "#" into a pair
                val ref = it.referenceNumber?.split("#") ?: return@forEach
                if (ref.count() != 2) return@forEach
                references.add(ref[0] to ref[1])
            }
            bg.tag = item.pass
            bg.setOnClickListener(this)
            this.titleTextView.setTextOrNull(context.getStringByName("pass_space_title"))
            this.subtitleTextView.setTextOrNull(context.getStringByName("pass_space_subtitle"))
            this.areaNameTextView.setTextOrNull(pass.title)
            this.areaLabelTextView.setTextOrNull(context.getStringByName("pass_space_area"))

            // The icon resource is looked up by name, e.g. icon "3" becomes "map_icon_3". When the
            // pass has no icon or the lookup yields null, the icon view is hidden.
            val icon = pass.icon?.let {
                context.getImageByName("map_icon_$it")
            }
            if (icon != null) {
                iconImageView.show()
                iconImageView.setImage(icon)
            } else {
                iconImageView.gone()
            }

            val blocks = item.pass.toBlocks(context)
            // Rows are rebuilt on every bind, so clearing first keeps a reused holder from
            // stacking its old rows above the new ones.
            blocksContainer.removeAllViews()
            // Rounds are emitted in ascending key order. For keys 3 and 1, round 1 comes first at
            // index 0 with no top margin, and round 3 follows with a 2dp top margin, so margins
            // fall only between rows.
            blocks.keys.sorted().forEachIndexed { index, round ->
                val row = PassBlockView(context)
                val areas = blocks[round]?.joinToString(",").orEmpty()
                // The round is fed to String.format with the named format string; if that string
                // is missing, orEmpty yields an empty format and the row label is empty.
                row.bind(
                    String.format(context.getStringByName("pass_block_format").orEmpty(), round),
                    areas
                )
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (index > 0) {
                    lp.topMargin = context.dpToPx(2f).toInt()
                }
                row.layoutParams = lp
                blocksContainer.addView(row)
            }

            buttonTitleTextView.setTextOrNull(context.getStringByName("reservation_display_pass"))
        }

        override fun onClick(v: View?) {
            val pass = v?.tag as? PassBundle ?: return
            listener.onPassClick(pass)
        }
    }

    class ReservationViewHolder(
        val view: View,
        val listener: ReservationRecyclerViewListener
    ) : ReservationRecyclerViewHolder(view), View.OnClickListener {

        private val cardBg: View = view.findViewById(R.id.reservations_reservation_card_bg)
        private val titleTextView: TextView = view.findViewById(R.id.reservations_reservation_title)
        private val subtitleTextView: TextView =
            view.findViewById(R.id.reservations_reservation_subtitle)
        private val imageView: ImageView = view.findViewById(R.id.reservations_reservation_image)
        private val bgView: View = view.findViewById(R.id.reservations_reservation_background)

        fun bind(item: ReservationItem.ReservationCard) {
            val context = view.context
            titleTextView.setTextOrNull(item.reservation.buttonLabel(context))
            subtitleTextView.setTextOrNull(item.reservation.discloureLabel(context))
            // Available cards use primary colours, keep the image opaque and accept clicks.
            // Unavailable cards use the quaternary text colour and drop the click listener, so
            // taps do nothing. Any colour name that resolves to null falls back to 0, which as an
            // ARGB int is fully transparent.
            if (item.reservation.available) {
                cardBg.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
                titleTextView.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
                subtitleTextView.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
                ImageViewCompat.setImageTintList(
                    imageView,
                    ColorStateList.valueOf(context.getColorByName("textColorPrimary") ?: 0)
                )
                imageView.alpha = 1f
                bgView.setOnClickListener(this)
                subtitleTextView.show()
            } else {
                cardBg.setBackgroundColor(context.getColorByName("secondaryGroupedBackground") ?: 0)
                titleTextView.setTextColor(context.getColorByName("textColorQuarternary") ?: 0)
                subtitleTextView.setTextColor(context.getColorByName("textColorQuarternary") ?: 0)
                val disabledColor = context.getColorByName("textColorQuarternary") ?: 0
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(disabledColor))
                // The image fades by the disabled colour's own alpha, e.g. an alpha byte of 128
                // gives 128 / 255 ≈ 0.5. The available branch resets it to 1 so a reused holder
                // does not stay faded.
                imageView.alpha = Color.alpha(disabledColor) / 255f
                bgView.setOnClickListener(null)
                subtitleTextView.gone()
            }
            // The tag is set in both states, but it is read only by onClick, which the unavailable
            // branch has unregistered.
            bgView.tag = item.reservation
        }

        override fun onClick(v: View?) {
            val reservation = v?.tag as? Reservation ?: return
            listener.onReservationClick(reservation)
        }
    }

    class PassCarouselViewHolder(
        val view: View,
        val direction: Int,
        val listener: ReservationRecyclerViewListener
    ) : ReservationRecyclerViewHolder(view) {

        /**
         * With spaceWidth at 0 the decorations add no gap between items. leftMargin, converted
         * from dp to pixels, is passed to the horizontal decoration or applied as left and right
         * padding in vertical mode.
         */
        private val spaceWidth: Float = 0f
        private val leftMargin: Float = 12f
        private val layoutManager = LinearLayoutManager(itemView.context,
            direction,
            false)
        private var recyclerView: RecyclerView = view.findViewById(R.id.reservation_pass_carousel_recycler_view)

        /**
         * Decorations are added once here rather than in bind, since each addItemDecoration call
         * stacks another one and rebinding would multiply the spacing.
         */
        init {
            val context = itemView.context
            if (direction == LinearLayoutManager.HORIZONTAL) {
                recyclerView.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        context.dpToPx(spaceWidth).toInt(),
                        context.dpToPx(leftMargin).toInt()
                    )
                )
            } else {
                recyclerView.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        context.dpToPx(spaceWidth).toInt()
                    )
                )
                recyclerView.setPadding(
                    context.dpToPx(leftMargin).toInt(),
                    0,
                    context.dpToPx(leftMargin).toInt(),
                    0
                )
            }
        }

        fun bind(carousel: ReservationItem.PassCarousel) {
            recyclerView.apply {
                setHasFixedSize(true)
                // Inside apply, the bare layoutManager is the RecyclerView's own property, so the
                // qualified reference is needed to assign this holder's manager built in the
                // chosen direction. A fresh PassCarouselAdapter replaces the old one on every
                // bind.
                layoutManager = this@PassCarouselViewHolder.layoutManager
                adapter = PassCarouselAdapter(carousel, listener)
            }
        }
    }

    /**
     * Spacer row with nothing to bind and no click handling.
     */
    class SpaceViewHolder(val view: View) : ReservationRecyclerViewHolder(view)
}
