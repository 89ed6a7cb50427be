/*
 * Holds one batch row's views, fills them from an item and reports taps on the row. bind stores
 * the item in the background view's tag, and onClick reads it back to give the item's priority to
 * the listener. Because of this, a recycled holder always reports the item it was last bound to.
 */
package com.solbevia.fespli.reservation.space

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull

sealed class ReservationSpaceOrderBatchRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class ItemViewHolder(val view: View, val listener: ReservationSpaceOrderBatchRecyclerViewListener) :
            ReservationSpaceOrderBatchRecyclerViewHolder(view), View.OnClickListener {
        val backgroundView = view.findViewById<View>(R.id.reservation_space_order_batch_item_bg)
        val titleTextView = view.findViewById<TextView>(R.id.reservation_space_order_batch_item_title)
        val detailTextView = view.findViewById<TextView>(R.id.reservation_space_order_batch_item_detail)

        fun bind(item: ReservationSpaceOrderBatchItem.Item) {
            // This holder is the click listener for every bind; only the tag changes per row.
            backgroundView.setOnClickListener(this)
            backgroundView.tag = item
            titleTextView.setTextOrNull(item.priority.title(view.context))
            if (item.orderable != null) {
                detailTextView.setTextOrNull(item.orderable.title)
            } else {
                val selectTitle = view.context.getStringByName("reservation_space_unselected")
                detailTextView.setTextOrNull(selectTitle)
            }
        }

        override fun onClick(v: View?) {
            val item = v?.tag as? ReservationSpaceOrderBatchItem.Item ?: return
            listener.onItemClick(item.priority)
        }
    }
}
