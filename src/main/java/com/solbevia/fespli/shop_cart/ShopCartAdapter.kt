/*
 * Shows a shopping cart as one RecyclerView list of mixed rows: spacers, the signed-in account,
 * each cart item, price lines, the total, customer address, payment method and sign-in or
 * registration actions. getItemViewType maps each ShopCartViewItem subtype to a ViewType raw int.
 * onCreateViewHolder turns that int back into the enum, inflates the matching data-binding layout
 * with colors and strings from the context's store, and wraps its root in the matching holder.
 * onBindViewHolder then passes the item at that position to the holder's bind. Taps go to the
 * shared ShopCartRecyclerViewListener, and the adapter itself never edits its list.
 */
package com.solbevia.fespli.shop_cart

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.ListPriceCellBinding
import app.binding3.ShopCartAccountActionBinding
import app.binding3.ShopCartAccountBinding
import com.solbevia.fespli.databinding.ShopCartCustomerBinding
import com.solbevia.fespli.databinding.ShopCartItemBinding
import com.solbevia.fespli.databinding.ShopCartPaymentBinding
import app.binding3.ShopCartSpaceBinding
import app.binding3.ShopCartTotalPriceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The adapter only reads items by position and never changes the list. listener is handed to every
 * tappable holder, and simpleHtmlable is handed only to AccountActionViewHolder.
 */
class ShopCartAdapter(private val items: List<ShopCartViewItem>, private val listener: ShopCartRecyclerViewListener, private val simpleHtmlable: SimpleHtmlable) : RecyclerView.Adapter<ShopCartAdapter.ViewHolder>() {

    /**
     * The private constructor lets only the holders nested here extend this base. Each subclass
     * looks up its child views once, when it is created, and reuses them on every bind.
     */
    abstract class ViewHolder private constructor(open val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Has no bind, and onBindViewHolder does nothing for it, so its look comes entirely from
         * the layout and the colors bound at creation.
         */
        class SpaceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class AccountViewHolder(override val view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView: TextView = view.findViewById(R.id.shop_cart_account_title)
            val detailTextView: TextView = view.findViewById(R.id.shop_cart_account_detail)

            /**
             * The title is looked up by resource name on every bind, and the detail shows the
             * user's identifier as given.
             */
            fun bind(item: ShopCartViewItem.Account) {
                val context = view.context
                titleTextView.text = context.getStringByName("shop_cart_user_identifier")
                detailTextView.text = item.user.identifier
            }
        }

        /**
         * The holder is its own click listener, so one onClick serves the minus, plus and remove
         * views. It tells them apart by view id.
         */
        class ItemViewHolder(view: View, val listener: ShopCartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val imageContainer: FrameLayout = view.findViewById(R.id.shop_cart_item_image_container)
            val imageView: ImageView = view.findViewById(R.id.shop_cart_item_image)
            val titleTextView: TextView = view.findViewById(R.id.shop_cart_item_title)
            val subtitleTextView: TextView = view.findViewById(R.id.shop_cart_item_subtitle)
            val countTextView: TextView = view.findViewById(R.id.shop_cart_item_count)
            val priceTextView: TextView = view.findViewById(R.id.shop_cart_item_price)
            val minusImageView: ImageView = view.findViewById(R.id.shop_cart_item_minus)
            val plusImageView: ImageView = view.findViewById(R.id.shop_cart_item_plus)
            val removeButton: com.google.android.material.button.MaterialButton = view.findViewById(R.id.shop_cart_item_remove_button)

            fun bind(item: ShopCartViewItem.Item) {
                val context = view.context

                // Both branches are needed because holders are recycled: a row that hid its image
                // for an item without a thumbnail must show the container again for an item that
                // has one. gone() also frees the container's space for the text.
                if (item.cartItem.orderable.thumbnail != null) {
                    imageContainer.show()
                    imageView.setImageOrNull(item.cartItem.orderable.thumbnail)
                } else {
                    imageContainer.gone()
                }

                titleTextView.setTextOrNull(item.cartItem.orderable.title)
                subtitleTextView.setTextOrNull(item.cartItem.orderable.subtitle)
                // The quantity is shown as a plain number, for example 3 becomes "3".
                countTextView.text = item.cartItem.quantity.toString()
                priceTextView.text = item.cartItem.price.getAsPrice()

                // The tag holds the item bound last, so onClick reports the item shown at tap
                // time, not the one from an earlier bind of this recycled row.
                minusImageView.tag = item
                minusImageView.setOnClickListener(this)
                // canRemove only picks the enabled or disabled icon. The click listener above is
                // set either way, so taps are still forwarded and the listener decides what to do.
                // canIncrement works the same way for the plus icon.
                if (item.cartItem.canRemove) {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_disabled"))
                }

                plusImageView.tag = item
                plusImageView.setOnClickListener(this)
                if (item.cartItem.canIncrement) {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_disabled"))
                }

                removeButton.tag = item
                removeButton.setOnClickListener(this)
                removeButton.text = context.getStringByName("remove")
            }

            override fun onClick(v: View?) {
                // Returns quietly when the view is null or its tag is not a cart Item.
                val item = v?.tag as? ShopCartViewItem.Item ?: return
                // Only the three ids that got this listener in bind are dispatched; any other id
                // is ignored.
                when (v?.id) {
                    R.id.shop_cart_item_minus -> listener.onShopCartItemMinusButtonClick(item.cartItem)
                    R.id.shop_cart_item_plus -> listener.onShopCartItemPlusButtonClick(item.cartItem)
                    R.id.shop_cart_item_remove_button -> listener.onShopCartItemRemoveButtonClick(item.cartItem)
                }
            }
        }

        class PriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            private val titleTextView: TextView = view.findViewById(R.id.list_price_cell_title)
            private val valueTextView: TextView = view.findViewById(R.id.list_price_cell_value)

            /**
             * The title is used as given, and the value is formatted with getAsPrice.
             */
            fun bind(item: ShopCartViewItem.Price) {
                titleTextView.text = item.title
                valueTextView.text = item.value.getAsPrice()
            }
        }

