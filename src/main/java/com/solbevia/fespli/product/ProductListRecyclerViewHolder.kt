/*
 * Holds the two row kinds of a product list: a header whose message is rendered through
 * SimpleHtmlable, and a cell showing a product title and its one-time purchase price. Because the
 * class is sealed, an adapter can switch over exactly these two subclasses, and each bind takes
 * its matching ProductListItem subtype.
 */
package com.solbevia.fespli.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.SimpleHtmlable

sealed class ProductListRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(
        val view: View,
        val simpleHtmlable: SimpleHtmlable
    ) : ProductListRecyclerViewHolder(view) {
        private val messsageTextView = view.findViewById<TextView>(R.id.product_list_header_message)

        fun bind(item: ProductListItem.Header) {
            simpleHtmlable.setSimpleHtmlWithTextView(
                messsageTextView,
                item.message
            )
        }
    }

    class CellViewHolder(
        val view: View
    ) : ProductListRecyclerViewHolder(view) {

        private val titleTextView = view.findViewById<TextView>(R.id.product_list_cell_title)
        private val detailTextView =
            view.findViewById<TextView>(R.id.product_list_cell_detail)

        fun bind(item: ProductListItem.Cell) {
            titleTextView.setTextOrNull(item.detail.item.title)
            // The price is read through a nullable offer, so a product with no one-time purchase
            // offer passes null on to setTextOrNull.
            detailTextView.setTextOrNull(item.detail.billing.oneTimePurchaseOfferDetails?.formattedPrice)
        }
    }

}
