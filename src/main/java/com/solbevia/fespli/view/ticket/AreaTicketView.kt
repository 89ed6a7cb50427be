/*
 * Shows a ticket's name, type title and first area in a card inflated from the area ticket layout,
 * and reports taps on that card to a listener. Construction inflates the layout with store colors
 * and strings, caches the child views, and registers this view as the card's click handler. Each
 * bind variant ends in bind, which fills the views, stores the ticket in the card's tag and
 * replaces the listener. onClick reads that tag back later, so a tap before the first bind reports
 * nothing.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.AreaTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Ticket

class AreaTicketView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TicketView(context, attrs, defStyleAttr), View.OnClickListener {

    private val container: View
    private val headerImageView: ImageView
    private val logoImageView: ImageView
    private val nameTextView: TextView
    private val ticketTypeTextView: TextView
    private val ticketTypeNameTextView: TextView
    private val areaLabelTextView: TextView
    private val areaValueTextView: TextView
    private val areaIconImageView: ImageView

    /**
     * Replaced on every bind; passing null stops click reporting.
     */
    var listener: TicketViewListener? = null

    init {
        val binding = bindingInflate<AreaTicketBinding>(R.layout.area_ticket, true).apply {
            colors = context.store?.state?.colors
            strings = context.store?.state?.strings
            executePendingBindings()
        }

        container = findViewById(R.id.area_ticket_container)
        headerImageView = findViewById(R.id.area_ticket_header_image)
        logoImageView = findViewById(R.id.area_ticket_logo_image)
        nameTextView = findViewById(R.id.area_ticket_name)
        ticketTypeTextView = findViewById(R.id.area_ticket_ticket_type_label)
        ticketTypeNameTextView = findViewById(R.id.area_ticket_ticket_type_name)
        areaLabelTextView = findViewById(R.id.area_ticket_area_label)
        areaValueTextView = findViewById(R.id.area_ticket_area_value)
        areaIconImageView = findViewById(R.id.area_ticket_area_icon)

        // Only the card container is clickable, not the whole view, so onClick receives the
        // container as v.
        container.setOnClickListener(this)
    }

    /**
     * accessory and detailText are not read here; the content shown depends only on the ticket.
     */
    override fun bind(ticket: Ticket, accessory: TicketViewAccessory,
                      detailText: String?, listener: TicketViewListener?) {
        // An empty area list gives null: the area text becomes empty and the icon image is left
        // unchanged.
        val area = ticket.type.areas.firstOrNull()
        nameTextView.text = ticket.name
        headerImageView.setImage(context.getImageByName("ticket_header_image"))
        logoImageView.setImage(context.getImageByName("ticket_brand_logo"))
        nameTextView.text = ticket.name
        ticketTypeTextView.text = context.getStringByName("ticket_cell_ticket_type")
        ticketTypeNameTextView.text = ticket.type.title
        areaLabelTextView.text = context.getStringByName("ticket_cell_area")
        areaValueTextView.text = area?.name
        area?.icon?.let {
            areaIconImageView.setImage(context.getImageByName("area_icon_$it"))
        }
        // The tag carries the bound ticket to onClick, so rebinding a recycled view makes later
        // taps report the new ticket.
        container.tag = ticket
        this.listener = listener
    }

    override fun bindForDrareLio(ticket: Ticket, accessory: TicketViewAccessory,
                            detailText: String?, listener: TicketViewListener?) {
        bind(ticket, accessory, detailText, listener)
    }

    override fun bindForMyPage(ticket: Ticket, listener: TicketViewListener?) {
        // Passes DISCLOSURE and no detail text, which bind does not use, so the result matches a
        // plain bind.
        bind(ticket, TicketViewAccessory.DISCLOSURE, null, listener)
    }

    override fun onClick(v: View?) {
        // A null view, or a tag that is not a Ticket (as before any bind), ends the click without
        // notifying the listener.
        val ticket = v?.tag as? Ticket ?: return
        listener?.onTicketViewClick(this, ticket)
    }
}
