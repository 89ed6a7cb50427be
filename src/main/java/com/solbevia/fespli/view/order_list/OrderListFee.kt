/*
 * Renders a fee row of an order list for merch, ticket and reservation orders. The constructor
 * inflates the layout into itself and sets full-width, wrap-content layout params. Each typed bind
 * first calls the no-argument bind for the shared styling, then fills the title and detail text
 * from the item.
 */
package com.solbevia.fespli.view.order_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setSecondaryGroupedBackground
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.merch_order.MerchOrderListViewItem
import com.solbevia.fespli.reservation_order.ReservationOrderListViewItem
import com.solbevia.fespli.ticket_order.TicketOrderListViewItem

class OrderListFee @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    val container: View
    val titleTextView: TextView
    val detailTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_list_fee, this, true)
        container = findViewById(R.id.order_list_fee_container)
        titleTextView = findViewById(R.id.order_list_fee_title)
        detailTextView = findViewById(R.id.order_list_fee_detail)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Applies the secondary grouped background and the secondary text colors. Every typed bind
     * calls it, so the styling is reapplied whenever the view is rebound.
     */
    fun bind() {
        container.setSecondaryGroupedBackground()
        titleTextView.setTextColorSecondary()
        detailTextView.setTextColorSecondary()
    }

    /**
     * Merch fees take their detail text from a field named detail, while the ticket and
     * reservation fees below use value.
     */
    fun bind(item: MerchOrderListViewItem.Fee) {
        bind()
        titleTextView.text = item.title
        detailTextView.text = item.detail
    }

    fun bind(item: TicketOrderListViewItem.Fee) {
        bind()
        titleTextView.text = item.title
        detailTextView.text = item.value
    }

    fun bind(item: ReservationOrderListViewItem.Fee) {
        bind()
        titleTextView.text = item.title
        detailTextView.text = item.value
    }
}
