package app.cart

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.TicketingType
import app.binding.UrlLink
import customerinfo.CustomerInfoFragment
import app.customer.CustomerInfoListener
import app.databinding.FragmentCartBinding
import app.link.LinkOpener
import app.menu.applyTint
import app.reservation.payment.DialogListener
import app.order.OrderCompleteDialog
import pickupdate.PickupDateDialogFragment
import app.pickup.PickupDateListener
import app.store.Store
import app.stripe.createCustomerSession
import app.toolbar.applyTitle
import app.ui2.ActionSheetDialog
import app.ui2.ItemActionListener
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.collapse
import app.ui3.expand
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getLabel
import app.ui3.getString
import app.ui3.getStringByName
import app.ui3.hostApp
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import app.ui3.replacePlaceholder
import app.ui3.store
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTertiaryButton
import app.util.copyOf
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.widget.ItemDecoration
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.api.CreateMerchOrderParams
import com.solbevia.fespli.api.UpdateCartPickupDateParams
import com.solbevia.fespli.api.UpdateCartSaleParams
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.CustomerSessionType
import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchSale
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.PickupDate
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galritro.app.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

/** Fragment for the cart checkout flow. Manages billing info, purchase steps, and the purchase button state. */
class CartFragment : Fragment(), Labeled, MenuHost, DialogPresenter, CartActions, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, PickupDateListener, CustomerInfoListener, FragmentManager.OnBackStackChangedListener, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>, View.OnClickListener, DialogListener, ItemActionListener {


    override var currentDialog: AlertDialog? = null
    private var paymentSubscription: Disposable? = null

    private var stateSubscription: Store.Subscription2? = null
    private var cart: Cart? = null
    private var selectedPaymentMethod: PaymentMethodType? = null
    private var billingAddress: CustomerAddress? = null
    private var pendingOrder: MerchOrder? = null

    override var actionHandler: HtmlTextRenderer? = null

    private var stripe: Stripe? = null

    private var userSubscription: Disposable? = null

    private var paymentSession: PaymentSession? = null
    private var paymentSessionData: PaymentSessionData? = null

    private var pendingSheetAction: SheetAction? = null

    private lateinit var purchaseButton: MaterialButton
    private lateinit var emptyMessageContainer: FrameLayout
    private lateinit var alertMessageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var purchaseContainer: LinearLayout
    private lateinit var purchaseContainerShadow: View
    private var items: ArrayList<CheckoutState> = arrayListOf()

    private var paymentMethodTypes: ArrayList<PaymentMethodType> = arrayListOf()

    companion object

    sealed class SheetAction {
        object PaymentMethodAction : SheetAction()
        object SaleAction : SheetAction()
    }

