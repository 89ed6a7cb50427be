/*
 * Defines the row kinds that the my-page view holders bind: section headers and descriptions,
 * tickets, per-ticket party or reservation rows, and dividers.
 */
package com.solbevia.fespli.my_page

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket

sealed class MyPageItem {
  data class Header(
      val section: MyPageSection,
      val title: String?,
      val actionButtonTitle: String?) : MyPageItem()

  data class Description(
      val section: MyPageSection,
      val content: String?,
      val actionButtonTitle: String?) : MyPageItem()

  data class TicketItem(val ticket: Ticket) : MyPageItem()
  data class PartyItem(val ticket: Ticket, val party: Party) : MyPageItem()
  data class ReservationOrdersItem(val ticket: Ticket, val festivalDate: FestivalDate) :
      MyPageItem()

  /**
   * A single shared instance, since a divider carries no data to tell one apart from another.
   */
  object Divider : MyPageItem()
}
