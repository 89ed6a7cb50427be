/*
 * Shows one merch order in a bottom sheet and keeps it current. The order comes in through the
 * fragment arguments and is read in onAttach. onCreateView and onViewCreated then set up the
 * views, subscribe to the app store and fetch a fresh copy from the API. updateList turns whatever
 * order is held into rows for a new adapter. It runs again after a fetch, a MerchOrderUpdated
 * event or image loading. An OpenUrl event for an internal link dismisses the sheet, and a swipe
 * refresh fetches the order again.
 */
package app.merch2

import analytics.trackScreen
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.LinkTarget
import app.binding.UrlLink
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.MerchOrder
import com.galritro.app.R
import databinding.FragmentMerchOrderBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.merch2.MerchOrderListItem.Address
import app.merch2.MerchOrderListItem.Divider
import app.merch2.MerchOrderListItem.Price as Fee
import app.merch2.MerchOrderListItem.Header
import app.merch2.MerchOrderListItem.ItemCell as Item
import app.merch2.MerchOrderListItem.Spacer
import app.merch2.MerchOrderListItem.TotalPrice as Total
import navigation.LinkOpener
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.AppStore
import ui.apiHandler
import ui.delegate
import ui.getColorByName
import ui.getDividerDrawable
import ui.getStringByName

