/*
 * Adapts a fixed list of order batch items for a RecyclerView, mapping each item subtype to a view
 * type whose raw integer RecyclerView hands back to onCreateViewHolder. Each holder's binding
 * receives colors and strings from the store state once, when the holder is created. Per-position
 * data is filled in later by the holder's bind, and row taps go to the listener passed in here.
 */
package com.solbevia.fespli.reservation.space

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationSpaceOrderBatchItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store

class ReservationSpaceOrderBatchAdapter(private val items: List<ReservationSpaceOrderBatchItem>,
                                        private val listener: ReservationSpaceOrderBatchRecyclerViewListener) :
        RecyclerView.Adapter<ReservationSpaceOrderBatchRecyclerViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        ITEM(0x0);

        companion object {
            /**
             * Throws NoSuchElementException when no entry matches the code; the only codes passed
             * in are the ones getItemViewType returns.
             */
            fun fromInt(type: Int): ViewType = values().first { it.rawValue == type }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationSpaceOrderBatchRecyclerViewHolder =
            when (ViewType.fromInt(viewType)) {
                ViewType.ITEM -> {
                    val context = parent.context
                    // The store can be null, and then colors and strings stay null on the binding.
                    val store = context.store
                    val binding: ReservationSpaceOrderBatchItemBinding = parent
                            .bindingInflate(R.layout.reservation_space_order_batch_item)
                    binding.colors = store?.state?.colors
                    binding.strings = store?.state?.strings
                    // Applies the bindings now so the colors and strings are on the views before
                    // the holder is returned.
                    binding.executePendingBindings()
                    ReservationSpaceOrderBatchRecyclerViewHolder
                            .ItemViewHolder(binding.root, listener)
                }
            }

    override fun onBindViewHolder(holder: ReservationSpaceOrderBatchRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ReservationSpaceOrderBatchRecyclerViewHolder.ItemViewHolder -> {
                // The type check lets the item smart-cast to Item for bind; a row whose item is
                // another subtype would be left unbound.
                if (item is ReservationSpaceOrderBatchItem.Item) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is ReservationSpaceOrderBatchItem.Item -> ViewType.ITEM.rawValue
            }

    override fun getItemCount(): Int = items.size
}
