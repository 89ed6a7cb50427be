/*
 * View holders for the reservation date list: a header with a description, a tappable date row and
 * a row wrapping a ComponentView. The holders only look up their child views and set no text or
 * tags themselves.
 */
package app.reservation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import com.galritro.app.R
import ui.ticket.ComponentView

/**
 * 予約日程画面のViewHolder
 */
sealed class ReservationDateViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * 説明文
 */
class HeaderViewHolder(
    view: View,
    private val simpleHtmlable: HtmlTextHost
) : ReservationDateViewHolder(view) {
    val descriptionView: TextView = view.findViewById(R.id.reservation_dates_header_description)
}

/**
 * 日時情報
 */
class DateViewHolder(
    val rootView: View,
    private val listener: DateListener
) : ReservationDateViewHolder(rootView), View.OnClickListener {
    val backgroundView: View = rootView.findViewById(R.id.reservation_dates_item_background)
    val titleView: TextView = rootView.findViewById(R.id.reservation_dates_item_title)
    val detailView: TextView = rootView.findViewById(R.id.reservation_dates_item_detail)

    override fun onClick(v: View?) {
        // A click is reported only when the clicked view's tag is a date Item, so the row view
        // must be tagged with its Item; a missing or other tag is ignored.
        val item = v?.tag as? ReservationDateItem.Item
        item ?: return
        listener.onDateChanged(item.customer, item.date)
    }
}

/**
 * チケットヘッダー
 */
class ComponentViewHolder(val component: ComponentView) :
    ReservationDateViewHolder(component) {
}