class MerchOrderFragment : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener,
    MerchOrderListener, View.OnClickListener, HtmlTextHost {

  companion object

  private var subscription: AppStore.AppSubscription? = null
  private var merchOrder: MerchOrder? = null
  private var loadDisposable: Disposable? = null
  private lateinit var toolbar: Toolbar
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView
  private var textHandler: HtmlTextRenderer? = null

  /**
   * Replaces any existing arguments with a new bundle holding only the order under "merch_order".
   * It must run before attach, because onAttach reads that key.
   */
  fun putOrder(merchOrder: MerchOrder) {
    val bundle = Bundle()
    bundle.putParcelable("merch_order", merchOrder)
    arguments = bundle
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If the key is absent, merchOrder stays null, and updateList, fetchOrder and showSpotDetail
    // then return early without doing anything.
    merchOrder = arguments?.getParcelable("merch_order")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<FragmentMerchOrderBinding>(
        inflater, R.layout.fragment_merch_order, container, false)
    binding.colors = delegate?.state?.colors
    val view = binding.root

    // Falls back to 0 when the theme has no colour by that name.
    @ColorInt val accentColor = view.context.getColorByName("colorPrimary") ?: 0
    toolbar = view.findViewById(R.id.toolbar)
    swipeRefreshLayout = view.findViewById(R.id.merch_order_swipe_refresh_layout)
    // The same colour is passed three times, so every phase of the spinner animation uses the
    // accent.
    swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)
    recyclerView = view.findViewById(R.id.merch_order_recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(view.context)
    recyclerView.addItemDecoration(
        ConditionalDividerDecoration(view.context).apply {
          view.context.getDividerDrawable()?.let { drawable = it }
        }
    )

    recyclerView.setHasFixedSize(true)
    // Builds the list from the order passed in the arguments, so the sheet shows content before
    // any network fetch completes.
    updateList()
    return view
  }

  // region - Lifecycle

  override fun onDestroyView() {
    super.onDestroyView()
    subscription?.unsubscribe()
    subscription = null
  }

  override fun onStart() {
    super.onStart()
    trackScreen(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier subscription first, so render is never registered twice when the view is
    // recreated.
    subscription?.unsubscribe()
    subscription = delegate?.subscribe(::render)

    swipeRefreshLayout.setOnRefreshListener(this)
    // Uses the order's localized title when there is one, otherwise the app string resource of the
    // same name.
    toolbar.title = merchOrder?.getLocalizedString(view.context, "merch_order_title")
        ?: getStringByName("merch_order_title")
    toolbar.setNavigationIcon(R.drawable.close)
    toolbar.setNavigationOnClickListener(this)
    textHandler = HtmlTextRenderer(view.context, this)
    updateList()
    fetchOrder()
  }

  // endregion - Lifecycle

  // region - Events

  private fun render(event: AppEvent, state: AppState) {
    // Event types not matched here are ignored.
    when (event) {
      is AppEvent.MerchOrderUpdated -> updateList()
      is AppEvent.OpenUrl -> {
        context?.let { context ->
          if (event.url.resolveTarget(context) is LinkTarget.InternalLink) {
            // Close the sheet when the link is opened inside the app.
            dismiss()
          }
        }
      }
    }
  }

  // endregion - Events

  // region - Data

  private fun fetchOrder(): Disposable {
    // Returns EmptyDisposable.NEVER when there is no order or API, so the caller can always hold
    // and dispose the result.
    val order = merchOrder ?: return EmptyDisposable.NEVER
    val api = delegate?.state?.api ?: return EmptyDisposable.NEVER
    val disposable = api.merchOrderApi.fetchMerchOrder(order.id)
        .apiHandler()
        .subscribe(
            {
              swipeRefreshLayout.isRefreshing = false
              // On success the held order is replaced and the list rebuilt. On error only the
              // spinner stops, and the old order stays on screen.
              merchOrder = MerchOrder(it)
              updateList()
            },
            { swipeRefreshLayout.isRefreshing = false }
        )
    return disposable
  }

  // endregion - Data

  // region - View

  private fun updateList() {
    // Row order example: two items, fee 100, null konbini fee, shipping 0 and an address give
    // Header, Divider, Item, Item, Fee(100), Fee(shipping 0), Total, Spacer, Address. Shipping
    // shows even at zero, while the other two fees need a value above 0.
    val order = merchOrder ?: return

    val list = mutableListOf<MerchOrderListItem>()
    list.add(Header(order))
    list.add(Divider)
    val items = order.items
    list.addAll(items.map { Item(it) })

    val fee = order.fee
    if (fee != null && fee > 0) {
      list.add(Fee(getStringByName("merch_order_fee"), fee))
    }
    val konbiniPaymentFee = order.konbiniPaymentFee
    if (konbiniPaymentFee != null && konbiniPaymentFee > 0) {
      list.add(Fee(getStringByName("merch_order_konbini_payment_fee"), konbiniPaymentFee))
    }
    val shippingFee = order.shippingFee
    if (shippingFee != null) {
      list.add(Fee(getStringByName("merch_order_shipping_fee"), shippingFee))
    }
    list.add(Total(order))

    list.add(Spacer)
    order.customerAddress?.let { list.add(Address(it.full())) }

    // A new adapter is built on each rebuild rather than the existing one being updated.
    val adapter = MerchOrderAdapter(list, this, this)
    recyclerView.adapter = adapter

    swipeRefreshLayout.isRefreshing = false
  }

  // endregion - View

  // region - MerchOrderListener

  override fun showSpotDetail() {
    // Each missing link in the chain from pickup date to pass record to spot id ends the call
    // without opening anything.
    val pickupDate = merchOrder?.pickupDate ?: return
    val passRecord = pickupDate.passRecord ?: return
    val spotId = passRecord.spotId ?: return
    val path = "spots/${spotId}"
    // Builds an in-app path such as "spots/42". If no link can be made from it, nothing opens.
    val link = UrlLink.fromPath(requireContext(), path) ?: return
    delegate?.let { LinkOpener.open(link, it) }
  }

  // endregion - MerchOrderListener

  // region - HTML handling

  override fun onImagesLoaded() {
    // Rebuilds every row so that HTML text re-renders once its images are available.
    updateList()
  }

  override fun getHtmlRenderer(): HtmlTextRenderer? {
    return textHandler
  }

  // endregion - HTML handling

  // region - SwipeRefreshLayout.OnRefreshListener

  override fun onRefresh() {
    // Cancels any fetch still in flight, so only the latest response updates the list.
    loadDisposable?.dispose()
    loadDisposable = fetchOrder()
  }

  // endregion - SwipeRefreshLayout.OnRefreshListener

  // region - View.OnClickListener

  override fun onClick(v: View?) {
    // Registered only on the toolbar's close icon, so any click closes the sheet.
    dismiss()
  }

  // endregion - View.OnClickListener

  // region - Link handling

  override fun onUrlClick(widget: TextView, url: Uri) {
    val delegate = delegate ?: return
    // Sends the URL to the store as a browser-type link instead of opening it directly.
    delegate.dispatch(Action.OpenUrl(UrlLink(url.toString(), UrlLink.Type.BROWSER)))
  }

  // endregion - Link handling

}
