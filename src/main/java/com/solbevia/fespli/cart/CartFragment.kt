/*
 * Shows a shopping cart, rebuilds its list rows from the cart, address, payment choice and sign-in
 * state, and takes the user through to a placed order. Data comes in from store events through
 * render, and from the requests started by refresh, loadCart and the purchase button; these paths
 * redraw through reloadItems, which rebuilds the adapter rows and the purchase bar. Card payment
 * uses a Stripe PaymentSession to choose a card and Stripe.confirmPayment, whose result comes back
 * through onActivityResult to onSuccess, which updates the order on the server before showing
 * completion. Konbini orders skip Stripe and show completion as soon as the order is created. The
 * mutable fields cart, address, paymentMethodType and paymentSessionData feed both the rows and
 * canPurchase.
 */
package com.solbevia.fespli.cart

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.CreateMerchOrderParams
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.UpdateCartPickupDateParams
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import app.binding3.FragmentCartBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.cleanChildFragments
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.paymentMethodText
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.pickup_date.PickupDateDialogFragment
import com.solbevia.fespli.pickup_date.PickupDateDialogListener
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.stripe.createPaymentSessionConfig
import com.solbevia.fespli.stripe.prepareStripe
import com.solbevia.fespli.user_verification.UserVerificationFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * The merch cart overlay: the items, the fees and total, the pickup date, the customer address and
 * the payment method, and the purchase button that creates the merch order and pays it.
 */
