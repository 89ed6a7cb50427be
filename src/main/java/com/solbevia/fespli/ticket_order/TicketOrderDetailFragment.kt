/*
 * Shows a ticket order as a list of rows and, while it can still be paid here, lets the user
 * choose card or konbini payment and pay. The order is read from the arguments in onAttach, drawn
 * at once by reloadData, then replaced by a fetched copy and by matching store events. Every input
 * (order, address, chosen method, Stripe session data) is kept in a field, and each change calls
 * reloadData, which rebuilds the whole adapter. Card payment goes through Stripe confirmPayment,
 * then onActivityResult, then onSuccess and a server update. Konbini payment is a single server
 * call; both end in orderPaid, which shows a completion sheet whose confirmation dismisses this
 * sheet.
 */
package com.solbevia.fespli.ticket_order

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
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentTicketOrderDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.asPaymentExpiredAt
import com.solbevia.fespli.extension.asTicketOrderCreatedAt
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
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * Bottom sheet that shows one ticket order and, while the order waits for payment, offers the
 * action that pays it. The order comes from the arguments and is replaced whenever a fresh copy is
 * fetched.
 */
class TicketOrderDetailFragment : BottomSheetDialogFragment(), SimpleHtmlable, AlertDialogFragment,
    TicketOrderPaymentRecyclerViewListener, CustomerInfoDialogListener, OrderCompleteListener,
    PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
    View.OnClickListener {

    /**
     * Set by showProgress before a payment call and dismissed when the server answers or when the
     * Stripe session stops communicating.
     */
    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionContainer: View
    private lateinit var actionTextView: TextView
    private lateinit var actionButton: MaterialButton

    /**
     * Store subscription feeding render; set in onViewCreated and released in onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds every API call and confirm dialog; onDestroyView clears it, which disposes pending
     * work but leaves it usable if the view is created again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Kept apart from the composite so prepareStripe can cancel an earlier Stripe setup before
     * starting another.
     */
    private var stripeDisposable: Disposable? = null

    /**
     * Null until onAttach reads the arguments; the builders return early while it is null.
     */
    private var order: TicketOrder? = null
    /**
     * Starts as the order's own method and is changed by onPaymentMethodClick; it picks the fee
     * row, the payment row text and the branch taken on pay.
     */
    private var paymentMethodType: PaymentMethodType? = null
    /**
     * Loaded from the address API or set from the customer dialog; only its kana full name is
     * shown.
     */
    private var address: CustomerAddress? = null

    private var stripe: Stripe? = null
    private var paymentSession: PaymentSession? = null
    /**
     * Latest data reported by the Stripe session; its payment method id is what a card payment is
     * confirmed with.
     */
    private var paymentSessionData: PaymentSessionData? = null

    /**
     * An order is paid from here only while it waits for payment and has no konbini voucher page.
     */
    private fun needsPayment() = order?.status == TicketOrderStatus.WAITING_FOR_PAYMENT && order?.voucherUrl == null

    /**
     * Taken from the first item's category only; null when the order has no items.
     */
    private val konbiniPaymentFee: Int?
        get() = order?.items?.firstOrNull()?.orderable?.category?.konbiniPaymentFee

    /**
     * Stores the order in the arguments so it survives fragment recreation; returns this so it can
     * be chained before show.
     */
    fun prepare(order: TicketOrder): TicketOrderDetailFragment {
        arguments = Bundle().apply {
            putParcelable(TICKET_ORDER_KEY, order)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before onCreateView, so the order is available when the view is first built.
        order = arguments?.getParcelable(TICKET_ORDER_KEY)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout binds to the store's colors and strings; both are null when there is no
        // store.
        val binding = DataBindingUtil.inflate<FragmentTicketOrderDetailBinding>(inflater, R.layout.fragment_ticket_order_detail, container, false).apply {
            colors = this@TicketOrderDetailFragment.store?.state?.colors
            strings = this@TicketOrderDetailFragment.store?.state?.strings
        }
        toolbar = binding.ticketOrderDetailToolbar
        toolbar.title = getStringByName("ticket_order_detail_title")
        toolbar.setNavigationIcon(R.drawable.close)
        toolbar.setNavigationOnClickListener { dismiss() }
        recyclerView = binding.ticketOrderDetailRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The divider is added only when the drawable resolves; otherwise the list has none.
        recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.setHasFixedSize(true)
        actionContainer = binding.ticketOrderDetailActionContainer
        actionTextView = binding.ticketOrderDetailActionMessage
        actionButton = binding.ticketOrderDetailActionButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription so a single render callback stays registered.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        actionButton.setOnClickListener(this)
        // Seeded before the first reloadData so the payment row shows the order's method from the
        // start.
        paymentMethodType = order?.paymentMethodType
        // Draws the argument copy right away; refresh later swaps in the fetched copy.
        reloadData()
        // Stripe and the customer address are loaded only when the argument copy is payable here.
        if (needsPayment()) {
            prepareStripe()
            loadCustomerAddress()
        }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar.setNavigationOnClickListener(null)
        subscription?.unsubscribe()
        subscription = null
        // Disposes pending calls so their callbacks do not touch views that are gone.
        disposable.clear()
        stripeDisposable?.dispose()
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TicketOrderUpdated -> {
                // Events for other orders are ignored; a matching event replaces the order and
                // redraws.
                if (event.order.id == order?.id) {
                    order = event.order
                    reloadData()
                }
            }
            else -> {}
        }
    }

    /**
     * The detail fetch replaces the argument copy of the order.
     */
    private fun refresh() {
        // Without an order id or an API there is nothing to fetch and the argument copy stays.
        val orderId = order?.id ?: return
        val api = store?.state?.api ?: return
        disposable.add(api.ticketOrderApi.retrieveMyTicketOrder(orderId).forApi().subscribe({
            // When the response cannot be turned into an order, the current copy is kept.
            TicketOrder.fromResponse(it)?.let { fetched ->
                order = fetched
                reloadData()
            }
        }, {
            // Errors that arrive after detach are dropped, since the dialog needs a context.
            showError(context ?: return@subscribe, null, it)
        }))
    }

    private fun prepareStripe() {
        // Runs at most once per fragment: an existing session stops it.
        if (paymentSession != null) return
        // Goes on only when needRegistration is exactly false; a missing user or a null flag makes
        // the comparison true and returns.
        if (store?.state?.primaryUser?.needRegistration != false) return
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        stripeDisposable?.dispose()
        // On success the Stripe instance is kept and a session is created with this fragment as
        // host; init(this) makes this fragment its listener, so onPaymentSessionDataChanged
        // receives its data.
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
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
        disposable.add(api.userAddressApi.retrieve().forApi().subscribe({
            // Redraws so the customer row shows the loaded name.
            address = CustomerAddress(it.data)
            reloadData()
        }, {
            showError(context, null, it)
        }))
    }

    fun reloadData() {
        // The action area is updated before the order check, so a null order still hides it.
        val context = context ?: return
        reloadActionArea(context)
        val order = order ?: return
        val items = mutableListOf<TicketOrderPaymentItem>()

        items.add(TicketOrderPaymentItem.Space)
        // Only the first item's orderable is shown as the header row.
        order.items.firstOrNull()?.orderable?.let { items.add(TicketOrderPaymentItem.Orderable(it)) }
        // One row per ticket of the order, numbered from 1.
        val itemTitleFormat = getStringByName("ticket_order_detail_order_item_title_format") ?: "%d"
        order.items.forEachIndexed { index, item ->
            items.add(TicketOrderPaymentItem.Info(String.format(itemTitleFormat, index + 1), item.orderable.title))
        }
        // Subtotal row: the sum of every item's price, labelled with the order's quantity text.
        items.add(TicketOrderPaymentItem.Price(order.quantityText(context), order.items.sumOf { it.price }))
        // The order fee row appears only for a positive fee; 0 or null adds nothing.
        order.fee?.takeIf { it > 0 }?.let {
            items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_fee"), it))
        }
        // An order still payable here shows the konbini fee only when konbini is chosen; any other
        // order shows the fee recorded on it.
        if (needsPayment()) {
            // For example a fee of 200 adds a row when konbini is chosen and none when card is
            // chosen.
            konbiniPaymentFee?.takeIf { it > 0 && paymentMethodType == PaymentMethodType.KONBINI }?.let {
                items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_konbini_payment_fee"), it))
            }
        } else {
            order.konbiniPaymentFee?.takeIf { it > 0 }?.let {
                items.add(TicketOrderPaymentItem.Price(getStringByName("ticket_order_konbini_payment_fee"), it))
            }
        }
        // The total is the order's own price, not a sum of the rows above.
        items.add(TicketOrderPaymentItem.Price(getStringByName("total"), order.price))

        items.add(TicketOrderPaymentItem.Space)
        // The customer row is editable only while the order is payable here.
        items.add(TicketOrderPaymentItem.Customer(address?.fullNameKana, needsPayment()))
        // For card the text comes from the Stripe session data, so it stays null until the session
        // reports a method.
        items.add(TicketOrderPaymentItem.Payment(if (needsPayment()) {
            when (paymentMethodType) {
                PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
                PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context, konbiniPaymentFee)
                else -> null
            }
        } else {
            // A settled order shows its recorded method, with the category's konbini fee passed to
            // the title.
            order.paymentMethodType?.title(context, konbiniPaymentFee)
        }, needsPayment()))

        items.add(TicketOrderPaymentItem.Space)
        items.add(TicketOrderPaymentItem.Info(getStringByName("ticket_order_ref_number"), order.refNumber))
        items.add(TicketOrderPaymentItem.Info(getStringByName("ticket_order_status"), order.status.text(context)))
        items.add(TicketOrderPaymentItem.Info(getStringByName("ticket_order_created_at"), order.createdAt.asTicketOrderCreatedAt()))
        val expireAt = order.expireAt
        // The expiry row appears only while payment is pending.
        if (expireAt != null && order.status == TicketOrderStatus.WAITING_FOR_PAYMENT) {
            items.add(TicketOrderPaymentItem.Info(getStringByName("ticket_order_expire_at"), expireAt.asPaymentExpiredAt()))
            items.add(TicketOrderPaymentItem.Space)
        }
        // A new adapter is built on every call, so any state change is shown only after reloadData
        // runs again.
        recyclerView.adapter = TicketOrderPaymentAdapter(items, this, this)
    }

    /**
     * Only orders waiting for payment show the action area; an order with a voucher page is paid
     * there, so its button opens that page.
     */
    private fun reloadActionArea(context: Context) {
        val order = order
        // A null order also fails this check and hides the area.
        if (order?.status != TicketOrderStatus.WAITING_FOR_PAYMENT) {
            actionContainer.gone()
            return
        }
        actionContainer.show()
        actionButton.show()
        // The label follows voucherUrl, matching the branch onClick takes.
        actionButton.text = getStringByName(if (order.voucherUrl == null) {
            "ticket_order_detail_button_payment"
        } else {
            "ticket_order_detail_button_konbini"
        })
        // A color missing by name falls back to 0.
        actionButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
        actionButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        val messageName = if (order.paymentMethodType == PaymentMethodType.KONBINI) {
            "ticket_order_detail_message_konbini"
        } else {
            "ticket_order_detail_message"
        }
        // The message takes the formatted expiry as its one argument; without an expiry an empty
        // string is passed.
        val text = String.format(getStringByName(messageName) ?: "", order.expireAt?.asPaymentExpiredAt() ?: "")
        setSimpleHtmlOrNullWithTextView(actionTextView, text)
    }

    override fun onClick(v: View?) {
        val order = order ?: return
        // Only the action button triggers payment.
        if (v?.id != R.id.ticket_order_detail_action_button) return
        if (order.status != TicketOrderStatus.WAITING_FOR_PAYMENT) return
        // A voucher page opens in the browser and skips in-app payment completely.
        order.voucherUrl?.let { url ->
            store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.BROWSER)))
            return
        }
        // In-app payment needs a method; without one the click does nothing.
        val type = paymentMethodType ?: return
        val context = requireContext()
        // showConfirm emits whether the user accepted; a refusal ends here.
        disposable.add(showConfirm(context, null, getStringByName("ticket_order_pay_confirm_message")).subscribe { ok ->
            if (!ok) return@subscribe
            // Expiry is checked after confirmation, against the current time: an expireAt one
            // second in the past shows the expired error.
            if (order.expireAt?.let { it.time < Date().time } == true) {
                showError(context, null, Error(context.getStringByName("payment_expired") ?: "Payment expired"))
                return@subscribe
            }
            when (type) {
                PaymentMethodType.CARD -> {
                    // Card payment needs both a chosen Stripe method and the order's client
                    // secret; if either is missing nothing happens.
                    val paymentMethodId = paymentSessionData?.paymentMethod?.id ?: return@subscribe
                    val clientSecret = order.stripePaymentIntentClientSecret ?: return@subscribe
                    showProgress(context, null, context.getString(R.string.progress_title))
                    // The result comes back through onActivityResult, which passes it to onSuccess
                    // or onError below.
                    stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                }
                PaymentMethodType.KONBINI -> {
                    val api = store?.state?.api ?: return@subscribe
                    showProgress(context, null, context.getString(R.string.progress_title))
                    // The server confirms a konbini payment itself, and its response goes to
                    // orderPaid.
                    disposable.add(api.ticketOrderApi.confirmTicketOrderPaymentIntent(order.id).forApi().subscribe({
                        progressDialog?.dismiss()
                        orderPaid(TicketOrder.fromResponse(it))
                    }, {
                        showError(context, null, it)
                    }))
                }
            }
        })
    }

    private fun orderPaid(paid: TicketOrder?) {
        // A response that cannot be turned into an order keeps the current copy, but the
        // completion sheet is still shown.
        paid?.let {
            order = it
            // Sends the paid copy to the store as well as keeping it here.
            store?.dispatch(AppAction.TicketOrderUpdated(it))
        }
        reloadData()
        // Shown as a child; its confirmation calls orderCompletionConfirmed.
        OrderCompleteFragment()
            .prepare(
                getStringByName("ticket_order_complete_title"),
                order?.items?.firstOrNull()?.orderable?.category?.completeMessage,
                getStringByName("ticket_order_complete_confirm")
            )
            .show(childFragmentManager, "order_complete")
    }

    override fun orderCompletionConfirmed() {
        // Closes the whole detail sheet once the user acknowledges completion.
        dismiss()
    }

    // region TicketOrderPaymentRecyclerViewListener
    override fun onQuantityItemMinusButtonClick(item: TicketOrderPaymentItem.Quantity) {
        // The quantity of a placed order cannot change.
    }

    override fun onQuantityItemPlusButtonClick(item: TicketOrderPaymentItem.Quantity) {
        // The quantity of a placed order cannot change.
    }

    override fun onCustomerClick() {
        // Opens the customer dialog with the current address; a save comes back through
        // onCustomerInfoSave.
        CustomerInfoDialogFragment().prepare(address, false).show(childFragmentManager, "customer_info")
    }

    override fun onPaymentMethodClick() {
        val category = order?.items?.firstOrNull()?.orderable?.category
        // Categories without konbini support skip the chooser and go straight to Stripe card
        // selection.
        if (category?.supportKonbiniPayment != true) {
            paymentMethodType = PaymentMethodType.CARD
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, konbiniPaymentFee)
            )) { _, which ->
                when (which) {
                    // Indexes follow the array order above: 0 is card, 1 is konbini.
                    0 -> {
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    // Konbini needs no further selection; choosing it only changes the method and
                    // redraws.
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                }
                // For card, the chosen method arrives later through onPaymentSessionDataChanged,
                // which redraws again.
                reloadData()
            }
            .show()
    }
    // endregion

    override fun onCustomerInfoSave(address: CustomerAddress) {
        this.address = address
        reloadData()
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Keeps the newest session data, so the payment row and a card payment use the latest
        // method.
        paymentSessionData = data
        reloadData()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // Ends the progress dialog once Stripe finishes its own network work.
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Session errors are shown only while attached.
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after detach are dropped, because the error dialog needs a context.
        val context = context ?: return
        // Passes the result to both the session and Stripe, so method selection and payment
        // confirmation are both handled here.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        // This fragment is the callback, so the payment outcome reaches onSuccess or onError
        // below.
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                // A completed setup only redraws the rows.
                reloadData()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // Payment errors are shown only while attached.
        showError(context ?: return, null, e)
    }

    /**
     * Stripe reports success, but the order is completed only after the server updates it from its
     * payment intent; the progress dialog stays up until that answer arrives.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        val current = order ?: return
        val api = store?.state?.api ?: return
        disposable.add(api.ticketOrderApi.updateTicketOrderStripePaymentIntent(current.id).forApi().subscribe({
            progressDialog?.dismiss()
            orderPaid(TicketOrder.fromResponse(it))
        }, {
            showError(context, null, it)
        }))
    }
    // endregion

    override fun imageDownloaded() {
        // Called when an image inside the HTML text has loaded; redrawing makes it appear.
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links inside the HTML text open with the system opener, while voucher pages open in the
        // browser.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        /**
         * Tag for showing this sheet with a fragment manager.
         */
        const val TAG = "ticket_order_detail"
        /**
         * Arguments key under which prepare stores the order and onAttach reads it.
         */
        const val TICKET_ORDER_KEY = "order"
    }
}
