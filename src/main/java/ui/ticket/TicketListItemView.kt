/*
 * Binds a Ticket into a list row and reports taps on it. The three bind entry points all route
 * through bindFields and differ in the accessory and detail text they pass and in whether
 * typeContainer is made visible or gone. bindFields stores the click listener and puts the ticket
 * in container's tag, and onClick later reads that tag back, so a tap reports the ticket that was
 * last bound.
 */
package ui.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.TicketView
import binding.bindText
import com.solbevia.fespli.model.Ticket
import ui.getNamedImage
import ui.getStringResource
import ui.makeGone
import ui.makeVisible
import ui.setImage

class TicketListItemView(
	context: Context, attrs: AttributeSet, defStyleAttr: Int
) : TicketView(context, attrs, defStyleAttr), View.OnClickListener {

  lateinit var iconImageView: ImageView
  lateinit var typeTextView: TextView
  lateinit var categoryTextView: TextView
  lateinit var idLabelTextView: TextView
  lateinit var idValueTextView: TextView
  lateinit var typeContainer: LinearLayout
  lateinit var detailTextView: TextView
  lateinit var checkImageView: ImageView
  lateinit var disclosureImageView: ImageView
  lateinit var container: View

  var listener: TicketClickListener? = null

  override fun bindWithDetail(
      ticket: Ticket,
      coachDialogAccessory: CoachDialogListener,
      detailText: String?,
      clickListener: TicketClickListener?
  ) {

    bindFields(ticket, coachDialogAccessory, detailText, clickListener)

    typeContainer.makeGone()
  }

  override fun bindWithDisclosure(
      ticket: Ticket, listener: TicketClickListener?
	) {
    // A null listener maps to NONE, which hides both accessory images in bindFields.
    val accessory = if (listener == null) CoachDialogListener.NONE else CoachDialogListener.DISCLOSURE

    bindFields(ticket, accessory, null, listener)

    typeContainer.makeVisible()
  }

  override fun bindWithAccessory(
      ticket: Ticket,
      accessory: CoachDialogListener,
      clickListener: TicketClickListener?
  ) {
    bindFields(ticket, accessory, null, clickListener)

    typeContainer.makeVisible()
  }

  fun bindFields(
		ticket: Ticket,
		accessory: CoachDialogListener,
		detailText: String?,
		clickListener: TicketClickListener?
  ) {
    // Overwritten on every bind, including with null, which silences onClick.
    this.listener = clickListener

    // onClick recovers the ticket from this tag instead of from a field.
    container.tag = ticket
    container.setOnClickListener(this)

    ticket.type.apply {
      // A title "Bus" with the subtitle "Night" shows "Bus Night", and a null subtitle shows the
      // title alone.
      typeTextView.text = if (subtitle != null) "$title $subtitle" else title

      categoryTextView.bindText(category?.name)
    }

    idLabelTextView.text = getStringResource(context, "ticket_id")

    idValueTextView.text = getStringResource(context, "ticket_id_format")?.let { format ->
      format.format(ticket.id)
    }

    iconImageView.setImage(
        context.getNamedImage("ticket_avatar_${getSectionNumber(ticket.id)}")
    )

    detailTextView.bindText(detailText)

    // The CHECKMARK_ values set the check image, while DISCLOSURE and NONE hide it. The second
    // when hides the disclosure image for everything but DISCLOSURE, so at most one accessory
    // image is set.
    when (accessory) {
      CoachDialogListener.CHECKMARK_CHECKED ->
        checkImageView.setImage(context.getNamedImage("checkmark_checked"))

      CoachDialogListener.CHECKMARK_UNCHECKED ->
        checkImageView.setImage(context.getNamedImage("checkmark_unchecked"))

      CoachDialogListener.DISCLOSURE, CoachDialogListener.NONE ->
        checkImageView.makeGone()
    }

    when (accessory) {
      CoachDialogListener.CHECKMARK_CHECKED, CoachDialogListener.CHECKMARK_UNCHECKED, CoachDialogListener.NONE ->
        disclosureImageView.makeGone()

      CoachDialogListener.DISCLOSURE ->
        disclosureImageView.setImage(context.getNamedImage("disclosure_indicator"))
    }
  }

  override fun onClick(v: View?) {
    // Ignores a null view and any tag that is not a Ticket; the listener receives this row, not
    // the clicked child view.
    val ticket = v?.tag as? Ticket ?: return

    listener?.onTicketClick(this, ticket)
  }

  companion object {
    // Picks one of the four ticket avatar images.
    internal fun getSectionNumber(id: Int): Int = id % 4
  }
}
