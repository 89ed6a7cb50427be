/*
 * Renders the total row of an order list for merch, reservation and ticket orders. The constructor
 * inflates the layout and sets full-width, wrap-content params. Each typed bind runs the shared
 * bind for the colors and the title, then writes the order price, formatted by getAsPrice, into
 * the detail text.
 */
package com.solbevia.fespli.view.order_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setSecondaryGroupedBackground
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.merch_order.MerchOrderListViewItem
import com.solbevia.fespli.reservation_order.ReservationOrderListViewItem
import com.solbevia.fespli.ticket_order.TicketOrderListViewItem

class OrderListTotalPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    val container: View
    val titleTextView: TextView
    val detailTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_list_total_price, this, true)
        container = findViewById(R.id.order_list_total_price_container)
        titleTextView = findViewById(R.id.order_list_total_price_title)
        detailTextView = findViewById(R.id.order_list_total_price_detail)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind() {
        container.setSecondaryGroupedBackground()
        titleTextView.setTextColorSecondary()
        detailTextView.setTextColorSecondary()
        // The title comes from the string resource named total, so it is the same for every order
        // type.
        titleTextView.text = context.getStringByName("total")
    }

    fun bind(item: MerchOrderListViewItem.TotalPrice) {
        bind()
        detailTextView.text = item.merchOrder.price.getAsPrice()
    }

    fun bind(item: ReservationOrderListViewItem.TotalPrice) {
        bind()
        // Reservation prices may be null. The safe call then sets null text, which a TextView
        // shows as empty.
        detailTextView.text = item.order.price?.getAsPrice()
    }

    fun bind(item: TicketOrderListViewItem.TotalPrice) {
        bind()
        detailTextView.text = item.order.price.getAsPrice()
    }


}
