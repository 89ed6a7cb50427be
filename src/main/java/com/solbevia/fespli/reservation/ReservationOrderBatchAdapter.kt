/*
 * Shows a flat list of section headers, items and footers in a RecyclerView. getItemViewType maps
 * each entry to a ViewType number, and onCreateViewHolder turns that number back into a layout
 * inflated with the store's colors. onBindViewHolder then hands the entry to the matching holder.
 * Item and footer holders get the listener, but header holders do not. The list is fixed at
 * construction, so getItemCount always reports its size.
 */
package com.solbevia.fespli.reservation

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationOrderBatchFooterBinding
import com.solbevia.fespli.databinding.ReservationOrderBatchItemBinding
import com.solbevia.fespli.databinding.ReservationOrderBatchSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store

open class ReservationOrderBatchAdapter(
    private val items: List<ReservationOrderBatchItem>,
    private val listener: ReservationOrderBatchRecyclerViewListener
) : RecyclerView.Adapter<ReservationOrderBatchRecyclerViewHolder>() {
    enum class ViewType(val rawValue: Int) {
        SECTION_HEADER(0),
        ITEM(1),
        FOOTER(2);

        companion object {
            /**
             * Throws NoSuchElementException when no constant has this rawValue, so only numbers
             * produced by getItemViewType should reach it.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationOrderBatchRecyclerViewHolder {
        val store = parent.context.store
        return when(ViewType.fromInt(viewType)) {
            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<ReservationOrderBatchSectionHeaderBinding>(R.layout.reservation_order_batch_section_header)
                // If the context yields no store, colors are bound as null.
                binding.colors = store?.state?.colors
                // Evaluates the colors binding right away, before the holder is returned.
                binding.executePendingBindings()
                ReservationOrderBatchRecyclerViewHolder.SectionHeaderViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<ReservationOrderBatchItemBinding>(R.layout.reservation_order_batch_item)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationOrderBatchRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }
            ViewType.FOOTER -> {
                val binding = parent.bindingInflate<ReservationOrderBatchFooterBinding>(R.layout.reservation_order_batch_footer)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationOrderBatchRecyclerViewHolder.FooterViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: ReservationOrderBatchRecyclerViewHolder, position: Int) {
        val item = items[position]
        // Binding happens only when the holder and entry kinds agree, and a mismatch leaves the
        // holder's previous content in place. Because getItemViewType picks the type from this
        // same entry, they agree. For example, an Item at position 3 yields type 1 and therefore
        // an ItemViewHolder.
        when (holder) {
            is ReservationOrderBatchRecyclerViewHolder.SectionHeaderViewHolder -> {
                if (item is ReservationOrderBatchItem.SectionHeader) {
                    holder.bind(item)
                }
            }
            is ReservationOrderBatchRecyclerViewHolder.ItemViewHolder -> {
                if (item is ReservationOrderBatchItem.Item) {
                    holder.bind(item)
                }
            }
            is ReservationOrderBatchRecyclerViewHolder.FooterViewHolder -> {
                if (item is ReservationOrderBatchItem.Footer) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every case of the sealed class, so a new kind needs a new ViewType here
        // and a branch in onCreateViewHolder.
        return when (items[position]) {
            is ReservationOrderBatchItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
            is ReservationOrderBatchItem.Item -> ViewType.ITEM.rawValue
            is ReservationOrderBatchItem.Footer -> ViewType.FOOTER.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
