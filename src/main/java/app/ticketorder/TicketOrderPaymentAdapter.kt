/*
 * Shows a ticket order's checkout screen as a RecyclerView list, with one row per CheckoutState
 * entry. Each state subtype maps to a ViewType code in getItemViewType. onCreateViewHolder maps
 * that code back to a layout whose binding gets the colors and strings from the app store.
 * onBindViewHolder then fills the row's views from the state. The quantity, customer and
 * payment-method rows send user taps to the ListenerContract given to the adapter, and the plus
 * and minus buttons read the row's state from their view tag.
 */
package app.ticketorder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding2.loadImage
import app.binding3.TicketOrderPaymentCategoryBinding
import app.binding3.TicketOrderPaymentCustomerBinding
import app.binding3.TicketOrderPaymentInfoBinding
import app.binding3.TicketOrderPaymentMethodBinding
import app.binding3.TicketOrderPaymentOrderItemBinding
import app.binding3.TicketOrderPaymentOrderableBinding
import app.binding3.TicketOrderPaymentPriceBinding
import app.binding3.TicketOrderPaymentQuantityBinding
import app.binding3.TicketOrderPaymentSpaceBinding
import app.color.ColorResolver
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.store.Store
import app.store.obtainViewModel
import app.text.bindText
import app.ui.viewext.inflateBinding
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.util.Closeables
import com.galritro.app.R

/**
 * The adapter hands listener to every interactive holder it creates, so all row clicks reach this
 * one ListenerContract.
 */
