/*
 * Shows a list of Coin values as rows of one cell layout. Each row has a fixed coin icon and the
 * coin's title and detail text in the secondary text color. The adapter reads the list it was
 * given by index on every bind. A caller that changes that same list must notify the adapter
 * afterwards.
 */
package com.solbevia.fespli.coin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextOrNull

import com.solbevia.fespli.model.Coin

class CoinExpirationAdapter(private val items: List<Coin>) :
    RecyclerView.Adapter<CoinExpirationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CoinExpirationAdapter.ViewHolder {
        // fromInt throws if the code matches no ViewType; every position reports CELL, so it
        // always resolves here.
        return when (ViewType.fromInt(viewType)) {
            ViewType.CELL -> CellViewHolder(parent.inflate(R.layout.coin_expiration_cell))
        }
    }

    override fun onBindViewHolder(holder: CoinExpirationAdapter.ViewHolder, position: Int) {
        val item = items[position]
        // The sealed ViewHolder has only CellViewHolder as a subclass, so this check always holds.
        if (holder is CoinExpirationAdapter.CellViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ViewType.CELL.rawValue
    }

    override fun getItemCount(): Int = items.size

    enum class ViewType(val rawValue: Int) {
        CELL(0);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the given rawValue.
             */
            fun fromInt(rawValue: Int): ViewType = values().first { it.rawValue == rawValue }
        }
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CellViewHolder(val view: View) : CoinExpirationAdapter.ViewHolder(view) {
        private val iconImageView: ImageView = view.findViewById(R.id.coin_expiration_cell_icon)
        private val titleTextView: TextView = view.findViewById(R.id.coin_expiration_cell_title)
        private val quantityTextView: TextView =
            view.findViewById(R.id.coin_expiration_cell_quantity)

        fun bind(item: Coin) {
            val context = view.context
            // The icon is the same for every row; only the texts come from the item.
            iconImageView.setImage(context.getImageByName("coin_icon"))
            titleTextView.setTextColorSecondary()
            quantityTextView.setTextColorSecondary()

            titleTextView.setTextOrNull(item.title(context))
            quantityTextView.setTextOrNull(item.detail(context))
        }
    }
}
