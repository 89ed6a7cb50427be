/*
 * Builds the checkout screen for one ticket orderable and runs its purchase. It loads the
 * signed-in user's address and Stripe payment session, then builds the list rows from those, the
 * quantity and the chosen payment method. It then creates the ticket order, or re-fetches one made
 * earlier. After the user confirms, it pays by card through Stripe or by konbini through the
 * server, and shows a completion dialog. The fields ticketOrder, quantity, paymentMethodType and
 * paymentSessionData are shared by all callbacks, and every change to them ends in refreshItems.
 * prepare must run before the fragment attaches, because onAttach reads the orderable from the
 * arguments.
 */
package com.solbevia.fespli.ticket_order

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
import androidx.appcompat.app.AlertDialog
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
import com.solbevia.fespli.R
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderParamItem
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentTicketOrderPaymentBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.paymentMethodText
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.stripe.createPaymentSessionConfig
import com.solbevia.fespli.stripe.prepareStripe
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
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * Buys tickets of one orderable: the orderable, the quantity, the price, fees and total, the
 * customer and the payment method, and the action button that creates the ticket order and pays
 * it (card through Stripe, konbini on the server).
 */
class TicketOrderPaymentFragment : Fragment(), HasActionBar, SimpleHtmlable, AlertDialogFragment,
    TicketOrderPaymentRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener,
    CustomerInfoDialogListener, OrderCompleteListener, FragmentManager.OnBackStackChangedListener,
    PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
    View.OnClickListener {

    /**
     * Both come from implemented interfaces. progressDialog is dismissed by most success
     * callbacks, and simpleHtml is created in onViewCreated with this fragment as its callback.
     */
    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Subscription to the store. It is replaced in onViewCreated and dropped in onDestroyView, so
     * render only runs while a view exists.
     */
    private var subscription: Subscription? = null
    /**
     * Holds whichever order request or confirmation dialog was started last; each new step
     * overwrites the reference.
     */
    private var disposable: Disposable? = null
    /**
     * The Stripe setup request; it is disposed before prepareStripe starts another.
     */
    private var stripeDisposable: Disposable? = null
    /**
     * The address request; it is disposed before loadCustomerAddress starts another.
     */
    private var addressDisposable: Disposable? = null

    /**
     * Read from the arguments in onAttach. While it is null, refreshItems still updates the
     * buttons but builds no rows.
     */
    private var ticketOrderable: TicketOrderable? = null
    /**
     * Set when confirmTicketOrder starts and cleared by orderCompleted or by an unusable status on
     * re-fetch. purchase uses it to decide between fetching and creating.
     */
    private var ticketOrder: TicketOrder? = null
    private var address: CustomerAddress? = null
    /**
     * Stays null until the user picks a method, unless the category lacks konbini, which forces
     * CARD.
     */
    private var paymentMethodType: PaymentMethodType? = null
    /**
     * Kept between 1 and maxQuantity by the plus and minus handlers.
     */
    private var quantity: Int = 1

    /**
     * stripe and paymentSession are assigned together when prepareStripe succeeds.
     * paymentSessionData arrives later through onPaymentSessionDataChanged.
     */
    private var stripe: Stripe? = null
    private var paymentSession: PaymentSession? = null
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * Bound in onCreateView and used from onViewCreated onward.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionButton: MaterialButton
    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton

    /**
     * Falls back to true when there is no store or primary user, so an unknown user gets the guest
     * layout.
     */
    private val needRegistration: Boolean
        get() = store?.state?.primaryUser?.needRegistration ?: true

    /**
     * With no orderable or category this is false, which also sends payment-method taps straight
     * to Stripe.
     */
    private val supportKonbiniPayment: Boolean
        get() = ticketOrderable?.category?.supportKonbiniPayment ?: false

    // Without a maximum on the orderable, 8 tickets is the upper limit.
    private val maxQuantity: Int
        get() = ticketOrderable?.maxQuantity ?: 8

    /**
     * Stores the orderable in the arguments bundle and returns this fragment for chaining.
     */
    fun prepare(ticketOrderable: TicketOrderable): TicketOrderPaymentFragment {
        arguments = Bundle().apply {
            putParcelable(TICKET_ORDERABLE_KEY, ticketOrderable)
        }
        return this
    }

    override fun actionBarTitle(): String? = getStringByName("ticket_order_payment_title")

    /**
     * The orderable is read here, before onCreateView and onViewCreated use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ticketOrderable = arguments?.getParcelable(TICKET_ORDERABLE_KEY)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Tints every menu item and hides the cart and account entries on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val binding: FragmentTicketOrderPaymentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_order_payment, container, false)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        val view = binding.root
        // A missing colour name falls back to 0, and the same value fills all three spinner
        // colours.
        val progressColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = binding.ticketOrderPaymentSwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(progressColor, progressColor, progressColor)
        recyclerView = binding.ticketOrderPaymentRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The divider is only added when the drawable resolves.
        view.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.setHasFixedSize(true)
        registrationButton = binding.ticketOrderPaymentRegistrationButton
        signinButton = binding.ticketOrderPaymentSigninButton
        actionButton = binding.ticketOrderPaymentActionButton
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unsubscribing first keeps one store subscription even if the view is created again.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        simpleHtml = SimpleHtml(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)
        // A category without konbini takes card only.
        if (!supportKonbiniPayment) {
            paymentMethodType = PaymentMethodType.CARD
        }
        // The list is drawn once right away; the Stripe and address callbacks each call
        // refreshItems again when they finish.
        refreshItems()
        prepareStripe()
        loadCustomerAddress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Only sign-in, sign-out and registration events matter here; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.SignedIn, is AppEvent.SignedOut, is AppEvent.Registered -> {
                // The session belongs to the account, so it is rebuilt for the new one.
                paymentSession = null
                paymentSessionData = null
                prepareStripe()
                loadCustomerAddress()
                refreshItems()
            }
            else -> {}
        }
    }

    /**
     * Only the address is reloaded. The spinner stops in refreshItems or in the error branch of
     * loadCustomerAddress.
     */
    override fun onRefresh() {
        loadCustomerAddress()
    }

    private fun prepareStripe() {
        // An existing session or a guest user skips setup. render clears paymentSession first so
        // that this guard lets a new session through.
        if (paymentSession != null || needRegistration) return
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        stripeDisposable?.dispose()
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
            // init registers this fragment as the listener, so card choices come back through
            // onPaymentSessionDataChanged.
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also { session ->
                session.init(this)
            }
        }, {
            showError(context, null, it)
        })
    }

    private fun loadCustomerAddress() {
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context)
        // Guests and a missing tenant api stop the spinner without any request.
        if (api == null || needRegistration) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        addressDisposable?.dispose()
        addressDisposable = api.userAddressApi.retrieve().forApi().subscribe({
            // A successful load wraps the response and redraws; refreshItems also ends the refresh
            // spinner.
            address = CustomerAddress(it.data)
            refreshItems()
        }, {
            swipeRefreshLayout.isRefreshing = false
            showError(context, null, it)
        })
    }

    /**
     * Ready means a complete customer, a chosen method and, for card payments, a chosen card.
     */
    private val canPurchase: Boolean
        get() {
            // A missing address fails the check the same way an incomplete one does.
            if (address?.isValidForTicketOrder() != true) return false
            val type = paymentMethodType ?: return false
            if (type == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
            return true
        }

    /**
     * Rebuilds every row and a new adapter on each call. The buttons are updated first, so they
     * stay correct even when there is no orderable. Example: price 1000, quantity 3, fee 100 and a
     * konbini fee of 200 with konbini chosen give rows of 3000, 300 and 200 and a total of 3500.
     */
    private fun refreshItems() {
        val context = context ?: return
        updateActionButtons()
        val orderable = ticketOrderable ?: return
        val konbini = paymentMethodType == PaymentMethodType.KONBINI
        val items = mutableListOf<TicketOrderPaymentItem>()

        items.add(TicketOrderPaymentItem.Space)
        items.add(TicketOrderPaymentItem.Orderable(orderable))
        // The label formats the current quantity, with "quantity" as the fallback. canAdd and
        // canRemove match the limits the plus and minus handlers enforce.
        items.add(TicketOrderPaymentItem.Quantity(
            getStringByName("ticket_order_quantity")?.format(quantity) ?: "quantity",
            quantity,
            canAdd = quantity < maxQuantity,
            canRemove = quantity > 1
        ))
        // The fee is charged per ticket and the konbini fee once per order.
        var total = orderable.price * quantity
        items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_price"), orderable.price * quantity))
        // A null or zero fee adds no row and leaves the total unchanged.
        orderable.category.fee?.takeIf { it > 0 }?.let { fee ->
            items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_fee"), fee * quantity))
            total += fee * quantity
        }
        // The konbini fee row appears only when the fee is positive and konbini is the chosen
        // method.
        orderable.category.konbiniPaymentFee?.takeIf { it > 0 && konbini }?.let { fee ->
            items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_konbini_payment_fee"), fee))
            total += fee
        }
        items.add(TicketOrderPaymentItem.Price(getStringByName("total"), total))
        items.add(TicketOrderPaymentItem.Space)

        // Guests cannot edit the customer or the payment.
        if (!needRegistration) {
            items.add(TicketOrderPaymentItem.Customer(address?.fullNameKana, true))
            // Card rows show the text for the chosen card, konbini shows its title with the fee,
            // and an unchosen method shows null.
            items.add(TicketOrderPaymentItem.Payment(when (paymentMethodType) {
                PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
                PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context, orderable.category.konbiniPaymentFee)
                else -> null
            }, true))
            items.add(TicketOrderPaymentItem.Space)
        }
        // This fragment is passed in twice, once for each listener role the adapter takes.
        recyclerView.adapter = TicketOrderPaymentAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    private fun updateActionButtons() {
        // Guests see only the registration and sign-in buttons.
        if (needRegistration) {
            actionButton.gone()
            registrationButton.show()
            signinButton.show()
            return
        }
        actionButton.show()
        registrationButton.gone()
        signinButton.gone()
        // The colours only signal readiness; purchase checks again.
        val context = requireContext()
        // Example: a valid address with konbini chosen gives the primary colours; the same address
        // with card chosen but no card selected gives the tertiary colours.
        if (canPurchase) {
            actionButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            actionButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        } else {
            actionButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            actionButton.setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ticket_order_payment_registration_button ->
                URLLink.internalLink("registration", requireContext())?.let { store?.dispatch(AppAction.OpenUrl(it)) }
            R.id.ticket_order_payment_signin_button ->
                URLLink.internalLink("signin", requireContext())?.let { store?.dispatch(AppAction.OpenUrl(it)) }
            R.id.ticket_order_payment_action_button -> purchase()
            else -> {}
        }
    }

    private fun purchase() {
        val order = ticketOrder
        // An order made by an earlier attempt is fetched again first, so pressing the button again
        // does not create a second order.
        if (order != null) {
            checkTicketOrderStatus(order)
        } else {
            createTicketOrder()
        }
    }

    /**
     * WAITING_FOR_PAYMENT goes back to confirmation, and the three later statuses count as done. A
     * null result or any other status drops the old order and creates a new one. On a request
     * error ticketOrder stays set, so the next press tries the fetch again.
     */
    private fun checkTicketOrderStatus(order: TicketOrder) {
        val context = requireContext()
        val api = store?.state?.api ?: return
        showProgress(context, null, context.getString(R.string.progress_title))
        disposable = api.ticketOrderApi.retrieveMyTicketOrder(order.id).forApi().subscribe({
            progressDialog?.dismiss()
            val fetched = TicketOrder.fromResponse(it)
            when (fetched?.status) {
                TicketOrderStatus.WAITING_FOR_PAYMENT -> confirmTicketOrder(fetched)
                TicketOrderStatus.PAYMENT_PROCESSING,
                TicketOrderStatus.WAITING_FOR_PUBLISHED,
                TicketOrderStatus.PUBLISHED -> orderCompleted(fetched)
                else -> {
                    ticketOrder = null
                    createTicketOrder()
                }
            }
        }, {
            showError(context, null, it)
        })
    }

    private fun createTicketOrder() {
        // Returns silently here, so pressing a greyed-out button does nothing.
        if (!canPurchase) return
        val orderable = ticketOrderable ?: return
        val type = paymentMethodType ?: return
        val api = store?.state?.api ?: return
        val context = requireContext()
        // A card charge is not sent until the PaymentSession reports it is ready.
        if (type == PaymentMethodType.CARD && paymentSessionData?.isPaymentReadyToCharge != true) {
            showError(context, null, Exception("Payment not ready"))
            return
        }
        // One param item per ticket: quantity 3 sends the orderable three times.
        val params = TicketOrderParam(
            categoryId = orderable.category.categoryId,
            items = List(quantity) { TicketOrderParamItem(orderable.id) },
            paymentMethodType = type
        )
        showProgress(context, null, context.getString(R.string.progress_title))
        disposable = api.ticketOrderApi.createTicketOrder(params).forApi().subscribe({
            progressDialog?.dismiss()
            // If the response cannot be parsed, the progress dialog is already gone and nothing
            // else happens.
            val order = TicketOrder.fromResponse(it) ?: return@subscribe
            // The store is told about the new order before the user confirms it.
            store?.dispatch(AppAction.TicketOrderUpdated(order))
            confirmTicketOrder(order)
        }, {
            showError(context, null, it)
        })
    }

    /**
     * The user confirms the order before it is paid; declining keeps it waiting for payment, and
     * the next press fetches it again.
     */
    private fun confirmTicketOrder(order: TicketOrder) {
        val type = paymentMethodType ?: return
        ticketOrder = order
        disposable = showConfirm(requireContext(), null, ticketOrderable?.category?.confirmMessage
            ?: getStringByName("ticket_order_pay_confirm_message")).subscribe { ok ->
            val context = context ?: return@subscribe
            if (!ok) return@subscribe
            // The order counts as expired when expireAt is earlier than now. A null expireAt
            // passes.
            if (order.expireAt?.let { it.time < Date().time } == true) {
                showError(context, null, Error(context.getStringByName("payment_expired") ?: "Payment expired"))
                return@subscribe
            }
            when (type) {
                PaymentMethodType.CARD -> {
                    // Both the chosen card and the order's client secret are required.
                    val paymentMethodId = paymentSessionData?.paymentMethod?.id ?: return@subscribe
                    val clientSecret = order.stripePaymentIntentClientSecret ?: return@subscribe
                    showProgress(context, null, context.getString(R.string.progress_title))
                    // The outcome arrives through onActivityResult, which hands it to
                    // stripe.onPaymentResult and then to this fragment's onSuccess or onError.
                    stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                }
                PaymentMethodType.KONBINI -> {
                    val api = store?.state?.api ?: return@subscribe
                    showProgress(context, null, context.getString(R.string.progress_title))
                    // The server confirms a konbini payment itself. If the reply cannot be parsed,
                    // the order already held is shown as complete.
                    disposable = api.ticketOrderApi.confirmTicketOrderPaymentIntent(order.id).forApi().subscribe({
                        progressDialog?.dismiss()
                        orderCompleted(TicketOrder.fromResponse(it) ?: order)
                    }, {
                        showError(context, null, it)
                    })
                }
            }
        }
    }

    /**
     * Clearing ticketOrder makes the next purchase create a fresh order. The dialog is added to
     * the child manager, whose back-stack changes refresh the action bar.
     */
    private fun orderCompleted(order: TicketOrder) {
        progressDialog?.dismiss()
        ticketOrder = null
        store?.dispatch(AppAction.TicketOrderUpdated(order))
        OrderCompleteFragment()
            .prepare(
                getStringByName("ticket_order_complete_title"),
                ticketOrderable?.category?.completeMessage,
                getStringByName("ticket_order_complete_confirm")
            )
            .show(childFragmentManager, "order_complete")
    }

    /**
     * Leaves the order flow and opens my tickets, so this screen is not left beneath it.
     */
    override fun orderCompletionConfirmed() {
        // Pops the back stack of the manager that holds this fragment's parent.
        parentFragment?.parentFragmentManager?.popBackStack()
        // The page value is the enum name in lower case, so MY_TICKETS becomes "my_tickets".
        URLLink.internalLink("ticket_order?page=${TicketOrderContent.MY_TICKETS.name.lowercase()}", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    // region TicketOrderPaymentRecyclerViewListener
    override fun onQuantityItemMinusButtonClick(item: TicketOrderPaymentItem.Quantity) {
        // The quantity never drops below 1.
        if (quantity > 1) {
            quantity -= 1
            refreshItems()
        }
    }

    /**
     * Presses at maxQuantity are ignored, and canAdd already greys the button out.
     */
    override fun onQuantityItemPlusButtonClick(item: TicketOrderPaymentItem.Quantity) {
        if (quantity < maxQuantity) {
            quantity += 1
            refreshItems()
        }
    }

    override fun onCustomerClick() {
        // The edited address comes back through onCustomerInfoSave.
        CustomerInfoDialogFragment().prepare(address, false).show(childFragmentManager, "customer_info")
    }

    override fun onPaymentMethodClick() {
        // Without konbini there is nothing to choose, so the Stripe picker opens directly with the
        // current card preselected.
        if (!supportKonbiniPayment) {
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, ticketOrderable?.category?.konbiniPaymentFee)
            )) { _, which ->
                when (which) {
                    // The indexes follow the item order above: 0 is card and 1 is konbini.
                    0 -> {
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    // Choosing konbini keeps paymentSessionData, so a card chosen earlier is still
                    // there if the user switches back.
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                }
                refreshItems()
            }
            .show()
    }
    // endregion

    override fun onCustomerInfoSave(address: CustomerAddress) {
        this.address = address
        refreshItems()
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Redrawing updates the payment row and the button colours once a card is chosen.
        paymentSessionData = data
        refreshItems()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // Any progress dialog is dismissed when the session stops communicating.
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // A detached fragment drops the error without showing it.
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        // The result is passed to the payment session and then to both Stripe result handlers.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                // A successful setup only redraws the list.
                refreshItems()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // A failed card confirmation shows the error and leaves ticketOrder set, so the next press
        // re-fetches the order.
        showError(context ?: return, null, e)
    }

    /**
     * Stripe reports the confirmed PaymentIntent; the server is told to update the order, and only
     * then is the order shown as complete.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        // ticketOrder was set in confirmTicketOrder. If it has since been cleared, the result is
        // ignored.
        val order = ticketOrder ?: return
        val api = store?.state?.api ?: return
        disposable = api.ticketOrderApi.updateTicketOrderStripePaymentIntent(order.id).forApi().subscribe({
            orderCompleted(TicketOrder.fromResponse(it) ?: order)
        }, {
            showError(context, null, it)
        })
    }
    // endregion

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override fun imageDownloaded() {
        // Redraws the rows once SimpleHtml has fetched an image.
        refreshItems()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped in rendered HTML open with the system opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        const val TAG = "ticket_order_payment"
        /**
         * Bundle key used by prepare and onAttach.
         */
        const val TICKET_ORDERABLE_KEY = "ticket_orderable"
    }
}
