/*
 * Turns a list of CheckoutState values into the rows of a cart screen shown in a RecyclerView.
 * getItemViewType maps each state subtype to a ViewType code. onCreateViewHolder uses that code to
 * inflate the matching layout, fill its binding with colors and strings from the store's AppState,
 * and wrap the root in a CartViewHolder subclass. onBindViewHolder then fills that holder from the
 * state at the same position. Taps reach the CartListener because each interactive holder is set
 * as the click listener of its own views.
 */
package app.cart

import app.api2.AppState
import app.binding2.loadImage
import app.binding3.CartAccountActionBinding
import app.binding3.ColorStringsBinding2
import app.binding3.CartSpaceBindingBase
import app.binding3.ImageLabelStringsBinding
import app.binding3.SecondaryButtonBinding
import app.binding3.TextAndAppTextColorsBinding
import app.binding3.ThumbnailBinding
import app.binding3.TitleIconBinding
import app.binding3.TwoTextStringsBindingBase
import app.colors.resolveColor
import app.format.formatPrice
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.inflate.inflateBinding
import app.inflate.inflateView
import app.store.store
import app.text.bindText
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.setAlertTextColor
import app.ui3.setGroupedBackground
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import app.ui3.stylePrimaryTextButton
import app.ui3.styleQuaternaryButton
import app.viewstyle.bindTextColor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

/**
 * The adapter keeps the list it is given and reads it only by position. listener and
 * simpleHtmlable are handed to the holders that react to taps or render HTML text. The other
 * holders only display state.
 */
