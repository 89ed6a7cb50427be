/*
 * View holders for the tickets list: ticket-like rows, section headers and action rows. A ticket
 * row is filled by bind, which shows or hides the optional header image and icon, sets the texts
 * and rebuilds the badge column from scratch. When ticket and action holders act as click
 * listeners, they read the ListItem stored in the clicked view's tag and forward it to the
 * matching MyTicketsFragment method. Section headers carry
 * ConditionalDividerDecoration.NoDividerMarker.
 */
package app.ticketorder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration
import app.ui3.dpToPx
import app.ui3.getNamedImage
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import app.widget.bind
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R

sealed class TicketListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class TicketItemViewHolder(val view: View, private val listener: MyTicketsFragment) : TicketListViewHolder(view), View.OnClickListener {

        val container: FrameLayout = view.findViewById(R.id.my_tickets_item_container)
        val headerImage: ImageView = view.findViewById(R.id.my_tickets_item_header_image)
        val icon: ImageView = view.findViewById(R.id.my_tickets_item_icon)
        val titleView: TextView = view.findViewById(R.id.my_tickets_item_title)
        val subtitleView: TextView = view.findViewById(R.id.my_tickets_item_subtitle)
        val badgesContainer: LinearLayout = view.findViewById(R.id.my_tickets_item_badges)
        val secondaryTextView: TextView = view.findViewById(R.id.my_tickets_item_secondary_text)
        val tertiaryTextView: TextView = view.findViewById(R.id.my_tickets_item_tertiary_text)

        /**
         * Each call resets the image, the icon and the badges, so a recycled holder does not show
         * a previous row's ones.
         */
        fun bind(
            image: Image?,
            iconName: String?,
            title: String?,
            subtitle: String?,
            secondary: String?,
            tertiary: String?,
            badges: ArrayList<*>
        ) {
            val context = view.context
            if (image != null) {
                headerImage.makeVisible()
                headerImage.setImageOrDefault(image)
            } else {
                headerImage.makeGone()
            }
            if (iconName != null) {
                icon.makeVisible()
                // The icon is looked up by a prefixed name, e.g. iconName "x" loads "map_icon_x".
                icon.setImageOrDefault(getNamedImage(context, "map_icon_$iconName"))
            } else {
                icon.makeGone()
            }
            titleView.text = title
            subtitleView.bind(subtitle)
            secondaryTextView.bind(secondary)
            tertiaryTextView.bind(tertiary)
            // Badges from the row this holder showed before are cleared before the new ones are
            // added.
            badgesContainer.removeAllViews()
            badges.withIndex().forEach {
                val index = it.index
                // Every element of badges must be a Tag; any other type makes this cast throw
                // ClassCastException.
                val tag = it.value as Tag
                val tagView = TagView(context)
                tagView.bindTag(tag, context, adjustTextColor = true, TagSize.Medium)
                tagView.applySmallLayout()
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only badges after the first get the 2 dp top margin, so the gaps fall between
                // tags and not above the first; three tags give two gaps.
                if (index > 0) {
                    layoutParams.topMargin =
                        2.0f.dpToPx(context).toInt()
                }
                tagView.layoutParams = layoutParams
                badgesContainer.addView(tagView)
            }
        }

        /**
         * A null view, or a tag of any other type such as a SectionHeader, falls through every
         * branch and does nothing.
         */
        override fun onClick(v: View?) {
            val tag = v?.tag
            if (tag is ListItem.TicketOrderItem) {
                listener.onTicketOrderClick(tag)
            } else if (tag is ListItem.TicketBundleItem) {
                listener.onTicketBundleClick(tag)
            } else if (tag is ListItem.ReservationOrderItem) {
                listener.onReservationClick(tag)
            } else if (tag is ListItem.ReservationOrderBundleItem) {
                listener.onReservationItemClick(tag)
            } else if (tag is ListItem.PassBundleItem) {
                listener.onPassSectionClick(tag)
            }
        }
    }

    /**
     * Has no click handling; it only exposes the header texts and the no-divider marker.
     */
    class SectionHeaderViewHolder(view: View) :
        TicketListViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
        val titleView: TextView = view.findViewById(R.id.my_tickets_section_header_title)
        val subtitleView: TextView = view.findViewById(R.id.my_tickets_section_header_subtitle)
    }

    class ActionViewHolder(
        view: View,
        private val listener: MyTicketsFragment
    ) : TicketListViewHolder(view), View.OnClickListener {

        val titleView: TextView = view.findViewById(R.id.ticket_orderables_action_title)
        val messageView: TextView = view.findViewById(R.id.ticket_orderables_action_message)
        val actionButton: AppCompatButton = view.findViewById(R.id.ticket_orderables_action_button)

        /**
         * Only a tag holding an ActionItem reaches onLoginClick; a null view or any other tag is
         * ignored.
         */
        override fun onClick(v: View?) {
            (v?.tag as? ListItem.ActionItem)?.let { item ->
                listener.onLoginClick(item)
            }
        }
    }
}
