/*
 * Shows one shop order in a bottom sheet and keeps it current from the store and the shop order
 * API. The order comes in through prepare, is read back on attach, and reloadData turns it into
 * list rows. Pull-to-refresh and view creation call refresh, which replaces the order from the API
 * response. Confirming pickup calls the update API and dispatches ShopOrderUpdated, which returns
 * through render. The store subscription lasts from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.shop_order

import android.content.Context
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import app.binding3.FragmentShopOrderBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.ShopOrder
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

/**
 * Serves as its own row, toolbar, refresh and HTML listener, so every user action lands in a
 * method here.
 */
class ShopOrderFragment: BottomSheetDialogFragment(), SimpleHtmlable, SwipeRefreshLayout.OnRefreshListener, ShopOrderRecyclerViewListener, View.OnClickListener, AlertDialogFragment {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var toolbar: Toolbar
    override var simpleHtml: SimpleHtml? = null
    private var shopOrder: ShopOrder? = null
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    companion object {
        const val TAG = "shop_order"
        const val SHOP_ORDER_KEY = TAG
    }

    /**
     * Must run before attach, since onAttach reads the order back from these arguments; returns
     * this for chaining.
     */
    fun prepare(order: ShopOrder): ShopOrderFragment {
        val args = Bundle()
        args.putParcelable(SHOP_ORDER_KEY, order)
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        shopOrder = arguments?.getParcelable(SHOP_ORDER_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentShopOrderBinding>(inflater, R.layout.fragment_shop_order, container, false)
        val state = store?.state
        binding.colors = state?.colors
        val view = binding.root
        // A missing colour gives 0, a fully transparent spinner colour.
        val primary = view.context.getColorByName("colorPrimary") ?: 0
        toolbar = view.findViewById(R.id.toolbar)
        swipeRefreshLayout = view.findViewById(R.id.shop_order_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(primary, primary, primary)
        recyclerView = view.findViewById(R.id.shop_order_recycler_view)
        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        val decor = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        view.context.getDivider()?.let {
            decor.setDrawable(it)
        }
        recyclerView.addItemDecoration(decor)
        recyclerView.setHasFixedSize(true)
        // simpleHtml is still null here; it is set in onViewCreated.
        reloadData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription keeps a recreated view from receiving render twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        toolbar.title = getStringByName("shop_order_title")
        toolbar.setNavigationIcon(R.drawable.close)
        toolbar.setNavigationOnClickListener(this)
        simpleHtml = SimpleHtml(view.context, this)
        // Rebuilds rows now that simpleHtml exists, then fetches the latest order.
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

    /**
     * Replaces the adapter with a fresh row list on every call and does nothing without an order.
     * For example, 2 items with fee 300 and konbiniPaymentFee 0 give seven rows: Header,
     * ItemSection, two ItemCells, the fee Price, TotalPrice and Space. A null or zero fee adds no
     * row.
     */
    fun reloadData() {
        val order = shopOrder ?: return
        val items = mutableListOf<ShopOrderViewItem>()
        items.add(ShopOrderViewItem.Header(order))
        items.add(ShopOrderViewItem.ItemSection)
        items.addAll(order.items.map { ShopOrderViewItem.ItemCell(it) })
        order.fee?.takeIf { it > 0 }?.let {
            items.add(ShopOrderViewItem.Price(getStringByName("shop_order_fee"), it))
        }
        order.konbiniPaymentFee?.takeIf { it > 0 }?.let {
            items.add(ShopOrderViewItem.Price(getStringByName("shop_order_konbini_payment_fee"), it))
        }
        items.add(ShopOrderViewItem.TotalPrice(order))
        items.add(ShopOrderViewItem.Space)
        recyclerView.adapter = ShopOrderAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * An updated order replaces the held one only when the ids match, but rows are rebuilt either
     * way. An OpenUrl that resolves to an in-app link closes this sheet.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.ShopOrderUpdated -> {
                if (shopOrder?.id == event.order.id) {
                    shopOrder = event.order
                }
                reloadData()
                return
            }
            is AppEvent.OpenUrl -> {
                val url = event.url
                val context = context ?: return
                val urlValue = url.value(context)
                if (urlValue is URLLinkValue.InternalApp) {
                    dismissAllowingStateLoss()
                }
                return
            }
            else -> {}
        }
    }

    /**
     * Success replaces shopOrder with the parsed response, and either outcome stops the spinner.
     * With no order id or no API it returns EmptyDisposable.NEVER, so the result can always be
     * disposed.
     */
    fun refresh(): Disposable {
        val shopOrderId = shopOrder?.id ?: return EmptyDisposable.NEVER
        return store?.state?.api?.shopOrderApi?.retrieveShopOrder(shopOrderId)
                ?.forApi()
                ?.subscribe({
                    swipeRefreshLayout.isRefreshing = false
                    shopOrder = ShopOrder.fromResponse(it)
                    reloadData()
                }, {
                    swipeRefreshLayout.isRefreshing = false
                })
                ?: EmptyDisposable.NEVER
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onRefresh() {
        // Cancels any pending fetch, so only the latest pull is still running.
        disposable?.dispose()
        disposable = refresh()
    }

    override fun onSpotButtonClick() {
        // Stops without action if the shop has no spot id or no internal link can be built.
        val spotId = shopOrder?.shop?.spotId ?: return
        val urlLink = URLLink.internalLink("spots/$spotId", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun onActionButtonClick() {
        val context = requireContext()
        // The id is captured before the dialog opens, so the confirm callback uses it.
        val shopOrderId = shopOrder?.id ?: return
        val title = context.getStringByName("shop_order_confirm_pickup")
        val okTitle = context.getStringByName("shop_order_confirm_pickup_ok") ?: "OK"
        val cancelTitle = context.getStringByName("shop_order_confirm_pickup_cancel") ?: "Cancel"
        showConfirm(context, null, title, okTitle, cancelTitle, true).subscribe { update ->
            if (update) {
                updateShopOrder(shopOrderId)
            }
        }
    }

    /**
     * Success dispatches ShopOrderUpdated instead of setting shopOrder, so the change reaches this
     * fragment through render. A response that fails to parse is dropped. A failure shows the
     * error.
     */
    fun updateShopOrder(shopOrderId: Int) {
        val context = requireContext()
        val api = store?.state?.api?.shopOrderApi ?: return
        showProgress(context, null, context.getStringByName("progress_title"))
        api.updateShopOrder(shopOrderId)
                .forApi()
                .subscribe({
                    progressDialog?.dismiss()
                    val order = ShopOrder.fromResponse(it) ?: return@subscribe
                    store?.dispatch(AppAction.ShopOrderUpdated(order))
                }, {
                    progressDialog?.dismiss()
                    swipeRefreshLayout.isRefreshing = false
                    showError(requireContext(), null, it)
                })
    }

    override var progressDialog: AlertDialog? = null

    /**
     * Rebuilding rows redraws the list after the HTML helper reports a finished download.
     */
    override fun imageDownloaded() {
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped inside the HTML default to the system opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), defaultOpener = URLLink.Opener.SYSTEM)))
    }

}
