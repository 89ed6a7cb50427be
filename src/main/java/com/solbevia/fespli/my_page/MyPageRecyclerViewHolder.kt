/*
 * Binds MyPageItem rows into their views and turns taps into MyPageRecyclerViewListener calls.
 * Each clickable holder stores the bound item in the clicked view's tag and registers itself as
 * that view's click listener. onClick reads the tag back and forwards the item's section or
 * models. Before bind runs the tag is empty, so the safe cast yields null and a tap does nothing.
 */
package com.solbevia.fespli.my_page

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewListener

sealed class MyPageRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  class HeaderViewHolder(val view: View, val listener: MyPageRecyclerViewListener) :
      MyPageRecyclerViewHolder(view), View.OnClickListener {
    private val titleTextView: TextView = view.findViewById(R.id.my_page_header_title)
    private val actionButton: MaterialButton = view.findViewById(R.id.my_page_header_action_button)

    fun bind(item: MyPageItem.Header, position: Int) {
      titleTextView.setTextOrNull(item.title)
      actionButton.setTextOrNull(item.actionButtonTitle)
      actionButton.setOnClickListener(this)
      // The tag carries the current item, so a recycled holder reports whichever row it was bound
      // to last rather than an earlier one.
      actionButton.tag = item
    }

    override fun onClick(v: View?) {
      (v?.tag as? MyPageItem.Header)?.also {
        listener.onHeaderButtonClick(it.section)
      }
    }
  }

  class DescriptionViewHolder(
      val view: View,
      val listener: MyPageRecyclerViewListener,
      val simpleHtmlable: SimpleHtmlable
  ) : MyPageRecyclerViewHolder(view), View.OnClickListener {
    private val contentTextView: TextView = view.findViewById(R.id.my_page_description_content)
    private val actionButton: MaterialButton =
        view.findViewById(R.id.my_page_description_action_button)

    fun bind(item: MyPageItem.Description) {
      simpleHtmlable.setSimpleHtmlOrNullWithTextView(contentTextView, item.content)
      actionButton.setTextOrNull(item.actionButtonTitle)
      actionButton.setOnClickListener(this)
      actionButton.tag = item
      // Hides the button for a null or empty title and shows it otherwise, because a recycled
      // holder may still hold the visibility set for an earlier row.
      if (item.actionButtonTitle.isNullOrEmpty()) {
        actionButton.gone()
      } else {
        actionButton.show()
      }
    }

    override fun onClick(v: View?) {
      (v?.tag as? MyPageItem.Description)?.also {
        listener.onDescriptionActionButtonClick(it.section)
      }
    }
  }

  class TicketViewHolder(
      val view: View,
      val listener: MyPageRecyclerViewListener
  ) : MyPageRecyclerViewHolder(view), TicketViewListener {
    private val ticketViewContainer: FrameLayout = view.findViewById(R.id.my_page_ticket_container)
    /**
     * Created once per holder through the shared factory; init adds it to the container, and bind
     * only rebinds its data.
     */
    private val ticketView = FESPLIKit.viewFactory.ticketView(view.context)

    init {
      ticketView.layoutParams = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT
      )
      ticketViewContainer.addView(ticketView)
    }

    fun bind(item: MyPageItem.TicketItem) {
      // Passes this holder as the ticket view's listener, so a tap arrives in onTicketViewClick
      // and is forwarded with the ticket the view reports.
      ticketView.bindForMyPage(item.ticket, this)
    }

    override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
      listener.onTicketClick(ticket)
    }
  }

  /**
   * Serves both PartyItem and ReservationOrdersItem rows with one layout; the overload picked by
   * the item type sets the title and the tag.
   */
  class DateViewHolder(
      val view: View,
      val listener: MyPageRecyclerViewListener
  ) : MyPageRecyclerViewHolder(view), View.OnClickListener {
    private val bgView: View = view.findViewById(R.id.my_page_date_background)
    private val titleTextView: TextView = view.findViewById(R.id.my_page_date_title)

    fun bind(item: MyPageItem.PartyItem) {
      titleTextView.text = item.party.titleForMyPage
      bgView.tag = item
      bgView.setOnClickListener(this)
    }

    fun bind(item: MyPageItem.ReservationOrdersItem) {
      titleTextView.text = item.festivalDate.titleForMyPage
      bgView.tag = item
      bgView.setOnClickListener(this)
    }

    /**
     * At most one branch runs, because the tag holds a single item and the safe cast to the other
     * type yields null.
     */
    override fun onClick(v: View?) {
      (v?.tag as? MyPageItem.PartyItem)?.also {
        listener.onPartyItemClick(it.ticket, it.party)
      }
      (v?.tag as? MyPageItem.ReservationOrdersItem)?.also {
        listener.onReservationOrdersItemClick(it.ticket, it.festivalDate)
      }
    }
  }

  /**
   * Has no bind method; the divider layout is shown as inflated.
   */
  class DividerViewHolder(val view: View) : MyPageRecyclerViewHolder(view)
}
