/*
 * Supplies the three kinds of row holder for the ticket picker list: a header whose description is
 * filled through `simpleHtmlable`, a footer button, and a ticket cell. The sealed base has a
 * private constructor, so these nested classes are its only subclasses, and a `when` over them can
 * be exhaustive. Footer and cell holders forward user taps to one shared
 * `PelviTecRecyclerViewListener` and keep no selection state of their own.
 */
package com.solbevia.fespli.ticket_picker

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewAccessory
import com.solbevia.fespli.view.ticket.TicketViewListener

sealed class PelviTecRecyclerViewHolder private constructor(view: View) :
    RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(val view: View, val simpleHtmlable: SimpleHtmlable) :
        PelviTecRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {

        private val descriptionTextView: TextView =
            view.findViewById(R.id.ticket_picker_header_description)

        fun bind(item: PelviTecItem.Header) {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, item.description)
        }
    }

    class FooterViewHolder(val view: View, val listener: PelviTecRecyclerViewListener) :
        PelviTecRecyclerViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {

        private val button: MaterialButton = view.findViewById(R.id.ticket_picker_footer_button)

        fun bind(item: PelviTecItem.Footer) {
            button.setText(item.buttonTitle)
            // Holders are recycled, so the disabled branch must clear the listener. Otherwise a
            // holder that was once bound as enabled would still call `onFooterButtonClick` after
            // being rebound as disabled.
            if (item.isEnabled) {
                button.setOnClickListener(this)
                button.makePrimary()
            } else {
                button.setOnClickListener(null)
                button.makeDisabled()
            }
        }

        /**
         * The view argument is ignored because the footer button is the only view that registers
         * this holder.
         */
        override fun onClick(v: View?) {
            listener.onFooterButtonClick()
        }
    }

    class CellViewHolder(val view: TicketView, val listener: PelviTecRecyclerViewListener) :
        PelviTecRecyclerViewHolder(view), TicketViewListener {

        /**
         * `selected` is only translated into the CHECKED or UNCHECKED accessory here, and this
         * holder is passed as the ticket view's listener.
         */
        fun bind(item: PelviTecItem.Cell) {
            val ticketViewAccessory =
                if (item.selected) TicketViewAccessory.CHECKED else TicketViewAccessory.UNCHECKED
            view.bind(item.ticket, ticketViewAccessory, null, this)
        }

        /**
         * The holder only reports the tapped ticket and does not change `selected`. The checkmark
         * changes only when the list binds the cell again with new item data.
         */
        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }
}