class CartAdapter(
    private val items: ArrayList<CheckoutState>,
    private val listener: CartListener,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<CartAdapter.CartViewHolder>() {

    /**
     * code is the Int that getItemViewType hands to RecyclerView and that onCreateViewHolder
     * matches back to an entry, so each code must stay unique. For example, a PriceState row
     * yields 3, which selects PRICE and the list_price_cell layout.
     */
    enum class ViewType(val code: Int) {
        SPACE(0),
        ACCOUNT(1),
        ITEM(2),
        PRICE(3),
        TOTAL_PRICE(4),
        MERCH_SALE(5),
        PICKUP_DATE(6),
        CUSTOMER(7),
        PAYMENT(8),
        ACCOUNT_ACTION(9),
        MESSAGE(10);

        companion object {
        }
    }

    /**
     * Each branch picks the enum entry for one state subtype, and .code turns it into the stored
     * Int. For example, MessageState gives 10 and SpaceViewHolder's EmptyState gives 0. A new
     * CheckoutState subtype needs both a branch here and a ViewType entry.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CheckoutState.EmptyState -> ViewType.SPACE
            is CheckoutState.Account2 -> ViewType.ACCOUNT
            is CheckoutState.ItemState -> ViewType.ITEM
            is CheckoutState.PriceState -> ViewType.PRICE
            is CheckoutState.TotalPriceState -> ViewType.TOTAL_PRICE
            is CheckoutState.MerchSaleCell -> ViewType.MERCH_SALE
            is CheckoutState.PickupDateCell -> ViewType.PICKUP_DATE
            is CheckoutState.CustomerState -> ViewType.CUSTOMER
            is CheckoutState.PaymentState -> ViewType.PAYMENT
            is CheckoutState.AccountAction -> ViewType.ACCOUNT_ACTION
            is CheckoutState.MessageState -> ViewType.MESSAGE
        }.code
    }

    /**
     * The type is recovered with first, which throws NoSuchElementException if viewType matches no
     * ViewType code. Because of that, every value getItemViewType returns must exist in the enum.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        // The store or its state may be absent, so appState is nullable. In that case the bindings
        // below receive null colors and strings. The cast expects the state to be an AppState or
        // null.
        val appState = parent.context.store?.state as AppState?
        return ViewType.values().first { it.code == viewType }
            .let { type ->
                when (type) {
                    ViewType.SPACE -> {
                        val text = parent.inflateBinding<CartSpaceBindingBase>(R.layout.cart_space)

                        text.colors = appState?.colors
                        // executePendingBindings applies the colors at once, so the row is styled
                        // before the holder is returned and first bound.
                        text.executePendingBindings()

                        CartViewHolder.SpaceViewHolder(text.root)
                    }

                    ViewType.ACCOUNT -> {
                        // Only colors are set for this layout. The title and user name are written
                        // later in onBindViewHolder.
                        val text = parent.inflateBinding<TextAndAppTextColorsBinding>(R.layout.cart_account)

                        text.colors = appState?.colors
                        text.executePendingBindings()

                        CartViewHolder.AccountViewHolder(text.root)
                    }

                    ViewType.ITEM -> {
                        val item = parent.inflateBinding<SecondaryButtonBinding>(R.layout.cart_item)

                        item.colors = appState?.colors
                        // This binding names its string variable localizableStrings, while the
                        // other bindings here use strings.
                        item.localizableStrings = appState?.strings
                        item.executePendingBindings()

                        // The listener goes to the holder so its onClick can report minus, plus
                        // and remove taps.
                        CartViewHolder.ItemViewHolder(item.root, listener)
                    }

                    ViewType.PRICE -> {
                        val price = parent.inflateBinding<ColorStringsBinding2>(R.layout.list_price_cell)

                        price.colors = appState?.colors
                        price.strings = appState?.strings
                        price.executePendingBindings()

                        CartViewHolder.PriceViewHolder(price.root)
                    }

                    ViewType.TOTAL_PRICE -> {
                        val total = parent.inflateBinding<TwoTextStringsBindingBase>(R.layout.cart_total_price)

                        total.colors = appState?.colors
                        total.strings = appState?.strings
                        total.executePendingBindings()

                        CartViewHolder.TotalPriceViewHolder(total.root)
                    }

                    ViewType.MERCH_SALE -> {
                        // Shares the cart_pickup_date layout and ThumbnailBinding with
                        // PICKUP_DATE. Because of this, MerchSaleViewHolder finds its views under
                        // the cart_pickup_date ids. The two rows differ only in the text bound
                        // later and the callback their onClick calls.
                        val sale = parent.inflateBinding<ThumbnailBinding>(R.layout.cart_pickup_date)

                        sale.colors = appState?.colors
                        sale.strings = appState?.strings
                        sale.executePendingBindings()

                        CartViewHolder.MerchSaleViewHolder(sale.root, listener)
                    }

                    ViewType.PICKUP_DATE -> {
                        val date = parent.inflateBinding<ThumbnailBinding>(R.layout.cart_pickup_date)

                        date.colors = appState?.colors
                        date.strings = appState?.strings
                        date.executePendingBindings()

                        CartViewHolder.PickupDateViewHolder(date.root, listener)
                    }

                    ViewType.CUSTOMER -> {
                        val customer = parent.inflateBinding<TitleIconBinding>(R.layout.cart_customer)

                        customer.colors = appState?.colors
                        customer.strings = appState?.strings
                        customer.executePendingBindings()

                        CartViewHolder.CustomerViewHolder(customer.root, listener)
                    }

                    ViewType.PAYMENT -> {
                        val payment = parent.inflateBinding<ImageLabelStringsBinding>(R.layout.cart_payment)

                        payment.colors = appState?.colors
                        payment.strings = appState?.strings
                        payment.executePendingBindings()

                        CartViewHolder.PaymentViewHolder(payment.root, listener)
                    }

                    ViewType.ACCOUNT_ACTION -> {
                        val action = parent.inflateBinding<CartAccountActionBinding>(R.layout.cart_account_action)

                        action.colors = appState?.colors
                        action.strings = appState?.strings
                        action.executePendingBindings()

                        // AccountActionViewHolder also takes simpleHtmlable, which renders the
                        // HTML account description during binding.
                        CartViewHolder.AccountActionViewHolder(action.root, listener, simpleHtmlable)
                    }

                    ViewType.MESSAGE -> {
                        // Inflated as a plain view with no binding, so nothing from appState is
                        // applied here. Text colors are set in onBindViewHolder instead.
                        val message = parent.inflateView(R.layout.recycler_view_message_cell)

                        CartViewHolder.MessageViewHolder(message, listener, simpleHtmlable)
                    }
                }
            }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatch is on the holder's class, and each branch also checks the state's type. If the two
     * disagree, the branch does nothing and the holder keeps whatever it showed when it was last
     * bound.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val state = items[position]

        when (holder) {
            is CartViewHolder.SpaceViewHolder -> { // Nothing
            }

            is CartViewHolder.AccountViewHolder -> {
                if (state is CheckoutState.Account2) {
                    val context = holder.view.context

                    holder.title.text = context.getStringResource("cart_user_identifier")
                    // The displayed name comes from the user carried by the Account2 state.
                    holder.detail.text = (state as CheckoutState.Account2).user.displayName()
                }
            }

            is CartViewHolder.ItemViewHolder -> {
                if (state is CheckoutState.ItemState) {
                    val context = holder.view.context
                    val cartItem = state.cartItem
                    val merchOrderable = cartItem.merchOrderable
                    val image = merchOrderable.image

                    // loadImage receives the orderable's image as it is. The title and subtitle go
                    // through bindText instead of a plain text assignment.
                    holder.image.loadImage(image)

                    val title = merchOrderable.title

                    holder.title.bindText(title)
                    holder.subtitle.bindText(merchOrderable.subtitle)

                    val count = cartItem.count

                    holder.count.text = count.toString()
                    // formatPrice turns the cart item's price into the shown string. The count is
                    // shown as a bare number.
                    holder.price.text = cartItem.price.formatPrice()

                    holder.minusButton
                        .also { button ->
                            button.tag = state
                            // The state is stored as the button's tag so the shared onClick in
                            // ItemViewHolder can tell which cart item was tapped. Holders are
                            // recycled, so the tag is set again on every bind.
                            button.setOnClickListener(holder)

                            // A count of 1 or less shows the disabled minus image, and 2 or more
                            // shows the enabled one. The click listener is still attached either
                            // way, so a tap still reaches onMinusClick whichever image is shown.
                            button.loadImage(
                                context.getNamedImage(
                                    if (count > 1) {
                                        "minus_enabled"
                                    } else {
                                        "minus_disabled"
                                    }
                                )
                            )
                        }

                    holder.plusButton
                        .also { button ->
                            button.tag = state
                            button.setOnClickListener(holder)

                            // canIncrease only chooses the plus image. The tap is still forwarded
                            // to onPlusClick.
                            button.loadImage(
                                context.getNamedImage(
                                    if (cartItem.canIncrease) {
                                        "plus_enabled"
                                    } else {
                                        "plus_disabled"
                                    }
                                )
                            )
                        }

                    holder.removeButton
                        .also { button ->
                            button.tag = state
                            button.setOnClickListener(holder)
                            // Unlike the minus and plus buttons, remove is a text button labelled
                            // from the string resource.
                            button.text = context.getStringResource("remove")
                        }
                }
            }

            is CartViewHolder.CustomerViewHolder -> {
                if (state is CheckoutState.CustomerState) {
                    val context = holder.view.context

                    holder.title.text = context.getStringResource("cart_order_customer")

                    val detail = holder.detail
                    val value = holder.value
                    // An address that is null, or present but not complete, counts as unselected.
                    // Only a complete address is shown in the value view.
                    val selected = state.address != null && state.address!!.isComplete

                    if (selected) {
                        detail.text = context.getStringResource("edit")
                        // A color found by name through getColorByName is used first. The bundled
                        // color resource is used only when that lookup gives null.
                        detail.setTextColor(context.getColorByName("textColorTertiary") ?: context.resolveColor(R.color.textColorTertiary))
                        value.bindText(state.address!!.displayText())
                    } else {
                        detail.text = context.getStringResource("unselected")
                        detail.setTextColor(context.getColorByName("colorAlert") ?: context.resolveColor(R.color.colorAlert))
                        // With no complete address the value line is hidden, and the detail text
                        // invites a selection in the alert color.
                        value.makeGone()
                    }

                    // The whole background is the tap target. The holder's onClick ignores which
                    // view was tapped and calls onCustomerClick.
                    holder.background.setOnClickListener(holder)
                }
            }

            is CartViewHolder.PriceViewHolder -> {
                if (state is CheckoutState.PriceState) {
                    // The title is used as the state provides it, not looked up with
                    // getStringResource like the other row titles.
                    holder.title.text = state.title
                    holder.value.text = state.value.formatPrice()
                }
            }

            is CartViewHolder.TotalPriceViewHolder -> {
                if (state is CheckoutState.TotalPriceState) {
                    val context = holder.view.context

                    holder.title.text = context.getStringResource("total")
                    // The total uses the same price formatting as the item and price rows.
                    holder.detail.text = state.price.formatPrice()
                }
            }

            is CartViewHolder.MerchSaleViewHolder -> {
                if (state is CheckoutState.MerchSaleCell) {
                    val context = holder.view.context
                    val detail = holder.detail

                    holder.title.text = context.getStringResource("cart_order_sale")

                    // A null sale shows the unselected string in the alert color. Otherwise the
                    // sale title shows in the tertiary color. Here the color is chosen by helper
                    // setters, while the customer and payment rows look colors up by name.
                    if (state.sale == null) {
                        detail.text = context.getStringResource("unselected")
                        detail.setAlertTextColor()
                    } else {
                        detail.text = state.sale?.title
                        detail.setTextColorTertiary()
                    }

                    holder.background.setOnClickListener(holder)
                }
            }

            is CartViewHolder.PickupDateViewHolder -> {
                if (state is CheckoutState.PickupDateCell) {
                    val context = holder.view.context
                    val detail = holder.detail

                    holder.title.text = context.getStringResource("cart_order_pickup_date")

                    // Follows the same pattern as the sale row. A null pickup date is marked
                    // unselected in the alert color, and otherwise its displayText is shown in the
                    // tertiary color.
                    if (state.pickupDate == null) {
                        detail.text = context.getStringResource("unselected")
                        detail.setAlertTextColor()
                    } else {
                        detail.text = state.pickupDate!!.displayText()
                        detail.setTextColorTertiary()
                    }

                    // Any tap on the row background is reported as onPickupDateClick.
                    holder.background.setOnClickListener(holder)
                }
            }

            is CartViewHolder.PaymentViewHolder -> {
                if (state is CheckoutState.PaymentState) {
                    val context = holder.view.context
                    val detail = holder.detail

                    holder.title.text = context.getStringResource("cart_order_payment")

                    if (state.method == null) {
                        detail.text = context.getStringResource("unselected")
                        detail.setTextColor(context.getColorByName("colorAlert") ?: context.resolveColor(R.color.colorAlert))
                    } else {
                        // The payment method is assigned directly as the detail text. Its
                        // name-then-resource color lookup mirrors the customer row.
                        detail.text = state.method
                        detail.setTextColor(context.getColorByName("textColorTertiary") ?: context.resolveColor(R.color.textColorTertiary))
                    }

                    holder.background.setOnClickListener(holder)
                }
            }

            is CartViewHolder.AccountActionViewHolder -> {
                if (state is CheckoutState.AccountAction) {
                    val context = holder.view.context

                    holder.container.setGroupedBackground()
                    // The description is looked up as a string resource and rendered as HTML
                    // through the host shared with the message rows.
                    holder.simpleHtmlable.setHtmlText(holder.description, context.getStringResource("cart_account_description"))

                    val registrationButton = holder.registrationButton
                    val signinButton = holder.signinButton

                    // When registration is allowed, both buttons are shown, with registration in
                    // the primary style and sign-in in the quaternary style. Otherwise the
                    // registration button is removed and sign-in takes the primary style. In both
                    // cases the holder is the click listener and decides by button id.
                    if (state.canRegistration) {
                        registrationButton.text = context.getStringResource("cart_registration_button")
                        registrationButton.setOnClickListener(holder)
                        registrationButton.stylePrimaryTextButton()

                        signinButton.text = context.getStringResource("cart_signin_button")
                        signinButton.setOnClickListener(holder)
                        signinButton.styleQuaternaryButton()
                    } else {
                        registrationButton.makeGone()

                        signinButton.text = context.getStringResource("cart_signin_button")
                        signinButton.setOnClickListener(holder)
                        signinButton.stylePrimaryTextButton()
                    }
                }
            }

            is CartViewHolder.MessageViewHolder -> {
                if (state is CheckoutState.MessageState) {
                    val context = holder.view.context
                    val textView = holder.text

                    // The secondary text color is set before bindTextColor runs with the
                    // secondaryGroupedBackground color, and the HTML text is set last.
                    textView.setTextColorSecondary()

                    // Uses the same lookup as the other rows: the named color first, then the
                    // bundled resource.
                    val color = context.getColorByName("secondaryGroupedBackground") ?: context.resolveColor(R.color.secondaryGroupedBackground)

                    bindTextColor(color, textView)
                    holder.simpleHtmlable.setHtmlText(textView, state.message)
                }
            }
        }
    }

    /**
     * view is open so subclasses such as AccountViewHolder can redeclare it. The bind code reads
     * holder.view.context through it.
     */
    abstract class CartViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Has no child views to look up. The marker interface is its only addition.
         */
        class SpaceViewHolder(view: View) : CartViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker

        /**
         * Redeclares view as an override and looks up the title and detail text views of
         * cart_account.
         */
        class AccountViewHolder(override val view: View) : CartViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker {

            val title = itemView.findViewById<TextView>(R.id.cart_account_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_account_detail)
        }

        /**
         * Looks up its views once when the holder is created and reuses them on every bind. The
         * holder is the click listener for its three buttons.
         */
        class ItemViewHolder(view: View, private val listener: CartListener) :
            CartViewHolder(view), View.OnClickListener {

            val image = itemView.findViewById<ImageView>(R.id.cart_item_image)
            val title = itemView.findViewById<TextView>(R.id.cart_item_title)
            val subtitle = itemView.findViewById<TextView>(R.id.cart_item_subtitle)
            val count = itemView.findViewById<TextView>(R.id.cart_item_count)
            val price = itemView.findViewById<TextView>(R.id.cart_item_price)
            val minusButton = itemView.findViewById<ImageView>(R.id.cart_item_minus)
            val plusButton = itemView.findViewById<ImageView>(R.id.cart_item_plus)
            val removeButton = itemView.findViewById<MaterialButton>(R.id.cart_item_remove_button)

            /**
             * A null view returns at once, and a tag that is not an ItemState is ignored. The view
             * id then picks the callback, so a tap on any view other than the three buttons does
             * nothing.
             */
            override fun onClick(view: View?) {
                if (view == null) return

                (view.tag as? CheckoutState.ItemState)?.let { tag ->
                    val id = view.id
                    val cartItem = tag.cartItem

                    when (id) {
                        R.id.cart_item_minus -> listener.onMinusClick(cartItem)
                        R.id.cart_item_plus -> listener.onPlusClick(cartItem)
                        R.id.cart_item_remove_button -> listener.onRemoveClick(cartItem)
                    }
                }
            }
        }

        /**
         * Holds the title and value of list_price_cell. It carries no listener, because price rows
         * do not react to taps.
         */
        class PriceViewHolder(view: View) : CartViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker {

            val title = itemView.findViewById<TextView>(R.id.list_price_cell_title)
            val value = itemView.findViewById<TextView>(R.id.list_price_cell_value)
        }

        /**
         * Holds the title and amount of the total row. Like the price row, it takes no listener.
         */
        class TotalPriceViewHolder(view: View) : CartViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker {

            val title = itemView.findViewById<TextView>(R.id.cart_total_price_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_total_price_detail)
        }

        /**
         * Looks views up by the cart_pickup_date ids because its layout is cart_pickup_date.
         */
        class MerchSaleViewHolder(view: View, private val listener: CartListener) :
            CartViewHolder(view), View.OnClickListener {

            val title = itemView.findViewById<TextView>(R.id.cart_pickup_date_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_pickup_date_detail)
            val background = itemView.findViewById<View>(R.id.cart_pickup_date_bg)

            /**
             * The tapped view is not inspected, so every tap on the background becomes
             * onMerchSaleClick.
             */
            override fun onClick(view: View?) = listener.onMerchSaleClick()
        }

        class PickupDateViewHolder(view: View, private val listener: CartListener) :
            CartViewHolder(view), View.OnClickListener {

            val title = itemView.findViewById<TextView>(R.id.cart_pickup_date_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_pickup_date_detail)
            val background = itemView.findViewById<View>(R.id.cart_pickup_date_bg)

            /**
             * Every tap on the background becomes onPickupDateClick, without checking the view
             * passed in.
             */
            override fun onClick(view: View?) = listener.onPickupDateClick()
        }

        class CustomerViewHolder(view: View, private val listener: CartListener) : CartViewHolder(view),
            View.OnClickListener {

            val background = itemView.findViewById<View>(R.id.cart_customer_bg)
            val title = itemView.findViewById<TextView>(R.id.cart_customer_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_customer_detail)
            val value = itemView.findViewById<TextView>(R.id.cart_customer_value)

            /**
             * The customer row reports every background tap as onCustomerClick.
             */
            override fun onClick(view: View?) = listener.onCustomerClick()
        }

        class PaymentViewHolder(view: View, private val listener: CartListener) :
            CartViewHolder(view), View.OnClickListener {

            val title = itemView.findViewById<TextView>(R.id.cart_payment_title)
            val detail = itemView.findViewById<TextView>(R.id.cart_payment_detail)
            val background = itemView.findViewById<View>(R.id.cart_payment_bg)

            /**
             * The payment row reports every background tap as onPaymentClick.
             */
            override fun onClick(view: View?) = listener.onPaymentClick()
        }

        /**
         * simpleHtmlable is public so onBindViewHolder can render the HTML description through it.
         */
        class AccountActionViewHolder(
            view: View,
            private val listener: CartListener,
            val simpleHtmlable: HtmlTextHost
        ) : CartViewHolder(view), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {

            val container = itemView.findViewById<LinearLayout>(R.id.cart_account_container)
            val description = itemView.findViewById<TextView>(R.id.cart_account_action_description)
            val registrationButton = itemView.findViewById<MaterialButton>(R.id.cart_account_action_registration_button)
            val signinButton = itemView.findViewById<MaterialButton>(R.id.cart_account_action_signin_button)

            /**
             * Dispatches on the clicked view's id. A null view or any other id does nothing.
             */
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.cart_account_action_registration_button -> listener.onRegistrationClick()
                    R.id.cart_account_action_signin_button -> listener.onSignInClick()
                }
            }
        }

        /**
         * Receives the same HTML host as the account action row and uses it in onBindViewHolder to
         * render the message text.
         */
        class MessageViewHolder(
            view: View,
            private val listener: CartListener,
            val simpleHtmlable: HtmlTextHost
        ) : CartViewHolder(view), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {

            /**
             * The single text view that onBindViewHolder colors and fills with the HTML message.
             */
            val text = itemView.findViewById<TextView>(R.id.recycler_view_message_cell_text)

            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.cart_account_action_registration_button -> listener.onRegistrationClick()
                    R.id.cart_account_action_signin_button -> listener.onSignInClick()
                }
            }
        }
    }
}