class CartFragment : Fragment(), OverlayFragment, HasActionBar,
    SwipeRefreshLayout.OnRefreshListener, CartRecyclerViewListener, View.OnClickListener,
    FragmentManager.OnBackStackChangedListener, SimpleHtmlable, AlertDialogFragment,
    PickupDateDialogListener, CustomerInfoDialogListener, OrderCompleteListener,
    PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult> {

    /**
     * Held for the AlertDialogFragment contract; request callbacks and onDestroyView dismiss it.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated with this fragment as its SimpleHtmlable, which receives
     * imageDownloaded and onUrlClick.
     */
    override var simpleHtml: SimpleHtml? = null

    /**
     * The store subscription that feeds render; set in onViewCreated and cleared in onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds whichever request or confirm subscription was started last; each new one overwrites
     * it, and onRefresh and onDestroyView dispose what it holds at that moment.
     */
    private var disposable: Disposable? = null
    /**
     * Kept apart from disposable so that a cart request never cancels Stripe preparation.
     */
    private var stripeDisposable: Disposable? = null

    /**
     * The cart on screen: looked up in the store in onAttach, then replaced by CartUpdated events
     * with the same id, by refresh, or by the first loaded cart when it was null.
     */
    private var cart: Cart? = null
    /**
     * Null until chosen; refresh sets CARD when the cart has no konbini support, and
     * onPaymentClick sets either type. It controls the konbini fee row, the total, canPurchase and
     * the completion message key.
     */
    private var paymentMethodType: PaymentMethodType? = null
    /**
     * Comes from refresh or from the customer info dialog; null until one of them supplies it.
     */
    private var address: CustomerAddress? = null
    /**
     * The card order that was created and is waiting for Stripe's confirmation; onSuccess reads it
     * and clears it once the server update succeeds.
     */
    private var pendingOrder: MerchOrder? = null

    /**
     * Set only when prepareStripe succeeds; while null, confirmPayment and the Stripe result
     * handlers in onActivityResult do nothing.
     */
    private var stripe: Stripe? = null
    /**
     * Non-null means Stripe was prepared for the current account; prepareStripe returns early
     * while it is set, and render clears it on sign-in, sign-out or registration so it is rebuilt.
     */
    private var paymentSession: PaymentSession? = null
    /**
     * The latest data from onPaymentSessionDataChanged; its paymentMethod is the chosen card that
     * canPurchase and confirmPayment need.
     */
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * These views are bound in onCreateView; reading them before that throws because they are
     * lateinit.
     */
    private lateinit var purchaseButton: MaterialButton
    private lateinit var emptyMessageContainer: View
    private lateinit var alertMessageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var purchaseContainer: View
    private lateinit var purchaseContainerShadow: View
    /**
     * Rebuilt as a new list on each reloadItems and handed to a new CartAdapter.
     */
    private var items: ArrayList<CartViewItem> = arrayListOf()

    private val user: User?
        get() = store?.state?.primaryUser
    /**
     * A missing user counts as needing registration, so a signed-out screen shows the sign-in rows
     * and no purchase bar.
     */
    private val needRegistration: Boolean
        get() = user?.needRegistration ?: true

    /**
     * The cart id travels in the arguments so the cart is found again in the store when the
     * fragment is recreated. A null cart shows only the empty message.
     */
    fun prepare(cart: Cart?): CartFragment {
        // For a cart with id 7 the bundle holds cart_id = 7; for a null cart the bundle is empty,
        // so onAttach finds no key and leaves cart null.
        arguments = Bundle().apply {
            cart?.let { putInt(CART_ID_KEY, it.id) }
        }
        return this
    }

    override fun actionBarTitle(): String? {
        // Child screens opened inside the cart take over the title. The tags are checked in this
        // order and the first one found that provides a title wins; with none the cart title is
        // used.
        val titles = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").mapNotNull { tag ->
            (childFragmentManager.findFragmentByTag(tag) as? HasActionBar)?.actionBarTitle()
        }
        // When no child provides a title and the cart_title string is missing, the title is null.
        return titles.firstOrNull() ?: getStringByName("cart_title")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, which hides the cart and
        // account items.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
    }

    /**
     * Child screens go into cart_container inside this layout; the sign-in and registration
     * screens use tags that actionBarTitle looks for.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.cart_container, fragment, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // containsKey is checked because Bundle.getInt returns 0 for a missing key; without it an
        // empty bundle would look up a cart with id 0 instead of leaving cart null.
        val cartId = arguments?.takeIf { it.containsKey(CART_ID_KEY) }?.getInt(CART_ID_KEY)
        // An id that is not in the store yet gives null; the RetrievedRemoteResource branch of
        // render fills it in later.
        cart = store?.state?.carts?.firstOrNull { it.id == cartId }
    }

    /**
     * Adds no items of its own; onPrepareOptionsMenu only adjusts the items already in the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item gets the navigationBarTint color before two of them are hidden.
        for (i in 0 until menu.size()) {
            menu.getItem(i).setTintColor(requireContext(), "navigationBarTint")
        }
        // The cart screen hides the entry that opens the cart and the user account entry.
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call, onPrepareOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        val binding: FragmentCartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        // Store colors and strings go into the binding, and executePendingBindings applies them at
        // once, so the views have their values before the view is returned.
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        binding.executePendingBindings()
        // FragmentCartBinding's own `root` field is the inner RelativeLayout; the fragment's view is the layout root.
        val view: View = binding.getRoot()
        // A missing color name falls back to 0, which as an ARGB color is transparent.
        val accent = view.context.getColorByName("colorPrimary") ?: 0
        emptyMessageContainer = view.findViewById(R.id.cart_empty_message_container)
        val emptyMessageTextView: TextView = view.findViewById(R.id.cart_empty_message)
        emptyMessageTextView.text = getStringByName("cart_empty_message")
        alertMessageTextView = view.findViewById(R.id.cart_alert_message)
        swipeRefreshLayout = view.findViewById(R.id.cart_swipe_refresh_layout)
        // The same accent is passed three times, so every step of the refresh spinner uses one
        // color.
        swipeRefreshLayout.setColorSchemeColors(accent, accent, accent)
        recyclerView = view.findViewById(R.id.cart_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The divider is added only when its drawable is found.
        view.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.setHasFixedSize(true)
        purchaseContainer = view.findViewById(R.id.cart_purchase_container)
        purchaseContainerShadow = view.findViewById(R.id.cart_purchase_container_shadow)
        purchaseButton = view.findViewById(R.id.cart_purchase_button)
        purchaseButton.text = getStringByName("cart_order_button")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An earlier subscription is dropped first, so render is registered only once.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        simpleHtml = SimpleHtml(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        purchaseButton.setOnClickListener(this)
        // The cart from the store is drawn at once; prepareStripe and refresh then fetch the
        // payment session and fresh server data, which redraw when they arrive.
        reloadItems()
        prepareStripe()
        // refresh returns EmptyDisposable when it cannot run, so this field is never left holding
        // a stale request.
        disposable = refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Everything set up in onViewCreated is undone here, so no callback writes to views after
        // they are gone.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        stripeDisposable?.dispose()
        stripeDisposable = null
        // A disposed request can no longer close its progress dialog.
        progressDialog?.dismiss()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.CartUpdated -> {
                // Only an update of the cart shown here replaces it.
                cart?.let { current ->
                    if (event.cart.id == current.id) {
                        // With cart id 7 shown, an update for cart 7 replaces it and redraws,
                        // while an update for cart 9 is ignored; while cart is null no update is
                        // taken.
                        cart = event.cart
                        reloadItems()
                    }
                }
            }
            is AppEvent.RetrievedRemoteResource -> {
                // A cart opened before the carts were loaded (by a link that starts the app) shows
                // the first cart once they are.
                if (cart == null && event.resourceType == RemoteResourceType.CART) {
                    // If the loaded list is empty, cart stays null and render returns without
                    // redrawing.
                    cart = state.carts.firstOrNull() ?: return
                    reloadItems()
                    // The refresh for the newly found cart replaces whatever disposable held.
                    disposable = refresh()
                }
            }
            is AppEvent.SignedIn, is AppEvent.SignedOut, is AppEvent.Registered -> {
                // The payment session belongs to the account, so it is rebuilt for the new one.
                paymentSession = null
                paymentSessionData = null
                // prepareStripe builds a new session only when the new account needs no
                // registration.
                prepareStripe()
                // The rows switch between the sign-in action and the account, address and payment
                // rows.
                reloadItems()
            }
            else -> {}
        }
    }

    /**
     * A cart request updates the store when it succeeds; the CartUpdated event then redraws this
     * screen.
     */
    private fun loadCart(request: Observable<Cart>) {
        // requireContext throws if the fragment is detached when a cart button is tapped.
        val context = requireContext()
        showProgress(context, null, context.getString(R.string.progress_title))
        // Success only dismisses the dialog and dispatches; failure stops the refresh spinner and
        // shows the error.
        disposable = request.forApi()
            .subscribe({ updated ->
                progressDialog?.dismiss()
                // The returned cart is not assigned here; it reaches this.cart only through
                // render's CartUpdated branch.
                store?.dispatch(AppAction.CartUpdated(updated))
            }, { e ->
                swipeRefreshLayout.isRefreshing = false
                showError(requireContext(), null, e)
            })
    }

    private fun reloadItems() {
        // The purchase bar is updated before the context check, so it follows the registration
        // state and the cart even when the rows cannot be built.
        updatePurchaseButton()

        val context = context ?: return
        val cart = this.cart
        // Read once so that the fee rows and the total agree on whether the konbini fee counts.
        val isKonbini = paymentMethodType == PaymentMethodType.KONBINI
        items = arrayListOf()

        // A new adapter with the empty list clears any rows left from an earlier cart.
        if (cart == null || cart.items.isEmpty()) {
            emptyMessageContainer.show()
            recyclerView.adapter = CartAdapter(items, this, this)
            swipeRefreshLayout.isRefreshing = false
            return
        }

        emptyMessageContainer.gone()
        // The cart's alert text is shown above the list.
        setSimpleHtmlOrNullWithTextView(alertMessageTextView, cart.string("cart_order_alert", context))

        // Row order: space, the account and a space when signed in, the items, the fee rows, the
        // total and a space, then either the sign-in action or the pickup date, customer, payment
        // and a final space.
        items.add(CartViewItem.Space)
        val me = user
        // The account row needs both a user and a finished registration.
        if (me != null && !needRegistration) {
            items.add(CartViewItem.Account(me))
            items.add(CartViewItem.Space)
        }

        for (item in cart.items) {
            items.add(CartViewItem.Item(item))
        }

        // Order fee, only when charged
        cart.fee?.takeIf { it > 0 }?.let { fee ->
            items.add(CartViewItem.Price(getStringByName("merch_order_fee"), fee))
        }
        // Konbini payment fee, only when konbini is chosen
        cart.konbiniPaymentFee?.takeIf { it > 0 && isKonbini }?.let { fee ->
            items.add(CartViewItem.Price(getStringByName("merch_order_konbini_payment_fee"), fee))
        }
        // Shipping fee
        cart.shippingFee?.let { fee ->
            items.add(CartViewItem.Price(getStringByName("merch_order_shipping_fee"), fee))
        }

        // Example: items of 1200 and 800, fee 300, konbini fee 200 and no shipping fee give 2500
        // with konbini chosen and 2300 with card.
        val totalPrice = cart.items.sumOf { it.price } + (cart.fee ?: 0) +
            (if (isKonbini) (cart.konbiniPaymentFee ?: 0) else 0) + (cart.shippingFee ?: 0)
        items.add(CartViewItem.TotalPrice(totalPrice))
        items.add(CartViewItem.Space)

        if (needRegistration) {
            // Sign-in and registration come before the order rows.
            items.add(CartViewItem.AccountAction(true))
        } else {
            // Pickup date for pickup delivery
            if (cart.deliveryMethod == DeliveryMethod.PICKUP) {
                // The pickup row is shown even when no date is set, so the user can pick one.
                items.add(CartViewItem.PickupDateCell(cart.pickupDate))
            }
            // The address may be null here; the customer row is still shown so the user can enter
            // one.
            items.add(CartViewItem.Customer(address))
            // The payment row is shown even when no method is chosen yet, in which case its text
            // is null.
            items.add(CartViewItem.Payment(paymentMethodText(context)))
            items.add(CartViewItem.Space)
        }

        // The adapter is replaced on every render, so the scroll position is restored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // The first visible position is read before the adapter is swapped, because the new
        // adapter starts at the top.
        val firstItemPos = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // This fragment is passed twice, as the row listener and as the second argument the
        // adapter takes.
        recyclerView.adapter = CartAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
        if (firstItemPos != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(firstItemPos)
        }
    }

    /**
     * For card the text comes from the chosen card and is null before one is chosen; for konbini
     * the title includes the konbini fee.
     */
    private fun paymentMethodText(context: Context): String? = when (paymentMethodType) {
        PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
        PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context, cart?.konbiniPaymentFee)
        else -> null
    }

    /**
     * The request in flight is disposed first, so only the newest refresh applies its result.
     */
    override fun onRefresh() {
        disposable?.dispose()
        disposable = refresh()
    }

    private fun updatePurchaseButton() {
        // The purchase bar is hidden while the user still has to sign in or register.
        if (needRegistration || cart?.items.isNullOrEmpty()) {
            purchaseContainer.gone()
            purchaseContainerShadow.gone()
            return
        }
        val context = context ?: return
        // The button stays clickable either way; only its colors show readiness, and onClick
        // reports what is missing.
        if (canPurchase) {
            purchaseButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            purchaseButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        } else {
            purchaseButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            purchaseButton.setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: 0)
        }
        purchaseContainer.show()
        purchaseContainerShadow.show()
    }

    /**
     * Starts Stripe once for a user who needs no registration; the card picker is ready when it
     * succeeds.
     */
    private fun prepareStripe() {
        // Runs only once per account: an existing session or a user who still needs registration
        // stops it.
        if (paymentSession != null || needRegistration) return
        val context = context ?: return
        // The Stripe setup uses the primary tenant's API; without a store, tenant or API nothing
        // is prepared.
        val api = store?.state?.primaryTenant?.api(context) ?: return
        // Any earlier preparation is cancelled so that only one session is built.
        stripeDisposable?.dispose()
        // With no application object the whole chain is null and nothing is started.
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
            // The session is built with this fragment as host, and init(this) makes this fragment
            // the listener that receives onPaymentSessionDataChanged, onCommunicatingStateChanged
            // and onError.
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also { session ->
                session.init(this)
            }
        }, {
            // The context captured before the request is used, even if the fragment has detached
            // since.
            showError(context, null, it)
        })
    }

    /**
     * Reloads the address and the cart together; they are only applied when both succeed. If either
     * fails the error is shown and dismissing it closes the cart, so it is never shown half stale.
     */
    private fun refresh(): Disposable {
        // Every early exit returns EmptyDisposable, so callers can always store and dispose the
        // result.
        val context = context ?: return EmptyDisposable.INSTANCE
        // Without a cart, the swipe spinner is stopped so it does not keep turning.
        val currentCart = cart ?: return EmptyDisposable.INSTANCE.also { swipeRefreshLayout.isRefreshing = false }
        val tenantApi = store?.state?.primaryTenant?.api(context) ?: return EmptyDisposable.INSTANCE
        val api = store?.state?.api ?: return EmptyDisposable.INSTANCE
        // Signed-out users get no address request; the sign-in row is all they see.
        if (needRegistration) {
            swipeRefreshLayout.isRefreshing = false
            return EmptyDisposable.INSTANCE
        }

        // The address comes from the tenant API and the cart from the store's API.
        val addressRequest = tenantApi.userAddressApi.retrieve().map { CustomerAddress(it.data) }
        val cartRequest = api.cartApi.retrieveCart(currentCart.id).map { Cart.fromResponse(it) }

        // zip waits for one result from each request and pairs them, so neither value is applied
        // alone.
        return Observable.zip(addressRequest, cartRequest, BiFunction { a: CustomerAddress, c: Cart -> Pair(a, c) })
            .forApi()
            .subscribe({ pair ->
                address = pair.first
                // Unlike loadCart, the cart is assigned directly and nothing is dispatched to the
                // store.
                cart = pair.second
                // Without konbini, card is the only method and is chosen automatically.
                if (pair.second.supportKonbiniPayment != true) {
                    // When konbini is supported, the earlier choice, possibly null, is kept.
                    paymentMethodType = PaymentMethodType.CARD
                }
                reloadItems()
            }, { failure ->
                swipeRefreshLayout.isRefreshing = false
                // A detached fragment shows nothing.
                val ctx = this.context ?: return@subscribe
                progressDialog?.dismiss()
                // The failure message goes into the dialog; the OK text falls back to "Ok", and
                // any dismissal pops the cart off the parent back stack.
                MaterialAlertDialogBuilder(ctx)
                    .setMessage(failure.message)
                    .setPositiveButton(ctx.getStringByName("ok_button") ?: "Ok", null)
                    .setOnDismissListener { parentFragmentManager.popBackStack() }
                    .show()
            })
    }

    /**
     * Ready means a complete address, a chosen method, a chosen card when paying by card, and a
     * pickup date when delivery is pickup.
     */
    private val canPurchase: Boolean
        get() {
            // Example: a valid address, KONBINI chosen and pickup delivery with no date returns
            // false at the pickup check; the same cart with a date returns true.
            if (address?.isValid() != true) return false
            val type = paymentMethodType ?: return false
            if (type == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
            if (cart?.deliveryMethod == DeliveryMethod.PICKUP && cart?.pickupDate == null) return false
            return true
        }

    override fun onClick(v: View?) {
        val context = requireContext()
        // The checks run in the same order as canPurchase, so the first missing requirement is the
        // one reported.
        if (!canPurchase) {
            // The last branch is reached only when the pickup date is missing, because canPurchase
            // failed and the address and method checks passed.
            val message = when {
                address?.isValid() != true ->
                    getStringByName("error_message_billing_address_invalid") ?: "Address invalid"
                paymentMethodType == null ||
                    (paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) ->
                    getStringByName("error_message_payment_method_not_selected") ?: "Payment method isn't selected."
                else ->
                    getStringByName("error_message_pickup_date_not_selected") ?: "Pickup date isn't selected."
            }
            // The message is wrapped in an Error so that showError can display it like a request
            // failure.
            showError(context, null, Error(message))
            return
        }
        // The guards return silently; after canPurchase passed, only a missing cart or API can
        // stop here.
        val type = paymentMethodType ?: return
        val cart = cart ?: return
        val api = store?.state?.api ?: return

        when (type) {
            PaymentMethodType.CARD -> {
                // The card order is created first because confirming the payment needs the order's
                // client secret.
                showProgress(context, null, context.getString(R.string.progress_title))
                // The order is created for the cart id with CARD as the method.
                disposable = api.merchOrderApi.createMerchOrder(CreateMerchOrderParams(cart.id, type))
                    .forApi()
                    .subscribe({ resource ->
                        progressDialog?.dismiss()
                        val order = MerchOrder(resource)
                        // The order is dispatched before the user confirms, so it exists on the
                        // server and in the store even if the user declines.
                        store?.dispatch(AppAction.MerchOrderUpdated(order))
                        // disposable now holds the confirm dialog subscription instead of the
                        // finished create request.
                        disposable = showConfirm(context, null, cart.string("cart_order_confirm_message", context))
                            .subscribe { ok ->
                                if (ok) {
                                    // Stored before confirmPayment, so onSuccess can find the
                                    // order when Stripe reports back.
                                    pendingOrder = order
                                    val paymentMethodId = paymentSessionData?.paymentMethod?.id
                                    val clientSecret = order.stripePaymentIntentClientSecret
                                    // The result comes back through onActivityResult to onSuccess
                                    // or onError. Without a card or client secret nothing is
                                    // confirmed.
                                    if (paymentMethodId != null && clientSecret != null) {
                                        showProgress(context, null, context.getString(R.string.progress_title))
                                        // The fragment is passed as host, so Stripe's result
                                        // arrives in onActivityResult.
                                        stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                                    }
                                }
                            }
                    }, { error ->
                        showError(requireContext(), null, error)
                    })
            }
            // The order is created with KONBINI as the method only after the user agrees.
            PaymentMethodType.KONBINI -> {
                // Konbini orders are confirmed before any order is created, because no client
                // secret is needed. Declining creates nothing.
                disposable = showConfirm(context, null, cart.string("cart_order_confirm_message", context))
                    .subscribe { ok ->
                        if (ok) {
                            showProgress(context, null, context.getString(R.string.progress_title))
                            disposable = api.merchOrderApi.createMerchOrder(CreateMerchOrderParams(cart.id, type))
                                .forApi()
                                .subscribe({ resource ->
                                    progressDialog?.dismiss()
                                    val order = MerchOrder(resource)
                                    store?.dispatch(AppAction.MerchOrderUpdated(order))
                                    // No payment step follows, so the completion screen is shown
                                    // straight away.
                                    showOrderComplete(order)
                                }, { error ->
                                    showError(requireContext(), null, error)
                                })
                        }
                    }
            }
        }
    }

    private fun showOrderComplete(order: MerchOrder) {
        val context = requireContext()
        // The message key ends with the lowercased method name, so konbini reads
        // "merch_purchase_complete_message_konbini". A missing method-specific text falls back to
        // the generic message.
        val methodName = (paymentMethodType ?: PaymentMethodType.CARD).name.lowercase()
        // With no method chosen CARD is assumed, giving "merch_purchase_complete_message_card"; an
        // empty method text also falls back to the generic message.
        val message = order.string("merch_purchase_complete_message_$methodName", context)
            ?.takeIf { it.isNotEmpty() }
            ?: order.string("merch_purchase_complete_message", context)
        OrderCompleteFragment()
            .prepare(
                order.string("merch_purchase_complete_title", context),
                message?.replace("{voucher_url}", order.voucherUrl ?: ""),
                order.string("merch_purchase_complete_button", context)
            )
            .show(childFragmentManager, "order_complete")
    }

    override fun orderCompletionConfirmed() {
        // The paid cart is gone, so the cart overlay closes.
        parentFragmentManager.popBackStack()
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // A newly chosen card arrives here; redrawing updates the payment row and the purchase
        // button colors.
        paymentSessionData = data
        reloadItems()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // The progress dialog is dismissed when the session stops communicating; starting
        // communication opens nothing.
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Session errors are shown with the message Stripe gives; a detached fragment shows
        // nothing.
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A detached fragment ignores the result entirely.
        val context = context ?: return
        // The same activity result is offered to the payment session and to both Stripe result
        // handlers; each handles only its own request codes.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                reloadItems()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // A failed payment confirmation is shown; pendingOrder stays set.
        showError(context ?: return, null, e)
    }

    /**
     * Stripe reports the confirmed PaymentIntent; the server is told to update the order, and only
     * then is the purchase shown as complete.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        // Without a pending order the result is ignored, so a confirmation that was not started
        // here does nothing.
        val order = pendingOrder ?: return
        val api = store?.state?.api ?: return
        // The server is asked to update the order from its Stripe payment intent; the completion
        // screen waits for that answer.
        disposable = api.merchOrderApi.updateMerchOrderStripePaymentIntent(order.id)
            .forApi()
            .subscribe({
                progressDialog?.dismiss()
                // Cleared only when the server accepts the update, so a failed update leaves the
                // order pending.
                pendingOrder = null
                val updated = MerchOrder(it)
                store?.dispatch(AppAction.MerchOrderUpdated(updated))
                showOrderComplete(updated)
            }, {
                showError(context, null, it)
            })
    }
    // endregion

    // region CartRecyclerViewListener
    override fun onSignInButtonClick() {
        // The tag matches one of those actionBarTitle checks, so the verification screen's title
        // replaces the cart's.
        addChildFragment(UserVerificationFragment().prepare(UserVerificationType.SIGNIN), "user_verifiation")
    }

    override fun onRegistrationButtonClick() {
        addChildFragment(UserVerificationFragment().prepare(UserVerificationType.REGISTRATION), "user_verifiation")
    }

    override fun onCartItemMinusButtonClick(item: CartItem) {
        val cart = cart ?: return
        val api = store?.state?.api ?: return
        // Increment and decrement send the item's orderable id, while removal sends the cart
        // item's own id.
        loadCart(api.cartApi.decrementCartItem(cart.id, DecrementCartItemParams(item.orderable.id)).map { Cart.fromResponse(it) })
    }

    override fun onCartItemPlusButtonClick(item: CartItem) {
        val cart = cart ?: return
        val api = store?.state?.api ?: return
        loadCart(api.cartApi.incrementCartItem(cart.id, IncrementCartItemParams(item.orderable.id)).map { Cart.fromResponse(it) })
    }

    override fun onCartItemRemoveButtonClick(item: CartItem) {
        val cart = cart ?: return
        val api = store?.state?.api ?: return
        loadCart(api.cartApi.removeCartItem(cart.id, item.id).map { Cart.fromResponse(it) })
    }

    override fun onPickupDateClick() {
        // The dialog reads the selection through isPickupDateSelected and reports the choice to
        // onSelectPickupDate.
        PickupDateDialogFragment().show(childFragmentManager, "pickup_date")
    }

    override fun onCustomerClick() {
        // The current address, possibly null, goes to the dialog; the saved address returns
        // through onCustomerInfoSave.
        CustomerInfoDialogFragment().prepare(address, true).show(childFragmentManager, "customer_info")
    }

    override fun onPaymentClick() {
        val cart = cart ?: return
        // With card as the only method, the method sheet is skipped.
        if (cart.supportKonbiniPayment != true) {
            // The current card's id is passed so that the picker starts on it.
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, cart.konbiniPaymentFee)
            )) { _, which ->
                when (which) {
                    // The indexes follow the array order above: 0 is card and 1 is konbini.
                    0 -> {
                        // Choosing card opens the card picker; the chosen card arrives through
                        // onPaymentSessionDataChanged.
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    // Konbini needs no card, so no picker opens.
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                }
                // Rows redraw after either choice; for card the chosen card may still arrive
                // later.
                reloadItems()
            }
            .show()
    }
    // endregion

    // region PickupDateDialogListener
    override fun onSelectPickupDate(dialog: PickupDateDialogFragment, pickupDate: PickupDate) {
        val cart = cart ?: return
        val api = store?.state?.api ?: return
        // Selecting the current date again clears it.
        val request = if (cart.pickupDate?.id == pickupDate.id) {
            // Example: with date 5 set, tapping date 5 deletes it and tapping date 6 sets 6.
            api.cartApi.deleteCartPickupDate(cart.id)
        } else {
            api.cartApi.updateCartPickupDate(cart.id, UpdateCartPickupDateParams(pickupDate.id))
        }
        // The date dialog closes only after the server accepted the change.
        loadCart(request.map { Cart.fromResponse(it) }.doOnNext { dialog.dismiss() })
    }

    override fun isPickupDateSelected(pickupDate: PickupDate): Boolean {
        // Dates are compared by id, so a different object with the same id counts as selected.
        return cart?.pickupDate?.id == pickupDate.id
    }
    // endregion

    // region CustomerInfoDialogListener
    override fun onCustomerInfoSave(address: CustomerAddress) {
        // The address is kept only in this fragment; nothing is sent to the server here, and the
        // next refresh replaces it.
        this.address = address
        reloadItems()
    }
    // endregion

    /**
     * Removes the verification screens once they finish, so the cart shows again for the signed-in
     * user.
     */
    fun onVerificationComplete() {
        // Child screens are removed first; then Stripe is prepared for the now registered user,
        // the rows are redrawn, and onRefresh fetches the address and cart.
        cleanChildFragments()
        prepareStripe()
        reloadItems()
        onRefresh()
    }

    /**
     * The title depends on which child screens are present, so it is updated on every back stack
     * change.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override fun imageDownloaded() {
        // The rows are redrawn after an image finishes downloading.
        reloadItems()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links are opened by the system.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        const val TAG = "cart"
        /**
         * Written by prepare and read by onAttach.
         */
        const val CART_ID_KEY = "cart_id"
    }
}
