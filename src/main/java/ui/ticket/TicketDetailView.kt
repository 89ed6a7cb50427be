/*
 * Fills a ticket detail card from a Ticket: the title shows the ticket id through the
 * "ticket_id_format" string resource, the label uses the detail header string, and the avatar
 * comes from TicketListItemView.getSectionNumber, so it matches the list row for the same ticket.
 */
package ui.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import binding.bindText
import com.solbevia.fespli.model.Ticket
import ui.getNamedImage
import ui.getStringResource
import ui.setImage

class TicketDetailView(
  context: Context, attrs: AttributeSet, defStyleAttr: Int
) : ItemCardView(context, attrs, defStyleAttr) {

  lateinit var idLabelTextView: TextView
  lateinit var titleTextView: TextView
  lateinit var categoryTextView: TextView
  lateinit var iconImageView: ImageView

  override fun bindTicket(ticket: Ticket) {
    // The title stays null when the format resource is not found.
    titleTextView.text = getStringResource(context, "ticket_id_format")?.let { format ->
      format.format(ticket.id)
    }

    idLabelTextView.bindText(getStringResource(context, "ticket_detail_header_id"))

    iconImageView.setImage(
        context.getNamedImage("ticket_avatar_${TicketListItemView.getSectionNumber(ticket.id)}")
    )

    categoryTextView.bindText(ticket.type.category?.name)
  }
}
