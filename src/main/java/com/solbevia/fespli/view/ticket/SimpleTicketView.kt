/*
 * Renders a ticket row with a type title, category title, agency line and ticket name, plus an
 * optional checkmark or disclosure accessory, and forwards taps to a listener. Construction
 * inflates the layout through data binding with store colors and strings, then caches the child
 * views, and bind fills them. bind must run before taps have any effect, because it sets the
 * ticket tag and the listener that onClick reads.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.SimpleTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket

class SimpleTicketView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TicketView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set by each bind; while it is null, taps are dropped.
     */
    var listener: TicketViewListener? = null

    var container: View
    var typeTextView: TextView
    var categoryTextView: TextView
    var agencyTextView: TextView
    var nameTextView: TextView
    var checkImageView: ImageView
    var disclosureImageView: ImageView

    init {
        // Attached to this view, so the findViewById calls below only work after it; with no
        // store, null colors and strings are bound.
        val binding: SimpleTicketBinding = bindingInflate(R.layout.simple_ticket, true)
        val store: AppStore? = context.getStore()
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        binding.executePendingBindings()
        container = findViewById(R.id.simple_ticket_container)
        typeTextView = findViewById(R.id.simple_ticket_type)
        categoryTextView = findViewById(R.id.simple_ticket_category)
        agencyTextView = findViewById(R.id.simple_ticket_agency)
        nameTextView = findViewById(R.id.simple_ticket_name)
        checkImageView = findViewById(R.id.simple_ticket_check)
        disclosureImageView = findViewById(R.id.simple_ticket_disclosure)
        container.setOnClickListener(this)
    }

    override fun bind(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {

        // Lets onClick recover the ticket from the clicked view alone.
        container.tag = ticket

        typeTextView.text = ticket.type?.title
        categoryTextView.setTextOrNull(ticket.type?.category?.title)
        // The agency is inserted into a format string resource rather than shown alone.
        agencyTextView.text = context.getString(R.string.ticket_registration_from_agency, ticket.agency)

        nameTextView.text = ticket.name

        // With the block below, this selects one accessory: CHECKED or UNCHECKED shows a checkmark
        // image and hides the disclosure icon, DISCLOSURE shows only the disclosure icon, and NONE
        // hides both.
        when (accessory) {
            TicketViewAccessory.CHECKED -> ImageBindingAdapter.setImage(checkImageView, context.getImageByName("checkmark_checked"))
            TicketViewAccessory.UNCHECKED -> ImageBindingAdapter.setImage(checkImageView, context.getImageByName("checkmark_unchecked"))
            TicketViewAccessory.DISCLOSURE -> checkImageView.gone()
            TicketViewAccessory.NONE -> checkImageView.gone()
        }

        when (accessory) {
            TicketViewAccessory.CHECKED -> disclosureImageView.gone()
            TicketViewAccessory.UNCHECKED -> disclosureImageView.gone()
            TicketViewAccessory.DISCLOSURE -> ImageBindingAdapter.setImage(disclosureImageView, context.getImageByName("disclosure_indicator"))
            TicketViewAccessory.NONE -> disclosureImageView.gone()
        }

        this.listener = listener
    }

    override fun bindForDrareLio(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {
        bind(ticket, accessory, detailText, listener)
    }

    override fun bindForMyPage(ticket: Ticket, listener: TicketViewListener?) {
        // Only rows given a listener get the disclosure arrow; the others get NONE.
        bind(ticket, if (listener == null) TicketViewAccessory.NONE else TicketViewAccessory.DISCLOSURE, null, listener)
    }

    override fun onClick(v: View?) {
        // Without a Ticket tag, as before any bind, the click is ignored.
        val ticket = v?.tag as? Ticket ?: return
        listener?.onTicketViewClick(this, ticket)
    }
}
