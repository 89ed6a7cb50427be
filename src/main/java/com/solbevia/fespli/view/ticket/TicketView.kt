/*
 * Declares the abstract FrameLayout base for ticket views, which callers fill through one of three
 * bind variants, each taking the ticket and an optional click listener.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.solbevia.fespli.model.Ticket

abstract class TicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    abstract fun bind(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?)

    abstract fun bindForMyPage(ticket: Ticket, listener: TicketViewListener?)

    abstract fun bindForDrareLio(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?)
}
