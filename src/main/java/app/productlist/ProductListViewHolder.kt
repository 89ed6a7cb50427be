package app.productlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import com.galritro.app.R

/**
 * Sealed so the adapter's when over holder kinds covers every case.
 */
internal sealed class ProductListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(view: View, val simpleHtmlable: HtmlTextHost) : ProductListViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.product_list_header_message)
    }

    class CellViewHolder(view: View) : ProductListViewHolder(view) {
        companion object {
            /**
             * The body is empty, so cells bound through it show only what the layout itself sets.
             */
            fun bindCell(item: ProductListItem.Cell) {
            }
        }

        /**
         * Looked up once per holder and reused each time the holder is recycled.
         */
        private val title: TextView = view.findViewById(R.id.product_list_cell_title)
        private val detail: TextView = view.findViewById(R.id.product_list_cell_detail)
    }
}
