/*
 * Runs one coin purchase from its arguments to completion. The orderable arrives as a parcelable
 * argument or is fetched by name and code. Once it is known, a paid orderable triggers Stripe
 * session setup and an address fetch, and each result funnels into refreshItems, which rebuilds
 * the list and buttons from the fragment's fields. The action button creates the order; paid
 * orders then pass a confirm dialog and either Stripe's confirmPayment (card) or a server confirm
 * call (konbini) before showOrderComplete. Sign-in, sign-out and registration events reset the
 * payment session and rerun this setup.
 */
package com.solbevia.fespli.coin_order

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CreateCoinOrderParams
import com.solbevia.fespli.customer_info.CustomerInfoDialogFragment
import com.solbevia.fespli.customer_info.CustomerInfoDialogListener
import com.solbevia.fespli.databinding.FragmentCoinOrderPaymentBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.paymentMethodText
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.CoinOrder
import com.solbevia.fespli.model.CoinOrderType
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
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
 * Buys one coin orderable: the orderable, its price, fee and total, the customer and the payment
 * method for paid coins, and the action button that creates the coin order. Paid orders are
 * confirmed and paid (card through Stripe, konbini on the server); free ones (code, reward)
 * complete at once. The orderable comes either directly or by its name and code, then it is
 * fetched.
 */
