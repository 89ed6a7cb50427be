/*
 * Shows a ticket's header: an avatar icon, an ID label, a formatted ID title and the type's
 * category. At construction, the init block inflates a data-bound layout, hands it the store's
 * colors and looks up the four child views once; bind then fills them from a Ticket. The avatar is
 * chosen with the same ticket.id modulo IDTicketView.numberOfIconImages rule the row view uses, so
 * a header and its row show the same avatar.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.IdTicketSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket

open class IDTicketSectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TicketSectionHeaderView(context, attrs, defStyleAttr) {
    lateinit var iconImageView: ImageView
    lateinit var idLabelTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var categoryTextView: TextView

    init {
        // Colors come from the store state and stay null when the context has no store;
        // executePendingBindings applies them now rather than on the next frame.
        val binding = bindingInflate<IdTicketSectionHeaderBinding>(R.layout.id_ticket_section_header, true)
        binding.colors = context.getStore()?.state?.colors
        binding.executePendingBindings()

        iconImageView = findViewById(R.id.id_ticket_section_header_icon)
        idLabelTextView = findViewById(R.id.id_ticket_section_header_id_label)
        titleTextView = findViewById(R.id.id_ticket_section_header_title)
        categoryTextView = findViewById(R.id.id_ticket_section_header_category)
    }

    override fun bind(ticket: Ticket) {
        // When the "ticket_id_format" string is not found, the safe call yields null, so the title
        // is set to null.
        titleTextView.text = context.getStringByName("ticket_id_format")?.format(ticket.id)
        idLabelTextView.setTextOrNull(context.getStringByName("ticket_id"))

        // Example: with four avatars, ticket id 6 gives index 2 and loads "ticket_avatar_2".
        val iconImageIndex = ticket.id % IDTicketView.numberOfIconImages
        iconImageView.setImage(context.getImageByName("ticket_avatar_$iconImageIndex"))

        // Passes null when the ticket type has no category.
        categoryTextView.setTextOrNull(ticket.type.category?.title)
    }

}
