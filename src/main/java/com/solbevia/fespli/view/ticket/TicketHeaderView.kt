package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.Ticket

/**
 * Base for the header above a ticket's details; subclasses decide the layout.
 */
abstract class TicketHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(ticket: Ticket)
}
