/*
 * Defines the RecyclerView holders for the payment screen's rows under one abstract base, so an
 * adapter can keep them all as a single type. Each holder looks up its child views once, when it
 * is constructed. The quantity, customer and payment-method holders also take a
 * PaymentItemListener and pass clicks to it. The quantity holder reads the item from the clicked
 * view's tag and picks decrement or increment by that view's id, while the other two ignore which
 * view was clicked. Holders without a listener only expose views for binding.
 */
package app.reservation.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.home.ConditionalDividerDecoration
import com.galritro.app.R

/**
 * The base has no members, so its only role is to give every holder below a common type. The
 * subclass view properties are non-null, so a layout missing any of their ids makes construction
 * throw.
 */
abstract class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * It implements the click listener but never attaches itself to a view. Binding code must
     * register it on minus and plus, as well as setting their tags.
     */
    class QuantityViewHolder(
        view: View,
        val listener: PaymentItemListener
    ) :
        PaymentViewHolder(view),
        View.OnClickListener {

        val title: TextView = view.findViewById(R.id.reservation_order_payment_quantity_title)
        val count: TextView = view.findViewById(R.id.reservation_order_payment_quantity_count)
        val minus: ImageView = view.findViewById(R.id.reservation_order_payment_quantity_minus)
        val plus: ImageView = view.findViewById(R.id.reservation_order_payment_quantity_plus)

        override fun onClick(v: View?) {
            // Clicks whose view carries no Quantity item tag are ignored, so the binder must set
            // the tag on both minus and plus before they can act.
            val item = v?.tag as? PaymentItems.Quantity ?: return
            val listener = listener
            // Only the two button ids act; a click from any other view that carries a Quantity tag
            // does nothing.
            when (v?.id) {
                R.id.reservation_order_payment_quantity_minus -> {
                    listener.decrementQuantity(item)
                }
                R.id.reservation_order_payment_quantity_plus -> {
                    listener.incrementQuantity(item)
                }
            }
        }
    }

    class PriceViewHolder(view: View) : PaymentViewHolder(view) {
        val title: TextView = view.findViewById(R.id.reservation_order_payment_price_title)
        val value: TextView = view.findViewById(R.id.reservation_order_payment_price_value)

    }

    class PaymentInfoViewHolder(view: View) : PaymentViewHolder(view) {
        val title: TextView = view.findViewById(R.id.reservation_order_payment_info_title)
        val detail: TextView = view.findViewById(R.id.reservation_order_payment_info_detail)
    }

    class CustomerViewHolder(
        view: View,
        val listener: PaymentItemListener
    ) : PaymentViewHolder(view), View.OnClickListener {

        /**
         * Any click routed here opens the customer info, whichever view it came from.
         */
        override fun onClick(v: View?) {
            listener.showCustomerInfo()
        }

        val title: TextView = view.findViewById(R.id.reservation_order_payment_customer_title)
        val detail: TextView = view.findViewById(R.id.reservation_order_payment_customer_detail)
        val indicator: ImageView = view.findViewById(R.id.reservation_order_payment_customer_indicator)
        val background: View = view.findViewById(R.id.reservation_order_payment_customer_bg)
    }

    /**
     * It binds no views; the marker interface it implements is its only behaviour.
     */
    class BlankViewHolder(view: View) : PaymentViewHolder(view), ConditionalDividerDecoration.NoDividerMarker

    class PaymentMethodViewHolder(view: View, val listener: PaymentItemListener) :
        PaymentViewHolder(view), View.OnClickListener {

        override fun onClick(v: View?) {
            listener.showPaymentMethodChooser()
        }

        val title: TextView = view.findViewById(R.id.reservation_order_payment_method_title)
        val detail: TextView = view.findViewById(R.id.reservation_order_payment_method_detail)
        val indicator: ImageView = view.findViewById(R.id.reservation_order_payment_method_indicator)
        val background: View = view.findViewById(R.id.reservation_order_payment_method_bg)
    }

    class OrderableViewHolder(view: View) :
        PaymentViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.reservation_order_payment_orderable_icon)
        val title: TextView = view.findViewById(R.id.reservation_order_payment_orderable_title)
        val extraSubtitle: TextView = view.findViewById(R.id.reservation_order_payment_orderable_subtitle)
        val subtitle: TextView = view.findViewById(R.id.reservation_order_payment_orderable_subtitle)
    }


}
