/*
 * Receives my-page list taps from the view holders; header and description buttons report only
 * their section, while rows pass their bound models.
 */
package com.solbevia.fespli.my_page

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket

interface MyPageRecyclerViewListener {
  fun onHeaderButtonClick(section: MyPageSection)
  fun onDescriptionActionButtonClick(section: MyPageSection)
  fun onTicketClick(ticket: Ticket)
  fun onPartyItemClick(ticket: Ticket, party: Party)
  fun onReservationOrdersItemClick(ticket: Ticket, date: FestivalDate)
}
