/*
 * Holds the views for each ticket list row kind as one sealed family. The header holder only
 * exposes its two text views. The item holder binds an icon, title, subtitle, a row of tag badges
 * and an optional divider. The item and action holders send clicks to an OrderablesView listener
 * by reading the ListItem2 stored in the clicked view's tag, so that tag must hold the matching
 * row model when a click arrives.
 */
package app.ticketorder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.text.bindText
import app.ui3.dpToPx
import app.ui3.getNamedImage
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R

sealed class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class SectionHeaderViewHolder(view: View) : TicketViewHolder(view) {
        val titleTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_section_header_title)
        val subtitleTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_section_header_subtitle)
    }

    class ItemViewHolder(view: View, private val listener: OrderablesView) : TicketViewHolder(view),
        View.OnClickListener {
        val itemContainer = itemView.findViewById<LinearLayout>(R.id.ticket_orderables_item_container)
        val iconImageView = itemView.findViewById<ImageView>(R.id.ticket_orderables_item_icon)
        val badgesContainer = itemView.findViewById<LinearLayout>(R.id.ticket_orderables_item_badges)
        val titleTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_item_title)
        val subtitleTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_item_subtitle)
        val dividerView = itemView.findViewById<View>(R.id.ticket_orderables_item_divider)

        /**
         * An OrderableItem or ReservationItem tag goes to its own listener method; any other tag,
         * including null, is ignored.
         */
        override fun onClick(view: View?) {
            val tag = view?.tag
            when (tag) {
                is ListItem2.OrderableItem -> listener.onOrderableClick(tag)
                is ListItem2.ReservationItem -> listener.onReservationClick(tag)
                else -> {
                    // ignore
                }
            }
        }

        /**
         * Any badges from an earlier binding are cleared first, so a recycled holder never keeps
         * the previous row's tags.
         */
        fun bind(iconName: String?, title: String?, subtitle: String?, tags: List<Tag>, showDivider: Boolean) {
            val context = itemView.context
            makeVisible(iconImageView)
            // A null icon name falls back to ticket. For example, iconName "bus" looks up
            // map_icon_bus, and null looks up map_icon_ticket, with the default image if no image
            // is found.
            setImageOrDefault(iconImageView, context.getNamedImage("map_icon_${iconName ?: "ticket"}"))

            titleTextView.setText(title)
            subtitleTextView.bindText(subtitle)

            badgesContainer.removeAllViews()
            tags.forEachIndexed { index, tag ->
                val tagView = TagView(context)
                tagView.bindTag(tag, context, smallIcon = false, size = TagSize.DEFAULT)
                tagView.applySmallLayout()
                tagView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the badges after the first get a 2dp start gap. For three tags the
                    // start margins are 0, 2 and 2 dp, and each one has a 1dp bottom margin.
                    if (index > 0) {
                        marginStart = dpToPx(2f, context).toInt()
                    }
                    bottomMargin = dpToPx(1f, context).toInt()
                }
                badgesContainer.addView(tagView)
            }

            // GONE rather than INVISIBLE, so a hidden divider takes no space.
            dividerView.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    class ActionViewHolder(view: View, private val listener: OrderablesView) : TicketViewHolder(view),
        View.OnClickListener {
        val titleTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_action_title)
        val messageTextView = itemView.findViewById<TextView>(R.id.ticket_orderables_action_message)
        val actionButton = itemView.findViewById<AppCompatButton>(R.id.ticket_orderables_action_button)

        override fun onClick(view: View?) {
            // Clicks whose view tag is not an ActionItem are dropped without calling the listener.
            val item = view?.tag as? ListItem2.ActionItem ?: return
            listener.onActionClick(item)
        }
    }
}
