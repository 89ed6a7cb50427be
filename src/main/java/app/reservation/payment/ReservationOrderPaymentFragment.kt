/*
 * Runs the payment step of a reservation order as a bottom sheet. It reads a ReservationOrderForm
 * from the arguments, works out a starting quantity, and loads owner data and payment setup
 * through the API client that paymentMode selects. updateView rebuilds the buttons and the price
 * list from the fragment's mutable state (quantity, customerAddress, paymentMethodType,
 * paymentSessionData), so each listener that changes that state calls it afterwards. The action
 * button either re-fetches an existing reservationOrder or goes through submitPayment, which
 * creates orders directly or after a confirmation dialog. A Stripe payment that succeeds, reported
 * through onActivityResult, leads to the order being confirmed on the server.
 */
package app.reservation.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.FormType
import com.solbevia.fespli.model.OrderType
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.TicketOwner
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.reducer.ReservationOrderAction
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.galritro.app.R
import app.ui3.DialogPresenter
import common.displayLabel
import common.fragmentHost
import common.getColorByName
import common.getDrawableResource
import common.getStringByName
import common.getStringResource
import common.hostInterface
import common.makeGone
import common.makeVisible
import common.observeOnMainThread
import app.ui2.Labeled
import customerinfo.CustomerInfoFragment
import customer.CustomerInfoListener
import data.loadOwnerData
import databinding.FragmentReservationOrderPaymentBinding
import app.binding.UrlLink
import navigation.openLink
import sheet.SheetLayout
import store.Store
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import widget.bindText

/**
 * The class implements many listener interfaces so that adapter rows, the Stripe payment session,
 * Stripe payment results, the customer info sheet, button clicks and HTML link taps all call back
 * into this one instance and share its fields.
 */
