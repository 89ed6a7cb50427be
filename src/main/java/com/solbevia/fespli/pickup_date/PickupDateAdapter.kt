/*
 * Shows pickup dates as rows, each with a title, a subtitle, an availability text and a select
 * button whose label and colors reflect the row's state. The adapter builds only one cell kind,
 * puts the store's theme colors into the inflated layout and passes each row's PickupDate to
 * CellViewHolder.bind. No selection state is kept here. bind asks the listener whether a date is
 * selected, and a button tap sends the date held in the button's tag back to the listener. Nothing
 * in this adapter rebinds rows after a tap.
 */
package com.solbevia.fespli.pickup_date

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PickupDateCellBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Availability
import com.solbevia.fespli.model.PickupDate

class PickupDateAdapter(private val items: List<PickupDate>,
                        private val listener: PickupDateRecyclerViewListener): RecyclerView.Adapter<PickupDateAdapter.ViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        CELL(0);

        companion object {
            /**
             * first throws NoSuchElementException when no rawValue matches. Only 0 arrives here,
             * because getItemViewType returns CELL.rawValue for every position.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.CELL -> {
                val cellBinding = parent.bindingInflate<PickupDateCellBinding>(R.layout.pickup_date_cell)
                // If the store or its state is null, the binding gets null colors.
                // executePendingBindings applies the colors now, before the view is returned,
                // rather than on the next frame.
                cellBinding.colors = store?.state?.colors
                cellBinding.executePendingBindings()
                ViewHolder.CellViewHolder(cellBinding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.CellViewHolder -> {
                val pickupDate = items[position]
                holder.bind(pickupDate)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports the single CELL type, so the when in onCreateViewHolder needs only
     * one branch.
     */
    override fun getItemViewType(position: Int): Int = ViewType.CELL.rawValue

    sealed class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        class CellViewHolder(view: View, val listener: PickupDateRecyclerViewListener): ViewHolder(view), View.OnClickListener {

            val titleTextView = view.findViewById<TextView>(R.id.pickup_date_cell_title)
            val subtitleTextView = view.findViewById<TextView>(R.id.pickup_date_cell_subtitle)
            val availabilityTextView = view.findViewById<TextView>(R.id.pickup_date_cell_availability)
            val button = view.findViewById<MaterialButton>(R.id.pickup_date_cell_button)

            fun bind(pickupDate: PickupDate) {
                val context = view.context
                // Each color is looked up by name first and falls back to the bundled resource of
                // the same name when the lookup gives null. All five are resolved again on every
                // bind.
                val textColorTertiary = context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary)
                val windowBackgroundTint = context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(R.color.windowBackgroundTint)
                val colorAlert = context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert)
                val textColorPrimary = context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(R.color.textColorPrimary)
                val colorPrimary = context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary)

                titleTextView.setTextOrNull(pickupDate.title)
                subtitleTextView.setTextOrNull(pickupDate.subtitle)
                availabilityTextView.setTextOrNull(pickupDate.availability?.text(context))
                // A null availability means the text is set through setTextOrNull(null) and the
                // color falls back to the tertiary text color.
                availabilityTextView.setTextColor(pickupDate.availability?.textColor(context) ?: context.getColorWithCompat(R.color.textColorTertiary))
                // The tag carries the row's date, so onClick can recover the item without a
                // position lookup. Holders are recycled, so the tag and the click listener are
                // rewritten on every bind.
                button.tag = pickupDate
                button.setOnClickListener(this)

                // Three looks. An unavailable date shows "select" in the tertiary color on the
                // window tint, and the click listener set above still forwards its taps. A
                // selected date shows "unselect" in the alert color. Any other date shows "select"
                // in the primary text color on the primary background. Each branch sets all four
                // button properties, so a recycled button keeps no leftover style.
                if (pickupDate.availability == Availability.UNAVAILABLE) {
                    button.text = view.context.getStringByName("select")
                    button.setTextColor(textColorTertiary)
                    button.iconTint = ColorStateList.valueOf(textColorTertiary)
                    button.backgroundTintList = ColorStateList.valueOf(windowBackgroundTint)
                } else {
                    if (listener.isPickupDateSelected(pickupDate)) {
                        button.text = view.context.getStringByName("unselect")
                        button.setTextColor(colorAlert)
                        button.iconTint = ColorStateList.valueOf(colorAlert)
                        button.backgroundTintList = ColorStateList.valueOf(windowBackgroundTint)
                    } else {
                        button.text = view.context.getStringByName("select")
                        button.setTextColor(textColorPrimary)
                        button.iconTint = ColorStateList.valueOf(textColorPrimary)
                        button.backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    }
                }
            }

            override fun onClick(view: View?) {
                // A click is ignored when the view is null or its tag is not a PickupDate.
                val pickupDate = view?.tag as? PickupDate ?: return
                listener.onSelectPickupDate(pickupDate)
            }
        }
    }
}
