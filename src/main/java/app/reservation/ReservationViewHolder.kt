/*
 * View holders for the reservation order batch list, one subclass per ListItem row kind, each
 * looking up its child views once from the inflated row. Item and footer holders implement
 * View.OnClickListener and forward clicks to a shared ReservationItemListener, while the other
 * holders only keep view references for binding.
 */
package app.reservation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

sealed class ReservationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class SpaceViewHolder(view: View) : ReservationViewHolder(view)

    class SectionHeaderViewHolder(val view: View) : ReservationViewHolder(view) {
        val title: TextView = view.findViewById(R.id.reservation_order_batch_section_header_title)
    }

    class ItemViewHolder(view: View, val listener: ReservationItemListener) : ReservationViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.reservation_order_batch_item_background)
        val title: TextView = view.findViewById(R.id.reservation_order_batch_item_title)
        val subtitle: TextView = view.findViewById(R.id.reservation_order_batch_item_subtitle)

        override fun onClick(view: View?) {
            // The bound ListItem.Item must be stored in the clicked view's tag; a null view or any
            // other tag makes the click do nothing, and otherwise its priority and index go to the
            // listener.
            val item = view?.tag as? ListItem.Item ?: return
            listener.onItemSelected(item.priority, item.index)
        }
    }

    class DescriptionViewHolder(view: View, val simpleHtmlable: HtmlTextHost) : ReservationViewHolder(view) {
        val description: TextView = view.findViewById(R.id.reservation_detail_description)
    }

    class FooterViewHolder(view: View, val listener: ReservationItemListener) : ReservationViewHolder(view), View.OnClickListener {
        val addButton = view.findViewById<MaterialButton>(R.id.reservation_order_batch_footer_add_button)

        override fun onClick(v: View?) {
            // Only the add button's id is handled, and it triggers onRefresh; clicks from any
            // other view, or a null view, are ignored.
            when (v?.id) {
                R.id.reservation_order_batch_footer_add_button -> {
                    listener.onRefresh()
                }
            }
        }
    }
}
