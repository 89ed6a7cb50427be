/*
 * Holds the views of one order batch row in a RecyclerView list and turns a click on a view tagged
 * with a ListItem.Item into a listener call with that item's priority. OrderBatchItemViewHolder
 * looks up the background, title and detail views once, by id.
 */
package app.reservation.spaceorder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R

internal abstract class OrderBatchViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    class OrderBatchItemViewHolder(
        val view: View,
        private val listener: OrderBatchItemListener
    ) :
        OrderBatchViewHolder(view), View.OnClickListener {
        val backgroundView: View =
            view.findViewById(R.id.reservation_space_order_batch_item_bg)
        val titleTextView: TextView =
            view.findViewById(R.id.reservation_space_order_batch_item_title)
        val detailTextView: TextView =
            view.findViewById(R.id.reservation_space_order_batch_item_detail)

        override fun onClick(view: View?) {
            // Clicks on a view whose tag is missing or is not a ListItem.Item are ignored, so
            // whoever binds the row must store the item in the clicked view's tag.
            val item = view?.tag as? ListItem.Item ?: return
            listener.onBatchItemClick(item.priority)
        }
    }
}