class ReservationOrderPaymentFragment : BottomSheetDialogFragment(),
    Labeled, DialogPresenter, PaymentItemListener, PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult>, CustomerInfoListener, View.OnClickListener, HtmlTextHost {

    lateinit var toolbar: Toolbar
    lateinit var alertTextView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var viewAdapter: PaymentAdapter
    lateinit var viewManager: LinearLayoutManager
    lateinit var registrationButton: MaterialButton
    lateinit var signinButton: MaterialButton
    lateinit var actionButton: MaterialButton

    /**
     * Read from the "reservation_order_form" argument in onAttach; while it or its firstOrderable
     * is null, updateView sets only the buttons and alert text and adds no list rows.
     */
    var reservationOrderForm: ReservationOrderForm? = null
    /**
     * Seeded in onAttach from the order type; the quantity listeners only step it within 1 to the
     * first orderable's maxQuantity.
     */
    var quantity: Int = 1

    /**
     * Set from the customer info sheet; isPaymentReady requires it to pass isValid().
     */
    var customerAddress: CustomerAddress? = null

    /**
     * When non-null, the action button re-fetches this order instead of submitting, and a
     * successful Stripe payment confirms it by its id.
     */
    var reservationOrder: ReservationOrder? = null

    var stripe: Stripe? = null
    var paymentSession: PaymentSession? = null
    /**
     * Latest data from the payment session listener; it supplies the card label in the list and
     * the card payment method id sent with orders.
     */
    var paymentSessionData: PaymentSessionData? = null
    /**
     * While null, isPaymentReady is false and submitPayment returns early.
     */
    var paymentMethodType: PaymentMethodType? = null

    var listAdapterHelper: HtmlTextRenderer? = null

    /**
     * Tied to the view lifecycle: replaced in onViewCreated and dropped in onDestroyView, so
     * render never touches views that are gone.
     */
    var storeSubscription: Store.Subscription? = null
    /**
     * Holds whatever dialog the DialogPresenter calls hand to showDialog; it is dismissed when
     * orders arrive or when communication stops.
     */
    var progressDialog: AlertDialog? = null

    override val title: String?
        get() = getStringByName("reservation_order_payment_title")

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return listAdapterHelper
    }

    override val helpMenuId: Int?
        get() = R.id.menu_help

    override fun onDestroyView() {
        super.onDestroyView()
        // render calls updateView, which uses the lateinit views, so the subscription must end
        // together with the view.
        storeSubscription?.unsubscribe()
        storeSubscription = null
    }

    override fun onStart() {
        super.onStart()
        SheetLayout.setUp(this)
    }

    /**
     * The form must be assigned before the loads below, because merchant and paymentMode are both
     * derived from reservationOrderForm.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val reservationOrderForm =
            arguments?.getParcelable<ReservationOrderForm>("reservation_order_form")
        this.reservationOrderForm = reservationOrderForm
        val orderType = reservationOrderForm?.orderType ?: OrderType.EmptyOrderType
        // Example: a bulk order whose ticket types have quantities 2 and 3 starts at 5; empty or
        // undetermined orders start at 1.
        quantity = when (orderType) {
            is OrderType.IndividualOrderType -> orderType.ticket.ticketType.quantity
            is OrderType.PartyOrderType -> orderType.ticket.ticketType.quantity
            is OrderType.BulkOrderType -> orderType.tickets.map { it.ticketType.quantity }.sum()
            is OrderType.EmptyOrderType,
            is OrderType.NotDeterminedOrderType -> 1
        }
        val currentContext = this.context
        // Owner data loads only when a context, an API client, a payment mode and a fragment host
        // are all present; bulk, party and undetermined orders have no payment mode, so they skip
        // it.
        if (currentContext != null) {
            merchant?.let { merchant_ ->
                paymentMode?.let { paymentMode_ ->
                    fragmentHost?.let { host ->
                        observeOnMainThread(loadOwnerData(host, merchant_, paymentMode_))
                            .subscribe(
                                OwnerDataCallback(this),
                                OwnerDataErrorCallback(this, currentContext)
                            )
                    }
                }
            }
        }
        // Payment setup runs whenever an API client exists, whether or not the owner-data load
        // ran.
        merchant?.let { merchant_ ->
            observeOnMainThread(merchant_.paymentApi.prepare())
                .subscribe(
                    PaymentSetupCallback(this),
                    PaymentSetupErrorCallback(this)
                )
        }
    }

    override fun showDialog(dialog: AlertDialog?) {
        progressDialog = dialog
    }

    override fun getCurrentDialog(): AlertDialog? {
        return progressDialog
    }

    /**
     * Colors and strings come from the host state, and each lateinit view is assigned here before
     * updateView runs.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentReservationOrderPaymentBinding>(
            inflater,
            R.layout.fragment_reservation_order_payment,
            parent,
            false
        )
        binding.colors = hostInterface?.state?.colors
        binding.strings = hostInterface?.state?.strings
        val root = binding.root

        toolbar = root.findViewById(R.id.reservation_order_payment_toolbar)
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(PaymentToolbarListener(this@ReservationOrderPaymentFragment))

        alertTextView = root.findViewById(R.id.reservation_order_payment_alert_message)

        recyclerView = root.findViewById(R.id.reservation_order_payment_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // This starting adapter is empty; updateView puts a new adapter on the list each time it
        // runs.
        viewAdapter = PaymentAdapter(ArrayList(), this@ReservationOrderPaymentFragment)

        with(recyclerView) {
            setHasFixedSize(true)
            // The divider decoration is added only when the drawable resolves.
            this@with.context.getDrawableResource(R.drawable.divider)?.let {
                addItemDecoration(
                    ConditionalDividerDecoration(this@with.context).apply {
                        setDrawable(it)
                    }
                )
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        registrationButton = root.findViewById(R.id.reservation_order_payment_registration_button)
        signinButton = root.findViewById(R.id.reservation_order_payment_signin_button)
        actionButton = root.findViewById(R.id.reservation_order_payment_action_button)

        // Calling updateView before the three buttons are assigned would throw
        // UninitializedPropertyAccessException.
        updateView()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapterHelper = HtmlTextRenderer(view.context, this)

        // onViewCreated can run again when the view is recreated, so the old subscription is
        // dropped first to avoid duplicate render calls.
        storeSubscription?.unsubscribe()
        storeSubscription = hostInterface?.subscribe(::render)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)

        // An orderable item leaves paymentMethodType null until the user picks a method in the
        // picker dialog; otherwise the type defaults to CARD, which is handled through the Stripe
        // payment session.
        val orderable = reservationOrderForm?.firstOrderable
        if (orderable?.isOrderable == true) {
            return
        }
        paymentMethodType = PaymentMethodType.CARD
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only these four event kinds rebuild the view; every other store event is ignored.
        if (
            event is AppEvent.Dequeued ||
            event is AppEvent.Saved ||
            event is AppEvent.Deleted ||
            event is AppEvent.Pressed
        ) {
            updateView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning when detached keeps the error callback below from running without a context;
        // every result is offered to the session and to both Stripe handlers.
        val context = context ?: return
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this@ReservationOrderPaymentFragment)
        stripe?.onSetupResult(
            requestCode,
            data,
            object : ApiResultCallback<SetupIntentResult> {
                override fun onError(e: Exception) {
                    this@ReservationOrderPaymentFragment.showError(context, null, e)
                }

                override fun onSuccess(result: SetupIntentResult) {
                    updateView()
                }
            }
        )
    }

    fun updateView() {
        val alertText: String?
        if (isAccountRequired) {
            actionButton.makeGone()
            registrationButton.makeVisible()
            signinButton.makeVisible()
            alertText = getStringByName("reservation_order_account_description")
        } else {
            actionButton.makeVisible()
            bindText(
                actionButton,
                reservationOrderForm
                    ?.reservation
                    ?.let {
                        // The button label key is built from the distribution method key, for
                        // example "reservation_order_payment_" + key + "_button".
                        it.localizedString(
                            requireContext(),
                            "reservation_order_payment_" + it.distributionMethod.key() + "_button"
                        )
                    }
            )
            registrationButton.makeGone()
            signinButton.makeGone()
            // The colors only signal readiness; the button stays clickable, and submitPayment
            // checks isPaymentReady again.
            if (isPaymentReady) {
                actionButton.setTextColor(requireContext().getColorByName("textColorPrimary") ?: 0)
                actionButton.setBackgroundColor(requireContext().getColorByName("colorPrimary") ?: 0)
            } else {
                actionButton.setTextColor(requireContext().getColorByName("textColorTertiary") ?: 0)
                actionButton.setBackgroundColor(
                    requireContext().getColorByName("windowBackgroundTint") ?: 0
                )
            }
            alertText = reservationOrderForm?.reservation?.alertMessage
        }
        setHtmlText(alertTextView, alertText)

        val context = requireContext()
        // Everything after this line builds the list rows and needs a first orderable.
        val orderable = reservationOrderForm?.run { firstOrderable } ?: return
        val isKonbiniPayment = paymentMethodType == PaymentMethodType.KONBINI
        val list = arrayListOf<PaymentItems>(PaymentItems.DividerItem)
        list.add(PaymentItems.ProductItem(orderable))
        // Running total. Example: quantity 3, price 1000, fee 100 and konbini fee 200 with KONBINI
        // chosen gives 3000 + 300 + 200 = 3500; the fee is charged per ticket and the konbini fee
        // once.
        var totalPriceLabel = quantity * (orderable.price ?: 0)

        // The increase flag is true while below maxQuantity (default 1) and the decrease flag
        // while above 1, matching the checks in onQuantityIncreased and onQuantityDecreased.
        list.add(
            PaymentItems.QuantityItem(
                getStringByName("quantity") ?: "quantity",
                quantity,
                quantity < (orderable.maxQuantity ?: 1),
                quantity > 1
            )
        )
        list.add(
            PaymentItems.PriceItem(
                getStringByName("reservation_order_price"),
                totalPriceLabel
            )
        )
        // A fee of zero or less adds no row and no amount.
        orderable.fee?.takeIf { it > 0 }?.let { fee ->
            totalPriceLabel += fee * quantity
            list.add(
                PaymentItems.PriceItem(
                    getStringByName("reservation_order_fee"),
                    fee * quantity
                )
            )
        }
        // The konbini fee counts only when KONBINI is the chosen method and the fee is positive.
        orderable.konbiniPaymentFee?.takeIf { it > 0 }?.let { konbiniFee ->
            if (isKonbiniPayment) {
                totalPriceLabel += konbiniFee
                list.add(
                    PaymentItems.PriceItem(
                        getStringByName("reservation_order_konbini_payment_fee"),
                        konbiniFee
                    )
                )
            }
        }
        list.add(PaymentItems.PriceItem(getStringByName("total"), totalPriceLabel))
        list.add(PaymentItems.DividerItem)
        // The address and payment method rows appear only when no account is required; with no
        // method chosen, the method row has a null label.
        if (!isAccountRequired) {
            list.add(PaymentItems.AddressItem(customerAddress?.summary(), true))
            list.add(
                when (paymentMethodType) {
                    PaymentMethodType.CARD -> PaymentItems.PaymentMethodItem(
                        paymentSessionData?.displayLabel(context),
                        true
                    )

                    PaymentMethodType.KONBINI -> PaymentItems.PaymentMethodItem(
                        PaymentMethodType.KONBINI.label(context, null),
                        true
                    )

                    else -> PaymentItems.PaymentMethodItem(null, true)
                }
            )
            list.add(PaymentItems.DividerItem)
        }
        // A new adapter is set on each call, so the rows always reflect the current field values.
        recyclerView.adapter = PaymentAdapter(list, this)
    }

    override fun onUrlClick(textView: TextView, uri: Uri) {
        // Link taps in the alert text go to the store as OpenUrl actions of type SYSTEM.
        hostInterface?.let { store ->
            store.dispatch(
                Action.OpenUrl(
                    UrlLink(
                        uri.toString(),
                        UrlLink.LinkType.SYSTEM
                    )
                )
            )
        }
    }

    override fun onImagesLoaded() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // The registration and sign-in buttons resolve a link by key and do nothing if the
            // link or the host is missing.
            R.id.reservation_order_payment_registration_button -> {
                UrlLink.fromKey(
                    requireContext(),
                    "registration"
                )?.let { link ->
                    hostInterface?.let { openLink(link, it) }
                }
            }

            R.id.reservation_order_payment_signin_button -> {
                UrlLink.fromKey(
                    requireContext(),
                    "signin"
                )?.let { link ->
                    hostInterface?.let { openLink(link, it) }
                }
            }

            R.id.reservation_order_payment_action_button -> {
                val order = reservationOrder
                // With an existing order, a progress dialog is shown and the order is re-read from
                // the server; without one, the payment is submitted.
                if (order != null) {
                    showProgress(
                        requireContext(),
                        null,
                        requireContext().getString(R.string.progress_title)
                    )
                    hostInterface?.state?.apiClient?.let { apiClient ->
                        observeOnMainThread(apiClient.reservationOrderApi.get(order.id))
                            .subscribe(
                                OrderFetchCallback(this@ReservationOrderPaymentFragment),
                                OrderFetchErrorCallback(this@ReservationOrderPaymentFragment)
                            )
                    }
                } else {
                    submitPayment()
                }
            }
        }
    }

    override fun onCustomerInfoClicked() {
        // The chosen address comes back through onCustomerAddressSelected.
        CustomerInfoFragment().also { fragment ->
            fragment.setAddressArguments(customerAddress, false)
            fragment.E4(childFragmentManager, "customer_info")
        }
    }

    override fun onCustomerAddressSelected(customerAddress: CustomerAddress?) {
        // A null selection also clears the stored address before the rebuild.
        customerAddress.let {
            this.customerAddress = it
            updateView()
        }
    }

    override fun onQuantityDecreased(item: PaymentItems.QuantityItem) {
        // At quantity 1 a decrease is ignored.
        if (quantity > 1) {
            quantity--
            updateView()
        }
    }

    override fun onQuantityIncreased(item: PaymentItems.QuantityItem) {
        // Without a maxQuantity the limit is 1, so the quantity cannot go above 1.
        if (quantity < (reservationOrderForm?.firstOrderable?.maxQuantity ?: 1)) {
            quantity++
            updateView()
        }
    }

    override fun showPaymentMethodPicker() {
        // An orderable item gets a two-choice list (card, and konbini labelled with its fee),
        // handled by PaymentMethodClickListener. The inline return leaves the whole method, so
        // without a context nothing is shown. In other cases the Stripe method selection opens
        // with the current card preselected.
        reservationOrderForm
            ?.firstOrderable
            ?.let { orderable ->
                if (orderable.isOrderable == true) {
                    val context = context ?: return
                    val dialog = qb.b_2(context).j(context.getStringResource("payment_method_type_title"))
                    dialog.e(
                        arrayOf<CharSequence?>(
                            PaymentMethodType.CARD.label(context, null),
                            PaymentMethodType.KONBINI.label(
                                context,
                                reservationOrderForm?.firstOrderable?.konbiniPaymentFee
                            )
                        ), PaymentMethodClickListener(this)
                    )
                    dialog.d()
                    return
                }
            }
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    fun submitPayment() {
        // Needs a ready payment, a form and a chosen method; only CARD sends a payment method id,
        // and konbini sends null.
        if (isPaymentReady.not()) return
        val p = reservationOrderForm ?: return
        val m = this.paymentMethodType ?: return
        val paymentMethodId = when (m) {
            PaymentMethodType.CARD -> paymentSessionData?.paymentMethod?.id
            else -> null
        }
        // The first three distribution methods always go through the confirmation dialog.
        when (p.reservation.distributionMethod.ordinal) {
            // Example: distribution ordinal 3 with FormType.Payment creates orders at once with no
            // confirmation; BatchPayment goes on to the confirmation; any other form type stops
            // here.
            0, 1, 2 -> {}
            else -> when (p.formType) {
                is FormType.Payment -> {
                    val context = requireContext()
                    this.context?.let { context_ ->
                        showProgress(context_, getStringByName("progress_title") ?: "Updating", "")
                    }
                    // The card path also requires session data that is ready to charge; otherwise
                    // an error is shown and no order is created.
                    if (m == PaymentMethodType.CARD) {
                        val sessionData = paymentSessionData
                        if (sessionData == null || !sessionData.isPaymentReadyToCharge) {
                            showError(context, null, Exception("Payment not ready"))
                            return
                        }
                    }
                    reservationOrderForm?.let { form ->
                        observeOnMainThread(form.createOrders(context, quantity, m, paymentMethodId))
                            .subscribe(
                                CreateOrdersCallback(this),
                                CreateOrdersErrorCallback(this, context)
                            )
                    }
                    // Returning here keeps the Payment form type away from startOrderRequest.
                    return
                }

                is FormType.BatchPayment -> {}

                else -> return
            }
        }
        startOrderRequest(m, paymentMethodId)
    }

    /**
     * The progress dialog is dismissed, the created orders are dispatched to the store, and then
     * they are handed to the parent only when it is a CheckoutFragment.
     */
    fun onOrdersCreated(orders: List<ReservationOrder>) {
        progressDialog?.dismiss()
        y4()
        val p = reservationOrderForm ?: return
        val reservation = p.reservation ?: return
        this.hostInterface?.dispatch(
            Action.ReservationAction(ReservationOrderAction.CreateReservationOrdersAction(orders))
        )
        val checkoutFragment = parentFragment as? CheckoutFragment ?: return
        checkoutFragment.onReservationOrdersCreated(reservation, orders)
    }

    fun startOrderRequest(type: PaymentMethodType, paymentMethodId: String?) {
        // The context is captured before the dialog so that order creation uses it after
        // confirmation; a declined confirmation does nothing.
        val currentContext = context ?: return
        showConfirmation(currentContext, null, reservationOrderForm?.reservation?.confirmationMessage)
            .subscribe { confirmed ->
                if (confirmed) {
                    this.context?.let { context_ ->
                        showProgress(context_, getStringByName("progress_title") ?: "Updating", "")
                    }
                    reservationOrderForm?.let { form ->
                        observeOnMainThread(form.createOrders(currentContext, quantity, type, paymentMethodId))
                            .subscribe(
                                ConfirmedOrdersCallback(this),
                                ConfirmedOrdersErrorCallback(this, currentContext)
                            )
                    }
                }
            }
    }

    /**
     * The API client comes from the tenant when there is no ticket owner and from the user's state
     * for a ticket customer; a null mode gives null, which skips both loads in onAttach.
     */
    val merchant: ApiClient?
        get() = when (paymentMode) {
            is TicketOwner.NoTicketOwner -> hostInterface?.state?.tenant?.createApiClient(requireContext())
            is TicketOwner.TicketCustomer -> hostInterface?.state?.apiClient
            null -> null
        }

    /**
     * Only empty and individual orders map to a ticket owner; a missing form and bulk, party or
     * undetermined orders give null.
     */
    val paymentMode: TicketOwner?
        get() = when (val orderType = reservationOrderForm?.orderType) {
            null -> null
            is OrderType.BulkOrderType -> null
            is OrderType.EmptyOrderType -> TicketOwner.NoTicketOwner
            is OrderType.IndividualOrderType -> TicketOwner.TicketCustomer(orderType.ticket)
            is OrderType.PartyOrderType -> null
            is OrderType.NotDeterminedOrderType -> null
        }

    override fun onCommunicatingStateChanged(x: Boolean) {
        // Only a change to false has an effect: it dismisses the progress dialog.
        if (!x) {
            progressDialog?.dismiss()
            return
        }
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // New session data can change the card label and readiness, so the view is rebuilt.
        paymentSessionData = data
        updateView()
    }

    /**
     * Errors are shown only while the fragment is attached to a context.
     */
    override fun onError(e: Exception) {
        (context ?: return).let { context_ ->
            showError(context_, null, e)
        }
    }

    /**
     * The error code is dropped; only the message is shown.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        (context ?: return).let { context_: Context ->
            showError(context_, null, Exception(errorMessage))
        }
    }

    /**
     * A successful payment confirms reservationOrder on the server; nothing happens if the
     * fragment is detached, no API client exists or no order is set.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        (context ?: return).let { context_: Context ->
            val apiClient = hostInterface?.state?.apiClient ?: return
            (reservationOrder ?: return).let { order ->
                observeOnMainThread(apiClient.reservationOrderApi.confirm(order.id))
                    .subscribe(
                        OrderConfirmCallback(this, order),
                        OrderConfirmErrorCallback(this, context_)
                    )
            }
        }
    }

    /**
     * Only a REGISTERED target can require an account; with no user in state, the user counts as a
     * guest, so the result is true; a missing reservation or target gives false.
     */
    val isAccountRequired: Boolean
        get() {
            val target = reservationOrderForm?.reservation?.targetCustomer ?: return false
            return when (target) {
                TargetCustomer.REGISTERED -> hostInterface?.state?.user?.isGuest() ?: true
                else -> false
            }
        }

    /**
     * Example: KONBINI with a valid address is ready; CARD with a valid address but no session
     * payment method is not; no method chosen is never ready.
     */
    val isPaymentReady: Boolean
        get() {
            val address = customerAddress
            val isReady = address?.isValid() == true
            val paymentMethodType = paymentMethodType ?: return false
            return when (paymentMethodType) {
                PaymentMethodType.CARD -> isReady && paymentSessionData?.paymentMethod != null
                else -> isReady
            }
        }

    companion object
}
