/*
 * Header that shows a ticket's formatted id, an avatar chosen from the id, and the ticket
 * category. The constructor inflates the id ticket header layout with store colors and caches four
 * child views, which bind then fills from a Ticket.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.IdTicketHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Ticket

open class IDTicketHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TicketHeaderView(context, attrs, defStyleAttr) {

    /**
     * Public and lateinit in an open class, so subclasses and callers can read these views; init
     * assigns all four.
     */
    lateinit var iconImageView: ImageView
    lateinit var idLabelTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var categoryTextView: TextView

    init {
        val binding = bindingInflate<IdTicketHeaderBinding>(R.layout.id_ticket_header, true).apply {
            colors = context.store?.state?.colors
            executePendingBindings()
        }

        iconImageView = findViewById(R.id.id_ticket_header_icon)
        idLabelTextView = findViewById(R.id.id_ticket_header_id_label)
        titleTextView = findViewById(R.id.id_ticket_header_title)
        categoryTextView = findViewById(R.id.id_ticket_header_category)
    }

    override fun bind(ticket: Ticket) {
        val idFormat = context.getStringByName("ticket_id_format")
        // The title is null when no format string is found; otherwise the id is formatted into it.
        titleTextView.text = idFormat?.format(ticket.id)
        idLabelTextView.setTextOrNull(context.getStringByName("ticket_detail_header_id"))
        // The id modulo the icon count picks the avatar, so tickets cycle through the icons. For
        // example, with 8 icons, id 19 gives index 3 and loads "ticket_avatar_3".
        val index = ticket.id % IDTicketView.numberOfIconImages
        iconImageView.setImage(context.getImageByName("ticket_avatar_$index"))
        categoryTextView.setTextOrNull(ticket.type.category?.title)
    }
}
