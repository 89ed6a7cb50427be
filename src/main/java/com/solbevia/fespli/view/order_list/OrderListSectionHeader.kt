/*
 * Renders an order list section header that shows when an order was created, for merch, ticket and
 * reservation orders. Each typed bind applies the tertiary text color and looks up the format
 * resource named user_account_order_created_at. It then formats the order's creation time into it,
 * using the formatter that matches the order type.
 */
package com.solbevia.fespli.view.order_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asMerchOrderCreatedAt
import com.solbevia.fespli.extension.asReservationOrderCreatedAt
import com.solbevia.fespli.extension.asTicketOrderCreatedAt
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.merch_order.MerchOrderListViewItem
import com.solbevia.fespli.reservation_order.ReservationOrderListViewItem
import com.solbevia.fespli.ticket_order.TicketOrderListViewItem

class OrderListSectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    val container: View
    val titleTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_list_section_header, this, true)
        container = findViewById(R.id.order_list_section_header_container)
        titleTextView = findViewById(R.id.order_list_section_header_title)
    }

    fun bind() {
        titleTextView.setTextColorTertiary()
    }

    fun bind(item: MerchOrderListViewItem.SectionHeader) {
        bind()

        // If the format string lookup returns null, it falls back to an empty format and the title
        // comes out empty. String.format here formats with the default locale.
        val title = String.format(context.getStringByName("user_account_order_created_at") ?: "", item.merchOrder.createdAt.asMerchOrderCreatedAt())
        titleTextView.setTextOrNull(title)
    }

    fun bind(item: TicketOrderListViewItem.SectionHeader) {
        bind()

        val title = String.format(context.getStringByName("user_account_order_created_at") ?: "", item.order.createdAt.asTicketOrderCreatedAt())
        titleTextView.setTextOrNull(title)
    }

    fun bind(item: ReservationOrderListViewItem.SectionHeader) {
        bind()

        // Unlike the other order types, createdAt may be null here. In that case the safe call
        // passes null as the format argument.
        val title = String.format(context.getStringByName("user_account_order_created_at") ?: "", item.order.createdAt?.asReservationOrderCreatedAt())
        titleTextView.setTextOrNull(title)
    }
}
