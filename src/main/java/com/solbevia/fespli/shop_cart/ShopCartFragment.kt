/*
 * Shows one shop cart from the store and drives its checkout. The cart id stored by prepare is
 * looked up in the store in onAttach. Then refresh reloads the customer address and the cart
 * together, and reloadItems rebuilds the list and the purchase button from shopCart, address,
 * paymentMethodType and paymentSessionData. Store events replace the cart when its id matches, and
 * an account change resets the Stripe session. The item buttons send increment, decrement or
 * remove requests, and their results come back through the store. Purchase creates the order; a
 * card order is then confirmed with Stripe and reported to the server before orderCompleted, while
 * a konbini order completes as soon as it is created.
 */
package com.solbevia.fespli.shop_cart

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
import com.solbevia.fespli.api.CreateShopOrderParams
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentShopCartBinding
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
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserVerificationType
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.shop_order.ShopOrderFragment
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
 * The cart of one shop, shown as an overlay from the shop detail: the items with their counts, the
 * fees and total, the customer and the payment method, and the purchase button that creates the
 * shop order and pays it. The paid order then opens in the shop order sheet.
 */
class ShopCartFragment : Fragment(), OverlayFragment, HasActionBar,
    SwipeRefreshLayout.OnRefreshListener, ShopCartRecyclerViewListener, View.OnClickListener,
    FragmentManager.OnBackStackChangedListener, SimpleHtmlable, AlertDialogFragment,
    CustomerInfoDialogListener, PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult> {

    /**
     * Dialog shown while a request runs; each success path and onCommunicatingStateChanged dismiss
     * it.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated with this fragment passed as its SimpleHtmlable.
     */
    override var simpleHtml: SimpleHtml? = null

    /**
     * Store subscription feeding render; it is replaced in onViewCreated and dropped in
     * onDestroyView so events stop once the view is gone.
     */
    private var subscription: Subscription? = null
    /**
     * Handle of the latest refresh, cart change, confirm dialog or order request; onRefresh
     * disposes it before starting another refresh.
     */
    private var disposable: Disposable? = null
    /**
     * The Stripe setup request from prepareStripe, kept apart from disposable so a refresh does
     * not cancel it.
     */
    private var stripeDisposable: Disposable? = null

    /**
     * The cart shown; taken from the store in onAttach, then replaced by store updates with the
     * same id and by refresh.
     */
    private var shopCart: ShopCart? = null
    /**
     * Null until chosen, except that onViewCreated sets CARD when the cart has no konbini fee;
     * KONBINI adds the konbini fee to the total.
     */
    private var paymentMethodType: PaymentMethodType? = null
    /**
     * Loaded by refresh or saved from the customer dialog; canPurchase needs it valid.
     */
    private var address: CustomerAddress? = null
    /**
     * The card order waiting for Stripe to confirm the payment; onSuccess reports it to the server
     * and clears it.
     */
    private var pendingOrder: ShopOrder? = null

    /**
     * Set when prepareStripe's request succeeds; it confirms the payment and reads the payment and
     * setup results in onActivityResult.
     */
    private var stripe: Stripe? = null
    /**
     * Non-null once set up; prepareStripe returns early while it is set, so render clears it to
     * let a new account get its own session.
     */
    private var paymentSession: PaymentSession? = null
    /**
     * Latest data from the session; its payment method is the card used to pay and shown in the
     * payment row.
     */
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * Bound in onCreateView; reloadItems and updatePurchaseButton touch these views, so they must
     * only run once the view exists.
     */
    private lateinit var purchaseButton: MaterialButton
    private lateinit var purchaseContainer: View
    private lateinit var emptyMessageContainer: View
    private lateinit var alertMessageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * The primary user from the store, null when there is none.
     */
    private val user: User?
        get() = store?.state?.primaryUser
    /**
     * True when there is no user, and then the cart shows sign-in and registration actions instead
     * of the customer row, the payment row and the purchase button.
     */
    private val needRegistration: Boolean
        get() = user?.needRegistration ?: true

    // A cart with a konbini fee also takes konbini; otherwise card is the only method.
    private val supportKonbiniPayment: Boolean
        get() = shopCart?.konbiniPaymentFee != null

    /**
     * The cart id travels in the arguments so the cart is found again in the store when the
     * fragment is recreated. A null cart shows only the empty message.
     */
    fun prepare(shopCart: ShopCart?): ShopCartFragment {
        // With a null cart the bundle has no key, so onAttach finds no id and shopCart stays null.
        arguments = Bundle().apply {
            shopCart?.let { putInt(SHOP_CART_ID_KEY, it.id) }
        }
        return this
    }

    override fun actionBarTitle(): String? {
        // A verification screen shown as a child fragment takes over the title.
        val titles = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").mapNotNull { tag ->
            (childFragmentManager.findFragmentByTag(tag) as? HasActionBar)?.actionBarTitle()
        }
        // Without a child title, falls back to the shop's title and then to the string named
        // shop_title.
        return titles.firstOrNull() ?: shopCart?.shop?.title ?: getStringByName("shop_title")
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, which keeps the cart and account
     * items hidden.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
    }

    /**
     * Child screens such as the verification steps go into the cart's own container, so they cover
     * the cart inside this fragment.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.shop_cart_container, fragment, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // containsKey is checked because getInt returns 0 for a missing key; without the check, a
        // missing id would match a cart with id 0.
        val cartId = arguments?.takeIf { it.containsKey(SHOP_CART_ID_KEY) }?.getInt(SHOP_CART_ID_KEY)
        // Null when the store has no cart with this id, and then only the empty message shows.
        shopCart = store?.state?.shopCarts?.firstOrNull { it.id == cartId }
    }

    /**
     * Nothing is inflated here; onPrepareOptionsMenu only tints the existing items and hides some
     * of them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item is tinted first; after that the cart and account entries are hidden.
        for (i in 0 until menu.size()) {
            menu.getItem(i).setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true)
        val binding: FragmentShopCartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_cart, container, false)
        // Colors and strings come from the store state and are bound once; executePendingBindings
        // applies them before the views are read below.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.executePendingBindings()
        val view = binding.root
        // The primary color, or 0 when it has no entry, is used for all three refresh spinner
        // colors.
        val accent = view.context.getColorByName("colorPrimary") ?: 0
        emptyMessageContainer = binding.shopCartEmptyMessageContainer
        binding.shopCartEmptyMessage.text = getStringByName("shop_cart_empty_message")
        alertMessageTextView = binding.shopCartAlertMessage
        swipeRefreshLayout = binding.shopCartSwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(accent, accent, accent)
        recyclerView = binding.shopCartRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The divider is added only when its drawable resolves.
        view.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.setHasFixedSize(true)
        purchaseContainer = binding.shopCartPurchaseContainer
        purchaseButton = binding.shopCartPurchaseButton
        purchaseButton.text = getStringByName("cart_order_button")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first so a recreated view does not subscribe twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        simpleHtml = SimpleHtml(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        purchaseButton.setOnClickListener(this)
        // Without a konbini fee, card is preselected, and the payment row goes straight to the
        // card picker.
        if (!supportKonbiniPayment) {
            paymentMethodType = PaymentMethodType.CARD
        }
        // Draws the cart held since onAttach at once; refresh then replaces it with the server's
        // data.
        reloadItems()
        // Sets up Stripe only once per session and only for a registered user.
        prepareStripe()
        // The first refresh is stored so onRefresh and onDestroyView can dispose it.
        disposable = refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        stripeDisposable?.dispose()
        stripeDisposable = null
        // A disposed request can no longer close its progress dialog.
        progressDialog?.dismiss()
        // Pairs with the listener added in onViewCreated, so each view registers exactly one.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ShopCartUpdated -> {
                // Updates for other carts are ignored.
                if (event.cart.id == shopCart?.id) {
                    shopCart = event.cart
                    reloadItems()
                }
            }
            is AppEvent.SignedIn, is AppEvent.SignedOut, is AppEvent.Registered -> {
                // The verification screens opened from this cart are done once the account
                // changes, so they are removed and the cart shows again.
                cleanChildFragments()
                // Cleared so prepareStripe builds a session for the new account instead of
                // returning early.
                paymentSession = null
                paymentSessionData = null
                prepareStripe()
                reloadItems()
                // Reloads the address and the cart for the new account; while registration is
                // still needed, refresh only stops the spinner.
                onRefresh()
            }
            else -> {}
        }
    }

    /**
     * Runs a cart change request behind a progress dialog. The updated cart is dispatched to the
     * store, and render applies it through ShopCartUpdated; a null result only closes the dialog.
     */
    private fun loadCart(request: Observable<ShopCart?>) {
        val context = requireContext()
        showProgress(context, null, context.getString(R.string.progress_title))
        // Stored in disposable, so a later onRefresh disposes this request if it is still running.
        disposable = request.forApi()
            .subscribe({ updated ->
                progressDialog?.dismiss()
                updated?.let { store?.dispatch(AppAction.ShopCartUpdated(it)) }
            }, { e ->
                swipeRefreshLayout.isRefreshing = false
                showError(requireContext(), null, e)
            })
    }

    /**
     * Rebuilds the whole list from the current fields on each call: a space, the account when
     * registered, one row per item, the fees and total, then either the sign-in actions or the
     * customer and payment rows.
     */
    private fun reloadItems() {
        updatePurchaseButton()
        // The purchase button is updated even when no context is attached; only the list is
        // skipped.
        val context = context ?: return
        val cart = shopCart
        val isKonbini = paymentMethodType == PaymentMethodType.KONBINI
        val items = arrayListOf<ShopCartViewItem>()

        // An empty or missing cart still gets an empty adapter, which clears any rows from before.
        if (cart == null || cart.items.isEmpty()) {
            emptyMessageContainer.show()
            recyclerView.adapter = ShopCartAdapter(items, this, this)
            swipeRefreshLayout.isRefreshing = false
            return
        }
        // The alert message is hidden on every rebuild of a non-empty cart.
        emptyMessageContainer.gone()
        alertMessageTextView.gone()

        items.add(ShopCartViewItem.Space)
        val me = user
        if (me != null && !needRegistration) {
            items.add(ShopCartViewItem.Account(me))
            items.add(ShopCartViewItem.Space)
        }
        cart.items.forEach { items.add(ShopCartViewItem.Item(it)) }

        // A missing or zero fee gets no row; the konbini fee row also needs konbini to be chosen.
        cart.fee?.takeIf { it > 0 }?.let { fee ->
            items.add(ShopCartViewItem.Price(getStringByName("shop_order_fee"), fee))
        }
        cart.konbiniPaymentFee?.takeIf { it > 0 && isKonbini }?.let { fee ->
            items.add(ShopCartViewItem.Price(getStringByName("shop_order_konbini_payment_fee"), fee))
        }
        // With items at 1200 and 800, a fee of 300 and a konbini fee of 200, the total is 2500
        // with konbini chosen and 2300 with card.
        val totalPrice = cart.items.sumOf { it.price } + (cart.fee ?: 0) +
            (if (isKonbini) (cart.konbiniPaymentFee ?: 0) else 0)
        items.add(ShopCartViewItem.TotalPrice(totalPrice))
        items.add(ShopCartViewItem.Space)

        if (needRegistration) {
            items.add(ShopCartViewItem.AccountAction(true))
        } else {
            // The name is null until an address is loaded or saved.
            items.add(ShopCartViewItem.Customer(address?.fullNameKana))
            items.add(ShopCartViewItem.Payment(paymentMethodText(context)))
            items.add(ShopCartViewItem.Space)
        }

        // The first visible position is read before the adapter is replaced and scrolled back to
        // afterwards, so a rebuild keeps the list where it was.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val firstItemPos = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        recyclerView.adapter = ShopCartAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
        if (firstItemPos != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(firstItemPos)
        }
    }

    /**
     * Card shows the card in the session data, null before one is picked; konbini shows its title
     * with the fee; no method gives null.
     */
    private fun paymentMethodText(context: Context): String? = when (paymentMethodType) {
        PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
        PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context, shopCart?.konbiniPaymentFee)
        else -> null
    }

    private fun updatePurchaseButton() {
        // Hidden with no account or an empty cart.
        if (needRegistration || shopCart?.items.isNullOrEmpty()) {
            purchaseContainer.gone()
            return
        }
        val context = context ?: return
        // When purchase is not possible the button stays visible and clickable; only its colors
        // change, and onClick reports what is missing.
        if (canPurchase) {
            purchaseButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            purchaseButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        } else {
            purchaseButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            purchaseButton.setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: 0)
        }
        purchaseContainer.show()
    }

    // A shop order is picked up at the shop, so a name with phone and email is enough.
    private val canPurchase: Boolean
        get() {
            // Needs a valid address and a chosen method; card also needs a payment method picked
            // in the session, while konbini needs nothing more.
            if (address?.isValidForTicketOrder() != true) return false
            val type = paymentMethodType ?: return false
            if (type == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
            return true
        }

    private fun prepareStripe() {
        // Returns at once when a session already exists or the user must register first.
        if (paymentSession != null || needRegistration) return
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        stripeDisposable?.dispose()
        // On success the Stripe client is kept, and a PaymentSession is created and initialised
        // with this fragment as its listener; a failure shows an error.
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also { session ->
                session.init(this)
            }
        }, {
            showError(context, null, it)
        })
    }

    /**
     * Reloads the address and the cart together and applies them only when both succeed.
     */
    private fun refresh(): Disposable {
        // Each missing piece returns an empty disposable, so onRefresh can always store and
        // dispose the result.
        val context = context ?: return EmptyDisposable.INSTANCE
        // A missing cart also stops the spinner.
        val cart = shopCart ?: return EmptyDisposable.INSTANCE.also { swipeRefreshLayout.isRefreshing = false }
        val tenantApi = store?.state?.primaryTenant?.api(context) ?: return EmptyDisposable.INSTANCE
        val api = store?.state?.api ?: return EmptyDisposable.INSTANCE
        if (needRegistration) {
            swipeRefreshLayout.isRefreshing = false
            return EmptyDisposable.INSTANCE
        }
        val addressRequest = tenantApi.userAddressApi.retrieve().map { CustomerAddress(it.data) }
        // A response that yields no cart keeps the current one.
        val cartRequest = api.shopCartApi.retrieveShopCart(cart.id).map { ShopCart.fromResource(it) ?: cart }
        // zip emits only when both requests succeed; a failure in either goes to the error branch,
        // and neither value is applied.
        return Observable.zip(addressRequest, cartRequest, BiFunction { a: CustomerAddress, c: ShopCart -> Pair(a, c) })
            .forApi()
            .subscribe({ pair ->
                address = pair.first
                shopCart = pair.second
                reloadItems()
            }, { failure ->
                swipeRefreshLayout.isRefreshing = false
                // Shows nothing once the fragment is detached.
                showError(this.context ?: return@subscribe, null, failure)
            })
    }

    override fun onRefresh() {
        disposable?.dispose()
        disposable = refresh()
    }

    override fun onClick(v: View?) {
        val context = requireContext()
        // The address is checked first, so an invalid address is reported even when no method is
        // chosen.
        if (!canPurchase) {
            val message = if (address?.isValidForTicketOrder() != true) {
                getStringByName("error_message_billing_address_invalid") ?: "Address invalid"
            } else {
                getStringByName("error_message_payment_method_not_selected") ?: "Payment method isn't selected."
            }
            showError(context, null, Error(message))
            return
        }
        val type = paymentMethodType ?: return
        val cart = shopCart ?: return
        val api = store?.state?.api ?: return

        when (type) {
            PaymentMethodType.CARD -> {
                // The order is created first; its client secret is needed to confirm the card.
                showProgress(context, null, context.getString(R.string.progress_title))
                disposable = api.shopOrderApi.createShopOrder(CreateShopOrderParams(cart.id, type))
                    .forApi()
                    .subscribe({ resource ->
                        progressDialog?.dismiss()
                        // A response without an order ends here, after the dialog is already
                        // closed.
                        val order = ShopOrder.fromResponse(resource) ?: return@subscribe
                        store?.dispatch(AppAction.ShopOrderUpdated(order))
                        // The order is created and dispatched before the user confirms; declining
                        // only skips the payment.
                        disposable = showConfirm(context, null, getStringByName("shop_cart_confirm_message"))
                            .subscribe { ok ->
                                if (ok) {
                                    // Kept for onSuccess, which reports the payment for this
                                    // order.
                                    pendingOrder = order
                                    val paymentMethodId = paymentSessionData?.paymentMethod?.id
                                    val clientSecret = order.stripePaymentIntentClientSecret
                                    // Payment is only confirmed when both the chosen card and the
                                    // intent secret exist.
                                    if (paymentMethodId != null && clientSecret != null) {
                                        showProgress(context, null, context.getString(R.string.progress_title))
                                        // The result comes back through onActivityResult, which
                                        // passes it to onSuccess or onError.
                                        stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                                    }
                                }
                            }
                    }, { error ->
                        showError(requireContext(), null, error)
                    })
            }
            // Konbini asks for confirmation first and creates the order afterwards, then completes
            // it at once because no card payment follows.
            PaymentMethodType.KONBINI -> {
                disposable = showConfirm(context, null, getStringByName("shop_cart_confirm_message"))
                    .subscribe { ok ->
                        if (ok) {
                            showProgress(context, null, context.getString(R.string.progress_title))
                            disposable = api.shopOrderApi.createShopOrder(CreateShopOrderParams(cart.id, type))
                                .forApi()
                                .subscribe({ resource ->
                                    progressDialog?.dismiss()
                                    // The order is completed only when the response parses.
                                    ShopOrder.fromResponse(resource)?.let { orderCompleted(it) }
                                }, { error ->
                                    showError(requireContext(), null, error)
                                })
                        }
                    }
            }
        }
    }

    /**
     * The order goes to the store, the cart overlay closes and the order opens in its own sheet.
     */
    private fun orderCompleted(order: ShopOrder) {
        // The overlay is popped from the parent back stack, and the order sheet is shown from the
        // activity's fragment manager, so it outlives this fragment.
        store?.dispatch(AppAction.ShopOrderUpdated(order))
        val activity = activity as? MainActivity ?: return
        parentFragmentManager.popBackStack()
        ShopOrderFragment().prepare(order).show(activity.supportFragmentManager, ShopOrderFragment.TAG)
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // The payment row and the purchase button reflect the newly chosen card.
        paymentSessionData = data
        reloadItems()
    }

    /**
     * Closes the progress dialog when the session stops communicating.
     */
    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // The message is wrapped in an Exception so it goes through the same showError path.
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The same result goes to the session, to the payment-intent callback and to a
        // setup-intent callback; each is given the request code to pick out its own results.
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                // A finished card setup rebuilds the list so the new card shows.
                reloadItems()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // Shows nothing once the fragment is detached.
        showError(context ?: return, null, e)
    }

    /**
     * Called after Stripe confirms the card payment. The server is told to update the order's
     * payment intent, and the returned order, or the pending one if none parses, is completed.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        val order = pendingOrder ?: return
        val api = store?.state?.api ?: return
        disposable = api.shopOrderApi.updateShopOrderStripePaymentIntent(order.id)
            .forApi()
            .subscribe({
                progressDialog?.dismiss()
                // Cleared so a later result cannot complete the same order twice.
                pendingOrder = null
                orderCompleted(ShopOrder.fromResponse(it) ?: order)
            }, {
                showError(context, null, it)
            })
    }
    // endregion

    // region ShopCartRecyclerViewListener
    override fun onCustomerClick() {
        // Opens the customer dialog with the current address; the saved address comes back in
        // onCustomerInfoSave.
        CustomerInfoDialogFragment().prepare(address, false).show(childFragmentManager, "customer_info")
    }

    /**
     * Without konbini there is no method choice, so the card picker opens directly, with the
     * current card preselected.
     */
    override fun onPaymentClick() {
        if (!supportKonbiniPayment) {
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, shopCart?.konbiniPaymentFee)
            )) { _, which ->
                when (which) {
                    // Choosing card opens the card picker at once, preselecting the current card.
                    0 -> {
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                }
                // Rebuilds the list so the payment row, the konbini fee row and the total match
                // the chosen method.
                reloadItems()
            }
            .show()
    }

    override fun onShopCartItemMinusButtonClick(item: ShopCartItem) {
        val cart = shopCart ?: return
        val api = store?.state?.api ?: return
        // The orderable's id, not the cart item's id, names what to decrement.
        loadCart(api.shopCartApi.decrementShopCartItem(cart.id, DecrementCartItemParams(item.orderable.id)).map { ShopCart.fromResource(it) })
    }

    override fun onShopCartItemPlusButtonClick(item: ShopCartItem) {
        val cart = shopCart ?: return
        val api = store?.state?.api ?: return
        // Also keyed by the orderable's id.
        loadCart(api.shopCartApi.incrementShopCartItem(cart.id, IncrementCartItemParams(item.orderable.id)).map { ShopCart.fromResource(it) })
    }

    override fun onShopCartItemRemoveButtonClick(item: ShopCartItem) {
        val cart = shopCart ?: return
        val api = store?.state?.api ?: return
        // Removal uses the cart item's own id.
        loadCart(api.shopCartApi.removeShopCartItem(cart.id, item.id).map { ShopCart.fromResource(it) })
    }

    override fun onSignInButtonClick() {
        // Opens under the tag that actionBarTitle checks; when the account changes, render removes
        // it.
        addChildFragment(UserVerificationFragment().prepare(UserVerificationType.SIGNIN), "user_verifiation")
    }

    override fun onRegistrationButtonClick() {
        addChildFragment(UserVerificationFragment().prepare(UserVerificationType.REGISTRATION), "user_verifiation")
    }
    // endregion

    // region CustomerInfoDialogListener
    override fun onCustomerInfoSave(address: CustomerAddress) {
        // The saved address replaces the loaded one until the next refresh.
        this.address = address
        reloadItems()
    }
    // endregion

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    /**
     * Rebuilds the list so a downloaded image appears.
     */
    override fun imageDownloaded() {
        reloadItems()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links are sent to the store, to be opened with the system opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        /**
         * Tag under which this overlay is shown.
         */
        const val TAG = "shop_cart"
        /**
         * Argument key for the cart id that prepare writes and onAttach reads.
         */
        const val SHOP_CART_ID_KEY = "shop_cart_id"
    }
}
