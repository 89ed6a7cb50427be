/*
 * Shows one reservation order in a bottom sheet and takes the user through paying for it. The
 * order arrives as JSON in the arguments, is decoded in onAttach and is then replaced by a fresh
 * copy from the server. renderDetails rebuilds the action area and the whole list whenever the
 * order, the address, the chosen method or the Stripe session data changes. For an order still
 * payable in the app, a Stripe session is prepared and the user's address is loaded. Pressing the
 * action button first sends the chosen method to the server, then pays by card through Stripe or
 * by konbini through a server confirmation, and both paths end in orderCompleted.
 */
package com.solbevia.fespli.reservation_order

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UpdateReservationOrderParams
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentReservationOrderDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.asPaymentExpiredAt
import com.solbevia.fespli.extension.asReservationOrderCreatedAt
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.paymentMethodText
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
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

/**
 * Bottom sheet that shows one reservation order's price breakdown, customer and payment method,
 * and runs its payment: an order with a konbini voucher opens the voucher page in the browser, a
 * card order is paid through a Stripe payment session.
 */
class ReservationOrderDetailFragment : BottomSheetDialogFragment(), SimpleHtmlable,
    AlertDialogFragment, ReservationOrderPaymentRecyclerViewListener, CustomerInfoDialogListener,
    PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
    View.OnClickListener {

    /**
     * Dismissed after the method update succeeds, in orderCompleted, and whenever the Stripe
     * session stops communicating.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated with this fragment as its listener, so imageDownloaded and
     * onUrlClick come back here.
     */
    override var simpleHtml: SimpleHtml? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionContainer: View
    private lateinit var actionMessageTextView: TextView
    private lateinit var actionButton: MaterialButton

    /**
     * Store subscription tied to the view: replaced in onViewCreated and cleared in onDestroyView,
     * so a recreated view does not listen twice.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the latest server request from refresh, loadCustomerAddress, onClick, pay or
     * onSuccess; each assignment replaces the previous reference.
     */
    private var disposable: Disposable? = null
    /**
     * Kept apart from disposable so other requests cannot overwrite it; it is disposed before a
     * new Stripe preparation starts.
     */
    private var stripeDisposable: Disposable? = null

    /**
     * Decoded from the arguments in onAttach, then replaced by refresh and by the response to the
     * method update; every render and payment step reads it.
     */
    private var reservationOrder: ReservationOrder? = null
    /**
     * Comes from the user address API or from the customer dialog; the list shows only its
     * fullNameKana.
     */
    private var address: CustomerAddress? = null
    /**
     * The method the user picked for this payment, separate from order.paymentMethodType, which is
     * the one the server recorded. While it is null, onClick does nothing.
     */
    private var paymentMethodType: PaymentMethodType? = null

    /**
     * Set only when prepareStripe succeeds, together with paymentSession; it confirms card
     * payments and receives their results in onActivityResult.
     */
    private var stripe: Stripe? = null
    private var paymentSession: PaymentSession? = null
    /**
     * Filled by onPaymentSessionDataChanged; its isPaymentReadyToCharge gates card payment and its
     * method id is passed to Stripe.
     */
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * True only for an order waiting for payment without a voucher page; once a voucher exists the
     * order is paid outside the app, so the method rows become read-only and the recorded konbini
     * fee is shown.
     */
    fun canPayNow() =
        reservationOrder?.status == ReservationOrderStatus.WAITING_FOR_PAYMENT && reservationOrder?.voucherUrl == null

    /**
     * The order travels in the arguments as JSON, the form the order store keeps it in, so it is
     * restored when the sheet is recreated.
     */
    fun prepare(order: ReservationOrder): ReservationOrderDetailFragment {
        arguments = Bundle().apply {
            putString(RESERVATION_ORDER_KEY, buildJson().encodeToString(ReservationOrder.serializer(), order))
        }
        // Returning this lets creation and preparation be written as one expression.
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onViewCreated, so the first render already has the order; a
        // missing key leaves reservationOrder null.
        reservationOrder = arguments?.getString(RESERVATION_ORDER_KEY)?.let {
            buildJson().decodeFromString(ReservationOrder.serializer(), it)
        }
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentReservationOrderDetailBinding>(
            inflater, R.layout.fragment_reservation_order_detail, container, false
        ).apply {
            // Both become null when there is no store.
            colors = this@ReservationOrderDetailFragment.store?.state?.colors
            strings = this@ReservationOrderDetailFragment.store?.state?.strings
        }
        toolbar = binding.reservationOrderDetailToolbar
        toolbar.title = getStringByName("reservation_order_detail_title")
        toolbar.inflateMenu(R.menu.dialog)
        // The listener ignores which menu item was clicked and always closes the sheet.
        toolbar.setOnMenuItemClickListener { dismiss(); true }
        recyclerView = binding.reservationOrderDetailRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        // The divider decoration is added only when the drawable resolves; otherwise the list has
        // no dividers.
        recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        actionContainer = binding.reservationOrderDetailActionContainer
        actionMessageTextView = binding.reservationOrderDetailActionMessage
        actionButton = binding.reservationOrderDetailActionButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription before subscribing again.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        // onClick checks the view id, so only the action button starts a payment.
        actionButton.setOnClickListener(this)
        // Without konbini support card is the only method, so it is chosen up front.
        if (reservationOrder?.orderable?.supportKonbiniPayment != true) {
            paymentMethodType = PaymentMethodType.CARD
        }
        // The argument copy is drawn at once; refresh redraws when the server copy arrives.
        // canPayNow below is judged on the argument copy, because refresh has not returned yet.
        renderDetails()
        refresh()
        if (canPayNow()) {
            prepareStripe()
            loadCustomerAddress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        // Any other store event leaves the sheet unchanged.
        when (event) {
            is AppEvent.SignedIn, is AppEvent.SignedOut, is AppEvent.Registered -> renderDetails()
            else -> {}
        }
    }

    /**
     * A fresh copy of the order is fetched by id and replaces the argument copy.
     */
    private fun refresh() {
        val order = reservationOrder ?: return
        val api = store?.state?.api ?: return
        disposable = api.reservationOrderApi.fetchReservationOrder(order.id).forApi().subscribe({
            // When fromResponse yields null, the current copy and the list stay as they are.
            ReservationOrder.fromResponse(it)?.let { fetched ->
                reservationOrder = fetched
                renderDetails()
            }
        }, {
            // Errors are shown only while the fragment is still attached to a context.
            showError(context ?: return@subscribe, null, it)
        })
    }

    // The payment runs for the signed-in user through the primary tenant.
    private fun prepareStripe() {
        // Guard so the session is created at most once per fragment instance.
        if (paymentSession != null) return
        // Worked case: with no primary user, needRegistration is null, null != false is true, and
        // the method returns; it continues only when needRegistration is exactly false.
        if (store?.state?.primaryUser?.needRegistration != false) return
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        // Cancels an earlier preparation that has not finished yet.
        stripeDisposable?.dispose()
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
            // init registers this fragment as the session listener, so later data changes arrive
            // in onPaymentSessionDataChanged.
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also { session ->
                session.init(this)
            }
        }, {
            showError(context, null, it)
        })
    }

    private fun loadCustomerAddress() {
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        disposable = api.userAddressApi.retrieve().forApi().subscribe({
            // The wrapped address feeds the customer row on the next render.
            address = CustomerAddress(it.data)
            renderDetails()
        }, {
            showError(context, null, it)
        })
    }

    /**
     * Sets up the action area by status, then rebuilds the whole list.
     */
    fun renderDetails() {
        val context = context ?: return
        val order = reservationOrder
        // A null order falls into the else branch, which hides the whole action area.
        when (order?.status) {
            ReservationOrderStatus.COMPLETED -> {
                actionContainer.show()
                actionButton.gone()
                setSimpleHtmlOrNullWithTextView(actionMessageTextView, order.orderable?.reservation?.completeMessage)
            }
            ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
                actionContainer.show()
                actionButton.show()
                // A color lookup that yields null falls back to 0.
                actionButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
                actionButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
                // An order with a voucher gets its own label, because pressing it opens the voucher.
                actionButton.text = getStringByName(if (order.voucherUrl != null) {
                    "reservation_order_detail_button_payment_konbini"
                } else {
                    "reservation_order_detail_button_payment"
                })
                // The message follows the method recorded on the order, not the one currently
                // picked in paymentMethodType.
                val messageName = if (order.paymentMethodType == PaymentMethodType.KONBINI) {
                    "reservation_order_detail_message_konbini"
                } else {
                    "reservation_order_detail_message"
                }
                // The message text is used as a format string and receives the formatted expiry,
                // or an empty string when there is none.
                setSimpleHtmlOrNullWithTextView(actionMessageTextView,
                    String.format(getStringByName(messageName) ?: "", order.expireAt?.asPaymentExpiredAt() ?: ""))
            }
            else -> {
                actionContainer.gone()
                actionButton.gone()
            }
        }

        // With no order or orderable the list keeps its previous contents.
        order ?: return
        val orderable = order.orderable ?: return
        val isKonbini = paymentMethodType == PaymentMethodType.KONBINI
        val items = mutableListOf<ReservationOrderPaymentItem>()
        items.add(ReservationOrderPaymentItem.Space)
        items.add(ReservationOrderPaymentItem.Orderable(orderable))
        // Label falls back to the literal "quantity" when the string lookup yields null.
        items.add(ReservationOrderPaymentItem.Quantity(getStringByName("quantity")?.format(order.quantity) ?: "quantity", order.quantity, false, false))

        // A missing price counts as 0; the fee is charged per ticket.
        var total = (orderable.price ?: 0) * order.quantity
        items.add(ReservationOrderPaymentItem.Price(getStringByName("reservation_order_price"), total))
        // A fee of zero or less adds no row and leaves the total unchanged.
        orderable.fee?.takeIf { it > 0 }?.let { fee ->
            total += fee * order.quantity
            items.add(ReservationOrderPaymentItem.Price(getStringByName("reservation_order_fee"), fee * order.quantity))
        }
        // Before payment the konbini fee is added only if konbini is chosen; after it the fee
        // recorded on the order is shown.
        val konbiniFee = if (canPayNow()) {
            // takeIf yields null unless konbini is picked, so choosing card or nothing drops the
            // fee.
            orderable.konbiniPaymentFee?.takeIf { isKonbini }
        } else {
            order.konbiniPaymentFee
        }
        konbiniFee?.takeIf { it > 0 }?.let { fee ->
            total += fee
            items.add(ReservationOrderPaymentItem.Price(getStringByName("reservation_order_konbini_payment_fee"), fee))
        }
        items.add(ReservationOrderPaymentItem.Price(getStringByName("total"), total))
        items.add(ReservationOrderPaymentItem.Space)

        // Both the customer row and the payment row receive canPayNow as their flag.
        items.add(ReservationOrderPaymentItem.Customer(address?.fullNameKana, canPayNow()))
        // Once the order cannot be paid here, the row shows the method the server recorded.
        // Otherwise it shows the user's pick, with card text taken from the Stripe session data,
        // or null when nothing is picked yet.
        items.add(ReservationOrderPaymentItem.Payment(if (!canPayNow()) {
            order.paymentMethodType?.title(context)
        } else {
            when (paymentMethodType) {
                PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context)
                PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
                else -> null
            }
        }, canPayNow()))
        items.add(ReservationOrderPaymentItem.Space)
        items.add(ReservationOrderPaymentItem.Info(getStringByName("reservation_order_status"), order.status.text(context)))
        items.add(ReservationOrderPaymentItem.Info(getStringByName("reservation_order_created_at"), order.createdAt?.asReservationOrderCreatedAt()))
        // The expiry row is shown only while payment is still due.
        val expireAt = order.expireAt
        if (expireAt != null && order.status == ReservationOrderStatus.WAITING_FOR_PAYMENT) {
            items.add(ReservationOrderPaymentItem.Info(getStringByName("reservation_order_expire_at"), expireAt.asPaymentExpiredAt()))
            items.add(ReservationOrderPaymentItem.Space)
        }
        // A new adapter on every call, so each render rebuilds all rows from scratch.
        recyclerView.adapter = ReservationOrderPaymentAdapter(items, this)
    }

    override fun onClick(v: View?) {
        val order = reservationOrder ?: return
        if (v?.id != R.id.reservation_order_detail_action_button) return
        if (order.status != ReservationOrderStatus.WAITING_FOR_PAYMENT) return
        // Once a voucher exists, the button just opens it in the browser.
        order.voucherUrl?.let { url ->
            store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.BROWSER)))
            return
        }
        // Nothing happens until a method is picked.
        val type = paymentMethodType ?: return
        val context = requireContext()
        // A card order needs a ready-to-charge Stripe session before the method is sent.
        if (type == PaymentMethodType.CARD && paymentSessionData?.isPaymentReadyToCharge != true) {
            showError(context, null, Exception("Payment not ready"))
            return
        }
        val api = store?.state?.api ?: return
        // "Updating" is the title when the progress string is missing.
        showProgress(context, getStringByName("progress_title") ?: "Updating", "")
        disposable = api.reservationOrderApi.updateReservationOrder(order.id, UpdateReservationOrderParams(type))
            .forApi()
            .subscribe({
                progressDialog?.dismiss()
                // When the response cannot be parsed, the local order is kept, so pay reads the
                // client secret from that copy.
                val updated = ReservationOrder.fromResponse(it) ?: order
                reservationOrder = updated
                // Payment runs only after the server accepted the method, using the order as
                // updated there.
                pay(updated, type)
            }, {
                showError(context, null, it)
            })
    }

    /**
     * Card orders are confirmed with Stripe; konbini orders are confirmed on the server.
     */
    private fun pay(order: ReservationOrder, type: PaymentMethodType) {
        val context = context ?: return
        when (type) {
            PaymentMethodType.CARD -> {
                // Returns without any message when no Stripe method or client secret is available.
                val paymentMethodId = paymentSessionData?.paymentMethod?.id ?: return
                val clientSecret = order.stripePaymentIntentClientSecret ?: return
                showProgress(context, null, context.getString(R.string.progress_title))
                // The result comes back through onActivityResult, where stripe.onPaymentResult
                // calls this fragment's onSuccess or onError.
                stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
            }
            PaymentMethodType.KONBINI -> {
                val api = store?.state?.api ?: return
                showProgress(context, null, context.getString(R.string.progress_title))
                disposable = api.reservationOrderApi.confirmReservationOrderPaymentIntent(order.id).forApi().subscribe({
                    // listOfNotNull with a non-null value always gives a one-element list.
                    orderCompleted(listOfNotNull(ReservationOrder.fromResponse(it) ?: order))
                }, {
                    showError(context, null, it)
                })
            }
        }
    }

    /**
     * The sheet closes, the orders go to the store and the parent is told when it listens.
     */
    private fun orderCompleted(orders: List<ReservationOrder>) {
        // The sheet closes first; when the first order has no orderable or reservation, nothing is
        // dispatched and the parent is not told.
        progressDialog?.dismiss()
        dismiss()
        val reservation = orders.firstOrNull()?.orderable?.reservation ?: return
        store?.dispatch(AppAction.Reservation(ReservationAction.CreateReservationOrders(orders)))
        (parentFragment as? ReservationOrderListener)?.orderCompleted(reservation, orders)
    }

    // region ReservationOrderPaymentRecyclerViewListener
    override fun onCustomerClick() {
        // This fragment implements CustomerInfoDialogListener, whose onCustomerInfoSave stores the
        // edited address.
        CustomerInfoDialogFragment().prepare(address, false).show(childFragmentManager, "customer_info")
    }

    override fun onPaymentMethodClick() {
        // The chooser only appears when konbini is supported; otherwise Stripe's card picker opens.
        if (reservationOrder?.orderable?.supportKonbiniPayment != true) {
            // The current method id is passed so Stripe's picker starts with it selected.
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, reservationOrder?.orderable?.konbiniPaymentFee)
            )) { _, which ->
                when (which) {
                    // Indexes follow the array order: 0 is card, 1 is konbini. Card also opens
                    // Stripe's picker; konbini only sets the type.
                    0 -> {
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                }
                // Re-render so the konbini fee row, the total and the method row follow the new
                // pick.
                renderDetails()
            }
            .show()
    }

    override fun onQuantityItemPlusButtonClick(item: ReservationOrderPaymentItem.Quantity) {
        // The quantity of a placed order cannot change.
    }

    override fun onQuantityItemMinusButtonClick(item: ReservationOrderPaymentItem.Quantity) {
        // The quantity of a placed order cannot change.
    }
    // endregion

    override fun onCustomerInfoSave(address: CustomerAddress) {
        this.address = address
        renderDetails()
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Each session change re-renders, refreshing the card text on the payment row.
        paymentSessionData = data
        renderDetails()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            // Only the end of communication is handled; its start changes nothing.
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Session errors are wrapped in an Exception so they share the common error display.
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        // Every result is offered to all three handlers; the Stripe handlers check the request
        // code themselves.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                // A finished setup only re-renders the sheet.
                renderDetails()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // Payment intent failures from confirmPayment arrive here.
        showError(context ?: return, null, e)
    }

    /**
     * Called by Stripe once the payment intent succeeds; only then is the order marked paid on the
     * server.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        val order = reservationOrder ?: return
        val api = store?.state?.api ?: return
        // The server is told about the payment only after Stripe reports success, and the response
        // goes to orderCompleted.
        disposable = api.reservationOrderApi.updateReservationOrderStripePaymentIntent(order.id).forApi().subscribe({
            orderCompleted(listOfNotNull(ReservationOrder.fromResponse(it) ?: order))
        }, {
            showError(context, null, it)
        })
    }
    // endregion

    override fun imageDownloaded() {
        // Re-render so the HTML message can show the downloaded image.
        renderDetails()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links inside messages use the SYSTEM opener, while a voucher page opens with BROWSER.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        const val TAG = "reservation_order_detail"
        /**
         * Argument key shared by prepare and onAttach.
         */
        const val RESERVATION_ORDER_KEY = "reservation_order"
    }
}
