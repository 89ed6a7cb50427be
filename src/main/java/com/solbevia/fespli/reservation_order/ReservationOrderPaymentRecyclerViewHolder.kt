/*
 * Binds each row type of the reservation order payment list to its layout. A sealed base class
 * lets the adapter choose a holder subclass for each kind of row. Every subclass looks up its
 * child views once, at construction, and bind copies one ReservationOrderPaymentItem variant into
 * them. Rows that react to taps implement View.OnClickListener themselves and pass the tap to the
 * shared ReservationOrderPaymentRecyclerViewListener. Beyond the item stored in a view tag, the
 * holders keep no state of their own.
 */
package com.solbevia.fespli.reservation_order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.HidableDividerItemDecoration

/**
 * Sealed, so a when over the holder type must cover every subclass declared here.
 */
sealed class ReservationOrderPaymentRecyclerViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Empty spacer row with no bind method; its only role is to implement the NoDivider marker of
     * HidableDividerItemDecoration.
     */
    class SpaceViewHolder(
        view: View
    ) : ReservationOrderPaymentRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider

    class OrderableViewHolder(
        val view: View
    ) : ReservationOrderPaymentRecyclerViewHolder(view) {
        val iconImageView: ImageView = view.findViewById<ImageView>(R.id.reservation_order_payment_orderable_icon)
        val titleTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_orderable_title)
        val subtitleTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_orderable_subtitle)
        val detailTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_orderable_subtitle)

        fun bind(item: ReservationOrderPaymentItem.Orderable) {
            // The icon drawable name is built from the pass icon value: a passIcon of x gives the
            // lookup map_icon_x. The whole block is skipped when reservation, category or passIcon
            // is null.
            item.orderable.reservation?.category?.passIcon?.let {
                val context = itemView.context
                iconImageView.setImage(context.getImageByName("map_icon_$it"))
            }
            titleTextView.setTextOrNull(item.orderable.reservation?.title)
            subtitleTextView.setTextOrNull(item.orderable.title)
            detailTextView.setTextOrNull(item.orderable.subtitle)
        }
    }

    /**
     * Row with minus and plus buttons. The holder itself is the click listener for both, and
     * onClick tells them apart by view id.
     */
    class QuantityViewHolder(
        view: View,
        val listener: ReservationOrderPaymentRecyclerViewListener
    ) : ReservationOrderPaymentRecyclerViewHolder(view), View.OnClickListener {
        val titleTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_quantity_title)
        val countTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_quantity_count)
        val minusImageView: ImageView = view.findViewById<ImageView>(R.id.reservation_order_payment_quantity_minus)
        val plusImageView: ImageView = view.findViewById<ImageView>(R.id.reservation_order_payment_quantity_plus)

        fun bind(item: ReservationOrderPaymentItem.Quantity) {
            val context = itemView.context
            titleTextView.setTextOrNull(item.title)
            countTextView.text = item.value.toString()

            // The bound item is stored as the button's tag on every bind, so a tap on a recycled
            // holder reports the item it shows now, not an earlier one.
            minusImageView.tag = item
            minusImageView.setOnClickListener(this)
            // canRemove only chooses the drawable. The listener stays attached either way, so a
            // tap on a minus drawn as disabled still reaches onQuantityItemMinusButtonClick.
            if (item.canRemove) {
                minusImageView.setImage(context.getImageByName("minus_enabled"))
            } else {
                minusImageView.setImage(context.getImageByName("minus_disabled"))
            }
            plusImageView.tag = item
            plusImageView.setOnClickListener(this)
            if (item.canAdd) {
                plusImageView.setImage(context.getImageByName("plus_enabled"))
            } else {
                plusImageView.setImage(context.getImageByName("plus_disabled"))
            }

            // Both buttons are hidden only when neither action is possible. If just one is
            // allowed, both stay visible and the other is drawn disabled. Both branches set
            // visibility because a recycled holder keeps the previous row's state.
            if (!item.canAdd && !item.canRemove) {
                plusImageView.gone()
                minusImageView.gone()
            } else {
                plusImageView.show()
                minusImageView.show()
            }
        }

        override fun onClick(v: View?) {
            // A view without a Quantity tag ends the handler with no callback.
            val item = (v?.tag as? ReservationOrderPaymentItem.Quantity) ?: return
            // Maps the tapped view's id to the matching listener call; any other id is ignored.
            when (v?.id) {
                R.id.reservation_order_payment_quantity_minus -> {
                    listener.onQuantityItemMinusButtonClick(item)
                }
                R.id.reservation_order_payment_quantity_plus -> {
                    listener.onQuantityItemPlusButtonClick(item)
                }
            }
        }
    }

    class PriceViewHolder(
        view: View
    ) : ReservationOrderPaymentRecyclerViewHolder(view) {
        val titleTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_price_title)
        val valueTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_price_value)

        fun bind(item: ReservationOrderPaymentItem.Price) {
            titleTextView.text = item.title
            // The numeric value is formatted with getAsPrice before it is shown.
            valueTextView.text = item.value.getAsPrice()
        }
    }

    /**
     * Customer row that shows the chosen address, or a placeholder in the alert colour when none
     * is set. Taps on the background reach onCustomerClick only while the item is editable.
     */
    class CustomerViewHolder(
        view: View,
        val listener: ReservationOrderPaymentRecyclerViewListener
    ) : ReservationOrderPaymentRecyclerViewHolder(view), View.OnClickListener {
        val titleTextView: TextView =
            view.findViewById<TextView>(R.id.reservation_order_payment_customer_title)
        val detailTextView: TextView =
            view.findViewById<TextView>(R.id.reservation_order_payment_customer_detail)
        val indicatorImageView: ImageView =
            view.findViewById<ImageView>(R.id.reservation_order_payment_customer_indicator)
        val bg: View =
            view.findViewById<View>(R.id.reservation_order_payment_customer_bg)

        fun bind(item: ReservationOrderPaymentItem.Customer) {
            val context = itemView.context
            // The title comes from a string resource looked up by name, not from the item.
            titleTextView.text = context.getStringByName("ticket_order_customer")
            if (item.userAddress == null) {
                detailTextView.text = context.getStringByName("unselected")
                // The colour is first looked up by name and falls back to the compiled R.color
                // resource when that lookup gives null.
                detailTextView.setTextColor(
                    context.getColorByName("colorAlert")
                        ?: context.getColorWithCompat(R.color.colorAlert)
                )
            } else {
                detailTextView.text = item.userAddress
                detailTextView.setTextColor(
                    context.getColorByName("textColorTertiary")
                        ?: context.getColorWithCompat(R.color.textColorTertiary)
                )
            }
            // When the row is not editable, the listener is explicitly detached rather than left
            // as it was, so a holder recycled from an editable row stops reacting to taps.
            if (item.editable) {
                indicatorImageView.show()
                bg.setOnClickListener(this)
            } else {
                indicatorImageView.gone()
                bg.setOnClickListener(null)
            }
        }

        /**
         * The tapped view is not checked, since bg is the only view that receives this listener.
         */
        override fun onClick(v: View?) {
            listener.onCustomerClick()
        }
    }

    /**
     * Same layout logic as the customer row, but driven by item.method and reporting taps through
     * onPaymentMethodClick.
     */
    class PaymentViewHolder(
        view: View,
        val listener: ReservationOrderPaymentRecyclerViewListener
    ) : ReservationOrderPaymentRecyclerViewHolder(view), View.OnClickListener {
        val titleTextView: TextView =
            view.findViewById<TextView>(R.id.reservation_order_payment_method_title)
        val detailTextView: TextView =
            view.findViewById<TextView>(R.id.reservation_order_payment_method_detail)
        val indicatorImageView: ImageView =
            view.findViewById<ImageView>(R.id.reservation_order_payment_method_indicator)
        val bg: View =
            view.findViewById<View>(R.id.reservation_order_payment_method_bg)

        fun bind(item: ReservationOrderPaymentItem.Payment) {
            val context = itemView.context
            titleTextView.text = context.getStringByName("reservation_order_payment")
            // A null method shows the unselected string in the alert colour; any non-null method
            // text is shown as-is in the tertiary text colour.
            if (item.method == null) {
                detailTextView.text = context.getStringByName("unselected")
                detailTextView.setTextColor(
                    context.getColorByName("colorAlert")
                        ?: context.getColorWithCompat(R.color.colorAlert)
                )
            } else {
                detailTextView.text = item.method
                detailTextView.setTextColor(
                    context.getColorByName("textColorTertiary")
                        ?: context.getColorWithCompat(R.color.textColorTertiary)
                )
            }
            // As with the customer row, the indicator and the background listener are both reset
            // on every bind, so editability follows the current item.
            if (item.editable) {
                indicatorImageView.show()
                bg.setOnClickListener(this)
            } else {
                indicatorImageView.gone()
                bg.setOnClickListener(null)
            }
        }

        override fun onClick(v: View?) {
            listener.onPaymentMethodClick()
        }
    }

    /**
     * Read-only row with a title and detail and no click handling.
     */
    class InfoViewHolder(
        view: View
    ) : ReservationOrderPaymentRecyclerViewHolder(view) {
        val titleTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_info_title)
        val detailTextView: TextView = view.findViewById<TextView>(R.id.reservation_order_payment_info_detail)

        fun bind(item: ReservationOrderPaymentItem.Info) {
            titleTextView.text = item.title
            detailTextView.text = item.detail
        }
    }
}
