/*
 * Holds the three row kinds of a batch list (section headers, items and a footer), each caching
 * its child views and filling them in bind. Header rows show a priority's title and icon. Item and
 * footer rows forward taps to a shared listener, and item rows pass the priority and index read
 * back from the clicked view's tag.
 */
package com.solbevia.fespli.reservation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull

/**
 * The private constructor limits subclasses to the three nested kinds, so an adapter's when over
 * them can be exhaustive.
 */
sealed class ReservationOrderBatchRecyclerViewHolder private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    class SectionHeaderViewHolder(val view: View) :
            ReservationOrderBatchRecyclerViewHolder(view) {
        val iconImageView: ImageView = view.findViewById(R.id.reservation_order_batch_section_header_icon)
        val titleTextView: TextView = view.findViewById(R.id.reservation_order_batch_section_header_title)

        fun bind(item: ReservationOrderBatchItem.SectionHeader) {
            titleTextView.setTextOrNull(item.priority.title(view.context))
            iconImageView.setImageDrawable(item.priority.iconDrawable(view.context))
        }
    }

    class FooterViewHolder(
        val view: View,
        val listener: ReservationOrderBatchRecyclerViewListener
    ) : ReservationOrderBatchRecyclerViewHolder(view), View.OnClickListener {
        val addButton: MaterialButton = view.findViewById(R.id.reservation_order_batch_footer_add_button)

        fun bind(item: ReservationOrderBatchItem.Footer) {
            addButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.reservation_order_batch_footer_add_button -> {
                    listener.onAddButtonClick()
                }
            }
        }
    }

    class ItemViewHolder(val view: View, val listener: ReservationOrderBatchRecyclerViewListener) :
            ReservationOrderBatchRecyclerViewHolder(view),
            View.OnClickListener {
        val backgroundView: View = view.findViewById(R.id.reservation_order_batch_item_background)
        val titleTextView: TextView = view.findViewById(R.id.reservation_order_batch_item_title)

        fun bind(item: ReservationOrderBatchItem.Item) {
            backgroundView.setOnClickListener(this)
            // The bound item is kept on the view tag so onClick reports the row that is currently
            // bound, even after the holder is recycled for another position.
            backgroundView.tag = item
            this.titleTextView.setTextOrNull(item.title)
        }

        override fun onClick(v: View?) {
            // Taps on a view that has no item tag are ignored.
            val item = v?.tag as? ReservationOrderBatchItem.Item ?: return
            listener.onItemClick(item.priority, item.index)
        }
    }
}
