/*
 * Binds rows of a ticket list RecyclerView through a sealed family of three holders: one for
 * action prompts, one for section headers, and one shared by ticket orders, ticket bundles,
 * reservations, reservation bundles and pass bundles. Each type-specific bind on ItemViewHolder
 * pulls an image, icon, texts and badges from its model and passes them to one generic bind that
 * fills the views. Clicks work through the view tag: bind stores the item on the clickable view,
 * and onClick reads it back and calls the listener method for that item's type.
 */
package com.solbevia.fespli.ticket_order

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TagView

sealed class MyTicketRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Holds the listener for the whole holder lifetime and acts as the button's own click
     * listener, so no lambda is made per bind.
     */
    class ActionViewHolder(val view: View, val listener: MyTicketRecyclerViewListener) : MyTicketRecyclerViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = view.findViewById(R.id.ticket_orderables_action_title)
        private val messageTextView: TextView = view.findViewById(R.id.ticket_orderables_action_message)
        private val button: AppCompatButton = view.findViewById(R.id.ticket_orderables_action_button)

        fun bind(item: MyTicketItem.ActionItem, simpleHtmlable: SimpleHtmlable) {
            titleTextView.setTextOrNull(item.title)
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, item.message)
            button.setTextOrNull(item.buttonTitle)
            // The tag is rewritten on every bind, so a recycled holder reports the item it
            // currently shows rather than an earlier one.
            button.setOnClickListener(this)
            button.tag = item
        }

        override fun onClick(v: View?) {
            // Only an ActionItem tag triggers the listener; a null view or any other tag is
            // ignored.
            when (val o = v?.tag) {
                is MyTicketItem.ActionItem -> {
                    listener.onActionButtonClick(o)
                }
            }
        }
    }

    /**
     * Carries the HidableDividerItemDecoration.NoDivider marker and has no click handling; binding
     * only sets the two texts.
     */
    class SectionHeaderViewHolder(val view: View) : MyTicketRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        private val titleTextView: TextView = view.findViewById(R.id.my_tickets_section_header_title)
        private val subtitleTextView: TextView = view.findViewById(R.id.my_tickets_section_header_subtitle)

        fun bind(item: MyTicketItem.SectionHeader) {
            titleTextView.setTextOrNull(item.title)
            subtitleTextView.setTextOrNull(item.subtitle)
        }
    }

    class ItemViewHolder(val view: View, val listener: MyTicketRecyclerViewListener) : MyTicketRecyclerViewHolder(view), View.OnClickListener {
        private val container: FrameLayout = view.findViewById(R.id.my_tickets_item_container)
        private val headerImageView: ImageView = view.findViewById(R.id.my_tickets_item_header_image)
        private val iconImageView: ImageView = view.findViewById(R.id.my_tickets_item_icon)
        private val titleTextView: TextView = view.findViewById(R.id.my_tickets_item_title)
        private val subtitleTextView: TextView = view.findViewById(R.id.my_tickets_item_subtitle)
        private val badgesContainer: LinearLayout = view.findViewById(R.id.my_tickets_item_badges)
        private val secondaryTextView: TextView = view.findViewById(R.id.my_tickets_item_secondary_text)
        private val tertiaryTextView: TextView = view.findViewById(R.id.my_tickets_item_tertiary_text)

        /**
         * Generic fill shared by every item-specific bind below, which call it with the model's
         * values in the argument order title, subtitle, secondary, tertiary.
         */
        fun bind(image: Image?, icon: String?, title: String?, subtitle: String?, secodaryText: String?, tertiaryText: String?, badges: List<Tag>) {
            view.context.also { context ->
                if (image != null) {
                    headerImageView.show()
                    headerImageView.setImage(image)
                } else {
                    headerImageView.gone()
                }
                if (icon != null) {
                    iconImageView.show()
                    // The icon value becomes a drawable name, e.g. icon "bus" is looked up as
                    // "map_icon_bus".
                    iconImageView.setImage(context.getImageByName("map_icon_" + icon))
                } else {
                    iconImageView.gone()
                }
                titleTextView.text = title
                subtitleTextView.setTextOrNull(subtitle)
                secondaryTextView.setTextOrNull(secodaryText)
                tertiaryTextView.setTextOrNull(tertiaryText)

                // Holders are reused, so old badges must be cleared first or they would pile up
                // across binds.
                badgesContainer.removeAllViews()
                badges.forEachIndexed { i, badge ->
                    val tagView = TagView(context).let {
                        it.bind(badge, context)
                        it.forTimetable()

                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                            if (i > 0) {
                                // Only badges after the first get the 2dp start gap, so the row
                                // starts flush; every badge gets a 1dp bottom margin.
                                it.marginStart = context.dpToPx(2f).toInt()
                            }
                            it.bottomMargin = context.dpToPx(1f).toInt()
                        }
                        it.layoutParams = layoutParams
                        it
                    }
                    badgesContainer.addView(tagView)
                }
            }
        }

        fun bind(item: MyTicketItem.TicketOrderItem) {
            view.context.also { context ->
                container.setOnClickListener(this)
                container.tag = item

                val ticketType = item.order.items.firstOrNull()?.orderable?.ticketType
                    ?: return

                val refNumbers = item.order.items.map { it.refNumber }

                val headerImage = ticketType.headerImage(context)
                val icon = ticketType.icon
                val title = ticketType.title
                // All item reference numbers are joined with a bare comma after the label, e.g.
                // refs A1 and B2 give "<label> A1,B2"; an empty list leaves "<label> " with a
                // trailing space.
                val refNumber = context.getStringByName("ticket_order_ref_number") + " " + refNumbers.joinToString(",")
                // A null secondaryText still yields the label followed by a space, never a null
                // text.
                val secondaryText = ticketType.labelForBundle("secondary_text", context) + " " + (ticketType.secondaryText ?: "")
                val tertiaryText = ticketType.labelForBundle("tertiary_text", context) + " " + (ticketType.tertiaryText ?: "")
                val badges = item.order.badges(context)
                bind(headerImage, icon, title, refNumber, secondaryText, tertiaryText, badges)
            }
        }

        fun bind(item: MyTicketItem.TicketBundleItem) {
            view.context.also { context ->
                container.setOnClickListener(this)
                container.tag = item

                // The first ticket's type supplies image, icon, title and labels for the whole
                // bundle.
                val ticketType = item.bundle.tickets.firstOrNull()?.type
                    ?: return

                // Tickets without a reference number are skipped, unlike the order case, which
                // maps every item's refNumber.
                val refNumbers = item.bundle.tickets.mapNotNull { it.referenceNumber }

                val headerImage = ticketType.headerImage(context)
                val icon = ticketType.icon
                val title = ticketType.title
                val refNumber = ticketType.labelForBundle("ref_number", context) + " " + refNumbers.joinToString(",")
                val secondaryText = ticketType.labelForBundle("secondary_text", context) + " " + (ticketType.secondaryText ?: "")
                val tertiaryText = ticketType.labelForBundle("tertiary_text", context) + " " + (ticketType.tertiaryText ?: "")
                val badges = item.bundle.badges(context)
                bind(headerImage, icon, title, refNumber, secondaryText, tertiaryText, badges)
            }
        }

        fun bind(item: MyTicketItem.ReservationOrderItem) {
            view.context.also { context ->
                container.setOnClickListener(this)
                container.tag = item

                val icon = item.order.orderable?.reservation?.category?.passIcon
                val title = item.order.orderable?.reservation?.title
                val secondaryText = item.order.orderable?.reservation?.subtitle
                val refNumber = item.order.orderable?.title
                val tertiaryText = item.order.orderable?.subtitle
                val badges = item.order.badges(context)
                // The reservation subtitle fills the subtitle view, and the orderable title goes
                // to the secondary text view; reservations never show a header image.
                bind(null, icon, title, secondaryText, refNumber, tertiaryText, badges)
            }
        }

        fun bind(item: MyTicketItem.ReservationOrderBundleItem) {
            view.context.also { context ->
                container.setOnClickListener(this)
                container.tag = item

                // A bundle without an order binds nothing beyond the click tag.
                val order = item.bundle.order ?: return
                val icon = order.orderable?.reservation?.category?.passIcon
                val title = order.orderable?.reservation?.title
                val secondaryText = order.orderable?.reservation?.subtitle

                val badges = order.badges(context)
                // Secondary and tertiary texts are passed as null, so only icon, title, subtitle
                // and badges come from the order.
                bind(null, icon, title, secondaryText, null, null, badges)
            }
        }

        fun bind(item: MyTicketItem.PassBundleItem) {
            view.context.also { context ->
                container.setOnClickListener(this)
                container.tag = item

                val pass = item.bundle.passes.firstOrNull()
                    ?: return

                val category = item.bundle.category

                val refNumbers = item.bundle.passes.mapNotNull { it.referenceNumber }

                val icon = category.passIcon
                val title = category.title
                val refNumber = pass.labelText("ref_number", context) + " " + refNumbers.joinToString(",")
                val secondaryText = pass.title
                val tertiaryText = pass.subtitle
                val badges = item.bundle.badges(context)
                bind(null, icon, title, refNumber, secondaryText, tertiaryText, badges)
            }
        }

        override fun onClick(v: View?) {
            // Dispatch is by the tag's runtime type, which each bind sets to the item it received;
            // unmatched tags are ignored.
            when (val o = v?.tag) {
                is MyTicketItem.TicketOrderItem -> {
                    listener.onTicketOrderItemClick(o)
                }
                is MyTicketItem.TicketBundleItem -> {
                    listener.onTicketBundleItemClick(o)
                }
                is MyTicketItem.ReservationOrderItem -> {
                    listener.onReservationOrderItemClick(o)
                }
                is MyTicketItem.ReservationOrderBundleItem -> {
                    listener.onReservationOrderBundleItemClick(o)
                }
                is MyTicketItem.PassBundleItem -> {
                    listener.onPassBundleItemClick(o)
                }
            }
        }
    }
}
