/*
 * Turns a list of CartViewItem entries into the rows of a cart screen's RecyclerView.
 * getItemViewType maps each item's subtype to the raw value of a ViewType. onCreateViewHolder
 * turns that value back into the enum, inflates a data-bound layout, gives it the store's colors
 * (and, for most rows, strings), and wraps the root in the matching holder. onBindViewHolder then
 * fills that holder from the item at the same position. Holders for interactive rows send taps to
 * the single CartRecyclerViewListener passed to the adapter, and holders for Item rows keep the
 * bound item in view tags so clicks can find it.
 */
package com.solbevia.fespli.cart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.CartAdapter.ViewHolder.*
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.CartAccountActionBinding
import com.solbevia.fespli.databinding.CartAccountBinding
import com.solbevia.fespli.databinding.CartCustomerBinding
import com.solbevia.fespli.databinding.CartItemBinding
import com.solbevia.fespli.databinding.CartPaymentBinding
import app.binding3.CartPickupDateBinding
import app.binding3.CartSpaceBinding
import app.binding3.CartTotalPriceBinding
import com.solbevia.fespli.databinding.ListPriceCellBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.asPrice
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The items list is only read, by position, and its size is the row count. The listener and
 * simpleHtmlable are handed to every holder that needs them, so one instance of each serves all
 * rows.
 */
