/*
 * Shows a bottom-sheet checkout for one reservation orderable. It reads a ReservationOrderForm
 * from its arguments, derives a ticket quantity, and rebuilds a RecyclerView of price, fee, total,
 * customer and payment rows whenever quantity, address, payment method or certain store events
 * change. On attach it starts Stripe preparation and fetches the customer address through the API
 * that matches the customer. The resulting PaymentSession reports card choices back through
 * onPaymentSessionDataChanged. The action button runs purchase(), which re-checks an existing
 * order or creates a new one: lottery and batch forms confirm first and then create, while
 * immediate-payment forms create, confirm, and then confirm a payment intent through Stripe or the
 * server. The paths that finish an order call orderCompleted, which dismisses the sheet,
 * dispatches the orders to the store and notifies the parent fragment.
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
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentReservationOrderPaymentBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.paymentMethodText
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.stripe.prepareStripe
import com.solbevia.fespli.stripe.createPaymentSessionConfig
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationFormType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderType
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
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
 * Acts as its own listener for the list rows, the Stripe payment session and payment-intent
 * result, the customer-info dialog and the buttons. Most of these callbacks change a field of this
 * fragment and then call reloadData to redraw the list and the buttons.
 */
class ReservationOrderPaymentFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment(),
    HasActionBar,
    com.solbevia.fespli.extension.AlertDialogFragment,
    ReservationOrderPaymentRecyclerViewListener,
    com.stripe.android.PaymentSession.PaymentSessionListener,
    com.stripe.android.ApiResultCallback<com.stripe.android.PaymentIntentResult>,
    CustomerInfoDialogListener,
    View.OnClickListener,
    SimpleHtmlable
{
    override var simpleHtml: SimpleHtml? = null
    var errorDialogTitle: String? = null
        private set

    private lateinit var toolbar: Toolbar
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    private lateinit var alertTextView: TextView
    private var layoutManager: LinearLayoutManager? = null
    // Read from the arguments in onAttach, and read by almost every computed property below. With
    // no form or no orderable, reloadData leaves the list as it is, and customer is null.
    private var form: ReservationOrderForm? = null
    // Set by confirmReservationOrder as soon as the user answers the confirm dialog, whichever way
    // they answer. When it is set, purchase re-checks this order's status instead of creating
    // another one, and a successful cancel clears it.
    private var reservationOrder: ReservationOrder? = null
    // Filled by retrieveUserAddress or by the customer-info dialog. canPurchase requires
    // isValidForTicketOrder to be true.
    private var address: CustomerAddress? = null
    // Stays null until the user picks a type, unless onViewCreated forces CARD because the
    // orderable does not support KONBINI payment.
    private var paymentMethodType: PaymentMethodType? = null
    // The latest data from the Stripe PaymentSession. Its paymentMethod is the selected card,
    // which both canPurchase and the card confirmation depend on.
    private var paymentSessionData: PaymentSessionData? = null
    private var subscription: Subscription? = null
    private var stripe: Stripe? = null
    private var paymentSession: PaymentSession? = null
    override var progressDialog: AlertDialog? = null
    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton
    private lateinit var actionButton: MaterialButton

    private val disposables = CompositeDisposable()
    // The setter also adds each assigned subscription to disposables. Replacing the reference
    // therefore does not dispose the earlier subscription; all of them are cleared together in
    // onDestroy.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }

    private val orderable: ReservationOrderable? get() = form?.orderable
    // Is false when there is no form, which leads onViewCreated to preset CARD.
    val supportKonbiniPayment: Boolean get() = form?.orderable?.supportKonbiniPayment ?: false

    // Individual orders pay as a ticket customer, and User orders pay as a user customer.
    // PartyOrder, Bulk and NotDetermine give null, so apiForPayment and prepareStripe return null
    // and no Stripe session or address fetch happens for them.
    val customer: Customer? get() = form?.orderType?.let {
        when (it) {
            is ReservationOrderType.Individual -> Customer.TicketCustomer(it.ticket)
            ReservationOrderType.User -> Customer.UserCustomer
            else -> null
        }
    }

    // Starts at 1, is recomputed from the order type in onAttach, and is then changed only by the
    // plus and minus rows.
    private var quantity: Int = 1

    fun showProgressDialog() {
        // Does nothing while detached, and falls back to the title "Updating" when the string is
        // not found.
        showProgress(context ?: return, getStringByName("progress_title") ?: "Updating", "")
    }
    override fun actionBarTitle(): String? = getStringByName("reservation_order_payment_title")
    override fun actionBarOptionMenuId(): Int? = com.solbevia.fespli.R.id.menu_help
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    // All three conditions must hold. For example, KONBINI with a valid address is enough, while
    // CARD with a valid address still returns false until the payment session holds a
    // paymentMethod.
    private val canPurchase: Boolean get() {
        if (address?.isValidForTicketOrder() != true) {
            return false
        }
        if (paymentMethodType == null) {
            return false
        }
        if (paymentMethodType == PaymentMethodType.CARD &&
            paymentSessionData?.paymentMethod == null) {
            return false
        }
        return true
    }

    val user: User? get() = store?.state?.primaryUser
    // Only reservations targeting IDENTIFIED_USER can require registration. For those, a missing
    // primary user counts as needing it, because null falls back to true.
    val needRegistration: Boolean get() {
        if (form?.reservation?.targetCustomer == TargetCustomer.IDENTIFIED_USER) {
            return user?.needRegistration ?: true
        } else {
            return false
        }
    }

    // Puts the form into the arguments bundle rather than a field, so it is still available to
    // onAttach after the fragment is recreated. It returns this for chaining.
    fun prepare(form: ReservationOrderForm) : ReservationOrderPaymentFragment {
        val bundle = Bundle()
        bundle.putParcelable(RESERVATION_ORDER_FORM_KEY, form)
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        form = arguments?.getParcelable(RESERVATION_ORDER_FORM_KEY)

        // A missing form is treated as a User order, so the quantity becomes 1. Bulk adds up
        // numberOfPeople over its tickets; for example, tickets for 2 and 3 people give 5.
        when (val type = form?.orderType ?: ReservationOrderType.User) {
            is ReservationOrderType.Individual ->
                quantity = type.ticket.type.numberOfPeople
            is ReservationOrderType.PartyOrder ->
                quantity = type.ticket.type.numberOfPeople
            is ReservationOrderType.Bulk ->
                quantity = type.tickets.map { it.type.numberOfPeople }.sum()
            is ReservationOrderType.User ->
                quantity = 1
            is ReservationOrderType.NotDetermine ->
                quantity = 1
        }

        // Must run after form is read, because both calls resolve customer and apiForPayment from
        // it. The returned Disposable goes through the tracking setter.
        disposable = prepareStripe()
        retrieveUserAddress()
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription tracked through disposable.
        disposables.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds theme colors and strings from the store state into the layout.
        val binding = DataBindingUtil.inflate<FragmentReservationOrderPaymentBinding>(
            inflater, R.layout.fragment_reservation_order_payment, container, false
        ).apply {
            colors = this@ReservationOrderPaymentFragment.store?.state?.colors
            strings = this@ReservationOrderPaymentFragment.store?.state?.strings
        }

        toolbar = binding.root.findViewById(R.id.reservation_order_payment_toolbar)
        toolbar.apply {
            inflateMenu(R.menu.dialog)
            // Any menu item closes the sheet.
            setOnMenuItemClickListener { this@ReservationOrderPaymentFragment.dismiss(); true }
        }
        alertTextView = binding.root.findViewById(R.id.reservation_order_payment_alert_message)
        recyclerView = binding.root.findViewById(
            R.id.reservation_order_payment_recycler_view)
        viewManager = LinearLayoutManager(binding.root.context)
        // Starts with an empty adapter; reloadData installs a new adapter with the real rows.
        viewAdapter = ReservationOrderPaymentAdapter(mutableListOf(), this)
        recyclerView.apply {
            setHasFixedSize(true)
            // The divider decoration is added only when the drawable resolves.
            recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let {
                val dividerItemDecoration = HidableDividerItemDecoration(
                    recyclerView.context, DividerItemDecoration.VERTICAL
                )
                dividerItemDecoration.setDrawable(it)
                addItemDecoration(dividerItemDecoration)
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }
        registrationButton = binding.root.findViewById(R.id.reservation_order_payment_registration_button)
        signinButton = binding.root.findViewById(R.id.reservation_order_payment_signin_button)
        actionButton = binding.root.findViewById(R.id.reservation_order_payment_action_button)
        // The buttons and alertTextView must be found before this call, because reloadData starts
        // with reloadActionButtons, which reads them.
        reloadData()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(
            view.context, this
        )
        // Drops any earlier store subscription, so render is not attached twice if the view is
        // created again.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state -> render(event, state) }

        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)
        if (!supportKonbiniPayment) {
            paymentMethodType = PaymentMethodType.CARD
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscription in onViewCreated, so render only runs while a view exists.
        subscription?.unsubscribe()
        subscription = null
    }

    // Only these four events cause a redraw. Sign-in, sign-out and registration change
    // primaryUser, and so needRegistration and which buttons are visible.
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TicketLoaded,
            is AppEvent.SignedIn,
            is AppEvent.SignedOut,
            is AppEvent.Registered -> {
                reloadData()
            }
            else -> { }
        }
    }

    // Rebuilds the full row list from the current fields. For example, with price 1000, quantity
    // 2, fee 100 and konbiniPaymentFee 200 with KONBINI selected, the rows show price 2000, fee
    // 200, KONBINI fee 200 and total 2400. The KONBINI fee is added once per order, not per
    // person.
    private fun reloadData() {
        reloadActionButtons()

        val context = context ?: requireContext()
        // Returns after the buttons are updated but before the list is touched when there is no
        // orderable.
        val orderable = form?.orderable ?: return

        val konbini = paymentMethodType == PaymentMethodType.KONBINI
        val items = mutableListOf<ReservationOrderPaymentItem>()

        items.add(ReservationOrderPaymentItem.Space)

        items.add(ReservationOrderPaymentItem.Orderable(orderable))

        // A missing price counts as 0, so the price and total rows show 0 instead of being
        // omitted.
        val orderablePrice = orderable.price ?: 0
        var totalPrice = orderablePrice * quantity
        val quantityName = getStringByName("quantity")?.format(quantity) ?: "quantity"
        // Adding is allowed while quantity is below maxQuantity, which defaults to 1 and so
        // disables adding when it is absent. Removing is allowed while quantity is above 1.
        items.add(ReservationOrderPaymentItem.Quantity(
            quantityName,
            quantity,
            canAdd = quantity < (orderable.maxQuantity ?: 1),
            canRemove = quantity > 1
        ))
        items.add(ReservationOrderPaymentItem.Price(
            getStringByName("reservation_order_price"),
            orderablePrice * quantity
        ))

        // The fee row appears only for a positive fee and scales with quantity.
        var fee = orderable.fee
        if (fee != null && fee > 0) {
            items.add(ReservationOrderPaymentItem.Price(
                getStringByName("reservation_order_fee"),
                quantity * fee
            ))
            totalPrice += quantity * fee
        }

        // Reuses fee for the KONBINI fee, which counts only when KONBINI is the selected type.
        fee = orderable.konbiniPaymentFee
        if (fee != null && fee > 0 && konbini) {
            items.add(ReservationOrderPaymentItem.Price(
                getStringByName("reservation_order_konbini_payment_fee"),
                fee
            ))
            totalPrice += fee
        }

        items.add(ReservationOrderPaymentItem.Price(
            getStringByName("total"),
            totalPrice
        ))

        items.add(ReservationOrderPaymentItem.Space)

        // The customer and payment rows are hidden while registration is needed, because the
        // buttons then offer registration and sign-in instead.
        if (!needRegistration) {
            items.add(ReservationOrderPaymentItem.Customer(address?.fullNameKana, true))
            items.add(when (paymentMethodType) {
                PaymentMethodType.CARD -> ReservationOrderPaymentItem.Payment(
                    paymentSessionData?.paymentMethodText(context), true
                )
                PaymentMethodType.KONBINI -> ReservationOrderPaymentItem.Payment(
                    PaymentMethodType.KONBINI.title(context), true
                )
                else -> ReservationOrderPaymentItem.Payment(null, true)
            })
            items.add(ReservationOrderPaymentItem.Space)
        }

        // Replaces the adapter on every reload instead of updating the existing one.
        recyclerView.adapter = ReservationOrderPaymentAdapter(items, this)
    }

    fun reloadActionButtons() {
        // Shows either registration and sign-in, or the single action button, never both. The
        // alert text follows the same switch.
        if (needRegistration) {
            actionButton.gone()
            registrationButton.show()
            signinButton.show()

            setSimpleHtmlOrNullWithTextView(alertTextView,
                getStringByName("reservation_order_account_description"))
        } else {
            actionButton.show()
            registrationButton.gone()
            signinButton.gone()

            val context = requireContext()
            // Only the colors reflect canPurchase, and the button stays clickable.
            // createReservationOrder checks canPurchase again and returns without any message when
            // it is false.
            if (canPurchase) {
                actionButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
                actionButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
            } else {
                actionButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
                actionButton.setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: 0)
            }

            setSimpleHtmlOrNullWithTextView(alertTextView, form?.reservation?.alertMessage)
        }
    }

    fun presentCustomerAddress() {
        // The dialog reports the edited address back through onCustomerInfoSave.
        val dialog = CustomerInfoDialogFragment().prepare(address, false)
        dialog.show(childFragmentManager, "customer_info")
    }

    fun presentPaymentMethodSelection() {
        // Preselects the current card. It does nothing until prepareStripe has built
        // paymentSession.
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reservation_order_payment_registration_button -> onRegistrationButtonClick()
            R.id.reservation_order_payment_signin_button -> onSignInButtonClick()
            R.id.reservation_order_payment_action_button -> purchase()
            else -> { }
        }
    }

    fun onRegistrationButtonClick() {
        // A link that cannot be resolved makes the click do nothing. The same applies to sign-in
        // below.
        val link = URLLink.internalLink("registration", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(link))
    }

    fun onSignInButtonClick() {
        val link = URLLink.internalLink("signin", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(link))
    }

    fun purchase() {
        // Copied to a local so the smart cast holds while the mutable field may change.
        val reservationOrder = reservationOrder
        if (reservationOrder != null) {
            checkReservationOrderStatus(reservationOrder)
        } else {
            createReservationOrder()
        }
    }

    // Fetches the stored order again. Applied, purchased, completed, waiting-for-payment and
    // processing orders are treated as done. Any other status, or a response that fromResponse
    // turns into null, leads to creating a new order.
    fun checkReservationOrderStatus(order: ReservationOrder) {
        showProgress(context ?: requireContext(), null,
            getString(R.string.progress_title))
        val api = store?.state?.api ?: return
        disposable = api.reservationOrderApi.fetchReservationOrder(order.id).forApi().subscribe({ response ->
            val fetchedReservationOrder = ReservationOrder.fromResponse(response)
            when (fetchedReservationOrder?.status) {
                ReservationOrderStatus.APPLIED,
                ReservationOrderStatus.PURCHASED,
                ReservationOrderStatus.COMPLETED,
                ReservationOrderStatus.WAITING_FOR_PAYMENT,
                ReservationOrderStatus.PAYMENT_PROCESSING -> {
                    orderCompleted(listOfNotNull(fetchedReservationOrder))
                }
                else -> {
                    createReservationOrder()
                }
            }
            progressDialog?.dismiss()
        }, { error ->
            showError(context ?: requireContext(), errorDialogTitle, error)
        })
    }

    // Lottery distribution methods always go the payment-later way, whatever the form type.
    // Otherwise Payment forms pay immediately and PaymentBatch forms pay later, and any other form
    // type does nothing. A payment method id is sent only for CARD.
    fun createReservationOrder() {
        if (!canPurchase) {
            return
        }
        val form = form ?: return
        val paymentMethodType = paymentMethodType ?: return
        val paymentMethodId = if (paymentMethodType == PaymentMethodType.CARD) {
            paymentSessionData?.paymentMethod?.id
        } else {
            null
        }
        when (form.reservation?.distributionMethod) {
            DistributionMethod.LOTTERY,
            DistributionMethod.LOTTERY_BY_DATE,
            DistributionMethod.SPACE_LOTTERY -> {
                paymentLater(paymentMethodType, paymentMethodId)
            }
            else -> when (form.formType) {
                is ReservationFormType.Payment -> paymentImmediately(paymentMethodType, paymentMethodId)
                is ReservationFormType.PaymentBatch -> paymentLater(paymentMethodType, paymentMethodId)
                else -> { }
            }
        }
    }

    // Creates the order, then hands the first returned order to confirmReservationOrder, which
    // asks the user before any money moves.
    private fun paymentImmediately(
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String?
    ) {
        val context = requireContext()
        showProgressDialog()

        // Check payment data ready
        if (paymentMethodType == PaymentMethodType.CARD) {
            // For CARD, the Stripe session must report that it is ready to charge; otherwise an
            // error is shown and no order is created.
            if (paymentSessionData?.isPaymentReadyToCharge != true) {
                showError(context, errorDialogTitle, Exception("Payment not ready"))
                return
            }
        }

        this.form?.also { form ->
            disposable = form.createOrder(context, quantity, paymentMethodType, paymentMethodId)
                ?.forApi()
                ?.subscribe({
                    progressDialog?.dismiss()
                    // Only the first order is confirmed. An empty list ends here after the
                    // progress dialog is dismissed.
                    it.firstOrNull()?.also {
                        confirmReservationOrder(it)
                    }
                }, {
                    showError(context, errorDialogTitle, it)
                })
        }
    }

    // Asks for confirmation first and creates the order only on OK. Declining creates nothing. The
    // result goes straight to orderCompleted, with no payment-intent step.
    private fun paymentLater(
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String?
    ) {
        val context = context ?: return
        disposable = showConfirm(context, null, form?.reservation?.confirmMessage).subscribe { ok ->
            if (ok) {
                showProgressDialog()
                this.form?.also { form ->
                    disposable = form.createOrder(context, quantity, paymentMethodType, paymentMethodId)
                        ?.forApi()
                        ?.subscribe({
                            progressDialog?.dismiss()
                            orderCompleted(it)
                        }, {
                            showError(context, errorDialogTitle, it)
                        })
                }
            }
        }
    }

    // Stores the order before looking at the answer, so a later purchase re-checks it and the
    // cancel path can find it.
    private fun confirmReservationOrder(order: ReservationOrder) {
        val paymentMethodType = paymentMethodType ?: return
        disposable = showConfirm(
            requireContext(), null, order.orderable?.reservation?.confirmMessage
        ).subscribe { ok ->
            val context = context ?: return@subscribe
            this.reservationOrder = order
            if (ok) {
                // A missing expireAt makes the let give null, which is not true, so the payment
                // goes ahead. Only an expiry strictly before now stops it, and the order stays
                // stored.
                if (order.expireAt?.time?.let { it < Date().time } == true) {
                    showError(context, null,
                        Error(context.getStringByName("payment_expired") ?: "Payment expired"))
                    return@subscribe
                }
                // CARD is confirmed on the device through Stripe; KONBINI is confirmed by the
                // server.
                when (paymentMethodType) {
                    PaymentMethodType.CARD -> confirmStripePaymentIntent(order)
                    PaymentMethodType.KONBINI -> confirmPaymentIntent(order)
                    else -> {
                        // Do nothing
                    }
                }
            } else {
                cancelReservationOrder()
            }
        }
    }

    // On success it clears reservationOrder, so the next purchase creates a new order instead of
    // re-checking the cancelled one.
    private fun cancelReservationOrder() {
        val reservationOrder = reservationOrder ?: return
        showProgress(requireContext(), null,
            requireContext().getString(R.string.progress_title))
        val api = store?.state?.api ?: return
        disposable = api.reservationOrderApi.cancelReservationOrder(reservationOrder.id).forApi().subscribe({
            this.reservationOrder = null
            progressDialog?.dismiss()
        }, {
            showError(requireContext(), errorDialogTitle, it)
        })
    }

    private fun confirmStripePaymentIntent(order: ReservationOrder) {
        // Needs both the selected card and the client secret from the order; if either is missing,
        // it returns without doing anything.
        val selectedPaymentMethodId = paymentSessionData?.paymentMethod?.id ?: return
        val clientSecret = order.stripePaymentIntentClientSecret ?: return

        showProgress(requireContext(), null,
            requireContext().getString(R.string.progress_title))
        // The outcome comes back through onActivityResult, which passes it to onPaymentResult with
        // this fragment as the callback, so it ends in onSuccess or onError below.
        stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(
            selectedPaymentMethodId, clientSecret
        ))
    }

    private fun confirmPaymentIntent(order: ReservationOrder) {
        // Reads the id from the stored field that confirmReservationOrder set, not from the order
        // parameter.
        val id = this.reservationOrder?.id ?: return
        showProgress(requireContext(), null, requireContext().getString(R.string.progress_title))
        val api = store?.state?.api ?: return
        disposable = api.reservationOrderApi.confirmReservationOrderPaymentIntent(id).forApi().subscribe({
            progressDialog?.dismiss()
            orderCompleted(listOfNotNull(ReservationOrder.fromResponse(it)))
        }, {
            showError(requireContext(), errorDialogTitle, it)
        })
    }

    // A user customer pays through the primary tenant's API, and a ticket customer pays through
    // the store's API. With no customer there is no API, which stops both Stripe preparation and
    // the address fetch.
    private fun apiForPayment(): FespliApi? = when (customer) {
        is Customer.UserCustomer -> store?.state?.primaryTenant?.api(requireContext())
        is Customer.TicketCustomer -> store?.state?.api
        else -> null
    }

    // Returns the subscription for the caller to track. Once Stripe is ready, it builds the
    // PaymentSession and initialises it with this fragment as its listener, which starts the
    // onPaymentSessionDataChanged callbacks.
    fun prepareStripe(): Disposable? {
        val context = context ?: return null
        val api = apiForPayment() ?: return null
        val customer = customer ?: return null
        return getApplication()?.let { it.prepareStripe(api, customer) }?.forApi()?.subscribe({
            stripe = it
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also {
                it.init(this)
            }
        }, {
            showError(context, errorDialogTitle, it)
        })
    }

    fun retrieveUserAddress() {
        val api = apiForPayment() ?: return
        // Wraps the response data in a CustomerAddress and redraws, which may make canPurchase
        // true.
        disposable = api.userAddressApi.retrieve().forApi().subscribe({
            address = CustomerAddress(it.data)
            reloadData()
        }, {
            showError(requireContext(), errorDialogTitle, it)
        })
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Each change of session data redraws, which refreshes the payment row text and the action
        // button colors.
        paymentSessionData = data
        reloadData()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // Only the end of communication dismisses the progress dialog; its start shows nothing
        // here.
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    // Only the message is shown; errorCode is not used.
    override fun onError(errorCode: Int, errorMessage: String) {
        showError(context ?: return, errorDialogTitle, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        // The result is handed to the payment session and to the Stripe instance, each of which
        // receives the request code to match its own requests.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)

        this.stripe?.apply {
            onPaymentResult(requestCode, data, this@ReservationOrderPaymentFragment)
            // A successful setup only redraws the list.
            onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
                override fun onSuccess(result: SetupIntentResult) {
                    reloadData()
                }
                override fun onError(e: Exception) {
                    showError(context, errorDialogTitle, e)
                }
            })
        }
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        // Handles failures of Stripe payment confirmation, as opposed to the session error above,
        // which takes a code and a message.
        showError(context ?: return, errorDialogTitle, e)
    }

    // The result object is not read. The server is told to update the stored order's payment
    // intent, and the locally stored order is then reported as completed.
    override fun onSuccess(result: com.stripe.android.PaymentIntentResult) {
        val context = context ?: return
        val api = store?.state?.api ?: return
        val reservationOrder = reservationOrder ?: return
        disposable = api.reservationOrderApi.updateReservationOrderStripePaymentIntent(reservationOrder.id)
            .forApi()
            .subscribe({
                orderCompleted(listOf(reservationOrder))
            }, {
                showError(context, null, it)
            })
    }
    // endregion

    fun orderCompleted(orders: List<ReservationOrder>) {
        progressDialog?.dismiss()
        dismiss()
        val reservation = form?.reservation ?: return
        store?.dispatch(AppAction.Reservation(ReservationAction.CreateReservationOrders(orders)))
        (parentFragment as? ReservationOrderListener)?.orderCompleted(reservation, orders)
    }

    // region CustomerInfoDialogListener
    override fun onCustomerInfoSave(address: CustomerAddress) {
        // Replaces the address and redraws, so canPurchase reflects the new address.
        this.address = address
        reloadData()
    }
    // endregion

    // region ReservationOrderPaymentRecyclerViewListener
    override fun onQuantityItemMinusButtonClick(item: ReservationOrderPaymentItem.Quantity) {
        // Keeps quantity at 1 or more.
        if (quantity > 1) {
            quantity -= 1
            reloadData()
        }
    }

    override fun onQuantityItemPlusButtonClick(item: ReservationOrderPaymentItem.Quantity) {
        // Caps quantity at 8 here, whatever maxQuantity is.
        if (quantity < 8) {
            quantity += 1
            reloadData()
        }
    }

    override fun onCustomerClick() {
        presentCustomerAddress()
    }

    override fun onPaymentMethodClick() {
        // Without KONBINI support, tapping the payment row opens card selection directly.
        if (supportKonbiniPayment) {
            showPaymentMethodTypePicker()
        } else {
            presentPaymentMethodSelection()
        }
    }
    // endregion

    fun showPaymentMethodTypePicker() {
        // Item 0 is card and item 1 is KONBINI, with its fee shown in the title.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, orderable?.konbiniPaymentFee)
            )) { _, which -> when (which) {
                0 -> {
                    // Choosing card when it is already selected reopens card selection. Switching
                    // to card opens selection only if no card has been chosen yet.
                    if (paymentMethodType == PaymentMethodType.CARD) {
                        presentPaymentMethodSelection()
                    } else {
                        paymentMethodType = PaymentMethodType.CARD
                        if (paymentSessionData?.paymentMethod == null) {
                            presentPaymentMethodSelection()
                        }
                    }
                    reloadData()
                }
                1 -> {
                    // KONBINI needs no card, so it is set directly, and the redraw adds the
                    // KONBINI fee row.
                    paymentMethodType = PaymentMethodType.KONBINI
                    reloadData()
                }
                else -> { /* Do nothing */ }
            } }
            .show()
    }

    override fun imageDownloaded() {
        // Nothing
    }

    companion object {
        const val TAG = "reservation_order_payment"
        /**
         * The bundle key used by prepare and onAttach.
         */
        const val RESERVATION_ORDER_FORM_KEY = "reservation_order_form"
    }
}
