/*
 * Shows a ticket's My Page type title, its category title and an agency line as a header. The
 * constructor inflates the layout, applies store colors and caches the three text views, and bind
 * fills them for one ticket.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SimpleTicketHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket

class SimpleTicketHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TicketHeaderView(context, attrs, defStyleAttr) {

    var typeTextView: TextView
    var categoryTextView: TextView
    var agencyTextView: TextView

    init {
        // Attached to this view, so the lookups below depend on it running first; with no store,
        // null colors reach the binding.
        val binding: SimpleTicketHeaderBinding = bindingInflate(R.layout.simple_ticket_header, true)
        val store: AppStore? = context.getStore()
        binding.setColors(store?.state?.colors)
        binding.executePendingBindings()
        typeTextView = findViewById(R.id.simple_ticket_header_type)
        categoryTextView = findViewById(R.id.simple_ticket_header_category)
        agencyTextView = findViewById(R.id.simple_ticket_header_agency)
    }

    override fun bind(ticket: Ticket) {
        typeTextView.text = ticket.type?.titleForMyPage
        categoryTextView.setTextOrNull(ticket.type?.category?.title)
        // The agency is substituted into a format string resource, so it appears inside that
        // resource's text rather than on its own.
        agencyTextView.text = context.getString(R.string.ticket_registration_from_agency, ticket.agency)
    }
}
