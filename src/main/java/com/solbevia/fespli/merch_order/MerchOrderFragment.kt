/*
 * Shows one merch order in a bottom sheet. The order arrives as a parcelable argument and is read
 * in onAttach, and reloadData flattens it into view items for a new MerchOrderAdapter. A store
 * subscription, made in onViewCreated and dropped in onDestroyView, sends events to render. render
 * rebuilds the list when the order updates and closes the sheet when an in-app link opens. refresh
 * fetches the order again, replaces the cached copy and rebuilds. prepare must run before
 * attachment, or reloadData and refresh return early.
 */
package com.solbevia.fespli.merch_order

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMerchOrderBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

class MerchOrderFragment : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener,
  MerchOrderRecyclerViewListener, View.OnClickListener, SimpleHtmlable {

  private lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  private lateinit var layoutManager: LinearLayoutManager
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  /**
   * Only the request started by onRefresh is kept here, so a new pull disposes the previous one.
   */
  private var disposable: Disposable? = null
  private var subscription: Subscription? = null
  override var simpleHtml: SimpleHtml? = null
  /**
   * Set from the arguments in onAttach and replaced by each successful refresh; while null,
   * reloadData and refresh do nothing.
   */
  private var merchOrder: MerchOrder? = null

  /**
   * Returns this so it can be chained after construction; the order goes into arguments, which the
   * framework restores when the fragment is recreated.
   */
  fun prepare(merchOrder: MerchOrder): MerchOrderFragment {
    val args = Bundle()
    args.putParcelable(MERCH_ORDER_KEY, merchOrder)
    arguments = args
    return this
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    merchOrder = arguments?.getParcelable(MERCH_ORDER_KEY)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<FragmentMerchOrderBinding>(inflater,
        R.layout.fragment_merch_order,
        container, false)
    binding.colors = store?.state?.colors
    val root = binding.root

    // Falls back to 0 when the color name cannot be resolved.
    val primaryColor = root.context.getColorByName("colorPrimary") ?: 0

    toolbar = root.findViewById(R.id.toolbar)
    swipeRefreshLayout = root.findViewById(R.id.merch_order_swipe_refresh_layout)
    swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
    recyclerView = root.findViewById(R.id.merch_order_recycler_view)
    layoutManager = LinearLayoutManager(root.context)
    recyclerView.layoutManager = layoutManager
    val divider = HidableDividerItemDecoration(root.context, DividerItemDecoration.VERTICAL)
    // The divider drawable is replaced only when one is available; otherwise the decoration keeps
    // its default.
    root.context.getDivider()?.also {
      divider.setDrawable(it)
    }
    recyclerView.addItemDecoration(divider)
    recyclerView.setHasFixedSize(true)
    // Fills the list before the view is returned; onViewCreated calls reloadData again once
    // listeners and simpleHtml are set.
    reloadData()
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Dropping any earlier subscription first keeps a recreated view from leaving two listeners on
    // the store.
    subscription?.unsubscribe()
    subscription = store?.subscribe { event, state ->
      render(event, state)
    }
    swipeRefreshLayout.setOnRefreshListener(this)
    // Prefers the order's own title string and falls back to the generic resource string.
    toolbar.title = merchOrder?.string("merch_order_title", view.context) ?:
        getStringByName("merch_order_title")
    toolbar.setNavigationIcon(R.drawable.close)
    toolbar.setNavigationOnClickListener(this)
    simpleHtml = SimpleHtml(view.context, this)
    reloadData()
    refresh()
  }

  override fun onStart() {
    super.onStart()
    prepareDialog()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    subscription?.unsubscribe()
    subscription = null
  }

  fun reloadData() {
    // With no order, it returns at once and leaves the current adapter and spinner untouched.
    val merchOrder = merchOrder ?: return

    // Rows are always in this order. For example, 2 items, fee 0, no konbini fee, shipping 500 and
    // an address give Header, ItemSection, two ItemCells, one shipping Price, TotalPrice, Space
    // and Address: 8 rows, with the zero fee skipped.
    val dataSet = mutableListOf<MerchOrderViewItem>()

    dataSet.add(MerchOrderViewItem.Header(merchOrder))

    dataSet.add(MerchOrderViewItem.ItemSection)

    dataSet += merchOrder.items.map {
      MerchOrderViewItem.ItemCell(it)
    }

    merchOrder.fee?.also {
      if (it > 0) dataSet.add(MerchOrderViewItem.Price(
          getStringByName("merch_order_fee"), it))
    }

    merchOrder.konbiniPaymentFee?.also {
      if (it > 0) dataSet.add(MerchOrderViewItem.Price(
          getStringByName("merch_order_konbini_payment_fee"), it))
    }

    // Unlike the two fees above, the shipping fee is shown whenever it is non-null, even at zero.
    merchOrder.shippingFee?.also {
      dataSet.add(MerchOrderViewItem.Price(getStringByName("merch_order_shipping_fee"), it))
    }

    dataSet.add(MerchOrderViewItem.TotalPrice(merchOrder))

    dataSet.add(MerchOrderViewItem.Space)

    merchOrder.address?.also {
      dataSet.add(MerchOrderViewItem.Address(it.asText))
    }

    // A new adapter is built on every rebuild; the fragment serves as both the row listener and
    // the SimpleHtmlable.
    recyclerView.adapter = MerchOrderAdapter(dataSet, this, this)
    swipeRefreshLayout.isRefreshing = false
  }

  fun render(event: AppEvent, state: AppState) {
    when (event) {
      is AppEvent.MerchOrderUpdated -> {
        reloadData()
      }
      is AppEvent.OpenUrl -> {
        val url = event.url
        val context = context ?: return
        // Only in-app links close the sheet; dismissAllowingStateLoss avoids an exception if the
        // event arrives after state was saved.
        if (url.value(context) is URLLinkValue.InternalApp) {
          dismissAllowingStateLoss()
        }
      }
      else -> {}
    }
  }

  fun refresh(): Disposable {
    // A missing id or API yields EmptyDisposable.NEVER, so callers always receive a Disposable.
    val id = merchOrder?.id ?: return EmptyDisposable.NEVER
    val api = store?.state?.api ?: return EmptyDisposable.NEVER
    return api.merchOrderApi
        .retrieveMerchOrder(id)
        .forApi()
        .subscribe(
            {
              swipeRefreshLayout.isRefreshing = false
              // The response is wrapped into a new MerchOrder that replaces the cached one before
              // rebuilding.
              merchOrder = MerchOrder(it)
              reloadData()
            },
            {
              // On failure the previous order stays displayed; only the spinner stops.
              swipeRefreshLayout.isRefreshing = false
            }
        )
  }

  // region OnClickListener

  override fun onClick(v: View?) {
    dismiss()
  }

  // endregion

  // region OnRefreshListener

  override fun onRefresh() {
    disposable?.dispose()
    disposable = refresh()
  }

  // endregion

  // region MerchOrderRecyclerViewListener

  override fun onSpotButtonClick() {
    // Needs the pickup slot's spot id; if any link in that chain is null, the tap does nothing.
    val spotId = merchOrder?.pickupDate?.slot?.spotId ?: return
    // internalLink can return null, in which case no action is dispatched.
    val link = URLLink.internalLink("spots/$spotId", requireContext()) ?: return
    store?.dispatch(AppAction.OpenUrl(link))
  }

  // endregion

  // region SimpleHtmlable

  override fun imageDownloaded() {
    // Rebuilds the whole list so images fetched for the HTML text get shown.
    reloadData()
  }

  override fun onUrlClick(widget: TextView, uri: Uri) {
    // Links tapped inside HTML text are always dispatched with the browser opener.
    store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.BROWSER)))
  }

  // endregion

  companion object {
    const val TAG = "merch_order"
    /**
     * Argument key shared by prepare and onAttach.
     */
    const val MERCH_ORDER_KEY = "merch_order"
  }
}
