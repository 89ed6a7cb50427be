/*
 * Shows a scrollable list of items you can buy with coins, with at most one kind of header row and
 * any number of purchasable cells. getItemViewType decides each row's kind from the item's subtype
 * in items. onCreateViewHolder turns that int back into a ViewType to inflate the matching layout,
 * and onBindViewHolder fills the holder. Cells keep their bound item in the button's tag, so a tap
 * can be forwarded to listener.onOrderableClick without looking up an adapter position.
 */
package com.solbevia.fespli.coin_orderable

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.asCoin
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.secondaryBackground
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.SimpleHtmlable

open class CoinOrderableListAdapter(
    private val items: List<CoinOrderableListItem>,
    private val listener: CoinOrderableListListener,
    private val simpleHtmlable: SimpleHtmlable,
) : RecyclerView.Adapter<CoinOrderableListAdapter.ViewHolder>() {

    /**
     * rawValue is the int RecyclerView passes around as the view type; fromInt throws
     * NoSuchElementException for any int other than 0 or 1.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0), CELL(1);
        companion object {
            fun fromInt(raw: Int): ViewType = values().first { it.rawValue == raw }
        }
    }

    /**
     * Being sealed limits holders to the two subclasses in this file, which onBindViewHolder
     * checks for.
     */
    sealed class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    class HeaderViewHolder(val view: View): ViewHolder(view) {
        private val iconImageView: ImageView = view.findViewById(R.id.coin_orderable_header_coin_icon)
        private val myCoinsTextView: TextView = view.findViewById(R.id.coin_orderable_header_my_coins)
        private val coinQuantityTextView: TextView = view.findViewById(R.id.coin_orderable_header_coin_quantity)
        private val descriptionTextView: TextView = view.findViewById(R.id.coin_orderable_header_description)

        /**
         * The description is given a rounded secondary background and is passed to simpleHtmlable
         * rather than set as plain text, so it can carry simple markup.
         */
        fun bind(header: CoinOrderableListItem.Header, simpleHtmlable: SimpleHtmlable) {
            iconImageView.setImage(view.context.getImageByName("coin_icon"))
            myCoinsTextView.setTextColorTertiary()
            myCoinsTextView.setTextOrNull(view.context.getStringByName("coin_my_coins"))
            coinQuantityTextView.setTextOrNull(header.myCoinsQuantity.asCoin(view.context))
                coinQuantityTextView.setTextColorSecondary()
            ColorBindingAdapter.setBackgroundRoundRect(descriptionTextView, Colors.secondaryBackground(view.context))
            descriptionTextView.setTextColorSecondary()
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, header.description)
        }
    }

    class CellViewHolder(
        val view: View,
        val listener: CoinOrderableListListener,
    ): ViewHolder(view), View.OnClickListener {
        private val iconImageView: ImageView = view.findViewById(R.id.coin_orderable_cell_icon)
        private val titleTextView: TextView = view.findViewById(R.id.coin_orderable_cell_title)
        private val subtitleTextView: TextView = view.findViewById(R.id.coin_orderable_cell_subtitle)
        private val button: MaterialButton = view.findViewById(R.id.coin_orderable_cell_button)

        fun bind(cell: CoinOrderableListItem.Cell) {
            iconImageView.setImage(view.context.getImageByName("coin_icon"))
            titleTextView.setTextOrNull(cell.orderable.title)
            titleTextView.setTextColorSecondary()
            subtitleTextView.setTextOrNull(cell.orderable.subtitle)
            subtitleTextView.setTextColorTertiary()
            // A cell whose orderable has a null price passes null on to setTextOrNull instead of
            // formatting a price.
            button.setTextOrNull(cell.orderable.price?.getAsPrice())
            button.makePrimary()
            // The holder itself is the click listener, so a single listener object is reused
            // across every rebind.
            button.setOnClickListener(this)
            // Each bind overwrites the tag, so a recycled holder always reports the cell it
            // currently shows rather than an earlier one.
            button.tag = cell
        }

        /**
         * Returns quietly if the clicked view carries no Cell tag, for example a view that was
         * never bound.
         */
        override fun onClick(v: View?) {
            (v?.tag as? CoinOrderableListItem.Cell ?: return).also {
                listener.onOrderableClick(it.orderable)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(parent.inflate(R.layout.coin_orderable_header))
            ViewType.CELL -> CellViewHolder(parent.inflate(R.layout.coin_orderable_cell), listener)
        }
    }

    /**
     * Nothing is bound when the holder and item kinds differ; getItemViewType keeps them matched
     * for the same position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HeaderViewHolder) {
            (item as? CoinOrderableListItem.Header)?.also { header ->
                holder.bind(header, simpleHtmlable)
            }
        } else if (holder is CellViewHolder) {
            (item as? CoinOrderableListItem.Cell)?.also { cell ->
                holder.bind(cell)
            }
        }
    }

    /**
     * This when has no else branch, so adding a new item subtype stops it compiling until a view
     * type is chosen here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CoinOrderableListItem.Header -> ViewType.HEADER.rawValue
        is CoinOrderableListItem.Cell -> ViewType.CELL.rawValue
    }

    override fun getItemCount() = items.size
}
