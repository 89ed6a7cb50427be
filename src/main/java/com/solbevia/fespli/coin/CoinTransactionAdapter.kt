/*
 * Shows a fixed list of coin transactions in a RecyclerView with a single row type.
 * getItemViewType reports CELL's raw value, and onCreateViewHolder maps it back through
 * ViewType.fromInt to inflate a CellViewHolder. onBindViewHolder then passes the item at that
 * position to bind, which styles and fills the row's views. The list is read only by index and by
 * size.
 */
package com.solbevia.fespli.coin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asCoinTransactionCreatedAtString
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.CoinTransaction

open class CoinTransactionAdapter(private val items: List<CoinTransaction>) :
    RecyclerView.Adapter<CoinTransactionAdapter.ViewHolder>() {

    /**
     * fromInt uses first, so a raw value with no matching entry throws NoSuchElementException; a
     * new row type needs an entry here plus branches in onCreateViewHolder and onBindViewHolder.
     */
    enum class ViewType(val rawValue: Int) {
        CELL(0);

        companion object {
            fun fromInt(value: Int): ViewType = values().first { it.rawValue == value }
        }
    }

    // MARK: - ViewHolder

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * All six child views are looked up once, when the holder is built, so the inflated layout
     * must contain every referenced id.
     */
    class CellViewHolder(val view: View) : ViewHolder(view) {

        private val iconImageView: ImageView = view.findViewById(R.id.coin_transaction_cell_icon)

        private val quantityTextView: TextView = view.findViewById(R.id.coin_transaction_cell_quantity)

        private val timeTextView: TextView = view.findViewById(R.id.coin_transaction_cell_time)

        private val titleTextView: TextView = view.findViewById(R.id.coin_transaction_cell_title)

        private val subtitleTextView: TextView = view.findViewById(R.id.coin_transaction_cell_subtitle)

        private val refNumberTextView: TextView = view.findViewById(R.id.coin_transaction_cell_ref_number)

        fun bind(item: CoinTransaction) {
            val context = itemView.context

            // Colors are reapplied on every bind because holders are recycled. The quantity's
            // color and text both come from the transaction type, and the text applies the type to
            // delta.
            quantityTextView.setTextColor(item.type.tintColor(context))
            timeTextView.setTextColorTertiary()
            titleTextView.setTextColorSecondary()
            subtitleTextView.setTextColorTertiary()
            refNumberTextView.setTextColorTertiary()

            quantityTextView.setTextOrNull(item.type.text(item.delta, context))
            iconImageView.setImage(item.type.icon(context))
            timeTextView.setTextOrNull(item.createdAt.asCoinTransactionCreatedAtString())
            titleTextView.setTextOrNull(item.title)
            subtitleTextView.setTextOrNull(item.subtitle)
            refNumberTextView.setTextOrNull(item.refNumber)
        }
    }

    // MARK: - RecyclerView.Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (ViewType.fromInt(viewType)) {
            ViewType.CELL -> CellViewHolder(parent.inflate(R.layout.coin_transaction_cell))
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is kept below getItemCount, which is items.size, so this index stays within the
        // list.
        val item = items[position]
        when (holder) {
            is CellViewHolder -> holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int = ViewType.CELL.rawValue

    override fun getItemCount(): Int = items.size
}
