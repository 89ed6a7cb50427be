/*
 * Holds the RecyclerView view holders for the my-page list. Each holder looks up its layout's
 * views by id and passes user actions to a shared MyPageListener. The header, date and description
 * holders choose a listener call from the clicked view's tag, so each of them acts only when
 * whoever binds the row sets the matching MyPageItem as that tag. The ticket holder builds its
 * TicketView through the factory in AppConstants when it is constructed, and opens the ticket's
 * detail when the ticket is clicked.
 */
package app.mypage

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselViewFactory
import app.home.HtmlTextHost
import app.ticket.TicketView
import app.ui2.AppConstants
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import ui.ticket.TicketClickListener

/**
 * The base class has no members of its own; it lets the adapter handle every row kind under one
 * type.
 */
abstract class MyPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class TicketViewHolder(item: View, val listener: MyPageListener) :
        MyPageViewHolder(item), TicketClickListener {

        val ticketView: TicketView

        init {
            val container: ViewGroup = item.findViewById<FrameLayout>(R.id.my_page_ticket_container)
            val factory: CarouselViewFactory = AppConstants.viewFactory
            // The ticket view is created by the shared factory and fills the container.
            ticketView = factory.createTicketView(item.context)
            // FrameLayout.LayoutParams matches the FrameLayout container that the view is added to
            // just below.
            ticketView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            )
            container.addView(ticketView)
        }

        override fun onTicketClick(v: TicketView, ticket: Ticket) {
            // Only the ticket is forwarded; the clicked TicketView is not used.
            listener.openTicketDetail(ticket)
        }
    }

    class HeaderViewHolder(
        item: View,
        val listener: MyPageListener,
    ) : MyPageViewHolder(item), View.OnClickListener {

        val title = item.findViewById<TextView>(R.id.my_page_header_title)
        val actionButton = item.findViewById<MaterialButton>(R.id.my_page_header_action_button)

        /**
         * Routes by the clicked view's tag rather than the bound position, so the binder has to
         * set the Header item as the tag; any other tag type is ignored.
         */
        override fun onClick(view: View?) {
            val data = view?.tag
            if (data is MyPageItem.Header) {
                listener.onSectionAction(data.section)
            }
        }
    }

    class DateViewHolder(
        item: View,
        val listener: MyPageListener,
    ) : MyPageViewHolder(item), View.OnClickListener {

        val background = item.findViewById<View>(R.id.my_page_date_background)
        val title = item.findViewById<TextView>(R.id.my_page_date_title)

        override fun onClick(view: View?) {
            // A date row can open either a party detail or the reservation orders for a festival
            // date; a tag of any other type, or null, does nothing.
            when (val data = view?.tag) {
                is MyPageItem.PartyItem -> listener.openPartyDetail(data.ticket, data.party)
                is MyPageItem.ReservationOrdersItem -> listener.openTicketReservationOrders(data.ticket, data.festivalDate)
            }
        }
    }

    class DescriptionViewHolder(
        item: View,
        val listener: MyPageListener,
        val simpleHtmlable: HtmlTextHost,
    ) : MyPageViewHolder(item), View.OnClickListener {

        val description = item.findViewById<TextView>(R.id.my_page_description_content)
        val actionButton = item.findViewById<MaterialButton>(R.id.my_page_description_action_button)

        /**
         * Acts only when the tag is a Description item, so the action button has to carry that item
         * as its tag.
         */
        override fun onClick(view: View?) {
            val data = view?.tag
            if (data is MyPageItem.Description) {
                listener.onDescriptionAction(data.section)
            }
        }
    }

    /**
     * This holder backs rows that show nothing: it binds no views and handles no clicks.
     */
    class EmptyViewHolder(item: View) : MyPageViewHolder(item)
}
