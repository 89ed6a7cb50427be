/*
 * Row models for the my-page list: header and description rows carry a section plus optional
 * texts, where actionButtonTitle is null when refreshItems supplies no button text, and the other
 * rows hold the ticket and the party or festival date they show.
 */
package app.mypage

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket

sealed class MyPageItem {
    data class Header(val section: MyPageItem2, val title: String?, val actionButtonTitle: String?) : MyPageItem()
    data class Description(val section: MyPageItem2, val content: String?, val actionButtonTitle: String?) : MyPageItem()
    data class TicketItem(val ticket: Ticket) : MyPageItem()
    data class PartyItem(val ticket: Ticket, val party: Party) : MyPageItem()
    data class ReservationOrdersItem(val ticket: Ticket, val festivalDate: FestivalDate) : MyPageItem()
    object DividerItem : MyPageItem()
}