    override val title: String?
        get() {
            // Child screens opened inside the cart take over the toolbar title. The tags are
            // checked in this order and the first one found that provides a title wins; with none
            // present the cart title is used.
            val titles = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier").mapNotNull { tag ->
                (childFragmentManager.findFragmentByTag(tag) as? Labeled)?.title
            }
            return titles.firstOrNull() ?: getStringByName("cart_title")
        }

    override val menuResource: Int?
        get() = null

    override fun setupToolbar(toolbar: Toolbar?, actionBar: ActionBar?, inflater: LayoutInflater?) {
        applyTitle(actionBar, title)
        activity?.invalidateOptionsMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cart comes from the fragment arguments and may be null, in which case only the empty
        // message is shown.
        cart = arguments?.getParcelable("cart")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).applyTint(requireContext(), "navigationBarTint")
        }
        // The cart and account shortcuts are hidden while this screen is showing.
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val binding: FragmentCartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        binding.colors = store?.state?.colors
        binding.localizableStrings = store?.state?.strings
        val view: View = binding.root
        val accent = view.context.getColorByName("colorPrimary") ?: 0
        emptyMessageContainer = view.findViewById(R.id.cart_empty_message_container)
        val emptyMessageTextView: TextView = view.findViewById(R.id.cart_empty_message)
        alertMessageTextView = view.findViewById(R.id.cart_alert_message)
        swipeRefreshLayout = view.findViewById(R.id.cart_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(accent, accent, accent)
        recyclerView = view.findViewById(R.id.cart_recycler_view)
        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        val divider = ItemDecoration(view.context)
        view.context.getDividerDrawable()?.let {
            divider.drawable = it
        }
        recyclerView.addItemDecoration(divider)

        recyclerView.setHasFixedSize(true)

        purchaseContainer = view.findViewById(R.id.cart_purchase_container)
        purchaseContainerShadow = view.findViewById(R.id.cart_purchase_container_shadow)
        purchaseButton = view.findViewById(R.id.cart_purchase_button)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // render touches views, so the store subscription has to end with the view.
        stateSubscription?.let {
            it.dispose()
        }
        stateSubscription = null

        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier store subscription is dropped first so render is not registered twice when
        // the view is recreated.
        stateSubscription?.let {
            it.dispose()
        }

        stateSubscription = store?.subscribe(this::render)
        actionHandler = HtmlTextRenderer(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        purchaseButton.setOnClickListener(this)
        renderItems()
        paymentSubscription = setupPaymentSession()
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.CartUpdated -> {
                // If we currently have a cart, replace it with the updated cart when it is the same one.
                cart?.let { current ->
                    if (event.cart.id == current.id) {
                        cart = event.cart
                        renderItems()
                    }
                }
            }
            is AppEvent.Saved, is AppEvent.Deleted, is AppEvent.Pressed -> {
                // Rebuild the payment session for the changed account.
                paymentSession = null
                paymentSessionData = null
                setupPaymentSession()
                renderItems()
            }
            else -> {}
        }
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // The progress dialog closes once communication ends.
        if (!isCommunicating) {
            currentDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        // The same activity result is handed to the payment session, the payment result handler
        // and the setup result handler.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showErrorDialog(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                renderItems()
            }
        })
    }

    private fun showOrderComplete(order: MerchOrder) {
        val context = requireContext()
        val dialog = OrderCompleteDialog()
        val title = order.getLocalizedString(context, "merch_purchase_complete_title")
        // The localized message key ends with the lowercased method name, so KONBINI reads
        // "merch_purchase_complete_message_konbini". A missing or empty method-specific text falls
        // back to the generic message, and with no method selected card is assumed.
        val methodName = (selectedPaymentMethod ?: PaymentMethodType.CARD).name.lowercase()
        var message = order.getLocalizedString(context, "merch_purchase_complete_message_$methodName")
        if (message.isNullOrEmpty()) {
            message = order.getLocalizedString(context, "merch_purchase_complete_message") ?: ""
        }
        dialog.setArguments(
            title,
            message.replacePlaceholder("voucher_url", order.voucherUrl ?: ""),
            order.getLocalizedString(context, "merch_purchase_complete_button")
        )
        dialog.show(childFragmentManager, "order_complete")
    }

    private fun loadCart(request: Maybe<Cart>) {
        val context = requireContext()
        showMessageDialog(context, null, requireContext().getString(R.string.progress_title))
        request.observeOnMainThread()
            .subscribe({
                currentDialog?.dismiss()
            }, { e ->
                swipeRefreshLayout.isRefreshing = false
                showErrorDialog(requireContext(), null, e)
            })
    }

    private fun renderItems() {
        // The purchase button is updated before the user check, so it collapses even when there is
        // no user.
        updatePurchaseButton()

        // Nothing to show without a user
        val me = store?.state?.primaryUser ?: return
        val isAccountActive = me.isActive()
        // The sale can be chosen unless ticketing is configured as CART; with no ticketing config
        // it is selectable.
        val isSaleSelectable = hostApp?.ticketing?.let { it.type != TicketingType.CART } ?: true
        val isKonbni = selectedPaymentMethod == PaymentMethodType.KONBINI

        val cart = this.cart
        items = arrayListOf()

        cart?.let { cart ->
            if (cart.items.isNotEmpty()) {
                emptyMessageContainer?.makeGone()
                setupLinks(alertMessageTextView, cart.getLocalizedString(requireContext(), "cart_order_alert"))

                cart.getLocalizedString(requireContext(), "cart_order_header_message")?.let { value ->
                    if (value.isNotEmpty()) {
                        items.add(CheckoutState.EmptyState)
                        items.add(CheckoutState.MessageState(value))
                    }
                }

                items.add(CheckoutState.EmptyState)

                // Customer details, sale, pickup date and payment rows are listed only for
                // non-active accounts; active accounts get an account action row instead.
                if (!isAccountActive) {
                    me.getLocalizedString()?.let { name ->
                        if (name.isNotEmpty()) {
                            items.add(CheckoutState.Account2(user = me))
                        }
                    }
                    items.add(CheckoutState.EmptyState)
                }

                for (item in cart.items) {
                    items.add(CheckoutState.ItemState(item = item))
                }

                // Order fee, only when charged
                if (cart.fee != null && cart.fee > 0) {
                    items.add(CheckoutState.PriceState(getStringByName("merch_order_fee"), cart.fee))
                }

                // Konbini payment fee
                cart.konbiniPaymentFee?.let { fee ->
                    if (fee > 0 && isKonbni) {
                        items.add(CheckoutState.PriceState(getStringByName("merch_order_konbini_payment_fee"), fee))
                    }
                }

                // Shipping fee
                cart.shippingFee?.let { fee ->
                    items.add(CheckoutState.PriceState(getStringByName("merch_order_shipping_fee"), fee))
                }

                // Total price calculation
                val totalPrice = cart.items.fold(0) { v, item -> v + item.price } + (cart.fee ?: 0) + (if (isKonbni) (cart.konbiniPaymentFee ?: 0) else 0) + (cart.shippingFee ?: 0)

                items.add(CheckoutState.TotalPriceState(totalPrice))
                items.add(CheckoutState.EmptyState)

                if (isAccountActive) {
                    items.add(CheckoutState.EmptyState)
                    items.add(CheckoutState.AccountAction(isSaleSelectable))
                } else {
                    // Sale selection, only when there is a choice
                    val sales = merchSales
                    // A single sale leaves nothing to choose, so the row appears only with two or
                    // more. The current sale is found by matching the cart's ticket id and may be
                    // null.
                    if (sales.count() > 1) {
                        items.add(CheckoutState.MerchSaleCell(sales.firstOrNull { it.id == cart.ticketId }))
                    }

                    // Pickup date for pickup delivery
                    if (cart.deliveryMethod == DeliveryMethod.PICKUP) {
                        items.add(CheckoutState.PickupDateCell(cart.pickupDate))
                    }

                    items.add(CheckoutState.CustomerState(billingAddress))

                    // Payment method details (payment card, konbini, on-site)
                    items.add(CheckoutState.PaymentState(
                        when (selectedPaymentMethod) {
                            PaymentMethodType.CARD -> {
                                paymentSessionData?.getLabel(requireContext())
                            }
                            PaymentMethodType.KONBINI -> {
                                PaymentMethodType.KONBINI.getLocalizedString(requireContext(), null)
                            }
                            PaymentMethodType.ONSITE -> {
                                PaymentMethodType.ONSITE.getLocalizedString(requireContext(), null)
                            }
                            else -> {
                                null
                            }
                        }
                    ))

                    // Ordering instructions
                    cart.getLocalizedString(requireContext(), "cart_order_footer_message")?.let {
                        if (it.isNotEmpty()) {
                            items.add(CheckoutState.EmptyState)
                            items.add(CheckoutState.MessageState(it))
                        }
                    }

                    items.add(CheckoutState.EmptyState)
                }

                // Keep the scroll position across the adapter swap
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
                val firstItemPos = layoutManager.findFirstVisibleItemPosition()
                val firstItemVisibleIfPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                recyclerView.adapter = CartAdapter(items, this, this)
                swipeRefreshLayout.isRefreshing = false
                // The adapter is replaced on every render, which would reset scrolling to the top.
                // If the first visible row was past index 1 the list returns to it; otherwise it
                // falls back to the first fully visible row, and NO_POSITION means there is
                // nothing to restore.
                if (firstItemPos > 1) {
                    recyclerView.scrollToPosition(firstItemPos)
                } else if (firstItemVisibleIfPos != RecyclerView.NO_POSITION) {
                    recyclerView.scrollToPosition(firstItemVisibleIfPos)
                }
                return
            }
        }
        // Reached when there is no cart or it has no items.
        emptyMessageContainer?.makeVisible()
    }

    override fun onRefresh() {
        setupPaymentSession()
    }

    private fun updatePurchaseButton() {
        val me = store?.state?.primaryUser
        // The purchase bar is hidden when there is no user or the account is active, matching the
        // rows renderItems omits.
        if (me == null || me.isActive()) {
            purchaseContainer?.collapse()
            purchaseContainerShadow?.makeGone()
            return
        }

        if (isPurchaseReady()) {
            this.purchaseButton.stylePrimaryTextButton()
        } else {
            this.purchaseButton.styleTertiaryButton()
        }

        purchaseContainer?.expand()
        purchaseContainerShadow?.makeVisible()
    }

    private fun setupPaymentSession(): Disposable {
        if (paymentSession == null) {
            // Start the customer session once for a signed-in user.
            val me = store?.state?.primaryUser
            // The customer session is requested at most once per fragment: userSubscription stays
            // set after the first attempt, even if it failed, and no request is made for a missing
            // or active user.
            if (me != null && !me.isActive() && userSubscription == null) {
                var subscription: Disposable? = null
                val context = context
                if (context != null) {
                    val tenant = store?.state?.primaryTenant
                    if (tenant != null) {
                        val tenantApi = tenant.create(context)
                        val host = hostApp
                        if (host != null) {
                            subscription = createCustomerSession(host, tenantApi, CustomerSessionType.Merch)
                                .observeOnMainThread()
                                .subscribe({
                                    renderItems()
                                }, { error ->
                                    showErrorDialog(context, null, error)
                                })
                        }
                    }
                }
                // This stays null when context, tenant or host app is missing, which allows a
                // later call to try again.
                userSubscription = subscription
            }
        }

        // Reload the billing address and the cart together.
        val currentCart = cart ?: return EmptyDisposable.NEVER
        val tenant = store?.state?.primaryTenant ?: return EmptyDisposable.NEVER
        val tenantApi = tenant.create(requireContext())
        val api = store?.state?.api ?: return EmptyDisposable.NEVER

        val address = tenantApi.customerApi.getAddress().map { CustomerAddress(it.data) }
        val updatedCart = api.cartApi.getCart(currentCart.id).map { Cart.fromResource(it) }

        // The billing address and the cart are only applied when both requests succeed. If either
        // fails the error dialog is shown and dismissing it pops this screen, so the cart is never
        // shown with stale data for only one half.
        return Maybe.zip(address, updatedCart, BiFunction { c: CustomerAddress, d: Cart -> Pair(c, d) })
            .observeOnMainThread()
            .subscribe({ pair ->
                billingAddress = pair.first
                cart = pair.second

                val loaded = pair.second
                // When the cart offers neither konbini nor on-site payment, card is chosen
                // automatically so the purchase can become ready without the method sheet. A
                // selection made earlier is kept when other methods exist.
                if (!loaded.hasKonbini && !loaded.hasOnsite) {
                    // Card is the only payment method.
                    selectedPaymentMethod = PaymentMethodType.CARD
                }

                // Update list
                renderItems()
            }, { failure ->
                context?.let { context ->
                    currentDialog?.dismiss()
                    MaterialAlertDialogBuilder(context)
                        .setMessage(failure.message)
                        .setPositiveButton("Ok", null)
                        .setOnDismissListener {
                            parentFragmentManager.popBackStack()
                        }
                        .show()
                }
            })
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        this.paymentSessionData = data

        // The payment row is updated in place so the list keeps its adapter and scroll position;
        // if the row is not listed yet, only the button is refreshed.
        val index = items.indexOfFirst { it is CheckoutState.PaymentState }
        if (index >= 0) {
            // Update payment items
            items[index] = CheckoutState.PaymentState(
                when (selectedPaymentMethod) {
                    PaymentMethodType.CARD -> {
                        paymentSessionData?.getLabel(requireContext())
                    }
                    PaymentMethodType.KONBINI -> {
                        PaymentMethodType.KONBINI.getLocalizedString(requireContext(), null)
                    }
                    PaymentMethodType.ONSITE -> {
                        PaymentMethodType.ONSITE.getLocalizedString(requireContext(), null)
                    }
                    else -> {
                        null
                    }
                }
            )
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updatePurchaseButton()
    }

    override fun onCustomerAddressChanged(address: CustomerAddress?) {
        billingAddress = address

        // The customer row is updated in place, then setupPaymentSession reloads the address and
        // cart from the server.
        val index = items.indexOfFirst { it is CheckoutState.CustomerState }
        if (index >= 0) {
            items[index] = CheckoutState.CustomerState(billingAddress)
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updatePurchaseButton()
        setupPaymentSession()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val context = context ?: return
        showErrorDialog(context, null, Exception(errorMessage))
    }

    override fun onError(e: Exception) {
        val context = context ?: return
        showErrorDialog(context, null, e)
    }

    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    override fun onSuccess(result: PaymentIntentResult) {
        currentDialog?.dismiss()
        // pendingOrder is set only after the user confirmed a card payment, so a success callback
        // without it shows nothing.
        val pendingOrder = pendingOrder
        if (pendingOrder != null) {
            showOrderComplete(pendingOrder)
            store?.state?.api?.let { api ->
                api.merchOrders.getMerchOrder(pendingOrder.id).observeOnMainThread().subscribe({
                    // pendingOrder is cleared only after the order is fetched again, and it stays
                    // set if that fetch fails.
                    this.pendingOrder = null
                }, { e ->
                    showErrorDialog(requireContext(), null, e)
                })
            }
        }
    }

    override fun onOrderCompleteClosed() {
    }

    override fun onItemClick(dialog: ActionSheetDialog) {
    }

    override fun onItemChanged(dialog: ActionSheetDialog, index: Int) {
        when (pendingSheetAction) {
            SheetAction.PaymentMethodAction -> {
                // The sheet index maps into paymentMethodTypes, which onPaymentMethodClick filled
                // in the same order as the sheet rows: card first, then konbini, then on-site. The
                // list must not change between showing the sheet and this callback.
                when (paymentMethodTypes[index]) {
                    PaymentMethodType.CARD -> {
                        selectedPaymentMethod = PaymentMethodType.CARD
                        // Choosing card opens the card picker with the current card preselected.
                        // The chosen card arrives later through onPaymentSessionDataChanged.
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    PaymentMethodType.KONBINI -> {
                        selectedPaymentMethod = PaymentMethodType.KONBINI
                    }
                    PaymentMethodType.ONSITE -> {
                        selectedPaymentMethod = PaymentMethodType.ONSITE
                    }
                    else -> {
                        return
                    }
                }

                renderItems()
            }
            SheetAction.SaleAction -> {
                // Send the selected sale to the server
                val sale = merchSales[index]
                val cart = cart ?: return
                val api = store?.state?.api ?: return
                val params = UpdateCartSaleParams(sale.id)
                loadCart(api.cartApi.updateCartSale(cart.id, params).map { resource ->
                    val updated = Cart.fromResource(resource)
                    // The updated cart is pushed to the store, and the CartUpdated event then
                    // re-renders this screen when the cart id matches.
                    store?.dispatch(Action.UpdateCart(updated))
                    updated
                })
            }
            null -> {}
        }
    }

    override fun onRemoveItem(item: CartItem) {
        val cart = cart ?: return
        val repository = hostApp?.cartRepository ?: return
        loadCart(repository.remove(cart, item))
    }

    override fun onDecrementItem(item: CartItem) {
        val cart = cart ?: return
        val repository = hostApp?.cartRepository ?: return
        loadCart(repository.decrement(cart, item.orderable))
    }

    override fun onIncrementItem(item: CartItem) {
        val cart = cart ?: return
        val repository = hostApp?.cartRepository ?: return
        loadCart(repository.increment(cart, item.orderable))
    }

    override fun onPickupDateSelected(dialog: PickupDateDialogFragment, date: PickupDate) {
        val cart = cart ?: return
        val api = store?.state?.api ?: return
        // Selecting the current date again clears it
        val request = if (this.cart?.pickupDate?.id == date.id) {
            api.cartApi.clearPickupDate(cart.id)
        } else {
            api.cartApi.updatePickupDate(cart.id, UpdateCartPickupDateParams(date.id))
        }
        loadCart(request.map { resource ->
            val updated = Cart.fromResource(resource)
            store?.dispatch(Action.UpdateCart(updated))
            // The date dialog closes only after the server accepted the change. On failure it
            // stays open behind the error dialog.
            dialog.dismiss()
            updated
        })
    }

    override fun isPickupDateSelected(date: PickupDate): Boolean {
        return cart?.pickupDate?.id == date.id
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onPickupDateRequested() {
        PickupDateDialogFragment().show(childFragmentManager, "pickup_date")
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(Action.OpenUrl(link = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    // Show the given fragment in the cart container
    override fun onTagSelected(fragment: Fragment?, tag: String) {
        addChildFragment(R.id.cart_container, fragment, tag)
    }

    override fun onSignInClick() {
        val url = UrlLink.find(requireContext(), "signin") ?: return
        LinkOpener.open(url, store ?: return)
    }

    override fun onRegisterClick() {
        val url = UrlLink.find(requireContext(), "registration") ?: return
        LinkOpener.open(url, store ?: return)
    }

    override fun onCustomerInfoClick() {
        CustomerInfoFragment().apply {
            setAddressArguments(billingAddress, true)
        }.show(childFragmentManager, "customer_info")
    }

    override fun showSalePicker() {
        val context = context ?: return
        val titles = merchSales.map { sale -> sale.title }
        pendingSheetAction = SheetAction.SaleAction
        val sheet = ActionSheetDialog()
        sheet.setArguments(
            titles.copyOf(),
            false,
            context.getString("cart_order_sale")
        )
        sheet.show(childFragmentManager, "action_sheet")
    }

    /**
     * Ready means a valid billing address, a selected method, a chosen card when paying by card,
     * and a pickup date when delivery is pickup.
     */
    private fun isPurchaseReady(): Boolean {
        val address = billingAddress
        if (address != null && address.isValid()) {
            val selectedPaymentMethod = selectedPaymentMethod ?: return false

            if (selectedPaymentMethod == PaymentMethodType.CARD) {
                if (paymentSessionData?.paymentMethod == null) {
                    return false
                }
            }

            if (cart?.deliveryMethod == DeliveryMethod.PICKUP && cart?.pickupDate == null) {
                return false
            }

            return true
        }

        return false
    }

    /**
     * Each read returns a new copy, or an empty list when the store has no sales.
     */
    private val merchSales: ArrayList<MerchSale>
        get() = store?.state?.merch?.sales?.copyOf() ?: arrayListOf()

    override fun onPaymentMethodClick() {
        val cart = cart ?: return
        // With card as the only method, the sheet is skipped.
        if (!cart.hasKonbini && !cart.hasOnsite) {
            // Card is the only payment method, so go straight to card selection
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }

        val context = context ?: return
        val cart2 = this.cart ?: return

        // The list is rebuilt on every opening, with card always first.
        paymentMethodTypes = arrayListOf(PaymentMethodType.CARD)
        if (cart2.hasKonbini) {
            paymentMethodTypes.add(PaymentMethodType.KONBINI)
        }
        if (cart2.hasOnsite) {
            paymentMethodTypes.add(PaymentMethodType.ONSITE)
        }

        pendingSheetAction = SheetAction.PaymentMethodAction
        val sheet = ActionSheetDialog()
        sheet.setArguments(paymentMethodTypes.mapNotNull { type -> type.getLocalizedString(context, cart2.konbiniPaymentFee) }.copyOf(), false, context.getString("payment_method_type_title"))
        sheet.show(childFragmentManager, "action_sheet")
    }

    override fun onClick(v: View?) {
        val context = requireContext()
        // The checks run in the same order as isPurchaseReady, so the first missing requirement is
        // the one reported.
        if (!isPurchaseReady()) {
            // Tell the user what is still missing.
            if (billingAddress == null || billingAddress?.isValid() != true) {
                showErrorDialog(context, null, Error(getStringByName("error_message_billing_address_invalid") ?: "Address invalid"))
                return
            }

            if (selectedPaymentMethod == null) {
                showErrorDialog(context, null, Error(getStringByName("error_message_payment_method_not_selected") ?: "Payment method isn't selected."))
                return
            }

            if (selectedPaymentMethod == PaymentMethodType.CARD) {
                if (paymentSessionData?.paymentMethod == null) {
                    showErrorDialog(context, null, Error(getStringByName("error_message_payment_method_not_selected") ?: "Payment method isn't selected."))
                    return
                }
            }

            if (cart?.deliveryMethod == DeliveryMethod.PICKUP) {
                if (cart?.pickupDate == null) {
                    showErrorDialog(context, null, Error(getStringByName("error_message_pickup_date_not_selected") ?: "Pickup date isn't selected."))
                    return
                }
            }

            return
        }

        val selectedPaymentMethod = selectedPaymentMethod ?: return

        val cart = cart ?: return
        val cartId = cart.id

        // Verify that the API is available
        val api = store?.state?.api ?: return

        // Check payment method type
        when (selectedPaymentMethod) {
            PaymentMethodType.CARD -> {
                // Show progress
                showMessageDialog(context, null, context.getString(R.string.progress_title))

                api.merchOrders
                    .createMerchOrder(CreateMerchOrderParams(cartId, selectedPaymentMethod))
                    .observeOnMainThread()
                    .subscribe({ resource ->
                        currentDialog?.hide()

                        val order = MerchOrder(resource)

                        this@CartFragment.selectedPaymentMethod?.let { methodType ->
                            val dialogContext = requireContext()
                            val message = this.cart?.getPaymentMethodLabel(methodType, requireContext())
                            // This replaces the disposable held from setupPaymentSession.
                            paymentSubscription = showConfirmDialog(dialogContext, null, message)
                                .subscribe { confirmed ->
                                    // Confirm the payment intent with the selected card
                                    if (confirmed) {
                                        pendingOrder = order
                                        val paymentMethodId = paymentSessionData?.paymentMethod?.id
                                        val clientSecret = order.clientSecret
                                        if (paymentMethodId != null && clientSecret != null) {
                                            // The card order is created first because confirming
                                            // the payment needs the order's client secret. The
                                            // result comes back through onActivityResult to
                                            // onSuccess or onError. Without a card id or client
                                            // secret, nothing is confirmed.
                                            stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                                        }
                                    }
                                }
                        }
                    }, { error ->
                        showErrorDialog(requireContext(), null, error)
                    })
            }

            PaymentMethodType.KONBINI, PaymentMethodType.ONSITE -> {
                // Konbini and on-site orders are confirmed before any order is created, unlike
                // card, because no client secret is needed. Declining creates nothing.
                showConfirmDialog(context, null, cart.getPaymentMethodLabel(selectedPaymentMethod, context))
                    .subscribe { confirmed ->
                        if (confirmed) {
                            // Show progress
                            showMessageDialog(context, null, context.getString(R.string.progress_title))

                            // Place the order
                            paymentSubscription = api.merchOrders
                                .createMerchOrder(CreateMerchOrderParams(cartId, selectedPaymentMethod))
                                .observeOnMainThread()
                                .subscribe({ resource ->
                                    currentDialog?.dismiss()
                                    showOrderComplete(MerchOrder(resource))
                                }, { error ->
                                    showErrorDialog(requireContext(), null, error)
                                })
                        }
                    }
            }

            else -> {

            }
        }
    }
}