class TicketOrderPaymentAdapter(
    items: ArrayList<CheckoutState>,
    val listener: ListenerContract,
    simpleHtmlable: HtmlTextHost
) :
    RecyclerView.Adapter<TicketOrderPaymentAdapter.PaymentViewHolder>() {

    /**
     * This is the same list object passed to the constructor, exposed only as a read-only List.
     * Positions given by RecyclerView index straight into it.
     */
    val items: List<CheckoutState> = items

    /**
     * The list holds one row per entry, so an empty list shows no rows.
     */
    override fun getItemCount() = items.count()

    /**
     * The match is exhaustive over CheckoutState subtypes, so a new subtype must get its own
     * branch and ViewType. For example, a PriceState yields 4, and onCreateViewHolder turns 4 back
     * into ViewType.PRICE.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CheckoutState.EmptyState -> ViewType.SPACE.value
        is CheckoutState.CategoryState -> ViewType.CATEGORY.value
        is CheckoutState.OrderableState -> ViewType.ORDERABLE.value
        is CheckoutState.QuantityState -> ViewType.QUANTITY.value
        is CheckoutState.PriceState -> ViewType.PRICE.value
        is CheckoutState.OrderItemState -> ViewType.ORDER_ITEM.value
        is CheckoutState.CustomerState -> ViewType.CUSTOMER.value
        is CheckoutState.PaymentState -> ViewType.PAYMENT.value
        is CheckoutState.InfoState -> ViewType.INFO.value
    }

    /**
     * Fills a recycled holder from the state at its position. Every visible or gone flag, tag and
     * click listener is set on each bind, because a holder may carry settings left over from
     * another row.
     */
    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val state = items[position]
        // The branch is chosen by holder class, and each branch then checks that the state has the
        // matching subtype. If it doesn't, the method returns and the views keep their earlier
        // content.
        when (holder) {
            is PaymentViewHolder.SpaceViewHolder -> {
            }
            is PaymentViewHolder.CategoryViewHolder -> {
                // This smart cast lets the lines below read category fields.
                if (state !is CheckoutState.CategoryState) return

                val category = state.category
                val context = holder.itemView.context

                // A non-null icon name is prefixed, so "bus" loads the image named "map_icon_bus".
                // A null icon hides the image, and the image is shown again explicitly because the
                // holder may have been hidden by an earlier bind.
                category.icon?.let { icon ->
                    holder.icon.makeVisible()
                    holder.icon.loadImage(context.getNamedImage("map_icon_$icon"))
                } ?: holder.icon.makeGone()

                holder.title.bindText(category.title)
                holder.subtitle.bindText(category.subtitle)
                // The labels come from the category's bundle text for fixed keys, and the values
                // come from the category's own fields.
                holder.secondaryLabel.bindText(category.getBundleText(context, "secondary_text"))
                holder.secondaryValue.bindText(category.secondaryText)
                holder.tertiaryLabel.bindText(category.getBundleText(context, "tertiary_text"))
                holder.tertiaryValue.bindText(category.tertiaryText)
            }
            is PaymentViewHolder.OrderableViewHolder -> {
                if (state !is CheckoutState.OrderableState) return

                val orderable = state.orderable
                val context = holder.itemView.context

                // The icon comes from the orderable's ticket type, not from the orderable itself,
                // and is resolved with the same "map_icon_" prefix as category icons.
                orderable.ticketType.icon?.let { icon ->
                    holder.icon.makeVisible()
                    holder.icon.loadImage(context.getNamedImage("map_icon_$icon"))
                } ?: holder.icon.makeGone()

                holder.title.bindText(orderable.title)
                holder.subtitle.bindText(orderable.subtitle)
                holder.quantity.bindText(context.getStringResource("ticket_order_quantity"))
                // The quantity comes from the row state, not from the orderable.
                holder.quantityValue.text = state.quantity.toString()

                // The button's tag holds the state bound most recently, so the shared onClick
                // handler in the holder can read which row was tapped. Each rebind replaces it.
                holder.minus.tag = state
                holder.minus.setOnClickListener(holder)
                // Only the image changes here. The click listener stays attached either way, and
                // the visibility is decided further down.
                if (state.canRemove) {
                    holder.minus.loadImage(context.getNamedImage("minus_enabled"))
                } else {
                    holder.minus.loadImage(context.getNamedImage("minus_disabled"))
                }

                holder.plus.tag = state
                holder.plus.setOnClickListener(holder)
                if (state.canAdd) {
                    holder.plus.loadImage(context.getNamedImage("plus_enabled"))
                } else {
                    holder.plus.loadImage(context.getNamedImage("plus_disabled"))
                }

                // Hide both buttons when the quantity can be neither raised nor lowered
                if (!state.canAdd && !state.canRemove) {
                    holder.plus.makeGone()
                    holder.minus.makeGone()
                } else {
                    holder.plus.makeVisible()
                    holder.minus.makeVisible()
                }
            }
            is PaymentViewHolder.QuantityViewHolder -> {
                if (state !is CheckoutState.QuantityState) return

                val context = holder.itemView.context

                holder.title.bindText(state.title)
                // The value is shown as a plain number with no formatting.
                holder.count.text = state.value.toString()

                // The tag works the same way as on the orderable row: QuantityViewHolder.onClick
                // reads the QuantityState back from the tapped button's tag.
                holder.minus.tag = state
                holder.minus.setOnClickListener(holder)
                if (state.canRemove) {
                    holder.minus.loadImage(context.getNamedImage("minus_enabled"))
                } else {
                    holder.minus.loadImage(context.getNamedImage("minus_disabled"))
                }

                holder.plus.tag = state
                holder.plus.setOnClickListener(holder)
                if (state.canAdd) {
                    holder.plus.loadImage(context.getNamedImage("plus_enabled"))
                } else {
                    holder.plus.loadImage(context.getNamedImage("plus_disabled"))
                }

                // Hide both buttons when the quantity can be neither raised nor lowered
                if (!state.canAdd && !state.canRemove) {
                    holder.plus.makeGone()
                    holder.minus.makeGone()
                } else {
                    holder.plus.makeVisible()
                    holder.minus.makeVisible()
                }
            }
            is PaymentViewHolder.PriceViewHolder -> {
                if (state !is CheckoutState.PriceState) return

                holder.title.text = state.title
                // Closeables.formatPrice turns the numeric value into its display text, and the
                // order item rows format their price the same way.
                holder.value.text = Closeables.formatPrice(state.value)
            }
            is PaymentViewHolder.OrderItemViewHolder -> {
                if (state !is CheckoutState.OrderItemState) return

                val context = holder.itemView.context
                // The fallback "%d" makes the title just the item's number when the format string
                // resource can't be found.
                val title = context.getStringResource("ticket_order_detail_order_item_title_format")
                    ?: "%d"

                // For example, index 2 with the fallback gives "2". With a found format, the index
                // is put in place of its placeholder, using the default locale.
                holder.index.text = String.format(title, state.index)
                val orderItem = state.orderItem
                holder.orderable.text = orderItem.orderable.title

                holder.refNumberKey.text =
                    context.getStringResource("ticket_order_item_ref_number")
                holder.refNumber.text = orderItem.refNumber

                holder.price.text = Closeables.formatPrice(orderItem.price)
            }
            is PaymentViewHolder.CustomerViewHolder -> {
                if (state !is CheckoutState.CustomerState) return

                val context = holder.itemView.context
                holder.title.text = context.getStringResource("ticket_order_customer")

                val customer = state.userAddress
                // A null address marks the customer as not chosen: the detail shows the
                // "unselected" text in the alert color.
                if (customer == null) {
                    holder.detail.text = context.getStringResource("unselected")
                    // The color is looked up by name first. If that lookup gives null, the value
                    // comes from the app's R.color.colorAlert resource.
                    holder.detail.setTextColor(
                        context.getColorByName("colorAlert")
                            ?: ColorResolver.resolveColor(holder.itemView.context, R.color.colorAlert)
                    )
                } else {
                    // Once an address is set, the detail goes back to the tertiary text color.
                    // This matters because recycled holders may still hold the alert color.
                    holder.detail.text = customer
                    holder.detail.setTextColor(
                        context.getColorByName("textColorTertiary")
                            ?: ColorResolver.resolveColor(holder.itemView.context, R.color.textColorTertiary)
                    )
                }

                // Only editable rows show the indicator and react to taps. The holder itself is
                // the click listener, and it calls listener.onCustomerClick().
                if (state.editable) {
                    holder.indicator.makeVisible()
                    holder.background.setOnClickListener(holder)
                } else {
                    holder.indicator.makeGone()
                    // Clearing the listener stops a holder recycled from an editable row from
                    // still reacting to taps.
                    holder.background.setOnClickListener(null)
                }
            }
            is PaymentViewHolder.PaymentMethodViewHolder -> {
                if (state !is CheckoutState.PaymentState) return

                val context = holder.itemView.context
                holder.title.text = context.getStringResource("ticket_order_payment_method")

                val paymentMethod = state.method
                // This follows the same rule as the customer row: a null method is shown as
                // unselected in the alert color.
                if (paymentMethod == null) {
                    holder.detail.text = context.getStringResource("unselected")
                    holder.detail.setTextColor(
                        context.getColorByName("colorAlert")
                            ?: ColorResolver.resolveColor(holder.itemView.context, R.color.colorAlert)
                    )
                } else {
                    holder.detail.text = paymentMethod
                    holder.detail.setTextColor(
                        context.getColorByName("textColorTertiary")
                            ?: ColorResolver.resolveColor(holder.itemView.context, R.color.textColorTertiary)
                    )
                }

                // Editable payment rows route taps to listener.onPaymentMethodClick() through the
                // holder.
                if (state.editable) {
                    holder.indicator.makeVisible()
                    holder.background.setOnClickListener(holder)
                } else {
                    holder.indicator.makeGone()
                    holder.background.setOnClickListener(null)
                }
            }
            is PaymentViewHolder.InfoViewHolder -> {
                if (state !is CheckoutState.InfoState) return

                holder.title.text = state.title
                holder.detail.text = state.detail
            }
        }
    }

    /**
     * Inflates the layout for the view type and gives its data binding the app colors and strings
     * before wrapping the root in the matching holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        // The store may be absent, and then colors and strings are null and the bindings receive
        // null.
        val store: Store<AppState>? = parent.context.obtainViewModel()
        val state = store?.state
        val styleables = state?.colors
        val strings = state?.strings
        // first throws NoSuchElementException for a code that no ViewType has, so every code from
        // getItemViewType must appear in the enum.
        return when (ViewType.values().first { it.value == viewType }) {
            ViewType.SPACE -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentSpaceBinding>(R.layout.ticket_order_payment_space, false)
                binding.colors = styleables
                // Runs the pending binding right away, so the color values are applied before the
                // holder looks up its views and is first bound.
                binding.executePendingBindings()
                PaymentViewHolder.SpaceViewHolder(binding.root)
            }
            ViewType.CATEGORY -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentCategoryBinding>(R.layout.ticket_order_payment_category, false)
                binding.colors = styleables
                binding.executePendingBindings()
                PaymentViewHolder.CategoryViewHolder(binding.root)
            }
            ViewType.ORDERABLE -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentOrderableBinding>(R.layout.ticket_order_payment_orderable, false)
                binding.colors = styleables
                binding.executePendingBindings()
                // Interactive rows get the adapter's listener, and rows that only show data do
                // not.
                PaymentViewHolder.OrderableViewHolder(binding.root, listener)
            }
            ViewType.QUANTITY -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentQuantityBinding>(R.layout.ticket_order_payment_quantity, false)
                binding.colors = styleables
                // Only some layouts take strings, and the space, category, orderable and order
                // item layouts receive colors alone.
                binding.strings = strings
                binding.executePendingBindings()
                PaymentViewHolder.QuantityViewHolder(binding.root, listener)
            }
            ViewType.PRICE -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentPriceBinding>(R.layout.ticket_order_payment_price, false)
                binding.colors = styleables
                binding.strings = strings
                binding.executePendingBindings()
                PaymentViewHolder.PriceViewHolder(binding.root)
            }
            ViewType.ORDER_ITEM -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentOrderItemBinding>(R.layout.ticket_order_payment_order_item, false)
                binding.colors = styleables
                binding.executePendingBindings()
                PaymentViewHolder.OrderItemViewHolder(binding.root)
            }
            ViewType.CUSTOMER -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentCustomerBinding>(R.layout.ticket_order_payment_customer, false)
                binding.colors = styleables
                binding.strings = strings
                binding.executePendingBindings()
                PaymentViewHolder.CustomerViewHolder(binding.root, listener)
            }
            ViewType.PAYMENT -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentMethodBinding>(R.layout.ticket_order_payment_method, false)
                binding.colors = styleables
                binding.strings = strings
                binding.executePendingBindings()
                PaymentViewHolder.PaymentMethodViewHolder(binding.root, listener)
            }
            ViewType.INFO -> {
                val binding =
                    parent.inflateBinding<TicketOrderPaymentInfoBinding>(R.layout.ticket_order_payment_info, false)
                binding.colors = styleables
                binding.strings = strings
                binding.executePendingBindings()
                PaymentViewHolder.InfoViewHolder(binding.root)
            }
        }
    }

    /**
     * Each value is the integer view type RecyclerView uses to pick a layout, so the values must
     * stay unique and must match getItemViewType.
     */
    enum class ViewType(val value: Int) {
        SPACE(0),
        CATEGORY(1),
        ORDERABLE(2),
        QUANTITY(3),
        PRICE(4),
        ORDER_ITEM(5),
        CUSTOMER(6),
        PAYMENT(7),
        INFO(8);

        companion object
    }

    /**
     * A sealed hierarchy, so the when in onBindViewHolder covers every holder kind. Each subclass
     * looks up its views once, when the holder is created.
     */
    sealed class PaymentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        class CategoryViewHolder(val root: View) : PaymentViewHolder(root) {
            val icon: ImageView = root.findViewById(R.id.ticket_order_payment_category_icon)
            val title: TextView = root.findViewById(R.id.ticket_order_payment_category_title)
            val subtitle: TextView = root.findViewById(R.id.ticket_order_payment_category_subtitle)
            val secondaryLabel: TextView = root.findViewById(R.id.ticket_order_payment_category_secondary_label)
            val secondaryValue: TextView = root.findViewById(R.id.ticket_order_payment_category_secondary_value)
            val tertiaryLabel: TextView = root.findViewById(R.id.ticket_order_payment_category_tertiary_label)
            val tertiaryValue: TextView = root.findViewById(R.id.ticket_order_payment_category_tertiary_value)
        }

        /**
         * Acts as the click listener for both quantity buttons, telling them apart by view id.
         */
        class OrderableViewHolder(val root: View, val listener: ListenerContract) : PaymentViewHolder(root),
            View.OnClickListener {
            val icon: ImageView = root.findViewById(R.id.ticket_order_payment_orderable_icon)
            val title: TextView = root.findViewById(R.id.ticket_order_payment_orderable_title)
            val subtitle: TextView = root.findViewById(R.id.ticket_order_payment_orderable_subtitle)
            val quantity: TextView = root.findViewById(R.id.ticket_order_payment_orderable_quantity)
            val quantityValue: TextView = root.findViewById(R.id.ticket_order_payment_orderable_quantity_value)
            val minus: ImageView = root.findViewById(R.id.ticket_order_payment_orderable_minus)
            val plus: ImageView = root.findViewById(R.id.ticket_order_payment_orderable_plus)

            override fun onClick(view: View?) {
                // A view without an OrderableState tag is ignored.
                val state = view?.tag as? CheckoutState.OrderableState ?: return
                when (view.id) {
                    // The minus button calls onUnsupportedAction and the plus button calls
                    // onUnsupportedEvent. Both pass the row's state, and a tap on any other id
                    // does nothing.
                    R.id.ticket_order_payment_orderable_minus -> listener.onUnsupportedAction(state)
                    R.id.ticket_order_payment_orderable_plus -> listener.onUnsupportedEvent(state)
                }
            }
        }

        /**
         * Works like OrderableViewHolder but expects a QuantityState tag.
         */
        class QuantityViewHolder(view: View, val listener: ListenerContract) : PaymentViewHolder(view),
            View.OnClickListener {
            val title: TextView = view.findViewById(R.id.ticket_order_payment_quantity_title)
            val count: TextView = view.findViewById(R.id.ticket_order_payment_quantity_count)
            val minus: ImageView = view.findViewById(R.id.ticket_order_payment_quantity_minus)
            val plus: ImageView = view.findViewById(R.id.ticket_order_payment_quantity_plus)

            override fun onClick(view: View?) {
                val state = view?.tag as? CheckoutState.QuantityState ?: return
                when (view.id) {
                    // The minus button calls onRowEvent and the plus button calls onRowTap, each
                    // with the tagged state.
                    R.id.ticket_order_payment_quantity_minus -> listener.onRowEvent(state)
                    R.id.ticket_order_payment_quantity_plus -> listener.onRowTap(state)
                }
            }
        }

        /**
         * Holds only text views. The price row has no click handling.
         */
        class PriceViewHolder(view: View) : PaymentViewHolder(view) {
            val title: AppCompatTextView = view.findViewById(R.id.ticket_order_payment_price_title)
            val value: TextView = view.findViewById(R.id.ticket_order_payment_price_value)
        }

        class OrderItemViewHolder(view: View) : PaymentViewHolder(view) {
            val index: AppCompatTextView = view.findViewById(R.id.ticket_order_payment_order_item_index)
            val orderable: AppCompatTextView = view.findViewById(R.id.ticket_order_payment_order_item_orderable)
            val refNumberKey: TextView = view.findViewById(R.id.ticket_order_payment_order_item_ref_number_key)
            val refNumber: TextView = view.findViewById(R.id.ticket_order_payment_order_item_ref_number)
            val price: TextView = view.findViewById(R.id.ticket_order_payment_order_item_price)
        }

        /**
         * onBindViewHolder attaches this holder only to the background view, and only while the
         * row is editable.
         */
        class CustomerViewHolder(view: View, val listener: ListenerContract) : PaymentViewHolder(view),
            View.OnClickListener {
            val title: TextView = view.findViewById(R.id.ticket_order_payment_customer_title)
            val detail: TextView = view.findViewById(R.id.ticket_order_payment_customer_detail)
            val indicator: ImageView = view.findViewById(R.id.ticket_order_payment_customer_indicator)
            val background: View = view.findViewById(R.id.ticket_order_payment_customer_bg)

            /**
             * The tapped view isn't checked. Any view that has this holder as its listener
             * triggers onCustomerClick.
             */
            override fun onClick(view: View?) {
                listener.onCustomerClick()
            }
        }

        class PaymentMethodViewHolder(view: View, val listener: ListenerContract) : PaymentViewHolder(view),
            View.OnClickListener {
            val background: View = view.findViewById(R.id.ticket_order_payment_method_bg)
            val title: TextView = view.findViewById(R.id.ticket_order_payment_method_title)
            val detail: TextView = view.findViewById(R.id.ticket_order_payment_method_detail)
            val indicator: ImageView = view.findViewById(R.id.ticket_order_payment_method_indicator)

            /**
             * Like the customer row, this ignores which view was tapped.
             */
            override fun onClick(view: View?) {
                listener.onPaymentMethodClick()
            }
        }

        class InfoViewHolder(view: View) : PaymentViewHolder(view) {
            val title: TextView = view.findViewById(R.id.ticket_order_payment_info_title)
            val detail: TextView = view.findViewById(R.id.ticket_order_payment_info_detail)
        }

        /**
         * Has no views to look up, and its bind branch does nothing. It carries the
         * ConditionalDividerDecoration.NoDividerMarker interface.
         */
        class SpaceViewHolder(view: View) : PaymentViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
    }
}