        class TotalPriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView: TextView = view.findViewById(R.id.shop_cart_total_price_title)
            val subtitleTextView: TextView = view.findViewById(R.id.shop_cart_total_price_detail)

            /**
             * The title is always the "total" string by name, and the detail is the item's price
             * formatted with getAsPrice.
             */
            fun bind(item: ShopCartViewItem.TotalPrice) {
                val context = view.context
                titleTextView.text = context.getStringByName("total")
                subtitleTextView.text = item.price.getAsPrice()
            }
        }

        class CustomerViewHolder(view: View, val listener: ShopCartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.shop_cart_customer_title)
            val detailTextView: TextView = view.findViewById(R.id.shop_cart_customer_detail)
            val valueTextView: TextView = view.findViewById(R.id.shop_cart_customer_value)
            val bg: View = view.findViewById(R.id.shop_cart_customer_bg)

            fun bind(item: ShopCartViewItem.Customer) {
                val context = view.context

                titleTextView.text = context.getStringByName("cart_order_customer")
                // The value text is hidden when no address is selected and shows the address when
                // one is, since a recycled row may have hidden it for an earlier item.
                if (item.userAddress == null) {
                    // With no address, the detail reads "unselected" in the alert color. The color
                    // is first looked up by name and falls back to the compiled resource when that
                    // lookup returns null.
                    detailTextView.text = context.getStringByName("unselected")
                    detailTextView.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
                    valueTextView.gone()
                } else {
                    // With an address, the detail becomes an edit prompt in the tertiary color,
                    // and the value view carries the address text.
                    detailTextView.text = context.getStringByName("edit")
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                    valueTextView.setTextOrNull(item.userAddress)
                }
                // The whole background is the tap target. onClick ignores which view was tapped
                // and passes no item, only that the customer row was chosen.
                bg.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onCustomerClick()
            }
        }

        class PaymentViewHolder(view: View, val listener: ShopCartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.shop_cart_payment_title)
            val detailTextView: TextView = view.findViewById(R.id.shop_cart_payment_detail)
            val bg: View = view.findViewById(R.id.shop_cart_payment_bg)

            fun bind(item: ShopCartViewItem.Payment) {
                val context = view.context

                titleTextView.text = context.getStringByName("cart_order_payment")
                // Works like the customer row, except that the chosen method text goes straight
                // into the detail view and there is no separate value view. A null method shows
                // "unselected" in the alert color.
                if (item.method == null) {
                    detailTextView.text = context.getStringByName("unselected")
                    detailTextView.setTextColor(context.getColorByName("colorAlert") ?: context.getColorWithCompat(R.color.colorAlert))
                } else {
                    detailTextView.text = item.method
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                }
                bg.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onPaymentClick()
            }
        }

        class AccountActionViewHolder(view: View, val listener: ShopCartRecyclerViewListener, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            val descriptionTextView: TextView = view.findViewById(R.id.shop_cart_account_action_description)
            val registrationButton: MaterialButton = view.findViewById(R.id.shop_cart_account_action_registration_button)
            val signinButton: MaterialButton = view.findViewById(R.id.shop_cart_account_action_signin_button)

            fun bind(item: ShopCartViewItem.AccountAction) {
                val context = view.context
                // The description is fetched by resource name and set through simpleHtmlable, not
                // assigned as plain text.
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, context.getStringByName("shop_cart_account_description"))
                // When registration is allowed, both buttons show: registration gets the primary
                // style and sign-in gets the text style. Otherwise registration is hidden and
                // sign-in takes the primary style.
                if (item.canRegistration) {
                    registrationButton.text = context.getStringByName("cart_registration_button")
                    registrationButton.setOnClickListener(this)
                    registrationButton.makePrimary()
                    signinButton.text = context.getStringByName("cart_signin_button")
                    signinButton.setOnClickListener(this)
                    signinButton.makePrimaryText()
                } else {
                    registrationButton.gone()
                    signinButton.text = context.getStringByName("cart_signin_button")
                    signinButton.setOnClickListener(this)
                    signinButton.makePrimary()
                }
            }

            /**
             * Dispatches by button id, so each button reaches its own listener method and other
             * ids are ignored.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.shop_cart_account_action_registration_button -> listener.onRegistrationButtonClick()
                    R.id.shop_cart_account_action_signin_button -> listener.onSignInButtonClick()
                }
            }
        }
    }

    /**
     * rawValue is the int RecyclerView receives as the view type. Each value must be distinct,
     * because fromInt returns the first entry that matches.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        ACCOUNT(1),
        ITEM(2),
        PRICE(3),
        TOTAL_PRICE(4),
        CUSTOMER(5),
        PAYMENT(6),
        ACCOUNT_ACTION(7);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has that rawValue, so only ints
             * produced by getItemViewType should reach it.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // The store can be null. In that case colors and strings are bound as null and each layout
        // handles the missing values.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.SPACE -> {
                // executePendingBindings evaluates the binding expressions now, so the view
                // already carries its colors when the holder is returned instead of waiting for
                // the next frame. Every branch below follows the same inflate, assign, execute and
                // wrap order.
                val binding = parent.bindingInflate<ShopCartSpaceBinding>(R.layout.shop_cart_space)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.SpaceViewHolder(binding.root)
            }
            ViewType.ACCOUNT -> {
                val binding = parent.bindingInflate<ShopCartAccountBinding>(R.layout.shop_cart_account)
                // setColors is the same binding variable that other branches assign through the
                // colors property.
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ViewHolder.AccountViewHolder(binding.root)
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<ShopCartItemBinding>(R.layout.shop_cart_item)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                // Only the item, customer, payment and account-action holders receive the
                // listener, because only they forward taps.
                ViewHolder.ItemViewHolder(binding.root, listener)
            }
            ViewType.PRICE -> {
                val binding = parent.bindingInflate<ListPriceCellBinding>(R.layout.list_price_cell)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.PriceViewHolder(binding.root)
            }
            ViewType.TOTAL_PRICE -> {
                val binding = parent.bindingInflate<ShopCartTotalPriceBinding>(R.layout.shop_cart_total_price)
                binding.colors = store?.state?.colors
                binding.setStrings(store?.state?.strings)
                binding.executePendingBindings()
                ViewHolder.TotalPriceViewHolder(binding.root)
            }
            ViewType.CUSTOMER -> {
                val binding = parent.bindingInflate<ShopCartCustomerBinding>(R.layout.shop_cart_customer)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.CustomerViewHolder(binding.root, listener)
            }
            ViewType.PAYMENT -> {
                val binding = parent.bindingInflate<ShopCartPaymentBinding>(R.layout.shop_cart_payment)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                ViewHolder.PaymentViewHolder(binding.root, listener)
            }
            ViewType.ACCOUNT_ACTION -> {
                val binding = parent.bindingInflate<ShopCartAccountActionBinding>(R.layout.shop_cart_account_action)
                binding.setColors(store?.state?.colors)
                binding.setStrings(store?.state?.strings)
                binding.executePendingBindings()
                ViewHolder.AccountActionViewHolder(binding.root, listener, simpleHtmlable)
            }
        }
    }

    /**
     * An empty items list shows no rows at all.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes a position from 0 to getItemCount() minus 1, so indexing the list
        // directly stays in range.
        val item = items[position]
        // Each branch checks that the item matches the holder's type before binding. On a
        // mismatch, bind is skipped and the holder keeps whatever it showed before.
        when (holder) {
            is ViewHolder.SpaceViewHolder -> {}
            is ViewHolder.AccountViewHolder -> if (item is ShopCartViewItem.Account) {
                holder.bind(item)
            }
            is ViewHolder.ItemViewHolder -> if (item is ShopCartViewItem.Item) {
                holder.bind(item)
            }
            is ViewHolder.PriceViewHolder -> if (item is ShopCartViewItem.Price) {
                holder.bind(item)
            }
            is ViewHolder.TotalPriceViewHolder -> if (item is ShopCartViewItem.TotalPrice) {
                holder.bind(item)
            }
            is ViewHolder.CustomerViewHolder -> if (item is ShopCartViewItem.Customer) {
                holder.bind(item)
            }
            is ViewHolder.PaymentViewHolder -> if (item is ShopCartViewItem.Payment) {
                holder.bind(item)
            }
            is ViewHolder.AccountActionViewHolder -> if (item is ShopCartViewItem.AccountAction) {
                holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when is used as an expression with no else, so it must cover every ShopCartViewItem
        // subtype. Adding a subtype means adding a ViewType entry, a branch in onCreateViewHolder
        // and a branch in onBindViewHolder.
        return when (item) {
            is ShopCartViewItem.Space -> ViewType.SPACE.rawValue
            is ShopCartViewItem.Account -> ViewType.ACCOUNT.rawValue
            is ShopCartViewItem.Item -> ViewType.ITEM.rawValue
            is ShopCartViewItem.Price -> ViewType.PRICE.rawValue
            is ShopCartViewItem.TotalPrice -> ViewType.TOTAL_PRICE.rawValue
            is ShopCartViewItem.Customer -> ViewType.CUSTOMER.rawValue
            is ShopCartViewItem.Payment -> ViewType.PAYMENT.rawValue
            is ShopCartViewItem.AccountAction -> ViewType.ACCOUNT_ACTION.rawValue
        }
    }
}
