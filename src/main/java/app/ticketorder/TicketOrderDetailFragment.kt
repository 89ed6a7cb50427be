package app.ticketorder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UrlLink
import app.format.format
import app.format.toDateTimeString
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.links.LinkOpener
import app.owner.fetchTicketOwner
import app.reservation.payment.DialogListener
import app.reservation.payment.OrderCompleteSheet
import app.store.Store
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui3.DialogPresenter
import app.ui3.collapse
import app.ui3.expand
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getMainApplication
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.stylePrimaryTextButton
import app.ui3.toMainThread
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
import com.solbevia.fespli.model.TicketOwner
import com.solbevia.fespli.ticket_order.TicketOrderContent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.galritro.app.R
import databinding.FragmentTicketOrderDetailBinding
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * Bottom sheet that shows one ticket order and, while the order waits for payment, offers the
 * action that pays it. The order comes from the "order" argument and is replaced whenever a fresh
 * copy is fetched. The price and info rows are rebuilt by updateActionUi.
 */
class TicketOrderDetailFragment : BottomSheetDialogFragment(), Labeled, DialogPresenter, ListenerContract, HtmlTextHost, FragmentManager.OnBackStackChangedListener, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>, View.OnClickListener, DialogListener {

    override var currentDialog: AlertDialog? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionContainer: LinearLayout
    private lateinit var actionContainerShadow: View
    private lateinit var actionTextView: TextView
    private lateinit var actionButton: MaterialButton

    private var subscription: Store.Subscription? = null

    private var order: TicketOrder? = null
    private var paymentMethodType: PaymentMethodType? = null
    private var customerAddress: CustomerAddress? = null

    private var helper: HtmlTextRenderer? = null
    private var stripe: Stripe? = null

    private var pendingSubscription: Disposable? = null

    internal var paymentSession: PaymentSession? = null

    private var _items = ArrayList<CheckoutState>()

    override fun getSortOrder(): Int? = null
    override fun getTitle(): String? = getStringByName("ticket_order_detail_title")

    override fun getHtmlRenderer() = helper

    override fun onImagesLoaded() {
        // Nothing
    }

    override fun onBackStackChanged() {
        // Nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument is read in onAttach, so order is set before onViewCreated reads its payment
        // method and id.
        order = arguments?.getParcelable("order")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Nothing
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Nothing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<FragmentTicketOrderDetailBinding>(inflater, R.layout.fragment_ticket_order_detail, container, false).apply {
            colors = getAppOrNull(this@TicketOrderDetailFragment)?.reduxState?.colors
            strings = getAppOrNull(this@TicketOrderDetailFragment)?.reduxState?.strings
        }

        return binding.root.apply {
            toolbar = findViewById(R.id.ticket_order_detail_toolbar)
            recyclerView = findViewById(R.id.ticket_order_detail_recycler_view)
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ConditionalDividerDecoration(context).apply {
                    context.getDividerDrawable()?.let {
                        setDrawable(it)
                    }
                })

                setHasFixedSize(true)
            }

