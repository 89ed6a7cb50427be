/*
 * Binds the rows of a reservation detail list. Section headers show a description through an
 * optional HTML helper. Orderable rows show availability, title and subtitle, plus a button whose
 * look and label follow the item's status. The bound orderable is stored in the button's tag, so
 * the click handler can pass that exact orderable to the shared listener. The sealed parent limits
 * the holders to these two kinds.
 */
package com.solbevia.fespli.reservation

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.view.SimpleHtmlable

sealed class ReservationDetailRecyclerViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    class SectionHeaderViewHolder(val view: View) : ReservationDetailRecyclerViewHolder(view) {
        private val descriptionTextView: TextView =
            view.findViewById(R.id.reservation_detail_section_header_description)

        /**
         * The header text is handed to simpleHtmlable, which renders item.description into the
         * text view.
         */
        fun bind(item: ReservationDetailItem.SectionHeader, simpleHtmlable: SimpleHtmlable?) {
            simpleHtmlable?.setSimpleHtmlOrNullWithTextView(
                descriptionTextView,
                item.description
            )
        }
    }

    class OrderableViewHolder(
        val view: View,
        val listener: ReservationDetailRecyclerViewListener
    ) : ReservationDetailRecyclerViewHolder(view), View.OnClickListener {
        private val button: MaterialButton =
            view.findViewById(R.id.reservation_detail_orderable_button)
        private val availabilityTextView: TextView =
            view.findViewById(R.id.reservation_detail_orderable_availability)
        /**
         * This is read once at construction, before any bind changes the colour, so it keeps the
         * layout's original colours for the reset at the start of each bind.
         */
        private val defaultAvailabilityTextColors: ColorStateList =
            availabilityTextView.textColors
        private val titleTextView: TextView =
            view.findViewById(R.id.reservation_detail_orderable_title)
        private val subtitleTextView: TextView =
            view.findViewById(R.id.reservation_detail_orderable_subtitle)

        fun bind(item: ReservationDetailItem.Orderable) {
            // Availability text and colour are reset first, then set only when present, so a
            // recycled holder does not keep the previous row's values.
            availabilityTextView.setTextOrNull(null)
            availabilityTextView.setTextColor(defaultAvailabilityTextColors)
            item.orderable.availability?.let { availability ->
                availabilityTextView.setTextOrNull(availability.text(view.context))
                // A null colour leaves the default text colour in place.
                availability.textColor(view.context)?.let {
                    availabilityTextView.setTextColor(it)
                }
            }
            titleTextView.setTextOrNull(item.orderable.title)
            subtitleTextView.setTextOrNull(item.orderable.subtitle)
            // The bound orderable travels with the button so onClick can hand it to the listener
            button.tag = item.orderable
            // The holder is its own click listener, so setting it again on each bind only replaces
            // it with the same object.
            button.setOnClickListener(this)
            // The enabled state, label, colours and icon all come from item.status, and the label
            // also depends on the distribution method.
            button.isEnabled = item.status.isButtonEnabled
            button.text =
                item.status.buttonTitle(
                    view.context,
                    item.distributionMethod
                )
            button.setTextColor(item.status.buttonTitleColor(view.context))
            button.setBackgroundColor(item.status.buttonBackgroundColor(view.context))
            button.icon = item.status.buttonImage(view.context)
            // The icon is tinted with the same colour as the title, so the icon matches the text.
            button.iconTint = ColorStateList.valueOf(
                item.status.buttonTitleColor(
                    view.context
                )
            )
        }

        override fun onClick(v: View?) {
            val orderable = v?.tag
            // If the view is null or its tag is not a ReservationOrderable, the click ends without
            // calling the listener.
            if (orderable !is ReservationOrderable) return
            listener.onOrderableClick(orderable)
        }
    }
}
