/*
 * Turns a list of ProductListItem values into RecyclerView rows of two kinds. getItemViewType maps
 * each item to a ViewType raw number, onCreateViewHolder turns that number back into a ViewType
 * and inflates the matching data-binding layout, and onBindViewHolder passes the item to the
 * holder of the same kind. The adapter keeps the list it was given and reads it on every call, so
 * whoever changes that list must notify the adapter afterwards.
 */
package com.solbevia.fespli.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ProductListCellBinding
import com.solbevia.fespli.databinding.ProductListHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

open class ProductListAdapter(
        private val items: List<ProductListItem>,
        private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<ProductListRecyclerViewHolder>() {

    /**
     * RecyclerView hands these raw numbers back as viewType, so each one must stay unique.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        CELL(1);

        companion object {
            /**
             * Throws NoSuchElementException for a number no entry has; RecyclerView only passes
             * numbers that getItemViewType returned.
             */
            fun fromInt(rawValue: Int) =
                    values().first { it.rawValue == rawValue }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListRecyclerViewHolder {
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<ProductListHeaderBinding>(
                        R.layout.product_list_header
                )
                // Colors are set once when the holder is created, not on each bind, so a recycled
                // holder keeps the colors it was inflated with.
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ProductListRecyclerViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.CELL -> {
                val binding = parent.bindingInflate<ProductListCellBinding>(
                        R.layout.product_list_cell
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ProductListRecyclerViewHolder.CellViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: ProductListRecyclerViewHolder, position: Int) {
        val item = items[position]
        // A holder and an item of different kinds are skipped, and the row keeps its old content.
        if (holder is ProductListRecyclerViewHolder.HeaderViewHolder) {
            if (item is ProductListItem.Header) {
                holder.bind(item)
            }
        } else if (holder is ProductListRecyclerViewHolder.CellViewHolder) {
            if (item is ProductListItem.Cell) {
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is ProductListItem.Header -> ViewType.HEADER.rawValue
            is ProductListItem.Cell -> ViewType.CELL.rawValue
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
