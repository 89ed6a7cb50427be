/*
 * Turns the fragment's list of product rows into RecyclerView views, using a header layout for a
 * message row and a cell layout for each product. getItemViewType maps each row class to a
 * ViewType number. onCreateViewHolder maps that number back to inflate and color the matching
 * binding, and onBindViewHolder fills the holder from the row at that position. The items list is
 * the fragment's own ArrayList, so the fragment changes it in place and then notifies this
 * adapter.
 */
package app.productlist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.SingleTextBinding
import app.binding3.TitleSubtitleBinding
import app.home.HtmlTextHost
import app.ui.viewext.inflateBinding
import com.galritro.app.R

internal class ProductListAdapter(
        private val items: ArrayList<ProductListItem>,
        private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProductListItem.Header -> ViewType.HEADER.viewType
        is ProductListItem.Cell -> ViewType.CELL.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders here come only from onCreateViewHolder, so the cast holds; the nested type
        // checks skip binding when a holder and a row kind disagree.
        val viewHolder = (holder as ProductListViewHolder)
        val item = items[position]
        when (viewHolder) {
            is ProductListViewHolder.HeaderViewHolder -> {
                if (item is ProductListItem.Header) {
                    viewHolder.simpleHtmlable.setLinkText(viewHolder.messageView, item.message)
                }
            }
            is ProductListViewHolder.CellViewHolder -> {
                if (item is ProductListItem.Cell) {
                    ProductListViewHolder.CellViewHolder.bindCell(viewHolder, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        // first throws if no enum entry has this number, but numbers only come from
        // getItemViewType; for example, a Cell row gives 1, which maps back to CELL.
        val type = ViewType.values().first { it.viewType == viewType }
        return when (type) {
            ProductListAdapter.ViewType.HEADER -> {
                val binding: SingleTextBinding = parent.inflateBinding(R.layout.product_list_header)
                val state = context.state<AppState>()
                val colors = state?.colors
                binding.setColors(colors)
                binding.executePendingBindings()
                ProductListViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ProductListAdapter.ViewType.CELL -> {
                val binding: TitleSubtitleBinding = parent.inflateBinding(R.layout.product_list_cell)
                val state = context.state<AppState>()
                val colors = state?.colors
                binding.setColors(colors)
                binding.executePendingBindings()
                ProductListViewHolder.CellViewHolder(binding.root)
            }
        }
    }

    enum class ViewType(val viewType: Int) {
        HEADER(0),
        CELL(1);

        companion object
    }
}
