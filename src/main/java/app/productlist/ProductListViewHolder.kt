/*
 * Holds the views for the two product list row kinds. The header holder carries the HtmlTextHost
 * the adapter uses to render its message. The cell holder looks up its title and price views once,
 * leaving the companion bindCell to set their text.
 */
package app.productlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import com.galritro.app.R

internal sealed class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(view: View, val simpleHtmlable: HtmlTextHost) : ProductListViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.product_list_header_message)
    }

    class CellViewHolder(view: View) : ProductListViewHolder(view) {
        companion object {
            /**
             * Fills the given holder's title and detail views; a product with no one-time offer gets
             * no price text.
             */
            fun bindCell(holder: CellViewHolder, item: ProductListItem.Cell) {
                holder.title.text = item.detail.item.title
                // Null also clears any price left from a recycled row.
                holder.detail.text = item.detail.billing.oneTimePurchaseOfferDetails?.formattedPrice
            }
        }

        private val title: TextView = view.findViewById(R.id.product_list_cell_title)
        private val detail: TextView = view.findViewById(R.id.product_list_cell_detail)
    }
}