class CoinOrderPaymentFragment : Fragment(), OverlayFragment, HasActionBar, SimpleHtmlable,
    AlertDialogFragment, View.OnClickListener, CoinOrderPaymentListener, CustomerInfoDialogListener,
    CoinOrderCompleteListener, PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult> {

    /**
     * Required by AlertDialogFragment; dismissed after API successes, when Stripe stops
     * communicating, and in onDestroyView.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated with this fragment as its SimpleHtmlable, so imageDownloaded and
     * onUrlClick call back here.
     */
    override var simpleHtml: SimpleHtml? = null

    /**
     * Feeds store events to render; replaced in onViewCreated and released in onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the latest of the order calls (fetch, create, confirm dialog, cancel, konbini confirm,
     * Stripe update); onDestroyView disposes whichever is current.
     */
    private var disposable: Disposable? = null
    /**
     * Disposed before each new Stripe preparation request and in onDestroyView.
     */
    private var stripeDisposable: Disposable? = null
    /**
     * Disposed before each new address request and in onDestroyView.
     */
    private var addressDisposable: Disposable? = null

    /**
     * Set from ORDERABLE_KEY in onAttach or by retrieveOrderable; while null, refreshItems only
     * reloads the buttons.
     */
    var coinOrderable: CoinOrderable? = null
    /**
     * Used only by retrieveOrderable, to fetch the orderable when none was passed.
     */
    private var name: String? = null
    /**
     * Sent with both the orderable fetch and createCoinOrder; it may be null.
     */
    private var code: String? = null

    /**
     * The order awaiting payment: set in confirmOrder, read by onSuccess to tell the server which
     * order Stripe paid, and cleared on cancel or completion.
     */
    var coinOrder: CoinOrder? = null
    /**
     * The PaymentIntent client secret from the create response, needed only for the card
     * confirmation.
     */
    private var clientSecret: String? = null
    /**
     * Null until chosen, except that onOrderableLoaded sets CARD when konbini is unsupported;
     * purchase is refused while null.
     */
    var paymentMethodType: PaymentMethodType? = null
    /**
     * Loaded from userAddressApi or replaced by onCustomerInfoSave; a paid purchase needs it to
     * pass isValidForTicketOrder.
     */
    private var address: CustomerAddress? = null

    /**
     * Set together with paymentSession in prepareStripe; used for card confirmation and activity
     * results.
     */
    var stripe: Stripe? = null
    /**
     * Its null state is the guard that lets prepareStripe run; render clears it on account events
     * so a new session is built.
     */
    var paymentSession: PaymentSession? = null
    /**
     * Updated by onPaymentSessionDataChanged; its paymentMethod is the chosen card that
     * canPurchase and confirmOrder need.
     */
    var paymentSessionData: PaymentSessionData? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var alertTextView: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton

    /**
     * Falls back to true when the store or user is missing, so the registration and sign-in
     * buttons replace the action button.
     */
    private val needRegistration: Boolean
        get() = store?.state?.primaryUser?.needRegistration ?: true

    /**
     * False when the orderable or its category is missing, which leaves card as the only method.
     */
    private val supportKonbiniPayment: Boolean
        get() = coinOrderable?.category?.supportKonbiniPayment ?: false

    /**
     * Only coins bought for money go through a payment method; code and reward coins are free.
     */
    fun hasPaidCoins(): Boolean =
        coinOrderable?.category?.orderType == CoinOrderType.PAYMENT && (coinOrderable?.price ?: 0) > 0

    /**
     * Puts the orderable in arguments for onAttach to read, so call this before the fragment is
     * attached; returns this for chaining.
     */
    fun prepare(orderable: CoinOrderable): CoinOrderPaymentFragment {
        arguments = Bundle().apply {
            putParcelable(ORDERABLE_KEY, orderable)
        }
        return this
    }

    /**
     * For opening by link: onAttach reads name and code back, and with no orderable onViewCreated
     * fetches it.
     */
    fun prepare(name: String, code: String?): CoinOrderPaymentFragment {
        arguments = Bundle().apply {
            putString(NAME_KEY, name)
            putString(CODE_KEY, code)
        }
        return this
    }

    /**
     * Reads arguments on each attach, so later argument changes take effect only after
     * reattaching.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        coinOrderable = arguments?.getParcelable(ORDERABLE_KEY)
        name = arguments?.getString(NAME_KEY)
        code = arguments?.getString(CODE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        val binding = FragmentCoinOrderPaymentBinding.inflate(inflater, container, false)
        recyclerView = binding.coinOrderPaymentRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The divider is added only when the drawable resolves.
        recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val divider = HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        alertTextView = binding.coinOrderPaymentAlert
        actionButton = binding.coinOrderPaymentActionButton
        registrationButton = binding.coinOrderPaymentRegistrationButton
        signinButton = binding.coinOrderPaymentSigninButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription, so a recreated view does not receive render twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        actionButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        registrationButton.text = getStringByName("cart_registration_button")
        signinButton.text = getStringByName("cart_signin_button")

        if (coinOrderable == null) {
            retrieveOrderable()
        } else {
            onOrderableLoaded()
        }
        // Runs even before a fetch returns, so the account buttons appear at once; with no
        // orderable it stops after reloadActionButtons.
        refreshItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        stripeDisposable?.dispose()
        stripeDisposable = null
        addressDisposable?.dispose()
        addressDisposable = null
        progressDialog?.dismiss()
    }

    /**
     * Only account changes matter here; clearing the session lets prepareStripe build one for the
     * new user, and refreshItems redraws for the new registration state.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.SignedIn, is AppEvent.SignedOut, is AppEvent.Registered -> {
                paymentSession = null
                paymentSessionData = null
                onOrderableLoaded()
                refreshItems()
            }
            else -> {}
        }
    }

    /**
     * Fetches the orderable named by the link; its code is sent along (an absent code is sent
     * empty).
     */
    private fun retrieveOrderable() {
        // A fragment prepared with an orderable has no name, so this returns before showing
        // progress.
        val name = name ?: return
        val api = store?.state?.api ?: return
        val context = requireContext()
        showProgress(context, null, context.getString(R.string.progress_title))
        disposable = api.coinOrderApi.retrieveCoinOrderable(name, code ?: "")
            .forApi()
            .subscribe({ response ->
                progressDialog?.dismiss()
                // The primary data and included resources go in together; only the first orderable
                // is used, and with none nothing changes beyond the dismissed progress.
                val orderable = CoinOrderable.fromIncludedData(listOf(response.data) + (response.included ?: emptyList()))
                    .firstOrNull() ?: return@subscribe
                coinOrderable = orderable
                // The list is shown at once; the Stripe and address fetches started by
                // onOrderableLoaded refresh it again when they return.
                refreshItems()
                onOrderableLoaded()
            }, {
                showError(context, null, it)
            })
    }

    /**
     * Paid coins need Stripe and the customer's address; free coins need neither.
     */
    private fun onOrderableLoaded() {
        // Free coins and users who still need registration get no Stripe session or address fetch.
        if (!hasPaidCoins() || needRegistration) return
        // When konbini is supported the type stays null until the user picks one in
        // onPaymentMethodClick.
        if (!supportKonbiniPayment) {
            paymentMethodType = PaymentMethodType.CARD
        }
        prepareStripe()
        loadCustomerAddress()
    }

    private fun prepareStripe() {
        // Returns while a session exists; render clears it to force a rebuild after account
        // events.
        if (paymentSession != null) return
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        stripeDisposable?.dispose()
        // If getApplication returns null the safe-call chain yields null and nothing is prepared.
        stripeDisposable = getApplication()?.prepareStripe(api, Customer.UserCustomer)?.forApi()?.subscribe({
            stripe = it
            // init(this) registers this fragment as listener, so choices arrive in
            // onPaymentSessionDataChanged and onCommunicatingStateChanged.
            paymentSession = PaymentSession(this, createPaymentSessionConfig()).also { session ->
                session.init(this)
            }
            refreshItems()
        }, {
            showError(context, null, it)
        })
    }

    /**
     * Replaces any pending request; the loaded address shows in the customer row and gates
     * canPurchase.
     */
    fun loadCustomerAddress() {
        val context = context ?: return
        val api = store?.state?.primaryTenant?.api(context) ?: return
        addressDisposable?.dispose()
        addressDisposable = api.userAddressApi.retrieve().forApi().subscribe({
            address = CustomerAddress(it.data)
            refreshItems()
        }, {
            showError(context, null, it)
        })
    }

    /**
     * Checks run in order: orderable and registration, then free coins pass, then address, method,
     * and card. For example, konbini with a valid address passes without a card, while card with
     * no paymentSessionData.paymentMethod fails.
     */
    private val canPurchase: Boolean
        get() {
            if (coinOrderable == null || needRegistration) return false
            if (!hasPaidCoins()) return true
            if (address?.isValidForTicketOrder() != true) return false
            val type = paymentMethodType ?: return false
            if (type == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
            return true
        }

    /**
     * Rebuilds the whole adapter on every call rather than updating rows.
     */
    fun refreshItems() {
        val context = context ?: return
        reloadActionButtons()
        val orderable = coinOrderable ?: return
        val konbini = paymentMethodType == PaymentMethodType.KONBINI
        val items = mutableListOf<CoinOrderPaymentItem>()
        items.add(CoinOrderPaymentItem.Space)
        items.add(CoinOrderPaymentItem.Orderable(orderable))

        // Example: price 1000, fee 100, konbini fee 200 with konbini chosen gives rows 1000, 100,
        // 200 and total 1300; with card the konbini row is omitted and the total is 1100. Null or
        // zero fees add no row.
        if (hasPaidCoins()) {
            val price = orderable.price ?: 0
            var total = price
            items.add(CoinOrderPaymentItem.Price(getStringByName("coin_order_price"), price))
            orderable.fee?.takeIf { it > 0 }?.let {
                items.add(CoinOrderPaymentItem.Price(getStringByName("coin_order_fee"), it))
                total += it
            }
            orderable.konbiniPaymentFee?.takeIf { it > 0 && konbini }?.let {
                items.add(CoinOrderPaymentItem.Price(getStringByName("coin_order_konbini_payment_fee"), it))
                total += it
            }
            items.add(CoinOrderPaymentItem.Price(getStringByName("total"), total))
            items.add(CoinOrderPaymentItem.Space)

            // Customer and payment rows appear only for registered users; their texts are null
            // until an address or method exists.
            if (!needRegistration) {
                items.add(CoinOrderPaymentItem.Customer(address?.fullNameKana, true))
                // Card shows the session's card text, konbini its title with the fee, and a null
                // type shows no text.
                items.add(CoinOrderPaymentItem.Payment(when (paymentMethodType) {
                    PaymentMethodType.CARD -> paymentSessionData?.paymentMethodText(context)
                    PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.title(context, orderable.konbiniPaymentFee)
                    else -> null
                }, true))
                items.add(CoinOrderPaymentItem.Space)
            }
        }
        recyclerView.adapter = CoinOrderPaymentAdapter(items, this)
    }

    /**
     * Called only from refreshItems after its context check, so requireContext does not throw
     * here.
     */
    private fun reloadActionButtons() {
        val context = requireContext()
        if (needRegistration) {
            actionButton.gone()
            registrationButton.show()
            signinButton.show()
            setSimpleHtmlOrNullWithTextView(alertTextView, getStringByName("coin_order_account_description"))
            return
        }
        registrationButton.gone()
        signinButton.gone()
        actionButton.show()
        actionButton.text = getStringByName("coin_order_payment_button")
        // The button stays clickable when purchase is not yet possible; only its colors change,
        // and purchase explains what is missing. A color name that is not found falls back to 0.
        if (canPurchase) {
            actionButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            actionButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        } else {
            actionButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            actionButton.setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: 0)
        }
        // The category's alert message, possibly null, replaces the account description shown
        // while registration is needed.
        setSimpleHtmlOrNullWithTextView(alertTextView, coinOrderable?.category?.alertMessage)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.coin_order_payment_registration_button ->
                URLLink.internalLink("registration", requireContext())?.let { store?.dispatch(AppAction.OpenUrl(it)) }
            R.id.coin_order_payment_signin_button ->
                URLLink.internalLink("signin", requireContext())?.let { store?.dispatch(AppAction.OpenUrl(it)) }
            // The button always calls purchase; the canPurchase check happens inside it.
            R.id.coin_order_payment_action_button -> purchase()
            else -> {}
        }
    }

    /**
     * Creates the order on the server. Paid orders keep the client secret and ask for
     * confirmation; free orders complete immediately.
     */
    private fun purchase() {
        if (!canPurchase) {
            // Paid coins without a valid address or a chosen card: the user is told which is missing.
            if (coinOrderable == null || needRegistration) return
            // The address is checked before the method, so with both missing only the address
            // message shows.
            val message = if (address?.isValidForTicketOrder() != true) {
                getStringByName("error_message_billing_address_invalid") ?: "Address invalid"
            } else {
                getStringByName("error_message_payment_method_not_selected") ?: "Payment method isn't selected."
            }
            showError(requireContext(), null, Error(message))
            return
        }
        val orderable = coinOrderable ?: return
        val api = store?.state?.api ?: return
        val context = requireContext()
        val paid = hasPaidCoins()
        // Free orders send no method type; only card orders send a payment method id.
        val type = if (paid) paymentMethodType else null
        val paymentMethodId = if (type == PaymentMethodType.CARD) paymentSessionData?.paymentMethod?.id else null
        showProgress(context, null, context.getString(R.string.progress_title))
        disposable = api.coinOrderApi.createCoinOrder(CreateCoinOrderParams(orderable.id, type, paymentMethodId, code))
            .forApi()
            .subscribe({ response ->
                progressDialog?.dismiss()
                val order = coinOrder(response.data, orderable)
                // Paid coins first need the user's confirmation; other orders complete right away.
                if (paid) {
                    val methodType = type ?: return@subscribe
                    // Kept for the card branch of confirmOrder, which does nothing without it.
                    clientSecret = response.data.attributes.stripePaymentIntentClientSecret
                    // The dialog's answer subscription replaces the create call in disposable.
                    disposable = showConfirm(context, null, orderable.category.confirmMessage)
                        .subscribe { ok -> confirmOrder(order, methodType, ok) }
                } else {
                    showOrderComplete(order)
                }
            }, {
                showError(context, null, it)
            })
    }

    private fun coinOrder(data: CoinOrderData, orderable: CoinOrderable): CoinOrder = CoinOrder(data, orderable)

    /**
     * The user's answer for one order: yes pays it with the chosen method, no cancels it.
     */
    private fun confirmOrder(order: CoinOrder, methodType: PaymentMethodType, confirmed: Boolean) {
        // Returns quietly if the view is gone, leaving the created order unconfirmed.
        val context = context ?: return
        val api = store?.state?.api ?: return
        // Set before the expiry check, so the fragment refers to this order even when it stops
        // early.
        coinOrder = order
        if (!confirmed) {
            // Declining cancels the order on the server.
            showProgress(context, null, context.getString(R.string.progress_title))
            disposable = api.coinOrderApi.cancelCoinOrder(order.id).forApi().subscribe({
                coinOrder = null
                progressDialog?.dismiss()
            }, {
                showError(context, null, it)
            })
            return
        }
        // Checked against the device clock; an order without expireAt never counts as expired.
        val expireAt = order.expireAt
        if (expireAt != null && expireAt.time < Date().time) {
            showError(context, null, Error(context.getStringByName("payment_expired") ?: "Payment expired"))
            return
        }
        when (methodType) {
            PaymentMethodType.CARD -> {
                // Without a chosen card or a client secret nothing is confirmed.
                val paymentMethodId = paymentSessionData?.paymentMethod?.id ?: return
                val secret = clientSecret ?: return
                showProgress(context, null, context.getString(R.string.progress_title))
                // Stripe's result comes back through onActivityResult to onPaymentResult and then
                // this fragment's onSuccess or onError, which leave the progress dialog to
                // onSuccess's update call.
                stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, secret))
            }
            PaymentMethodType.KONBINI -> {
                showProgress(context, null, context.getString(R.string.progress_title))
                // For konbini the server confirms the order itself, and its response is what shows
                // as complete.
                disposable = api.coinOrderApi.confirmCoinOrderPaymentIntent(order.id).forApi().subscribe({
                    progressDialog?.dismiss()
                    showOrderComplete(coinOrder(it.data, order.orderable))
                }, {
                    showError(context, null, it)
                })
            }
        }
    }

    /**
     * Clears coinOrder, so a later Stripe onSuccess for this order does nothing; the completion
     * dialog reports back through orderCompletionConfirmed.
     */
    fun showOrderComplete(order: CoinOrder) {
        coinOrder = null
        // A fresh user brings the new coin balance.
        store?.dispatch(AppAction.RetrieveUser)
        val category = order.orderable.category
        CoinOrderCompleteFragment()
            .prepare(category.orderType, category.completeMessage)
            .show(childFragmentManager, CoinOrderCompleteFragment.TAG)
    }

    /**
     * Closes the enclosing navigation dialog when there is one; otherwise pops this fragment off
     * the back stack.
     */
    override fun orderCompletionConfirmed() {
        (parentFragment as? NavigationDialogFragment)?.dismiss() ?: parentFragmentManager.popBackStack()
    }

    // region CoinOrderPaymentListener
    override fun onCustomerClick() {
        // Shows the current address for editing; a save returns through onCustomerInfoSave.
        CustomerInfoDialogFragment().prepare(address, false).show(childFragmentManager, "customer_info")
    }

    /**
     * Without konbini the Stripe picker opens directly, preselecting the current card id.
     */
    override fun onPaymentMethodClick() {
        if (!supportKonbiniPayment) {
            paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            return
        }
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getStringByName("payment_method_type_title"))
            .setItems(arrayOf(
                PaymentMethodType.CARD.title(context),
                PaymentMethodType.KONBINI.title(context, coinOrderable?.konbiniPaymentFee)
            )) { _, which ->
                // Index 0 is card, index 1 is konbini.
                when (which) {
                    0 -> {
                        paymentMethodType = PaymentMethodType.CARD
                        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
                    }
                    1 -> paymentMethodType = PaymentMethodType.KONBINI
                    else -> return@setItems
                }
                refreshItems()
            }
            .show()
    }
    // endregion

    override fun onCustomerInfoSave(address: CustomerAddress) {
        // Accepts the saved address directly, so canPurchase rechecks it on the next refresh.
        this.address = address
        refreshItems()
    }

    // region PaymentSession.PaymentSessionListener
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Each new card choice redraws the payment row and action button colors.
        paymentSessionData = data
        refreshItems()
    }

    /**
     * Dismisses any progress dialog once Stripe communication stops.
     */
    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        showError(context ?: return, null, Exception(errorMessage))
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the result to the payment session (card picker), to Stripe's payment result
        // (ending in onSuccess or onError here), and to Stripe's setup result.
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                refreshItems()
            }
        })
    }

    // region Stripe ApiResultCallback<PaymentIntentResult>
    override fun onError(e: Exception) {
        showError(context ?: return, null, e)
    }

    /**
     * Stripe reports the confirmed PaymentIntent; the server is told to update the order, and only
     * then is the order shown as complete.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        // Needs coinOrder from confirmOrder; after completion or cancel it is null and nothing is
        // sent.
        val context = context ?: return
        val order = coinOrder ?: return
        val api = store?.state?.api ?: return
        disposable = api.coinOrderApi.updateCoinOrderStripePaymentIntent(order.id).forApi().subscribe({
            progressDialog?.dismiss()
            showOrderComplete(coinOrder(it.data, order.orderable))
        }, {
            showError(context, null, it)
        })
    }
    // endregion

    override fun actionBarTitle(): String? = getStringByName("coin_order_payment")

    /**
     * Invalidates the menu first so the empty onCreateOptionsMenu replaces the previous screen's
     * items.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    /**
     * Delegates to an enclosing navigation dialog; otherwise adds the fragment into this screen's
     * own container.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        (parentFragment as? NavigationDialogFragment)?.addChildFragment(fragment, tag) ?: run {
            addChildFragment(R.id.coin_order_payment_container, fragment, tag)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Rebuilds the list so HTML images that finished downloading appear.
     */
    override fun imageDownloaded() {
        refreshItems()
    }

    /**
     * Links tapped in HTML text open with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The keys link prepare to onAttach; TAG names this fragment where it is added.
     */
    companion object {
        const val TAG = "coin_order_payment"
        const val ORDERABLE_KEY = "orderable"
        const val NAME_KEY = "name"
        const val CODE_KEY = "code"
    }
}
