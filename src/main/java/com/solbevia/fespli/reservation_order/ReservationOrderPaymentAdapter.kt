/*
 * Shows a reservation order payment screen as a RecyclerView list of mixed rows. getItemViewType
 * maps each item's subtype to a ViewType raw value. onCreateViewHolder turns that value back into
 * a ViewType and inflates the matching layout, styled with colors and strings from the context's
 * store state. onBindViewHolder then casts the item at that position and hands it to the holder of
 * the same kind. The item list and listener are fixed at construction, and the listener reaches
 * only the quantity, customer and payment holders.
 */
package com.solbevia.fespli.reservation_order

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationOrderPaymentCustomerBinding
import com.solbevia.fespli.databinding.ReservationOrderPaymentInfoBinding
import app.binding3.ReservationOrderPaymentMethodBinding
import app.binding3.ReservationOrderPaymentOrderableBinding
import com.solbevia.fespli.databinding.ReservationOrderPaymentPriceBinding
import com.solbevia.fespli.databinding.ReservationOrderPaymentQuantityBinding
import com.solbevia.fespli.databinding.ReservationOrderPaymentSpaceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store

/**
 * The items list is read by position in three overrides. This adapter has no method to change it
 * or to notify RecyclerView of changes.
 */
class ReservationOrderPaymentAdapter(
        private val items: List<ReservationOrderPaymentItem>,
        private val listener: ReservationOrderPaymentRecyclerViewListener
) : RecyclerView.Adapter<ReservationOrderPaymentRecyclerViewHolder>() {
    /**
     * Raw values are the integers RecyclerView passes from getItemViewType to onCreateViewHolder.
     * Each must be unique: fromInt returns the first match, so a second constant with the same
     * value could never be chosen.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        ORDERABLE(1),
        QUANTITY(2),
        PRICE(3),
        CUSTOMER(4),
        PAYMENT(5),
        INFO(6);

        companion object {
            /**
             * first has no default, so a value with no matching constant, e.g. fromInt(7), throws
             * NoSuchElementException. Only values produced by getItemViewType reach it here.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationOrderPaymentRecyclerViewHolder =
            with(parent.context.store) {
                when(ViewType.fromInt(viewType)) {
                    ViewType.SPACE -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentSpaceBinding>(R.layout.reservation_order_payment_space)
                        binding.colors = this?.state?.colors
                        // executePendingBindings applies the colors now rather than on the next
                        // frame, so the row is styled before its first layout.
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.SpaceViewHolder(
                                binding.root)
                    }
                    ViewType.ORDERABLE -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentOrderableBinding>(R.layout.reservation_order_payment_orderable)
                        binding.colors = this?.state?.colors
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.OrderableViewHolder(
                                binding.root)
                    }
                    ViewType.QUANTITY -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentQuantityBinding>(R.layout.reservation_order_payment_quantity)
                        binding.colors = this?.state?.colors
                        binding.strings = this?.state?.strings
                        binding.executePendingBindings()
                        // Only this branch and the CUSTOMER and PAYMENT branches pass the
                        // listener, so only those holders receive it.
                        ReservationOrderPaymentRecyclerViewHolder.QuantityViewHolder(
                                binding.root,
                                listener
                        )
                    }
                    ViewType.PRICE -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentPriceBinding>(R.layout.reservation_order_payment_price)
                        binding.colors = this?.state?.colors
                        binding.strings = this?.state?.strings
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.PriceViewHolder(
                                binding.root
                        )
                    }
                    ViewType.CUSTOMER -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentCustomerBinding>(R.layout.reservation_order_payment_customer)
                        binding.colors = this?.state?.colors
                        binding.strings = this?.state?.strings
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.CustomerViewHolder(
                                binding.root,
                                listener
                        )
                    }
                    ViewType.PAYMENT -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentMethodBinding>(R.layout.reservation_order_payment_method)
                        binding.colors = this?.state?.colors
                        binding.setStrings(this?.state?.strings)
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.PaymentViewHolder(
                                binding.root,
                                listener
                        )
                    }
                    ViewType.INFO -> {
                        val binding = parent.bindingInflate<ReservationOrderPaymentInfoBinding>(R.layout.reservation_order_payment_info)
                        binding.colors = this?.state?.colors
                        binding.strings = this?.state?.strings
                        binding.executePendingBindings()
                        ReservationOrderPaymentRecyclerViewHolder.InfoViewHolder(
                                binding.root
                        )
                    }
                }
            }

    override fun onBindViewHolder(holder: ReservationOrderPaymentRecyclerViewHolder, position: Int) {
        // The item and holder kinds agree because getItemViewType chose the holder's type from
        // this same item. If they ever differ, the as? casts below yield null, nothing is bound,
        // and the holder keeps showing its previous content.
        val item = items[position]
        when(holder) {
            is ReservationOrderPaymentRecyclerViewHolder.SpaceViewHolder -> {}
            is ReservationOrderPaymentRecyclerViewHolder.OrderableViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Orderable
                if (_item != null) {
                    holder.bind(_item)
                }
            }
            is ReservationOrderPaymentRecyclerViewHolder.QuantityViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Quantity
                if (_item != null) {
                    holder.bind(_item)
                }
            }
            is ReservationOrderPaymentRecyclerViewHolder.PriceViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Price
                if (_item != null) {
                    holder.bind(_item)
                }
            }
            is ReservationOrderPaymentRecyclerViewHolder.CustomerViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Customer
                if (_item != null) {
                    holder.bind(_item)
                }
            }
            is ReservationOrderPaymentRecyclerViewHolder.PaymentViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Payment
                if (_item != null) {
                    holder.bind(_item)
                }
            }
            is ReservationOrderPaymentRecyclerViewHolder.InfoViewHolder -> {
                val _item = item as? ReservationOrderPaymentItem.Info
                if (_item != null) {
                    holder.bind(_item)
                }
            }
        }
    }

    /**
     * The when has no else branch, so it must name every subtype of ReservationOrderPaymentItem. A
     * new subtype needs a ViewType constant and a create branch, and a bind branch if it carries
     * data.
     */
    override fun getItemViewType(position: Int) =
            when(items[position]) {
                is ReservationOrderPaymentItem.Space -> ViewType.SPACE.rawValue
                is ReservationOrderPaymentItem.Orderable -> ViewType.ORDERABLE.rawValue
                is ReservationOrderPaymentItem.Quantity -> ViewType.QUANTITY.rawValue
                is ReservationOrderPaymentItem.Price -> ViewType.PRICE.rawValue
                is ReservationOrderPaymentItem.Customer -> ViewType.CUSTOMER.rawValue
                is ReservationOrderPaymentItem.Payment -> ViewType.PAYMENT.rawValue
                is ReservationOrderPaymentItem.Info -> ViewType.INFO.rawValue
            }

    /**
     * The count comes straight from the list, so an empty list shows no rows and creates no
     * holders.
     */
    override fun getItemCount() = items.size
}
