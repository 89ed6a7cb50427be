/*
 * Binds rows of the ticket order list to their views and turns clicks back into typed callbacks.
 * Each holder looks up its child views once at construction, and a bind call fills them from one
 * TicketOrderableItem case. Clickable holders register themselves as the click listener and put
 * the bound item in the clicked view's tag. onClick reads that tag back and forwards it to the
 * TicketOrderableRecyclerViewListener, so a click reports whatever item was bound last.
 */
package com.solbevia.fespli.ticket_order

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TagView

/**
 * Being sealed lets a when over the holder kinds be exhaustive; each subclass has its own bind
 * overloads rather than a shared signature.
 */
sealed class TicketOrderableRecyclerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    class SectionHeaderViewHolder(
        val view: View
    ) : TicketOrderableRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        private val titleTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_section_header_title)
        private var subtitleTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_section_header_subtitle)

        fun bind(item: TicketOrderableItem.SectionHeader) {
            titleTextView.setTextOrNull(item.title)
            subtitleTextView.setTextOrNull(item.subtitle)
        }
    }

    class ActionViewHolder(
        val view: View,
        val listener: TicketOrderableRecyclerViewListener
    ) : TicketOrderableRecyclerViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_action_title)
        private val messageTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_action_message)
        private val button: AppCompatButton = view.findViewById<AppCompatButton>(R.id.ticket_orderables_action_button)

        /**
         * The message goes through the supplied SimpleHtmlable, while the title and button text
         * are set directly. Storing the item in the button's tag on every bind keeps a recycled
         * holder from reporting a previous row's item.
         */
        fun bind(item: TicketOrderableItem.ActionItem, simpleHtmlable: SimpleHtmlable) {
            titleTextView.setTextOrNull(item.title)
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, item.message)
            button.setTextOrNull(item.buttonTitle)
            button.setOnClickListener(this)
            button.tag = item
        }

        override fun onClick(v: View?) {
            when (val tag = v?.tag) {
                is TicketOrderableItem.ActionItem ->
                    listener.onActionButtonClick(tag)
            }
        }
    }

    class ItemViewHolder(
        val view: View,
        val listener: TicketOrderableRecyclerViewListener
    ) : TicketOrderableRecyclerViewHolder(view), View.OnClickListener {
        private val container: LinearLayout = view.findViewById<LinearLayout>(R.id.ticket_orderables_item_container)
        private val iconImageView: ImageView = view.findViewById<ImageView>(R.id.ticket_orderables_item_icon)
        private val badgesContainer: LinearLayout = view.findViewById<LinearLayout>(R.id.ticket_orderables_item_badges)
        private val titleTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_item_title)
        private var subtitleTextView: TextView = view.findViewById<TextView>(R.id.ticket_orderables_item_subtitle)

        /**
         * Shared by the OrderableItem and ReservationItem binds, and rebuilds the badge row from
         * scratch on each call.
         */
        fun bind(icon: String?, title: String?, subtitle: String?, badges: List<Tag>) {
            val context = view.context
            iconImageView.show()
            // Falls back to the generic ticket icon when no icon name is given
            iconImageView.setImage(context.getImageByName("map_icon_" + (icon ?: "ticket")))
            titleTextView.text = title
            subtitleTextView.setTextOrNull(subtitle)
            // Clearing first is required because a recycled holder still carries the previous
            // row's badges, which would otherwise accumulate.
            badgesContainer.removeAllViews()
            badges.forEachIndexed { index, tag ->
                val tagView = TagView(context).apply {
                    bind(tag, context)
                    forTimetable()
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        // Only badges after the first get a 2dp start margin, so three badges get
                        // start margins of 0, 2dp and 2dp, each converted by dpToPx and truncated
                        // by toInt.
                        if (index > 0) it.marginStart = context.dpToPx(2f).toInt()
                        it.bottomMargin = context.dpToPx(1f).toInt()
                    }
                }
                badgesContainer.addView(tagView)
            }
        }

        fun bind(item: TicketOrderableItem.OrderableItem) {
            container.setOnClickListener(this)
            container.tag = item
            // Passing an empty badge list still clears any badges left by a reservation previously
            // bound to this holder.
            bind(
                icon = item.orderable.ticketType.icon,
                title = item.orderable.title,
                subtitle = item.orderable.subtitle,
                badges = emptyList()
            )
        }

        fun bind(item: TicketOrderableItem.ReservationItem) {
            container.setOnClickListener(this)
            container.tag = item
            // Null reservation tags are treated as no badges.
            bind(
                icon = item.reservation.category.passIcon,
                title = item.reservation.title,
                subtitle = item.reservation.subtitle,
                badges = item.reservation.tags ?: emptyList()
            )
        }

        /**
         * Orderable and reservation rows share the container click, so the tag's runtime type
         * decides which callback fires; a null view or any other tag does nothing.
         */
        override fun onClick(v: View?) {
            when (val tag = v?.tag) {
                is TicketOrderableItem.OrderableItem ->
                    listener.onOrderableItemClick(tag)
                is TicketOrderableItem.ReservationItem ->
                    listener.onReservationItemClick(tag)
            }
        }
    }
}