            actionContainer = findViewById(R.id.ticket_order_detail_action_container)
            actionContainerShadow = findViewById(R.id.ticket_order_detail_action_container_shadow)
            actionTextView = findViewById(R.id.ticket_order_detail_action_message)
            actionButton = findViewById(R.id.ticket_order_detail_action_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An earlier store subscription is dropped first, so a recreated view never leaves two
        // render callbacks running.
        subscription?.unsubscribe()
        subscription = getAppOrNull(this)?.subscribe(::render)

        helper = HtmlTextRenderer(view.context, this)
        childFragmentManager.addOnBackStackChangedListener(this)

        actionButton.setOnClickListener(this)
        paymentMethodType = order?.paymentMethodType

        toolbar.setNavigationIcon(R.drawable.close)
        toolbar.setNavigationOnClickListener { dismiss() }

        updateActionUi()

        // The Stripe client and payment session are built once, for a signed-in non-guest user.
        // They are skipped when a session exists or a fetch is still pending, so a recreated view
        // does not start a second fetch.
        if (paymentSession == null) {
            val user = getAppOrNull(this)?.reduxState?.primaryUser
            if (user != null && !user.isGuest && pendingSubscription == null) {
                pendingSubscription = context?.let { context ->
                    getAppOrNull(this)?.reduxState?.primaryTenant?.let { tenant ->
                        val manager = tenant.createManager(context)
                        getMainApplication(this)?.let { application ->
                            fetchTicketOwner(application, manager, TicketOwner.NoTicketOwner)
                                    .toMainThread()
                                    .subscribe({ owner ->
                                        stripe = Stripe(requireContext(), owner.paymentKey)
                                        // The session is created only after the owner's payment
                                        // key is known, because the Stripe client it works with
                                        // needs that key.
                                        paymentSession = PaymentSession(this, PaymentSessionConfig.Builder().build()).also { session ->
                                            session.init(this)
                                        }
                                    }, { e ->
                                        showErrorDialog(context, null, e)
                                    })
                        }
                    }
                }
            }
        }

        // The detail fetch replaces the argument copy of the order, and the action area and rows
        // are redrawn once it arrives.
        val orderId = order?.id
        val api = getAppOrNull(this)?.reduxState?.api
        if (orderId != null && api != null) {
            api.ticketOrders.fetchDetail(orderId)
                    .toMainThread()
                    .subscribe({ fetched ->
                        order = fetched
                        updateActionUi()
                    }, { e ->
                        context?.let { showErrorDialog(it, null, e) }
                    })
        }

        // Only the first category that has an address is used as the customer address. When none
        // has one, the address stays null and no redraw happens.
        getAppOrNull(this)?.reduxState?.primaryTenant?.let { tenant ->
            tenant.createManager(requireContext()).categories.fetchAll()
                    .map { categories -> categories.mapNotNull { it.address } }
                    .toMainThread()
                    .subscribe({ addresses ->
                        addresses.firstOrNull()?.let { address ->
                            customerAddress = address
                            updateActionUi()
                        }
                    }, { e ->
                        context?.let { showErrorDialog(it, null, e) }
                    })
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared here because it captures the fragment and would otherwise
        // outlive the destroyed view.
        toolbar.setNavigationOnClickListener(null)

        subscription?.unsubscribe()
        subscription = null

        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    internal fun updateActionUi() {
        val context = requireContext()
        val actionText: String
        val actionButtonText: String

        when {
            // Only orders waiting for payment show the action area. Every other status collapses
            // it.
            order?.status == TicketOrderStatus.WAITING_FOR_PAYMENT -> {
                actionText = "ticket_order_detail_message"
                // An order with a payment URL is paid on an external page, so the button gets the
                // konbini label instead of the in-app payment label.
                actionButtonText = if (order?.paymentUrl == null) {
                    "ticket_order_detail_button_payment"
                } else {
                    "ticket_order_detail_button_konbini"
                }

                actionContainer.expand()
                actionContainerShadow.makeVisible()
                actionButton.run {
                    makeVisible()
                    stylePrimaryTextButton()
                    text = context.getStringResource(actionButtonText)
                }

                actionTextView.run {
                    val actionTextName = if (order?.paymentMethodType == PaymentMethodType.KONBINI) {
                        "ticket_order_detail_message_konbini"
                    } else {
                        actionText
                    }
                    val text = context.getStringResource(actionTextName).orEmpty()
                    // The message string takes the formatted expiry as its single argument. With
                    // no expiry, an empty string is passed so the format call still gets its
                    // argument.
                    val formatted = String.format(text, order?.expiresAt?.let { format(it) } ?: "")
                    setHtmlText(this, formatted)
                }
            }

            else -> {
                actionContainer.collapse()
                actionContainerShadow.makeInvisible()
            }
        }

        // A colour missing by name falls back to 0 for both text and background.
        actionButton.setTextColor(requireContext().getColorByName("textColorPrimary") ?: 0)
        actionButton.setBackgroundColor(requireContext().getColorByName("colorPrimary") ?: 0)

        // The list is rebuilt from scratch on every call, so the repeated calls after each fetch
        // never stack up rows. Without an order, only the leading empty row stays, and the adapter
        // is not replaced.
        _items = ArrayList<CheckoutState>().apply { add(CheckoutState.EmptyState) }
        // Every step above this return runs even with no order, so the action area still collapses
        // and takes its colours.
        val order = order ?: return

        val items = order.items
        val size = items.size
        val category = order.category

        _items.add(CheckoutState.CategoryState(category))
        items.forEachIndexed { index, item ->
            _items.add(CheckoutState.OrderItemState(index + 1, item, category))
        }

        // Row count and price subtotal come from the same item list, e.g. three items priced 1000,
        // 1000 and 500 give a count of 3 and a subtotal of 2500. An empty list gives a count of 0
        // and a subtotal of 0.
        _items.add(CheckoutState.PriceState(getStringByName("ticket_count_format")?.let { format -> String.format(format, size) }, items.sumBy { it.price }))
        // The fee row is every item's fee plus the category fee, when the category has one. With
        // item fees 100 and 100 and a category fee of 200, the row shows 400.
        _items.add(CheckoutState.PriceState(getStringByName("ticket_order_fee"), items.map { it.fee }.toMutableList().apply { category.fee?.let { fee -> add(fee) } }.sum()))

        val konbiniPaymentFee = category.konbiniPaymentFee
        // An order still payable here shows the konbini fee only when the locally chosen method is
        // konbini. Any other order shows the fee already recorded on the order, and only when it
        // is above zero.
        if (needsPayment()) {
            if (konbiniPaymentFee != null && konbiniPaymentFee > 0 && paymentMethodType == PaymentMethodType.KONBINI) {
                _items.add(CheckoutState.PriceState(getStringByName("ticket_order_konbini_payment_fee"), konbiniPaymentFee))
            }
        } else {
            order.konbiniFee?.let { konbiniFee ->
                if (konbiniFee > 0) {
                    _items.add(CheckoutState.PriceState(getStringByName("ticket_order_konbini_payment_fee"), konbiniFee))
                }
            }
        }
        _items.add(CheckoutState.PriceState(getStringByName("total"), order.total))

        _items.add(CheckoutState.EmptyState)
        // The flag tells the customer row whether the order can still be paid here.
        _items.add(CheckoutState.CustomerState(customerAddress?.toDisplayString(), needsPayment()))

        // A payable order shows a method name only for konbini. Otherwise the order's own recorded
        // method is shown.
        _items.add(CheckoutState.PaymentState(if (needsPayment()) {
            if (paymentMethodType == PaymentMethodType.KONBINI) {
                PaymentMethodType.KONBINI.getDisplayName(context, konbiniPaymentFee)
            } else {
                null
            }
        } else {
            order.paymentMethodType?.getDisplayName(context, konbiniPaymentFee)
        }, needsPayment()))

        _items.add(CheckoutState.EmptyState)

        _items.add(CheckoutState.InfoState(context.getStringResource("ticket_order_ref_number"), order.refNumber))
        _items.add(CheckoutState.InfoState(context.getStringResource("ticket_order_status"), context.getStringResource("ticket_order_status_" + order.status.name.toLowerCase(Locale.ROOT))))
        _items.add(CheckoutState.InfoState(context.getStringResource("ticket_order_created_at"), order.createdAt.toDateTimeString()))

        val expiresAt = order.expiresAt
        // The expiry row appears only while payment is pending, and it is followed by a closing
        // empty row.
        if (expiresAt != null && order.status == TicketOrderStatus.WAITING_FOR_PAYMENT) {
            _items.add(CheckoutState.InfoState(context.getStringResource("ticket_order_expire_at"), format(expiresAt)))
            _items.add(CheckoutState.EmptyState)
        }

        recyclerView.adapter = TicketOrderPaymentAdapter(_items, this, this)
    }

    override fun onSuccess(result: PaymentIntentResult) {
        currentDialog?.dismiss()

        // The complete sheet opens before the order is fetched again, so it does not wait on the
        // network. The fetched order then redraws the rows with its new status.
        showCompleteDialog()
        order?.let { current ->
            getAppOrNull(this)?.reduxState?.api?.let { api ->
                api.ticketOrders.fetchOrder(current.id)
                        .toMainThread()
                        .subscribe({ fetched ->
                            order = fetched
                            updateActionUi()
                        }, { e ->
                            context?.let { showErrorDialog(it, null, e) }
                        })
            }
        }
    }

    private fun showCompleteDialog() {
        OrderCompleteSheet().apply {
            // The sheet message comes from the first item's category. With no items, the message
            // is null.
            setSheetArguments(title = this@TicketOrderDetailFragment.getStringByName("ticket_order_complete_title"),
                    message = order?.items?.firstOrNull()?.orderable?.category?.completeMessage,
                    actionText = this@TicketOrderDetailFragment.getStringByName("ticket_order_complete_confirm"))
        }.let { sheet ->
            sheet.show(childFragmentManager, "order_complete")
        }
    }

    override fun onError(e: Exception) {
        val context = context ?: return
        showErrorDialog(context, null, e)
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            currentDialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        val context = context ?: return
        showErrorDialog(context, null, Exception(errorMessage))
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Nothing
    }

    // An order is paid from here only while it waits for payment and has no external payment page
    internal fun needsPayment() = (order?.status == TicketOrderStatus.WAITING_FOR_PAYMENT) && (order?.paymentUrl == null)

    override fun onClick(view: View?) {
        // Clicks are ignored until an order is known.
        val order = order ?: return

        when (view?.id) {
            R.id.ticket_order_detail_action_button -> {
                when (order.status) {
                    TicketOrderStatus.WAITING_FOR_PAYMENT -> {
                        val paymentUrl = order.paymentUrl
                        // Orders with a payment URL open it in the browser and take no in-app
                        // payment step.
                        if (paymentUrl != null) {
                            getAppOrNull(this)?.dispatch(Action.OpenUrl(UrlLink(url = paymentUrl, type = UrlLink.LinkType.BROWSER)))
                        } else {
                            // In-app payment needs a method. Without one, the click does nothing.
                            val paymentMethodType = paymentMethodType ?: return

                            createDialogWithDefaults(context = requireContext(), title = null, message = getStringByName("ticket_order_pay_confirm_message"))
                                    .subscribe {
                                        // Payment is dispatched only after the user confirms the
                                        // dialog.
                                        getAppOrNull(this)?.dispatch(Action.PayTicketOrder(order, paymentMethodType))
                                    }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun onQuantityAdd(state: CheckoutState.QuantityState) {
        // Nothing
    }

    override fun onQuantityRemove(state: CheckoutState.QuantityState) {
        // Nothing
    }

    override fun onOrderableSelectedPlaceholder() {
        // Nothing
    }

    override fun onOrderableAdd(state: CheckoutState.OrderableState) {
        // Nothing
    }

    override fun onOrderableRemove(state: CheckoutState.OrderableState) {
        // Nothing
    }

    override fun closeSelf() {
        context?.let {
            if (it is MainActivity) {
                it.updateToolbarForFragment(null)
            }
        }
    }

    override fun navigateToMyTickets() {
        // Popping the parent's back stack before opening the my-tickets link closes this flow, so
        // it is not left beneath the new page.
        parentFragment?.parentFragmentManager?.popBackStack()
        UrlLink.create(requireContext(), "ticket_order?page=${TicketOrderContent.MY_TICKETS.name.toLowerCase(Locale.ROOT)}")?.let { link ->
            getAppOrNull(this)?.let { LinkOpener.open(link, (it)) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after detach are dropped, because the error dialog needs a context.
        val context = context ?: return

        // Each activity result is passed to the session and to both Stripe result handlers, and
        // each handler decides whether the request code is its own. A successful setup redraws the
        // action area.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)

        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                this@TicketOrderDetailFragment.showErrorDialog(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                updateActionUi()
            }
        })
    }

    override fun onUrlClick(widget: TextView, url: Uri) {
        getAppOrNull(this)?.dispatch(Action.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM)))
    }

    companion object
}