class CartAdapter(
        private val items: List<CartViewItem>,
        private val listener: CartRecyclerViewListener,
        private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    /**
     * Because the class is sealed, the nine nested holders are its only subclasses, and the when
     * in onBindViewHolder covers each of them.
     */
    sealed class ViewHolder(open val view: View) :
            RecyclerView.ViewHolder(view) {
        /**
         * Has no child views and no bind method, so its look comes only from the colors set on its
         * binding when it is created. Like several other holders, it carries the NoDivider marker
         * from HidableDividerItemDecoration.
         */
        class SpaceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
        }

        class AccountViewHolder(override val view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView: TextView = view.findViewById(R.id.cart_account_title)
            val detailTextView: TextView = view.findViewById(R.id.cart_account_detail)

            /**
             * The title comes from a string looked up by name at bind time. The detail shows the
             * account user's identifier.
             */
            fun bind(item: CartViewItem.Account) {
                val context = view.context
                titleTextView.setText(context.getStringByName("cart_user_identifier"))
                detailTextView.text = item.user.identifier
            }
        }

        /**
         * One instance acts as the click listener for the minus, plus and remove controls. It does
         * not store the current item in a field; each control's tag holds it, and onClick reads it
         * from there.
         */
        class ItemViewHolder(view: View, val listener: CartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val imageView: ImageView = view.findViewById(R.id.cart_item_image)
            val titleTextView: TextView = view.findViewById(R.id.cart_item_title)
            val subtitleTextView: TextView = view.findViewById(R.id.cart_item_subtitle)
            val countTextView: TextView = view.findViewById(R.id.cart_item_count)
            val priceTextView: TextView = view.findViewById(R.id.cart_item_price)
            val minusImageView: ImageView = view.findViewById(R.id.cart_item_minus)
            val plusImageView: ImageView = view.findViewById(R.id.cart_item_plus)
            val removeButton: MaterialButton = view.findViewById(R.id.cart_item_remove_button)

            /**
             * Every control's tag and listener are set again on each bind, because recycled
             * holders move between rows and a tag left from an earlier bind would send clicks for
             * the wrong cart item.
             */
            fun bind(item: CartViewItem.Item) {
                val context = view.context
                ImageBindingAdapter.setImage(imageView, item.cartItem.orderable.thumbnail)
                titleTextView.setTextOrNull(item.cartItem.orderable.title)
                subtitleTextView.setTextOrNull(item.cartItem.orderable.subtitle)
                countTextView.text = item.cartItem.quantity.toString()
                priceTextView.text = item.cartItem.price.asPrice
                minusImageView.tag = item
                minusImageView.setOnClickListener(this)
                // canRemove only chooses between the enabled and disabled minus icons. The click
                // listener above is attached in both cases, so taps reach the listener either way.
                if (item.cartItem.canRemove) {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(minusImageView, context.getImageByName("minus_disabled"))
                }
                plusImageView.tag = item
                plusImageView.setOnClickListener(this)
                // canIncrement works the same way for the plus icon: it picks the image only, and
                // the listener stays attached.
                if (item.cartItem.canIncrement) {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_enabled"))
                } else {
                    ImageBindingAdapter.setImage(plusImageView, context.getImageByName("plus_disabled"))
                }
                removeButton.tag = item
                removeButton.setOnClickListener(this)
                removeButton.setText(context.getStringByName("remove"))
            }

            /**
             * When v is null or its tag is not a CartViewItem.Item, the method returns without
             * calling anything. Otherwise the view id decides which of three listener methods gets
             * the item's cartItem, and any other id is ignored.
             */
            override fun onClick(v: View?) {
                val item = v?.tag as? CartViewItem.Item ?: return
                when (v.id) {
                    R.id.cart_item_minus -> listener.onCartItemMinusButtonClick(item.cartItem)
                    R.id.cart_item_plus -> listener.onCartItemPlusButtonClick(item.cartItem)
                    R.id.cart_item_remove_button -> listener.onCartItemRemoveButtonClick(item.cartItem)
                }
            }
        }

        class PriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            private val titleTextView: TextView = view.findViewById(R.id.list_price_cell_title)
            private val valueTextView: TextView = view.findViewById(R.id.list_price_cell_value)

            /**
             * The value is formatted with asPrice. The title is passed straight to setText with no
             * lookup.
             */
            fun bind(item: CartViewItem.Price) {
                titleTextView.setText(item.title)
                valueTextView.text = item.value.asPrice
            }
        }

        class TotalPriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView: TextView = view.findViewById(R.id.cart_total_price_title)
            val subtitleTextView: TextView = view.findViewById(R.id.cart_total_price_detail)

            /**
             * The title comes from the "total" string looked up by name, and the subtitle holds
             * the formatted total price.
             */
            fun bind(item: CartViewItem.TotalPrice) {
                val context = view.context
                titleTextView.setText(context.getStringByName("total"))
                subtitleTextView.text = item.price.asPrice
            }
        }

        class PickupDateViewHolder(view: View, val listener: CartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.cart_pickup_date_title)
            val detailTextView: TextView = view.findViewById(R.id.cart_pickup_date_detail)
            val bg: View = view.findViewById(R.id.cart_pickup_date_bg)

            /**
             * A null pickupDate shows the "unselected" string in the alert color. Otherwise the
             * date's detail is shown in the tertiary text color. Each color is first looked up by
             * name, and the compiled resource is used only when that lookup returns null. The
             * click target is the bg view, not the whole row.
             */
            fun bind(item: CartViewItem.PickupDateCell) {
                val context = view.context
                titleTextView.setText(context.getStringByName("cart_order_pickup_date"))
                if (item.pickupDate == null) {
                    detailTextView.setText(context.getStringByName("unselected"))
                    detailTextView.setTextColor(context.getColorByName("colorAlert")
                            ?: context.getColorWithCompat(R.color.colorAlert))
                } else {
                    detailTextView.text = item.pickupDate.detail
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary")
                            ?: context.getColorWithCompat(R.color.textColorTertiary))
                }
                bg.setOnClickListener(this)
            }

            /**
             * Ignores which view was tapped, because bg is the only view this holder listens to.
             */
            override fun onClick(v: View?) {
                listener.onPickupDateClick()
            }
        }

        class CustomerViewHolder(view: View, val listener: CartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.cart_customer_title)
            val detailTextView: TextView = view.findViewById(R.id.cart_customer_detail)
            val valueTextView: TextView = view.findViewById(R.id.cart_customer_value)

            val bg: View = view.findViewById(R.id.cart_customer_bg)

            /**
             * A null address counts as invalid, because the safe call yields null and null is not
             * equal to true. A valid address shows "edit" in the tertiary color with the address
             * text below it. An invalid one shows "unselected" in the alert color and hides the
             * value view with gone().
             */
            fun bind(item: CartViewItem.Customer) {
                val context = view.context
                titleTextView.setText(context.getStringByName("cart_order_customer"))
                // For example, an address that exists but whose isValid() returns false takes the
                // same else branch as a missing address.
                if (item.address?.isValid() == true) {
                    detailTextView.setText(context.getStringByName("edit"))
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary")
                            ?: context.getColorWithCompat(R.color.textColorTertiary))
                    valueTextView.setTextOrNull(item.address.asText)
                } else {
                    detailTextView.setText(context.getStringByName("unselected"))
                    detailTextView.setTextColor(context.getColorByName("colorAlert")
                            ?: context.getColorWithCompat(R.color.colorAlert))
                    valueTextView.gone()
                }
                bg.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                listener.onCustomerClick()
            }
        }

        class PaymentViewHolder(view: View, val listener: CartRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            val titleTextView: TextView = view.findViewById(R.id.cart_payment_title)
            val detailTextView: TextView = view.findViewById(R.id.cart_payment_detail)
            val bg: View = view.findViewById(R.id.cart_payment_bg)

            /**
             * A null method shows "unselected" in the alert color. Otherwise the method is passed
             * to setText and shown in the tertiary color. As in the other selector rows, the color
             * lookup by name falls back to the compiled resource.
             */
            fun bind(item: CartViewItem.Payment) {
                val context = view.context
                titleTextView.setText(context.getStringByName("cart_order_payment"))
                if (item.method == null) {
                    detailTextView.setText(context.getStringByName("unselected"))
                    detailTextView.setTextColor(context.getColorByName("colorAlert")
                            ?: context.getColorWithCompat(R.color.colorAlert))
                } else {
                    detailTextView.setText(item.method)
                    detailTextView.setTextColor(context.getColorByName("textColorTertiary")
                            ?: context.getColorWithCompat(R.color.textColorTertiary))
                }
                bg.setOnClickListener(this)
            }

            /**
             * Any tap on bg opens payment selection through the listener, whatever state the row
             * shows.
             */
            override fun onClick(v: View?) {
                listener.onPaymentClick()
            }
        }

        class AccountActionViewHolder(view: View, val listener: CartRecyclerViewListener, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            val descriptionTextView: TextView = view.findViewById(R.id.cart_account_action_description)
            val registrationButton: MaterialButton = view.findViewById(R.id.cart_account_action_registration_button)
            val signinButton: MaterialButton = view.findViewById(R.id.cart_account_action_signin_button)

            /**
             * The description is set through simpleHtmlable from a named string. When
             * canRegistration is true, both buttons get text and listeners; registration takes the
             * primary style and sign-in the primary-text style. When it is false, the registration
             * button is hidden and sign-in alone takes the primary style.
             */
            fun bind(item: CartViewItem.AccountAction) {
                val context = view.context
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, context.getStringByName("cart_account_description"))
                if (item.canRegistration) {
                    registrationButton.setText(context.getStringByName("cart_registration_button"))
                    registrationButton.setOnClickListener(this)
                    registrationButton.makePrimary()
                    signinButton.setText(context.getStringByName("cart_signin_button"))
                    signinButton.setOnClickListener(this)
                    signinButton.makePrimaryText()
                } else {
                    registrationButton.gone()
                    signinButton.setText(context.getStringByName("cart_signin_button"))
                    signinButton.setOnClickListener(this)
                    signinButton.makePrimary()
                }
            }

            /**
             * Sends each tap to registration or sign-in by view id. A null v or any other id does
             * nothing.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.cart_account_action_registration_button -> listener.onRegistrationButtonClick()
                    R.id.cart_account_action_signin_button -> listener.onSignInButtonClick()
                }
            }
        }
    }

    /**
     * rawValue is the integer RecyclerView receives as a view type, and it links getItemViewType
     * to onCreateViewHolder. Each value must be unique, because fromInt returns the first enum
     * constant whose value matches.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        ACCOUNT(1),
        ITEM(2),
        PRICE(3),
        TOTAL_PRICE(4),
        PICKUP_DATE(5),
        CUSTOMER(6),
        PAYMENT(7),
        ACCOUNT_ACTION(8);

        companion object {
            /**
             * Throws NoSuchElementException when no constant has the given value. For example, 5
             * returns PICKUP_DATE, while 9 throws.
             */
            fun fromInt(type: Int) = values().first { it.rawValue == type }
        }
    }

    /**
     * The when is used as an expression with no else branch, so every CartViewItem subtype must
     * match one of the nine cases. For example, a CartViewItem.Payment at position 3 gives
     * PAYMENT, and so returns 7.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is CartViewItem.Space -> ViewType.SPACE
            is CartViewItem.Account -> ViewType.ACCOUNT
            is CartViewItem.Item -> ViewType.ITEM
            is CartViewItem.Price -> ViewType.PRICE
            is CartViewItem.TotalPrice -> ViewType.TOTAL_PRICE
            is CartViewItem.PickupDateCell -> ViewType.PICKUP_DATE
            is CartViewItem.Customer -> ViewType.CUSTOMER
            is CartViewItem.Payment -> ViewType.PAYMENT
            is CartViewItem.AccountAction -> ViewType.ACCOUNT_ACTION
        }.rawValue
    }

    /**
     * The store and its state may be null, and then colors and strings are set to null. Each
     * binding is cast to the class expected for its layout, and a different binding class makes
     * the cast throw. executePendingBindings applies the colors and strings right away, before the
     * holder is built. Only the SPACE and ACCOUNT layouts get colors alone; every other layout
     * also gets strings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.SPACE -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_space) as CartSpaceBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.executePendingBindings()
                SpaceViewHolder(itemBinding.root)
            }
            ViewType.ACCOUNT -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_account) as CartAccountBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.executePendingBindings()
                AccountViewHolder(itemBinding.root)
            }
            ViewType.ITEM -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_item) as CartItemBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.strings = store?.state?.strings
                itemBinding.executePendingBindings()
                ItemViewHolder(itemBinding.root, listener)
            }
            ViewType.PRICE -> {
                val itemBinding = parent.bindingInflate(R.layout.list_price_cell) as ListPriceCellBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.strings = store?.state?.strings
                itemBinding.executePendingBindings()
                PriceViewHolder(itemBinding.root)
            }
            ViewType.TOTAL_PRICE -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_total_price) as CartTotalPriceBinding
                itemBinding.colors = store?.state?.colors
                // setStrings assigns the same strings as the property assignments used in the
                // other branches.
                itemBinding.setStrings(store?.state?.strings)
                itemBinding.executePendingBindings()
                TotalPriceViewHolder(itemBinding.root)
            }
            ViewType.PICKUP_DATE -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_pickup_date) as CartPickupDateBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.setStrings(store?.state?.strings)
                itemBinding.executePendingBindings()
                PickupDateViewHolder(itemBinding.root, listener)
            }
            ViewType.CUSTOMER -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_customer) as CartCustomerBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.strings = store?.state?.strings
                itemBinding.executePendingBindings()
                CustomerViewHolder(itemBinding.root, listener)
            }
            ViewType.PAYMENT -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_payment) as CartPaymentBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.strings = store?.state?.strings
                itemBinding.executePendingBindings()
                PaymentViewHolder(itemBinding.root, listener)
            }
            ViewType.ACCOUNT_ACTION -> {
                val itemBinding = parent.bindingInflate(R.layout.cart_account_action) as CartAccountActionBinding
                itemBinding.colors = store?.state?.colors
                itemBinding.strings = store?.state?.strings
                itemBinding.executePendingBindings()
                AccountActionViewHolder(itemBinding.root, listener, simpleHtmlable)
            }
        }
    }

    /**
     * Each holder is bound only when the item at this position has the matching CartViewItem
     * subtype. On a mismatch the call does nothing, and the holder keeps whatever it showed
     * before. Space rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.SpaceViewHolder -> {
                // do nothing
            }
            is ViewHolder.AccountViewHolder -> {
                if (item is CartViewItem.Account) {
                    holder.bind(item)
                }
            }
            is ViewHolder.ItemViewHolder -> {
                if (item is CartViewItem.Item) {
                    holder.bind(item)
                }
            }
            is ViewHolder.PriceViewHolder -> {
                if (item is CartViewItem.Price) {
                    holder.bind(item)
                }
            }
            is ViewHolder.TotalPriceViewHolder -> {
                if (item is CartViewItem.TotalPrice) {
                    holder.bind(item)
                }
            }
            is ViewHolder.PickupDateViewHolder -> {
                if (item is CartViewItem.PickupDateCell) {
                    holder.bind(item)
                }
            }
            is ViewHolder.CustomerViewHolder -> {
                if (item is CartViewItem.Customer) {
                    holder.bind(item)
                }
            }
            is ViewHolder.PaymentViewHolder -> {
                if (item is CartViewItem.Payment) {
                    holder.bind(item)
                }
            }
            is ViewHolder.AccountActionViewHolder -> {
                if (item is CartViewItem.AccountAction) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Reads the size from the same list that getItemViewType and onBindViewHolder index, so every
     * position they receive falls within it.
     */
    override fun getItemCount() = items.size
}
