package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.Ticket

/**
 * Base for the section header of a ticket group; subclasses decide the layout.
 */
abstract class TicketSectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(ticket: Ticket)
}
