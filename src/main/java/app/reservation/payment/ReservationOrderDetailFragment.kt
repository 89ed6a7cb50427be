package app.reservation.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api2.Store
import app.binding.UrlLink
import app.customerinfo.CustomerAddressListener
import customerinfo.CustomerInfoFragment
import app.dialog.AlertDialogBuilder
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.sheet.expandBottomSheet
import app.stripe.createStripe
import app.stripe.paymentSessionConfig
import app.time.format
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.describe
import app.ui3.getDrawableById
import app.ui3.hostInterface
import app.ui3.mainApplication
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import app.ui3.stringByName
import app.ui3.stringResource
import app.ui3.stylePrimaryTextButton
import app.widget.buttonLabel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.UpdateReservationOrderParams
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.TicketOwner
import app.api2.Action
import app.api2.ReservationAction
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.galritro.app.R
import com.galritro.app.databinding.FragmentReservationOrderDetailBinding
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Bottom sheet that shows one reservation order's price breakdown, address and payment method, and
 * runs payment: a konbini order opens its payment URL in the browser, a card order uses a Stripe
 * payment session.
 */
class ReservationOrderDetailFragment : BottomSheetDialogFragment(), Labeled, DialogPresenter,
  PaymentItemListener, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
  CustomerAddressListener, View.OnClickListener, HtmlTextHost {

  private lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  private lateinit var viewAdapter: PaymentAdapter
  private lateinit var viewManager: LinearLayoutManager
  private lateinit var actionContainer: LinearLayout
  private lateinit var actionShadow: View
  private lateinit var actionMessageTextView: TextView
  private lateinit var actionButton: MaterialButton

  private var progressDialog: AlertDialog? = null
  private var customerAddressHelper: HtmlTextRenderer? = null
  private var customerAddress: CustomerAddress? = null
  private var reservationOrder: ReservationOrder? = null
  private var reservationOrderSubscription: Store.Subscription? = null
  private var paymentSessionData: PaymentSessionData? = null
  private var paymentDisposable: Disposable? = null

  private var paymentSession: PaymentSession? = null
  private var paymentMethodType: PaymentMethodType? = null
  private var stripe: Stripe? = null

  /**
   * True only for an order that is WAITING_FOR_PAYMENT and has no paymentUrl yet; once a payment
   * URL exists the order is paid outside the app, so the method rows become read-only and the
   * stored konbiniFee is shown instead of the orderable's.
   */
  fun canPayNow() =
    when (reservationOrder?.status) {
      ReservationOrderStatus.COMPLETED -> false
      ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
        reservationOrder?.paymentUrl == null
      }
      else -> false
    }

  fun findTenantConfig(): ApiClient? {
    // The matching ticket is looked up, but the owner used below is always NoTicketOwner.
    reservationOrder?.ticketId?.let {
      hostInterface?.state?.tickets
        ?.firstOrNull { it.id == reservationOrder?.ticketId }
        ?.let { ticket -> TicketOwner.TicketCustomer(ticket) }
    }
    // The owner is fixed to NoTicketOwner, so this always returns a manager from the primary
    // tenant (or null), never the host api.
    val owner: TicketOwner = TicketOwner.NoTicketOwner
    return when (owner) {
      is TicketOwner.NoTicketOwner -> {
        hostInterface?.state?.primaryTenant?.createManager(requireContext())
      }
      is TicketOwner.TicketCustomer -> {
        hostInterface?.state?.api
      }
      else -> null
    }
  }

  /**
   * Returns null without subscribing when there is no context, tenant client or application. On
   * success the payment session is built and initialised with this fragment as its listener; both
   * paths clear paymentDisposable so onViewCreated may subscribe again.
   */
  fun subscribeStripe(): Disposable? {
    val context = this.context ?: return null
    val apiClient = findTenantConfig() ?: return null
    val app = mainApplication ?: return null
    return createStripe(app, apiClient, TicketOwner.NoTicketOwner)
      .observeOnMainThread()
      .subscribe({
        this.stripe = it
        val session = PaymentSession(this, paymentSessionConfig())
        paymentSession = session
        session.init(this)
        paymentDisposable = null
      }) {
        showErrorDialog(context, null, it)
        paymentDisposable = null
      }
  }

  override fun onQuantityIncreased(quantity: PaymentItems.QuantityItem) {
    // Ignored
  }

  override fun onFlagSelected(flag: PaymentItems.QuantityItem) {
    // Ignored
  }

  /**
   * Only the end of communication is handled: the progress dialog is dismissed, while the start
   * shows nothing here.
   */
  override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
    if (!isCommunicating) {
      progressDialog?.dismiss()
    }
  }

  override fun getCurrentDialog(): AlertDialog? = progressDialog

  override fun openDialog(dialog: AlertDialog) {
    this.progressDialog = dialog
  }

  override fun setCustomerAddress(address: CustomerAddress) {
    this.customerAddress = address
    renderDetails()
  }

  /**
   * Each Stripe handler only reacts to its own request code, so all three are offered the same
   * result. The context is read before them so an error dialog has something to attach to; with no
   * context nothing is handled.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val d = this.context ?: return
    paymentSession?.handlePaymentData(requestCode, resultCode, data)
    stripe?.onPaymentResult(requestCode, data, this)
    stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
      override fun onError(e: Exception) {
        this@ReservationOrderDetailFragment.showErrorDialog(d, null, e)
      }

      override fun onSuccess(result: SetupIntentResult) {
        renderDetails()
      }
    })
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The order comes from arguments set by setOrderArguments; a fresh copy is fetched by id and
    // delivered to OrderSelectCallback.
    reservationOrder = arguments?.getParcelable<ReservationOrder>("reservation_order")
    hostInterface?.state?.api?.let { api ->
      reservationOrder?.let { order ->
        api.reservationOrderApi
          .fetchOrder(order.id)
          .observeOnMainThread()
          .subscribe(OrderSelectCallback(this), ErrorShowCallback(this))
      }
    }
    findTenantConfig()
      ?.let { tenantConfig ->
        tenantConfig.session.observe()
          .observeOnMainThread()
          .subscribe(AddressLoadHandler(this), FragmentErrorHandler(this))
      }
    // Stripe is subscribed here as well as from onViewCreated, and the disposable from this call
    // is not kept in paymentDisposable.
    subscribeStripe()
  }

  /**
   * The key must match the one read in onAttach.
   */
  fun setOrderArguments(order: ReservationOrder) {
    val b = Bundle()
    b.putParcelable("reservation_order", order)
    this.arguments = b
  }

  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    saved: Bundle?
  ): View {
    return DataBindingUtil.inflate<FragmentReservationOrderDetailBinding>(
      layoutInflater,
      R.layout.fragment_reservation_order_detail, viewGroup, false
    ).apply {
      colors = hostInterface?.state?.colors
      strings = hostInterface?.state?.strings
    }
      .root
      .apply {
        toolbar = findViewById(R.id.reservation_order_detail_toolbar)
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(OrderSheetToolbarListener(this@ReservationOrderDetailFragment))
        recyclerView = findViewById(R.id.reservation_order_detail_recycler_view)
        viewManager = LinearLayoutManager(context)
        // Placeholder adapter; renderDetails replaces it with a new one on every render.
        viewAdapter = PaymentAdapter(mutableListOf(), this@ReservationOrderDetailFragment)
        recyclerView.setHasFixedSize(true)
        recyclerView.context.getDrawableById(R.drawable.divider)?.let { divider ->
          recyclerView.addItemDecoration(
            ConditionalDividerDecoration(recyclerView.context).apply {
              drawable = divider
            })
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        actionContainer = findViewById(R.id.reservation_order_detail_action_container)
        actionShadow = findViewById(R.id.reservation_order_detail_action_shadow)
        actionMessageTextView = findViewById(R.id.reservation_order_detail_action_message)
        actionButton = findViewById(R.id.reservation_order_detail_action_button)
      }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The store subscription and renderer live only as long as the view, because renderDetails
    // touches views that are gone after this.
    reservationOrderSubscription?.unsubscribe()
    reservationOrderSubscription = null
    customerAddressHelper?.cancelDownloads()
    customerAddressHelper = null
  }

  override fun onError(e: Exception) {
    val context = this.context ?: return
    showErrorDialog(context, null, e)
  }

  /**
   * The code is dropped; only the message reaches the dialog.
   */
  override fun onError(errorCode: Int, errorMessage: String) {
    val context = this.context ?: return
    showErrorDialog(context, null, Exception(errorMessage))
  }

  override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
    paymentSessionData = data
    renderDetails()
  }

  override fun onStart() {
    super.onStart()
    expandBottomSheet(this)
  }

  /**
   * Called by Stripe once the payment intent succeeds; only then is the order marked paid on the
   * server.
   */
  override fun onSuccess(result: PaymentIntentResult) {
    val context = this.context ?: return
    val api = hostInterface?.state?.api ?: return
    val order = reservationOrder ?: return
    api.reservationOrderApi
      .payOrder(order.id)
      .observeOnMainThread()
      .subscribe(OrderUpdateCallback(this, order), ContextErrorCallback(this, context))
  }

  override fun onClick(view: View?) {
    val reservationOrder = this.reservationOrder ?: return
    when (view?.id) {
      R.id.reservation_order_detail_action_button ->
        when (reservationOrder.status) {
          ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
            // Once a payment URL exists, the button just opens it in the browser and no method is
            // sent.
            reservationOrder.paymentUrl?.let { url ->
              hostInterface?.dispatch(Action.OpenUrl(UrlLink(url, UrlLink.LinkType.BROWSER)))
              return
            }
            val paymentMethodType = this.paymentMethodType ?: return
            val activity = this.requireContext()
            // A card order needs a ready-to-charge Stripe session before the method is sent to the
            // server.
            if (paymentMethodType == PaymentMethodType.CARD &&
              paymentSessionData?.isPaymentReadyToCharge != true
            ) {
              showErrorDialog(activity, null, Exception("Payment not ready"))
              return
            }
            val order = this.reservationOrder ?: return
            val api = hostInterface?.state?.api ?: return
            context?.let {
              // Falls back to "Updating" when the string is missing; the message body is empty.
              showMessageDialog(it, stringByName("progress_title") ?: "Updating", "")
            }
            api.reservationOrderApi
              .updateOrder(
                order.id,
                UpdateReservationOrderParams().apply {
                  this.paymentMethodType = paymentMethodType
                }
              )
              .observeOnMainThread()
              .subscribe(PaymentMethodSelectCallback(this), ErrorContextCallback(this, activity))
          }
          else -> {

          }
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    customerAddressHelper = HtmlTextRenderer(view.context, this)
    reservationOrderSubscription?.unsubscribe()
    reservationOrderSubscription =
      hostInterface?.subscribe(ReservationOrderRenderReference(this))
    actionButton.setOnClickListener(this)
    // Without konbini support card is the only method, so it is chosen up front and no chooser is
    // needed.
    if (reservationOrder?.orderable?.supportKonbiniPayment != true) {
      paymentMethodType = PaymentMethodType.CARD
    }
    renderDetails()
    // Guests never start Stripe. paymentDisposable being non-null means a subscription is already
    // in progress.
    if (paymentSession == null) {
      val isGuest =
        hostInterface?.state?.primaryUser?.isGuest ?: true
      if (!isGuest && (paymentDisposable == null)) {
        paymentDisposable = subscribeStripe()
      }
    }

    hostInterface?.state?.primaryTenant?.let { tenant ->
      tenant.createManager(requireContext()).session
        .observe()
        .map(CustomerAddressMapper)
        .observeOnMainThread()
        .subscribe(DialogListener(this), ErrorPresentCallback(this))
    }
  }

  fun openPaymentMethodPicker() {
    paymentSession?.let {
      it.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }
  }

  override fun onUrlClick(widget: TextView, uri: Uri) {
    hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
  }

  override fun onImagesLoaded() {
    renderDetails()
  }

  override fun getTextRenderer(): HtmlTextRenderer? = customerAddressHelper

  override fun getTitle() = stringByName("reservation_order_detail_title")

  override fun getSortOrder(): Int? = null

  override fun showCustomerInfo() {
    CustomerInfoFragment().apply { setAddressArguments(customerAddress, false) }
      .show(childFragmentManager, "customer_info")
  }

  /**
   * Collapsing the container to height 0 hides the area without removing it from the layout;
   * renderDetails restores WRAP_CONTENT.
   */
  fun hideActionArea() {
    (actionContainer.layoutParams as? RelativeLayout.LayoutParams)
      ?.apply {
        height = 0
        actionContainer.layoutParams = this
      }
    actionShadow.makeGone()
  }

  /**
   * The chooser only appears when konbini is supported; otherwise Stripe's card picker opens
   * directly.
   */
  override fun showPaymentMethodChooser() {
    if (reservationOrder?.orderable?.supportKonbiniPayment == true) {
      val context = this.context ?: return
      AlertDialogBuilder(context)
        .setTitle(context.stringResource("payment_method_type_title"))
        .setItems(arrayOf(
          PaymentMethodType.CARD.displayName(context, null),
          PaymentMethodType.KONBINI.displayName(context, reservationOrder?.orderable?.konbiniPaymentFee)
        ), OrderPaymentMethodClickListener(this))
        .show()
    } else {
      openPaymentMethodPicker()
    }
  }

  /**
   * Sets up the action area by status, then rebuilds the whole item list. It calls requireContext,
   * so it must only run while attached.
   */
  fun renderDetails() {
    val context = this.requireContext()
    val reservationOrder = this.reservationOrder
    run {
      when (reservationOrder?.status) {
        ReservationOrderStatus.COMPLETED -> {
          hideActionArea()
          actionButton.makeGone()
          setHtmlText(actionMessageTextView, reservationOrder?.orderable?.reservation?.completeMessage)
        }
        ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
          (actionContainer.layoutParams as? RelativeLayout.LayoutParams)
            ?.apply {
              height = RelativeLayout.LayoutParams.WRAP_CONTENT
              actionContainer.layoutParams = this
            }
          actionShadow.makeVisible()
          actionButton.makeVisible()
          actionButton.stylePrimaryTextButton()
          // A konbini order with a payment URL gets its own label, because pressing it opens that
          // URL.
          actionButton.buttonLabel = context.stringResource(
            if (reservationOrder?.paymentUrl != null) {
              "reservation_order_detail_button_payment_konbini"
            } else {
              "reservation_order_detail_button_payment"
            }
          )
          setHtmlText(
            actionMessageTextView,
            when (reservationOrder?.paymentMethodType) {
              PaymentMethodType.KONBINI -> {
                (context.stringResource("reservation_order_detail_message_konbini")
                   ?: "").format(reservationOrder?.expireAt?.format() ?: "")
              }
              else -> {
                (context.stringResource("reservation_order_detail_message")
                   ?: "").format(reservationOrder?.expireAt?.format() ?: "")
              }
            }
          )
        }
        else -> {
          hideActionArea()
          actionButton.makeGone()
          setHtmlText(actionMessageTextView, "")
        }
      }
    }
    // With no order or orderable the action area is set but the list keeps its previous contents.
    val order = reservationOrder ?: return
    val orderable = order.orderable ?: return
    val isKonbiniPayment = this.paymentMethodType == PaymentMethodType.KONBINI
    var txDesc = mutableListOf<PaymentItems>()
    txDesc.add(PaymentItems.Divider)
    txDesc.add(PaymentItems.Orderable(orderable))
    txDesc.add(PaymentItems.QuantityItem(
      stringByName("quantity") ?: "quantity",
      order.quantity,
      false,
      false)
    )

    // A missing price counts as 0. Example: price 1000, quantity 2, fee 100 gives 2000 + 200 =
    // 2200 before any konbini fee.
    var startPrice: Int = (orderable.price ?: 0) * order.quantity
    txDesc.add(PaymentItems.Amount(
      stringByName("reservation_order_price"),
      startPrice
    ))

    (orderable.fee)?.let { orderFee ->
      if (orderFee > 0) {
        startPrice += orderFee * order.quantity
        txDesc.add(PaymentItems.Amount(
          stringByName("reservation_order_fee"),
          orderFee * order.quantity
        ))
      }
    }

    if (canPayNow()) {
      // Before payment the fee is added only if konbini is chosen, and it is added once per order,
      // not per item.
      orderable.konbiniPaymentFee?.let { konbiniPaymentFee ->
        if (konbiniPaymentFee > 0 && isKonbiniPayment) {
          startPrice += konbiniPaymentFee

          txDesc.add(PaymentItems.Amount(
            stringByName("reservation_order_konbini_payment_fee"),
            konbiniPaymentFee
          ))
        }
      }
    } else {
      // After payment the fee already recorded on the order is shown, whatever method is chosen
      // now.
      order.konbiniFee?.let { konbiniPaymentFee ->
        if (konbiniPaymentFee > 0) {
          startPrice += konbiniPaymentFee

          txDesc.add(PaymentItems.Amount(
            stringByName("reservation_order_konbini_payment_fee"),
            konbiniPaymentFee
          ))
        }
      }
    }

    txDesc.add(PaymentItems.Amount(
      stringByName("total"),
      startPrice
    ))
    txDesc.add(PaymentItems.Divider)
    txDesc.add(
      PaymentItems.Address(customerAddress?.displayText(),
        canPayNow()))
    val paymentMethod = if (!canPayNow()) {
      PaymentItems.PaymentMethod(this.reservationOrder?.paymentMethodType?.displayName(context, null),
        false)
    } else {
      when (this.paymentMethodType) {
        PaymentMethodType.KONBINI ->
          PaymentItems.PaymentMethod(PaymentMethodType.KONBINI.displayName(context, null),
            canPayNow())
        PaymentMethodType.CARD -> {
          val cardDescription: String? = this.paymentSessionData?.describe(context)
          PaymentItems.PaymentMethod(cardDescription, canPayNow())
        }
        else -> PaymentItems.PaymentMethod(null, canPayNow())
      }
    }
    txDesc.add(paymentMethod)
    txDesc.add(PaymentItems.Divider)
    txDesc.add(PaymentItems.Info(
      context.stringResource("reservation_order_status"),
      order.status.displayName(context)
    ))

    txDesc.add(PaymentItems.Info(
      context.stringResource("reservation_order_created_at"),
      order.createdAt?.let { date ->
        val locale = Locale.getDefault()
        // The skeleton is turned into the locale's own field order and punctuation before
        // formatting.
        SimpleDateFormat(DateFormat.getBestDateTimePattern(
          locale,
          "YYYY EE MMM d HH:mm"
        ), locale).format(date)
      }
    ))

    // The expiry row is shown only while payment is still due.
    if (this.reservationOrder?.expireAt != null &&
      order.status == ReservationOrderStatus.WAITING_FOR_PAYMENT
    ) {
      txDesc.add(
        PaymentItems.Info(context.stringResource("reservation_order_expire_at"),
          this.reservationOrder?.expireAt?.format())
      )
      txDesc.add(PaymentItems.Divider)
    }

    recyclerView.adapter = PaymentAdapter(txDesc, this)
  }

  companion object {
    fun handleOrdersLoaded(fragment: ReservationOrderDetailFragment,
                           orders: List<ReservationOrder>) {
      fragment.progressDialog?.dismiss()
      fragment.y4()
      orders.firstOrNull()
        ?.orderable
        ?.reservation?.let { reservation ->
          fragment.hostInterface?.dispatch(Action.Reservation(
            ReservationAction.CreateReservationOrders(
              orders)))
          (fragment.parentFragment as? OrderSheetHost)?.onOrdersLoaded(
            reservation,
            orders)
        }
    }
  }
}
