/*
 * Shows a ticket order's payment screen as a RecyclerView list built from a list of
 * TicketOrderPaymentItem rows. getItemViewType turns each row's subtype into a ViewType raw int,
 * and onCreateViewHolder turns that int back into the enum, inflates the matching data-binding
 * layout, gives it the store's colors and strings, and wraps its root in a holder.
 * onBindViewHolder then checks that the holder and the row have matching types before calling that
 * holder's bind. The quantity, customer and payment holders send taps to the shared listener
 * instead of changing rows themselves.
 */
package com.solbevia.fespli.ticket_order

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.TicketOrderPaymentCustomerBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentInfoBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentMethodBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentOrderableBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentPriceBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentQuantityBinding
import com.solbevia.fespli.databinding.TicketOrderPaymentSpaceBinding
import com.solbevia.fespli.extension.asPrice
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * Rows are displayed in list order, and every position lookup reads the same list. Each view
 * holder that reacts to taps gets the adapter's one listener.
 */
open class TicketOrderPaymentAdapter(
        private val items: List<TicketOrderPaymentItem>,
        private val listener: TicketOrderPaymentRecyclerViewListener,
        private val simpleHtmlable: SimpleHtmlable
) : androidx.recyclerview.widget.RecyclerView.Adapter<TicketOrderPaymentAdapter.ViewHolder>() {
    /**
     * rawValue is the int that travels through RecyclerView's view-type parameter. getItemViewType
     * produces it and onCreateViewHolder decodes it, so a new row kind needs an entry here and a
     * branch in both methods.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        ORDERABLE(1),
        QUANTITY(2),
        PRICE(3),
        CUSTOMER(4),
        PAYMENT(5),
        INFO(6)
        ;

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, for example 7. Only
             * values returned by getItemViewType are expected here.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    /**
     * The private constructor lets only the nested holder classes extend this type. view is open
     * so that OrderableViewHolder can redeclare it as a property.
     */
    abstract class ViewHolder private constructor(open val view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * A spacer row: it has no child views and nothing to bind. It implements
         * HidableDividerItemDecoration.NoDivider, as OrderableViewHolder does.
         */
        class SpaceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class OrderableViewHolder(
                override val view: View
        ) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            /**
             * The child views are looked up once, when the holder is created, and reused each time
             * the holder is rebound.
             */
            val iconImageView: ImageView = view.findViewById(R.id.ticket_order_payment_orderable_icon)
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_title)
            val subtitleTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_subtitle)
            val secondaryLabelTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_secondary_label)
            val secondaryValueTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_secondary_value)
            val tertiaryLabelTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_tertiary_label)
            val tertiaryValueTextView: TextView = view.findViewById(R.id.ticket_order_payment_orderable_tertiary_value)

            fun bind(item: TicketOrderPaymentItem.Orderable) {
                val context = view.context
                val ticketType = item.orderable.ticketType
                // A non-null icon shows the image view and loads the image named "map_icon_"
                // followed by the icon value, so an icon "bus" loads "map_icon_bus". A null icon
                // hides the view.
                ticketType.icon
                        ?.run {
                            iconImageView.show()
                            ImageBindingAdapter.setImage(iconImageView, context.getImageByName("map_icon_$this"))
                        }
                        ?: iconImageView.gone()
                titleTextView.setTextOrNull(item.orderable.title)
                subtitleTextView.setTextOrNull(item.orderable.subtitle)
                // Each label comes from the ticket type's labelForBundle with a fixed key, while
                // its value comes straight from the ticket type's matching text field.
                secondaryLabelTextView.setTextOrNull(ticketType.labelForBundle("secondary_text", context))
                secondaryValueTextView.setTextOrNull(ticketType.secondaryText)
                tertiaryLabelTextView.setTextOrNull(ticketType.labelForBundle("tertiary_text", context))
                tertiaryValueTextView.setTextOrNull(ticketType.tertiaryText)
            }
        }

        class QuantityViewHolder(
                view: View,
                val listener: TicketOrderPaymentRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_quantity_title)
            val countTextView: TextView = view.findViewById(R.id.ticket_order_payment_quantity_count)
            val minusImageView: ImageView = view.findViewById(R.id.ticket_order_payment_quantity_minus)
            val plusImageView: ImageView = view.findViewById(R.id.ticket_order_payment_quantity_plus)

            fun bind(item: TicketOrderPaymentItem.Quantity) {
                val context = view.context
                titleTextView.setTextOrNull(item.title)
                countTextView.text = item.value.toString()
                // The tag stores the row itself, so onClick can tell which row was tapped without
                // keeping a position. Each rebind overwrites the tag, so a recycled holder reports
                // its current row.
                minusImageView.tag = item
                minusImageView.setOnClickListener(this)

                // canRemove and canAdd only choose the enabled or disabled image. The click
                // listener is attached either way, so a tap on a disabled button still reaches the
                // listener, which must check the flags itself.
                if (item.canRemove) {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_disabled"))
                }
                plusImageView.tag = item
                plusImageView.setOnClickListener(this)
                if (item.canAdd) {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_disabled"))
                }

                // The quantity is fixed, so neither button is offered
                if (!item.canAdd && !item.canRemove) {
                    plusImageView.gone()
                    minusImageView.gone()
                } else {
                    plusImageView.show()
                    minusImageView.show()
                }
            }

            /**
             * If the tag is missing or is not a Quantity row, the tap is ignored. The view id
             * decides between minus and plus, and any other id does nothing.
             */
            override fun onClick(v: View?) {
                val item = v?.tag as? TicketOrderPaymentItem.Quantity ?: return
                when (v.id) {
                    R.id.ticket_order_payment_quantity_minus -> listener.onQuantityItemMinusButtonClick(item)
                    R.id.ticket_order_payment_quantity_plus -> listener.onQuantityItemPlusButtonClick(item)
                }
            }
        }

        class PriceViewHolder(view: View) : ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_price_title)
            val valueTextView: TextView = view.findViewById(R.id.ticket_order_payment_price_value)

            fun bind(item: TicketOrderPaymentItem.Price) {
                titleTextView.text = item.title
                // asPrice formats the numeric value for display. The title is assigned as it is,
                // with no null handling.
                valueTextView.text = item.value.asPrice
            }
        }

        class CustomerViewHolder(
                view: View,
                val listener: TicketOrderPaymentRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_customer_title)
            val detailTextView: TextView = view.findViewById(R.id.ticket_order_payment_customer_detail)
            val indicatorImageView: ImageView = view.findViewById(R.id.ticket_order_payment_customer_indicator)
            val bg: View = view.findViewById(R.id.ticket_order_payment_customer_bg)

            /**
             * The texts and colors are looked up by resource name. Each color falls back to the
             * compiled R.color resource when the lookup by name returns null.
             */
            fun bind(item: TicketOrderPaymentItem.Customer) {
                val context = view.context
                titleTextView.setText(context.getStringByName("ticket_order_customer"))
                // A null userAddress shows the "unselected" text in the alert color. Any other
                // value is shown as it is, in the tertiary text color.
                if (item.userAddress == null) {
                    detailTextView.setText(context.getStringByName("unselected"))
                    detailTextView.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
                } else {
                    detailTextView.text = item.userAddress
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                }

                // Recycled holders keep the listener from their previous row, so a row that is not
                // editable sets a null listener explicitly instead of just skipping the call.
                if (item.editable) {
                    indicatorImageView.show()
                    bg.setOnClickListener(this)
                } else {
                    indicatorImageView.gone()
                    bg.setOnClickListener(null)
                }
            }

            /**
             * The tapped view is not used and no row is passed: the listener only learns that the
             * customer row was tapped.
             */
            override fun onClick(v: View?) {
                listener.onCustomerClick()
            }
        }

        class PaymentViewHolder(
                view: View,
                val listener: TicketOrderPaymentRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_method_title)
            val detailTextView: TextView = view.findViewById(R.id.ticket_order_payment_method_detail)
            val indicatorImageView: ImageView = view.findViewById(R.id.ticket_order_payment_method_indicator)
            val bg: View = view.findViewById(R.id.ticket_order_payment_method_bg)

            /**
             * Works like CustomerViewHolder.bind but reads method. A null method shows
             * "unselected" in the alert color.
             */
            fun bind(item: TicketOrderPaymentItem.Payment) {
                val context = view.context
                titleTextView.setText(context.getStringByName("ticket_order_payment"))
                if (item.method == null) {
                    detailTextView.setText(context.getStringByName("unselected"))
                    detailTextView.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
                } else {
                    detailTextView.text = item.method
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                }

                if (item.editable) {
                    indicatorImageView.show()
                    bg.setOnClickListener(this)
                } else {
                    // Setting a null listener removes one left over from a previous editable row
                    // bound to this holder.
                    indicatorImageView.gone()
                    bg.setOnClickListener(null)
                }
            }

            override fun onClick(v: View?) {
                // Like the customer row, this passes nothing but the event to the listener.
                listener.onPaymentMethodClick()
            }
        }

        class InfoViewHolder(view: View) : ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_payment_info_title)
            val detailTextView: TextView = view.findViewById(R.id.ticket_order_payment_info_detail)

            /**
             * title and detail are assigned as they are. This row has no click handling and uses
             * no shared state.
             */
            fun bind(item: TicketOrderPaymentItem.Info) {
                titleTextView.text = item.title
                detailTextView.text = item.detail
            }
        }
    }

    /**
     * The store is reached through the parent's context and may be null. In that case colors and
     * strings are bound as null. executePendingBindings applies these values at once, before the
     * holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store

        // This when has no else branch, so every ViewType entry needs its own case.
        return when(ViewType.fromInt(viewType)) {
            ViewType.SPACE -> {
                val binding: TicketOrderPaymentSpaceBinding = parent.bindingInflate(R.layout.ticket_order_payment_space)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.SpaceViewHolder(binding.root)
            }

            ViewType.ORDERABLE -> {
                val binding: TicketOrderPaymentOrderableBinding = parent.bindingInflate(R.layout.ticket_order_payment_orderable)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.OrderableViewHolder(binding.root)
            }

            // Only the holders that react to taps, quantity, customer and payment, receive the
            // listener.
            ViewType.QUANTITY -> {
                val binding: TicketOrderPaymentQuantityBinding = parent.bindingInflate(R.layout.ticket_order_payment_quantity)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.QuantityViewHolder(binding.root, listener)
            }
            ViewType.PRICE -> {
                val binding: TicketOrderPaymentPriceBinding = parent.bindingInflate(R.layout.ticket_order_payment_price)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.PriceViewHolder(binding.root)
            }
            ViewType.CUSTOMER -> {
                val binding: TicketOrderPaymentCustomerBinding = parent.bindingInflate(R.layout.ticket_order_payment_customer)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.CustomerViewHolder(binding.root, listener)
            }

            ViewType.PAYMENT -> {
                val binding: TicketOrderPaymentMethodBinding = parent.bindingInflate(R.layout.ticket_order_payment_method)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.PaymentViewHolder(binding.root, listener)
            }
            ViewType.INFO -> {
                val binding: TicketOrderPaymentInfoBinding = parent.bindingInflate(R.layout.ticket_order_payment_info)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.InfoViewHolder(binding.root)
            }
        }
    }

    /**
     * The holder's class decides which bind runs. If the row at this position is not the matching
     * subtype, nothing is bound and the recycled holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is ViewHolder.SpaceViewHolder -> Unit

            is ViewHolder.OrderableViewHolder ->
                if (item is TicketOrderPaymentItem.Orderable) holder.bind(item)

            is ViewHolder.QuantityViewHolder ->
                if (item is TicketOrderPaymentItem.Quantity) holder.bind(item)
            is ViewHolder.PriceViewHolder ->
                if (item is TicketOrderPaymentItem.Price) holder.bind(item)
            is ViewHolder.CustomerViewHolder ->
                if (item is TicketOrderPaymentItem.Customer) holder.bind(item)
            is ViewHolder.PaymentViewHolder ->
                if (item is TicketOrderPaymentItem.Payment) holder.bind(item)
            is ViewHolder.InfoViewHolder ->
                if (item is TicketOrderPaymentItem.Info) holder.bind(item)
        }
    }

    /**
     * This when is used as an expression with no else branch, so it must cover every
     * TicketOrderPaymentItem subtype. Its result must match a ViewType entry, because fromInt
     * throws on an unknown value.
     */
    override fun getItemViewType(position: Int): Int = with(items[position]) {
        when (this) {
            is TicketOrderPaymentItem.Space ->
                ViewType.SPACE.rawValue

            is TicketOrderPaymentItem.Orderable ->
                ViewType.ORDERABLE.rawValue
            is TicketOrderPaymentItem.Quantity ->
                ViewType.QUANTITY.rawValue
            is TicketOrderPaymentItem.Price ->
                ViewType.PRICE.rawValue
            is TicketOrderPaymentItem.Customer ->
                ViewType.CUSTOMER.rawValue
            is TicketOrderPaymentItem.Payment ->
                ViewType.PAYMENT.rawValue
            is TicketOrderPaymentItem.Info ->
                ViewType.INFO.rawValue
        }
    }

    /**
     * The count is the list's current size, read every time RecyclerView asks for it.
     */
    override fun getItemCount(): Int = items.count()
}
