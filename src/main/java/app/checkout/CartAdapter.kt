/*
 * Renders a checkout cart as a RecyclerView list in which each CheckoutAction entry becomes one
 * row: a spacer, the account, a cart item, a price line, the total, the customer address, the
 * payment method or an account registration prompt. getItemViewType maps each entry's subtype to a
 * ViewType code. onCreateViewHolder turns that code back into a ViewType, inflates the matching
 * data-binding layout themed with colors and strings from the parent's AppState, and wraps it in a
 * CartViewHolder subclass. onBindViewHolder then fills that holder's views from the entry at the
 * same position. Taps land on the holders, which act as click listeners and forward them to the
 * shared CartListener; the adapter never changes items itself, so the caller must update the list
 * and notify the adapter.
 */
package app.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding.TextBinder
import app.binding2.loadImage
import app.binding3.AbstractStringsImageTextBinding
import app.binding3.ActionButtonBinding4
import app.binding3.AppTextAndTextBinding
import app.binding3.ColorOnlyBinding
import app.binding3.ColorStringsBinding2
import app.binding3.ImageLabelDetailBinding
import app.binding3.ShopCartAccountActionBindingBase
import app.binding3.TextStringsBindingBase
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.ui3.bindImageWithDefaults
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.stylePrimaryTextButton
import app.ui3.styleQuaternaryButton
import app.util.PriceFormatter
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

/**
 * items is the caller's list itself, not a copy, and is read by position on every count, type and
 * bind call, so it must only be changed together with the matching RecyclerView notify calls.
 * listener receives every row action, and simpleHtmlable renders the HTML description of the
 * account action row.
 */
