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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.Labeled
import app.ui2.MainActivity
import binding.FragmentTicketOrderPaymentBinding
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderParamItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.solbevia.fespli.model.TicketOwner
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.galritro.app.R
import customer.requestTicketOwner
import customerinfo.CustomerAddressListener
import customerinfo.CustomerInfoFragment
import app.binding.UrlLink
import menu.tintWithColorName
import navigation.openUrl
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.ui3.DialogPresenter
import ui.getApiHost
import ui.getColorByName
import ui.getDividerDrawable
import ui.getHostInterface
import ui.getStringByName
import ui.getStringResource
import ui.makeGone
import ui.makeVisible
import ui.observeOnMainThread
import ui.paymentLabel
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer

class TicketOrderPaymentFragment : Fragment(),
    Labeled,
    DialogPresenter,
    ListenerContract,
    SwipeRefreshLayout.OnRefreshListener,
    HtmlTextHost,
    CustomerAddressListener,
    FragmentManager.OnBackStackChangedListener,
    PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult>,
    View.OnClickListener {

    private var category: TicketOrderableCategory? = null
    private var paymentMethodType: PaymentMethodType? = null

    private var customerAddress: CustomerAddress? = null
    private var stateHelper: HtmlTextRenderer? = null
    private var stripe: Stripe? = null
    private var customerAddressDisposable: al.b_2? = null
    private var paymentSession: PaymentSession? = null
    private var paymentSessionData: PaymentSessionData? = null

    private lateinit var actionButton: MaterialButton

    private lateinit var loadDisposable: al.b_2

    private var storeSubscription: Store.Subscription? = null

    private var dialog: AlertDialog? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton

    // 注文対象
    private var orderables: ArrayList<TicketOrderable> = ArrayList()

    // 注文対象id -> 数量
    private val quantities = hashMapOf<Int?, Int>()

    private val items = arrayListOf<CheckoutState>()

    override fun getTitle(): String? = getStringByName("ticket_order_payment_title")
    override fun getSortOrder(): Int? = null

    override val htmlRenderer: HtmlTextRenderer? get() = stateHelper

    override fun onImagesLoaded() {
    }

    companion object {
    }

    override fun getCurrentDialog(): AlertDialog? = dialog

    override fun showDialog(alertDialog: AlertDialog?) {
        this@TicketOrderPaymentFragment.dialog = alertDialog
    }

    override fun onCustomerAddressChanged(value: CustomerAddress?) {
        customerAddress = value

        // This returns -1 for guests, because refreshItems only adds a CustomerState row for
        // signed-in users. In that case only the buttons are updated.
        val i = items.indexOfFirst { it is CheckoutState.CustomerState }
        if (i != -1) {
            items[i] = CheckoutState.CustomerState(customerAddress?.summary, true)
            recyclerView.adapter?.notifyItemChanged(i)
        }

        updateActionButtons()
    }

    override fun onRefresh() {
        loadPaymentSession()
    }

    override fun showCustomerInfo() {
        val fragment = CustomerInfoFragment().apply {
            setAddressArguments(customerAddress, false)
        }
        fragment.show(childFragmentManager, "customer_info")
    }

    override fun onQuantityIncreased(item: CheckoutState.OrderableState) {
        val orderableId = item.orderable.id
        val quantity = quantities[orderableId] ?: 0
        // 上限未指定の場合は8を最大数量とする
        if (quantity < (item.orderable.maxQuantity ?: 8)) {
            quantities[orderableId] = quantity + 1
        }

        refreshItems()
    }

    override fun onSingleQuantityDecreased(item: CheckoutState.QuantityState) {
        // SingleQuantityStateの場合は1件のOrderableを操作
        val orderableToDecrease: TicketOrderable = orderables.last()
        val orderableId = orderableToDecrease.id
        val quantity = quantities[orderableId] ?: 0
        // In single-ticket mode the quantity never drops below 1. In multi-ticket mode
        // (onOrderableDecreased) the floor is 0.
        if (quantity > 1) {
            quantities[orderableId] = quantity - 1
        }

        refreshItems()
    }

    override fun onOrderableDecreased(item: CheckoutState.OrderableState) {
        // OrderableStateの場合は選択したOrderableを操作
        val orderableId = item.orderable.id
        val quantity = quantities[orderableId] ?: 0
        // An orderable may go down to 0, which leaves it out of the order.
        if (quantity > 0) {
            quantities[orderableId] = quantity - 1
        }

        refreshItems()
    }

    override fun onSingleQuantityIncreased(item: CheckoutState.QuantityState) {
        // SingleQuantityStateの場合は1件のOrderableを操作
        val orderableToIncrease = orderables.last()
        val orderableId = orderableToIncrease.id
        val quantity: Int = quantities[orderableId] ?: 0
        // 上限未指定の場合は8を最大数量とする
        if (quantity < (orderableToIncrease.maxQuantity ?: 8)) {
            quantities[orderableId] = quantity + 1
        }

        refreshItems()
    }

    override fun showPaymentMethodPicker() {
        // When konbini is supported, the user first picks a type. The card option is then expected
        // to open the Stripe selection through the listener.
        if (category?.supportKonbiniPayment == true) {
            context?.let {
                qb.b_2(it)
                    .j(getStringResource(it, "payment_method_type_title"))
                    .e(arrayOf<CharSequence?>(
                        PaymentMethodType.CARD.label(it, null),
                        PaymentMethodType.KONBINI.label(it, category?.konbiniPaymentFee)
                    ), PaymentMethodPickerListener(this))
                    .d()
            }
        } else {
            // カード払いのみなのでpaymentSessionを直接使用
            paymentSession?.apply {
                // The current method id is passed so the picker can preselect it.
                presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
            }
        }
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data

        // recyclerView update payment
        val context = requireContext()
        // The payment row only exists for signed-in users. This mapping has to stay in step with
        // the one in refreshItems, or the row will change its label after the next rebuild.
        val i = items.indexOfFirst { it is CheckoutState.PaymentState }
        if (i != -1) {
            items[i] = when (paymentMethodType) {
                PaymentMethodType.CARD -> CheckoutState.PaymentState(
                    paymentSessionData?.let { paymentLabel(it, context) },
                    true
                )
                PaymentMethodType.KONBINI -> CheckoutState.PaymentState(
                    PaymentMethodType.KONBINI.label(context, null),
                    true
                )
                else -> CheckoutState.PaymentState(null, true)
            }
            recyclerView.adapter?.notifyItemChanged(i)
        }

        updateActionButtons()
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            dialog?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Without a context the error is dropped, since no dialog can be built.
        val context = context ?: return
        showErrorDialog(context, null, Exception(errorMessage))
    }

    override fun onSuccess(result: PaymentIntentResult) {
        dialog?.dismiss()
    }

    override fun onError(e: Exception) {
        val context = context ?: return
        showErrorDialog(context, null, e)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after detach are ignored. Otherwise, each handler below receives the
        // same result and acts only on the request codes it recognises.
        val context = context ?: return

        // Payment
        paymentSession?.handlePaymentData(requestCode, resultCode, data)

        // PaymentStatus (PI)
        stripe?.onPaymentResult(requestCode, data, this)

        // SetupIntent
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                this@TicketOrderPaymentFragment.showErrorDialog(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                refreshItems()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here so that category and orderables are set before onViewCreated
        // seeds quantities and builds the rows. A missing list becomes empty rather than null.
        category = arguments?.getParcelable("category")
        orderables = arguments?.getParcelableArrayList("orderables") ?: ArrayList()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ticket_order_payment_registration_button -> {
                // 会員登録
                UrlLink.buildUriBy(requireContext(), "registration")?.let { link ->
                    getHostInterface(this)?.let { store -> link.openUrl(store) }
                }
            }
            R.id.ticket_order_payment_signin_button -> {
                // ログイン
                UrlLink.buildUriBy(requireContext(), "signin")?.let { link ->
                    getHostInterface(this)?.let { store -> link.openUrl(store) }
                }
            }
            R.id.ticket_order_payment_action_button -> {
                // 購入実行
                if (isPaymentReady()) {
                    val context = requireContext()
                    // If the category or payment type is missing, the purchase is silently dropped
                    // even though isPaymentReady passed.
                    val cateogory = this@TicketOrderPaymentFragment.category ?: return
                    val paymentMethodType = this@TicketOrderPaymentFragment.paymentMethodType ?: return
                    getHostInterface(this)?.state?.api?.let { api ->
                        // 注文対象毎に 数量分のparameterを作成
                        val params = arrayListOf<TicketOrderParamItem>()
                        // Each unit becomes its own param item. For example, A with quantity 2 and
                        // B with quantity 1 give the items [A, A, B].
                        orderables.forEach { orderable ->
                            val quantity = quantities[orderable.id] ?: 0
                            repeat(quantity) {
                                params.add(TicketOrderParamItem().apply {
                                    id = orderable.id
                                })
                            }
                        }

                        val input = TicketOrderParam(
                            ticketOrderableCategoryId = cateogory.id,
                            ticketOrders = params,
                            type = paymentMethodType
                        )
                        // This progress dialog is stored through showDialog and is dismissed in
                        // onClickOrderConfirm or onConsumeConfirmResultError.
                        showMessageDialog(context, null, context.getString(R.string.progress_title))

                        api.ticketOrderService
                            .createOrder(input)
                            .observeOnMainThread()
                            .subscribe(
                                { onClickOrderConfirm(it) },
                                { onConsumeConfirmResultError(it) }
                            )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // do nothing
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).tintWithColorName(requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        val binding: FragmentTicketOrderPaymentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_order_payment, container, false)
        binding.setColors(getHostInterface(this)?.state?.colors)
        binding.setStrings(getHostInterface(this)?.state?.strings)
        val view = binding.root

        // If the colour is missing, 0 is used for all three spinner colours.
        val progressColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.ticket_order_payment_swipe_refresh_layout).apply {
            this.setColorSchemeColors(progressColor, progressColor, progressColor)
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.ticket_order_payment_recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            val dividerDecoration = ConditionalDividerDecoration(view.context)
            view.context.getDividerDrawable()?.let { dividerDrawable ->
                dividerDecoration.setDrawable(dividerDrawable)
            }
            addItemDecoration(dividerDecoration)
            setHasFixedSize(true)
        }

        registrationButton = view.findViewById(R.id.ticket_order_payment_registration_button)
        signinButton = view.findViewById(R.id.ticket_order_payment_signin_button)
        actionButton = view.findViewById(R.id.ticket_order_payment_action_button)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // store
        storeSubscription?.dispose()
        storeSubscription = getHostInterface(this)?.subscribe(::render)

        stateHelper = HtmlTextRenderer(view.context, this)

        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)

        // コンビニ払い非対応のカテゴリはカード払いのみ
        if (category?.supportKonbiniPayment != true) {
            paymentMethodType = PaymentMethodType.CARD
        }

        // 購入対象チケット の表示
        recyclerView.adapter = TicketOrderPaymentAdapter(items, this, this)

        // 単一チケットの場合は数量1、複数チケットの場合は数量0から開始
        if (orderables.size == 1) {
            quantities[orderables.last().id] = 1
        } else {
            orderables.forEach {
                quantities[it.id] = 0
            }
        }
        refreshItems()

        loadDisposable = loadPaymentSession()
    }

    /**
     * Ready means three things: a valid customer address, a chosen payment type and, for card
     * payments, a selected payment method. Konbini payment only needs the type to be set.
     */
    private fun isPaymentReady() = customerAddress?.isValid == true && paymentMethodType != null && if (paymentMethodType == PaymentMethodType.CARD) paymentSessionData?.paymentMethod != null else paymentMethodType != null

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription and listener added in onViewCreated, so that render and the
        // back-stack callback do not reach a destroyed view.
        storeSubscription?.dispose()
        storeSubscription = null
        childFragmentManager.removeOnBackStackChangedListener(this@TicketOrderPaymentFragment)
    }

    private fun onClickOrderConfirm(apiTicketOrdersResource: APIResource<*>) {
        // dismiss current dialog
        dialog?.dismiss()
    }

    private fun onConsumeConfirmResultError(throwable: Throwable) {
        // dismiss current dialog
        dialog?.dismiss()

        context?.let { context ->
            showErrorDialog(context, null, throwable)
        }
    }

    private fun refreshItems() {
        val context = requireContext()
        val category = category ?: return

        // The buttons are refreshed first, from the current address and payment state, before the
        // list is rebuilt.
        updateActionButtons()

        items.apply {
            clear()

            add(CheckoutState.EmptyState)
            add(CheckoutState.CategoryState(category))

            if (orderables.size == 1) {
                val orderable = orderables.last()
                // The fallback is 1 here, to match the single-ticket starting quantity.
                val quantity = quantities[orderable.id] ?: 1
                // 上限未指定の場合は8を最大数量とする
                add(CheckoutState.QuantityState(getStringByName("ticket_order_quantity") ?: "quantity", quantity, quantity < (orderable.maxQuantity ?: 8), quantity > 1))
            } else {
                orderables.forEach {
                    val quantity = quantities[it.id] ?: 0
                    // 上限未指定の場合は8を最大数量とする
                    add(CheckoutState.OrderableState(it, quantity, quantity < (it.maxQuantity ?: 8), quantity > 0))
                }
            }
            // 合計金額
            val price = orderables.sumOf { orderable ->
                (quantities[orderable.id] ?: 0) * orderable.price
            }
            val entry = CheckoutState.PriceState(getStringByName("total"), price)
            add(entry)

            add(CheckoutState.EmptyState)
            // 未ログインは編集させない
            getHostInterface(this@TicketOrderPaymentFragment)?.state?.primaryUser?.takeUnless { it.isGuest() }?.let {
                add(CheckoutState.CustomerState(customerAddress?.summary, true))

                val paymentState = when (paymentMethodType) {
                    PaymentMethodType.CARD -> CheckoutState.PaymentState(
                        paymentLabel = paymentSessionData?.let { paymentLabel(it, context) },
                        isValidPayment = true
                    )
                    PaymentMethodType.KONBINI -> {
                        val konbiniPaymentLabel: String = PaymentMethodType.KONBINI.label(context, null)
                        CheckoutState.PaymentState(
                            paymentLabel = konbiniPaymentLabel,
                            isValidPayment = true
                        )
                    }
                    else -> CheckoutState.PaymentState(null, true)
                }

                add(paymentState)

                add(CheckoutState.EmptyState)
            }
        }

        // The whole list is reported as changed, because items is cleared and rebuilt on every
        // call.
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
        // Every rebuild ends the pull-to-refresh spinner, including rebuilds that were not started
        // by a swipe.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Saved, is AppEvent.Deleted, is AppEvent.Pressed -> {
                // The session and its data are cleared so the payment row shows no method until
                // new data arrives.
                paymentSession = null
                paymentSessionData = null
                loadPaymentSession()
                refreshItems()
            }
        }
    }

    private fun updateActionButtons() {
        val user = getHostInterface(this)?.state?.primaryUser
        // A missing user is treated like a guest: the purchase button is hidden and registration
        // and sign-in are offered instead.
        if (user == null || user.isGuest()) {
            // 未ログインorアカウント未作成
            actionButton.makeGone()
            registrationButton.makeVisible()
            signinButton.makeVisible()
        } else {
            actionButton.makeVisible()
            registrationButton.makeGone()
            signinButton.makeGone()

            // The colours only signal readiness. onClick checks isPaymentReady again, so a tap on
            // a greyed button does nothing.
            if (isPaymentReady()) {
                actionButton.setTextColor(requireContext().getColorByName("textColorPrimary") ?: 0)
                actionButton.setBackgroundColor(requireContext().getColorByName("colorPrimary") ?: 0)
            } else {
                actionButton.setTextColor(requireContext().getColorByName("textColorTertiary") ?: 0)
                actionButton.setBackgroundColor(requireContext().getColorByName("windowBackgroundTint") ?: 0)
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    private fun loadPaymentSession(): al.b_2 {

        // The ticket owner is requested at most once per fragment instance, because
        // customerAddressDisposable stays set after the first request.
        if (paymentSession == null) {
            val user = getHostInterface(this)?.state?.primaryUser
            if (user != null && !user.isGuest() && customerAddressDisposable == null) {
                customerAddressDisposable = context?.let { ctx ->
                    getHostInterface(this)?.state?.primaryTenant?.let { tenant ->
                        val api = tenant.createManager(ctx)
                        getApiHost(this)?.let { host ->
                            requestTicketOwner(host, api, TicketOwner.None)
                                .observeOnMainThread()
                                .subscribe(
                                    { refreshItems() },
                                    { error -> showErrorDialog(ctx, null, error) }
                                )
                        }
                    }
                }
            }
        }

        // The address is fetched on every call. When there is no host or tenant, the NEVER
        // fallback is returned so that the lateinit loadDisposable is always assigned.
        return getHostInterface(this)
            ?.state
            ?.primaryTenant
            ?.createManager(requireContext())
            ?.customerAddressService
            ?.fetch()
            ?.map { CustomerAddress(it.data) }
            ?.observeOnMainThread()
            ?.subscribe(
                {
                    // Storing the address first lets the rebuild and isPaymentReady see it.
                    customerAddress = it
                    refreshItems()
                },
                { error ->
                    showErrorDialog(requireContext(), null, error)
                }
            ) ?: dl.c_2.NEVER
    }
}