class CartAdapter(
    val items: ArrayList<CheckoutAction>,
    val listener: CartListener,
    val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row kinds, each with the integer code handed to RecyclerView as a view type. The codes must
     * stay unique, because onCreateViewHolder picks the first entry whose code equals the
     * requested type.
     */
    enum class ViewType(val code: Int) {
        SPACE(0),
        ACCOUNT(1),
        ITEM(2),
        PRICE(3),
        TOTAL_PRICE(4),
        CUSTOMER(5),
        PAYMENT(6),
        ACCOUNT_ACTION(7);

        companion object
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is an expression with no else branch, so it compiles only while it covers every
     * CheckoutAction subtype. A new subtype needs a branch here, a ViewType entry and a case in
     * onCreateViewHolder. For example, a TotalPrice entry yields code 4, which later creates a
     * TotalPriceViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CheckoutAction.EmptyAction -> ViewType.SPACE.code
            is CheckoutAction.AccountSelected -> ViewType.ACCOUNT.code
            is CheckoutAction.CartItemSelected -> ViewType.ITEM.code
            is CheckoutAction.PriceItem -> ViewType.PRICE.code
            is CheckoutAction.TotalPrice -> ViewType.TOTAL_PRICE.code
            is CheckoutAction.CustomerAddress2 -> ViewType.CUSTOMER.code
            is CheckoutAction.PaymentMethodSelected -> ViewType.PAYMENT.code
            is CheckoutAction.AccountRegistration -> ViewType.ACCOUNT_ACTION.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder is a CartViewHolder subclass, so this cast
        // holds for holders made by this adapter.
        val h = holder as CartViewHolder
        val item = items[position]
        // Each branch binds only when the entry has the subtype that matches the holder. Both the
        // holder type and the entry come from the same position through the same type mapping, so
        // they agree; if they did not, the row would keep whatever it showed before.
        when (h) {
            is CartViewHolder.AccountViewHolder -> {
                if (item is CheckoutAction.AccountSelected) {
                    val context = h.rootView.context
                    h.titleView.text = context.getStringResource("shop_cart_user_identifier")
                    h.detailView.text = item.user.identifier()
                }
            }

            is CartViewHolder.ItemViewHolder -> {
                if (item is CheckoutAction.CartItemSelected) {
                    val context = h.view.context
                    val cartItem = item.cartItem
                    val m = cartItem.orderable

                    // image
                    if (m.image != null) {
                        // Visibility is set in both branches because holders are recycled. A row
                        // reused from an item with an image must hide the container when the new
                        // item has none.
                        h.imageContainer.makeVisible()
                        h.image.bindImageWithDefaults(m.image)
                    } else {
                        h.imageContainer.makeGone()
                    }

                    // title
                    TextBinder.setText(h.titleView, m.title)
                    // subtitle
                    TextBinder.setText(h.subtitleView, m.subtitle)

                    // count
                    val count = cartItem.quantity
                    h.countView.text = count.toString()

                    // price
                    val itemPrice = cartItem.price
                    h.priceView.text = PriceFormatter.format(itemPrice)

                    // decrement button
                    h.minusButton.apply {
                        // The tapped item travels in the view's tag, so one listener, the holder,
                        // serves all three buttons. The tag is rewritten on every bind, so a
                        // recycled row reports its current item and not the one it showed before.
                        tag = item
                        setOnClickListener(h)
                        // Only the icon reflects the quantity: 1 shows minus_disabled, and 2 or
                        // more shows minus_enabled. The click listener is attached in both cases,
                        // so what a tap at quantity 1 does is left to decrementItem.
                        val leftName = if (count > 1) {
                            "minus_enabled"
                        } else {
                            "minus_disabled"
                        }
                        loadImage(context.getNamedImage(leftName))
                    }

                    // increment button
                    h.plusButton.apply {
                        tag = item
                        setOnClickListener(h)
                        // Likewise, the plus icon follows canIncrement, while taps reach
                        // incrementItem either way.
                        val rightName = if (cartItem.canIncrement) {
                            "plus_enabled"
                        } else {
                            "plus_disabled"
                        }
                        loadImage(context.getNamedImage(rightName))
                    }

                    // remove button
                    h.removeButton.apply {
                        tag = item
                        setOnClickListener(h)
                        text = context.getStringResource("remove")
                    }
                }
            }

            is CartViewHolder.CustomerViewHolder -> {
                if (item is CheckoutAction.CustomerAddress2) {
                    h.bind(item)
                }
            }

            is CartViewHolder.PriceViewHolder -> {
                if (item is CheckoutAction.PriceItem) {
                    h.titleView.text = item.title
                    h.valueView.text = PriceFormatter.format(item.value)
                }
            }

            is CartViewHolder.TotalPriceViewHolder -> {
                if (item is CheckoutAction.TotalPrice) {
                    val context = h.view.context
                    h.titleView.text = context.getStringResource("total")
                    h.detailView.text = PriceFormatter.format(item.price)
                }
            }

            is CartViewHolder.PaymentViewHolder -> {
                if (item is CheckoutAction.PaymentMethodSelected) {
                    val context = h.view.context
                    h.titleView.text = context.getStringResource("cart_order_payment")
                    h.detailView.apply {
                        // A null method shows the localized unselected text in the alert color; a
                        // set method shows its own text in the tertiary color. getColorByName may
                        // yield null, in which case the color compiled into the app resources is
                        // used.
                        text = item.method ?: context.getStringResource("unselected")
                        val color = if (item.method == null) {
                            context.getColorByName("colorAlert")
                                ?: ContextCompat.getColor(context, R.color.colorAlert)
                        } else {
                            context.getColorByName("textColorTertiary")
                                ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                        }
                        setTextColor(color)
                    }
                    // The whole background is the tap target; PaymentViewHolder.onClick does not
                    // look at which view was tapped.
                    h.background.setOnClickListener(h)
                }
            }

            is CartViewHolder.AccountActionViewHolder -> {
                if (item is CheckoutAction.AccountRegistration) {
                    val context = h.view.context
                    with(h) {
                        // Uses the adapter's HtmlTextHost, the same object passed into the holder,
                        // to render the description string as HTML.
                        simpleHtmlable.setHtmlText(description, context.getStringResource("shop_cart_account_description"))
                        // When registration is not possible, the registration button is hidden and
                        // sign-in takes the primary style. Otherwise registration is primary and
                        // sign-in is styled as quaternary. Both branches set visibility and style
                        // because a recycled row may carry the other state. For example,
                        // canRegistration false leaves a single primary sign-in button.
                        registrationButton.apply {
                            if (!item.canRegistration) makeGone() else {
                                makeVisible()
                                text = context.getStringResource("cart_registration_button")
                                setOnClickListener(h)
                                stylePrimaryTextButton()
                            }
                        }
                        signinButton.apply {
                            text = context.getStringResource("cart_signin_button")
                            setOnClickListener(h)
                            if (!item.canRegistration) stylePrimaryTextButton() else styleQuaternaryButton()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The theme comes from the view model reached through the parent, if there is one. Its
        // state must be an AppState or null, or the cast throws ClassCastException. With no view
        // model, every binding below receives null colors and strings.
        val state = parent.obtainViewModel()?.state as AppState?
        return ViewType.values().first { it.code == viewType }.let {
            // first throws NoSuchElementException for a code that no ViewType has. getItemViewType
            // only returns listed codes, so every request resolves to an entry.
            when (it) {
                ViewType.SPACE -> {
                    // Every branch follows the same pattern. It inflates the layout through its
                    // generated binding class, assigns the theme values, and calls
                    // executePendingBindings so the binding expressions are applied now, before
                    // the holder is bound, rather than at the next frame. Only the root view is
                    // kept for the holder.
                    parent.inflateBinding<ColorOnlyBinding>(R.layout.shop_cart_space, false)
                        .apply {
                            colors = state?.colors
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.SpaceViewHolder(it) }
                }

                ViewType.ACCOUNT -> {
                    parent.inflateBinding<AppTextAndTextBinding>(R.layout.shop_cart_account, false)
                        .apply {
                            colors = state?.colors
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.AccountViewHolder(it) }
                }

                // The item holder gets the listener because it handles the minus, plus and remove
                // taps itself.
                ViewType.ITEM -> {
                    parent.inflateBinding<ActionButtonBinding4>(R.layout.shop_cart_item, false)
                        .apply {
                            colors = state?.colors
                            // This layout's binding takes its strings as localizableStrings rather
                            // than strings; the SPACE and ACCOUNT layouts receive colors only.
                            localizableStrings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.ItemViewHolder(it, listener) }
                }

                ViewType.PRICE -> {
                    parent.inflateBinding<ColorStringsBinding2>(R.layout.list_price_cell, false)
                        .apply {
                            colors = state?.colors
                            strings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.PriceViewHolder(it) }
                }

                ViewType.TOTAL_PRICE -> {
                    parent.inflateBinding<TextStringsBindingBase>(R.layout.shop_cart_total_price, false)
                        .apply {
                            colors = state?.colors
                            strings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.TotalPriceViewHolder(it) }
                }

                ViewType.CUSTOMER -> {
                    parent.inflateBinding<AbstractStringsImageTextBinding>(R.layout.shop_cart_customer, false)
                        .apply {
                            colors = state?.colors
                            strings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.CustomerViewHolder(it, listener) }
                }

                ViewType.PAYMENT -> {
                    parent.inflateBinding<ImageLabelDetailBinding>(R.layout.shop_cart_payment, false)
                        .apply {
                            colors = state?.colors
                            strings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.PaymentViewHolder(it, listener) }
                }

                ViewType.ACCOUNT_ACTION -> {
                    parent.inflateBinding<ShopCartAccountActionBindingBase>(R.layout.shop_cart_account_action, false)
                        .apply {
                            colors = state?.colors
                            strings = state?.strings
                            executePendingBindings()
                        }
                        .root
                        .let { CartViewHolder.AccountActionViewHolder(it, listener, simpleHtmlable) }
                }
            }
        }
    }

    /**
     * Base class for all row holders. view is the inflated root, the same object RecyclerView
     * exposes as itemView, so the findViewById lookups in the subclasses run once per holder at
     * creation rather than on every bind.
     */
    abstract class CartViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder is the click listener for its minus, plus and remove buttons and tells them
         * apart by view id in onClick.
         */
        class ItemViewHolder(view: View, val listener: CartListener) : CartViewHolder(view), View.OnClickListener {
            val imageContainer: FrameLayout = itemView.findViewById(R.id.shop_cart_item_image_container)
            val image: ImageView = itemView.findViewById(R.id.shop_cart_item_image)
            val titleView: TextView = itemView.findViewById(R.id.shop_cart_item_title)
            val subtitleView: TextView = itemView.findViewById(R.id.shop_cart_item_subtitle)
            val countView: TextView = itemView.findViewById(R.id.shop_cart_item_count)
            val priceView: TextView = itemView.findViewById(R.id.shop_cart_item_price)
            val minusButton: ImageView = itemView.findViewById(R.id.shop_cart_item_minus)
            val plusButton: ImageView = itemView.findViewById(R.id.shop_cart_item_plus)
            val removeButton: MaterialButton = itemView.findViewById(R.id.shop_cart_item_remove_button)

            override fun onClick(view: View?) {
                if (view == null) return
                // A click on a view without a CartItemSelected tag is ignored. The view id then
                // picks the listener call, and any other id does nothing.
                val param = view.tag as? CheckoutAction.CartItemSelected ?: return
                val id = view.id
                val cartItem = param.cartItem
                when (id) {
                    R.id.shop_cart_item_minus -> {
                        listener.decrementItem(cartItem)
                    }
                    R.id.shop_cart_item_plus -> {
                        listener.incrementItem(cartItem)
                    }
                    R.id.shop_cart_item_remove_button -> {
                        listener.removeItem(cartItem)
                    }
                }
            }
        }

        /**
         * The price, total, space, account and account action holders implement the
         * ConditionalDividerDecoration.NoDividerMarker marker; the item, customer and payment
         * holders do not.
         */
        class PriceViewHolder(view: View) : CartViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val titleView: TextView = itemView.findViewById(R.id.list_price_cell_title)
            val valueView: TextView = itemView.findViewById(R.id.list_price_cell_value)
        }

        class TotalPriceViewHolder(view: View) : CartViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val titleView: TextView = itemView.findViewById(R.id.shop_cart_total_price_title)
            val detailView: TextView = itemView.findViewById(R.id.shop_cart_total_price_detail)
        }

        class SpaceViewHolder(view: View) : CartViewHolder(view), ConditionalDividerDecoration.NoDividerMarker

        class AccountViewHolder(view: View) : CartViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val rootView: View = view
            val titleView: TextView = itemView.findViewById(R.id.shop_cart_account_title)
            val detailView: TextView = itemView.findViewById(R.id.shop_cart_account_detail)
        }

        /**
         * Row for the customer address. It binds itself through bind instead of in the adapter,
         * and any tap on its background opens the customer info through the listener.
         */
        class CustomerViewHolder(view: View, val listener: CartListener) : CartViewHolder(view), View.OnClickListener {
            val titleView: TextView = itemView.findViewById(R.id.shop_cart_customer_title)
            val detailView: TextView = itemView.findViewById(R.id.shop_cart_customer_detail)
            val valueView: TextView = itemView.findViewById(R.id.shop_cart_customer_value)
            val background: View = itemView.findViewById(R.id.shop_cart_customer_bg)

            fun bind(item: CheckoutAction.CustomerAddress2) {
                val context = view.context
                titleView.text = context.getStringResource("cart_order_customer")
                val valueView: TextView = this.valueView
                val detailView: TextView = this.detailView
                detailView.apply {
                    // A missing address shows unselected in the alert color; a present one shows
                    // edit in the tertiary color. The fallback to the resource color when
                    // getColorByName yields null is the same as in the payment row.
                    text = if (item.userAddress == null) {
                        context.getStringResource("unselected")
                    } else {
                        context.getStringResource("edit")
                    }
                    val color = if (item.userAddress == null) {
                        context.getColorByName("colorAlert") ?: ContextCompat.getColor(context, R.color.colorAlert)
                    } else {
                        context.getColorByName("textColorTertiary") ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                    }
                    setTextColor(color)
                }
                // The value line shows the selected address and is hidden while none is selected.
                valueView.text = item.userAddress
                if (item.userAddress == null) valueView.makeGone() else valueView.makeVisible()
                background.setOnClickListener(this)
            }

            override fun onClick(view: View?) {
                // The tapped view is not inspected, since the background is the only view given
                // this listener.
                listener.showCustomerInfo()
            }
        }

        class PaymentViewHolder(view: View, val listener: CartListener) : CartViewHolder(view), View.OnClickListener {
            val titleView: TextView = itemView.findViewById(R.id.shop_cart_payment_title)
            val detailView: TextView = itemView.findViewById(R.id.shop_cart_payment_detail)
            val background: View = itemView.findViewById(R.id.shop_cart_payment_bg)

            override fun onClick(view: View?) {
                listener.selectPaymentMethod()
            }
        }

        class AccountActionViewHolder(view: View, val listener: CartListener, val simpleHtmlable: HtmlTextHost) : CartViewHolder(view),
            View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {
            val description: TextView = itemView.findViewById(R.id.shop_cart_account_action_description)
            val registrationButton: MaterialButton = itemView.findViewById(R.id.shop_cart_account_action_registration_button)
            val signinButton: MaterialButton = itemView.findViewById(R.id.shop_cart_account_action_signin_button)

            override fun onClick(view: View?) {
                // Clicks are routed by view id. A null view or any other id matches no branch, so
                // no listener method is called.
                when (view?.id) {
                    R.id.shop_cart_account_action_registration_button -> {
                        listener.showRegistration()
                    }

                    R.id.shop_cart_account_action_signin_button -> {
                        listener.showSignIn()
                    }
                }
            }
        }
    }
}
