/*
 * Shows one shop order in a bottom sheet as a list of OrderListItem rows and keeps it current. The
 * order comes from the fragment arguments on attach and is rendered at once. It is then refetched
 * from shopOrderApi on view creation and on pull-to-refresh, and each result replaces order and
 * rebuilds the adapter. A store subscription held between onViewCreated and onDestroyView lets
 * ShopOrderRenderReference push updated orders back in.
 */
package app.orderlist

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.Analytics
import app.binding.UrlLink
import app.binding3.ToolbarListBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.link.LinkOpener
import app.store.Store
import app.ui3.DialogPresenter
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ShopOrder
import app.api2.Action
import app.api2.AppState
import com.galritro.app.R

class ShopOrderFragment : BottomSheetDialogFragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener, ShopOrderCallbacks, View.OnClickListener, DialogPresenter {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar

    private var helper: HtmlTextRenderer? = null

    private var stateSubscription: Store.Subscription2? = null
    private var orderSubscription: al.b_2? = null
    /**
     * Set from the "shop_order" argument in onAttach and replaced by each fetch; while null,
     * renderItems, openSpot, confirmPickup and fetchOrder return early.
     */
    var order: ShopOrder? = null
    private var dialog: AlertDialog? = null

    override val currentDialog: AlertDialog? get() = dialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        order = arguments?.getParcelable("shop_order")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binder = DataBindingUtil.inflate<ToolbarListBinding>(inflater, R.layout.fragment_shop_order, container, false)
        val state = getHostInterface()?.getState() as? AppState
        binder.bindColors(state?.colors)
        val root = binder.root
        val context = root.getContext()
        // Falls back to 0 when the named color is missing; the one color fills all three slots of
        // the spinner scheme.
        val color = context.getColorByName("colorPrimary") ?: 0
        toolbar = root.findViewById(R.id.toolbar)
        swipeRefreshLayout = root.findViewById(R.id.shop_order_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        recyclerView = root.findViewById(R.id.shop_order_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(root.getContext())
        val divider = ConditionalDividerDecoration(root.getContext())
        root.getContext().getDividerDrawable()?.let {
            divider.drawable = it
        }
        recyclerView.addItemDecoration(divider)
        recyclerView.setHasFixedSize(true)
        renderItems()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the subscribe in onViewCreated, so the listener, which calls renderItems on
        // this fragment's views, goes away together with those views.
        stateSubscription?.unsubscribe()
        stateSubscription = null
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so re-creating the view does not stack a second
        // listener.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe(ShopOrderRenderReference(this))
        swipeRefreshLayout.setOnRefreshListener(this)
        toolbar.title = getStringByName("shop_order_title")
        toolbar.setNavigationIcon(R.drawable.close)
        toolbar.setNavigationOnClickListener(this)
        helper = HtmlTextRenderer(view.context, this)
        renderItems()
        // After the first render, the order is reloaded from the API so the sheet does not rely
        // only on the argument copy.
        fetchOrder()
    }

    override fun onClick(view: View?) {
        z4()
    }

    override fun openSpot() {
        val order = this.order ?: return
        val spot = order.shop ?: return
        val spotId = spot.spotId ?: return
        // For spotId 42 this gives the relative path "spots/42"; if UrlLink.create cannot build a
        // link from it, nothing is opened.
        val url = "spots/${spotId}"
        val link = UrlLink.create(requireContext(), url) ?: return
        val state = getHostInterface() ?: return
        LinkOpener.open(link, state)
    }

    override fun confirmPickup() {
        val context = requireContext()
        val order = this.order ?: return
        val title = getStringResource(context, "shop_order_confirm_pickup")
        val ok = getStringResource(context, "shop_order_confirm_pickup_ok") ?: "OK"
        val cancel = getStringResource(context, "shop_order_confirm_pickup_cancel") ?: "Cancel"
        val orderId = order.id
        // Inside the callback, ok is the dialog's Boolean result, shadowing the button text; a
        // false value ends the flow without any request.
        createDialogSession(context, null, title, ok, cancel, true).p { ok ->
            if (!ok) return@p
            val context = requireContext()
            val api = (getHostInterface()?.getState() as? AppState)?.api?.shopOrderApi ?: return@p
            val progress = getStringResource(context, "progress_title")
            // Progress dialog is recorded through showDialog so the success and error paths can
            // dismiss it via currentDialog.
            showMessageDialog(context, null, progress)
            val observable = api.updateShopOrder(orderId).observeOnMainThread()
            val co = gl.f_2<APIResource>({ resource ->
                currentDialog?.dismiss()
                // If the response does not parse into an order, nothing is dispatched and the list
                // stays as it was.
                val updatedOrder = ShopOrder.fromResource(resource)
                if (updatedOrder != null) {
                    getHostInterface()?.dispatch(Action.ShopOrderUpdated(updatedOrder))
                }
            }, { error ->
                currentDialog?.dismiss()
                swipeRefreshLayout.isRefreshing = false
                showErrorDialog(requireContext(), null, error)
            }, el.a_2.c)
            observable.b(co)
        }
    }

    /**
     * Requests the order by its id and, on success, replaces order with the parsed response and
     * re-renders. Both outcomes stop the refresh spinner. Without an order or an API it makes no
     * request and returns early.
     */
    fun fetchOrder(): al.b_2 {
        val state = getHostInterface()
        val orderId = order ?: return dl.c_2.NEVER
        val api = (state?.getState() as? AppState)?.api?.shopOrderApi ?: return dl.c_2.NEVER
        val observer = gl.f_2<APIResource>({ resource ->
            swipeRefreshLayout.isRefreshing = false
            // A response that fails to parse sets order to null, after which renderItems leaves
            // the current list in place.
            order = ShopOrder.fromResource(resource)
            renderItems()
        }, {
            swipeRefreshLayout.isRefreshing = false
        }, el.a_2.c)
        api.getShopOrder(orderId.id).observeOnMainThread().b(observer)
        return observer
    }

    /**
     * Rebuilds the whole list and sets a fresh adapter on each call. For example, two items with
     * fee 300 and konbini fee 0 give Header, Divider, two ItemCells, one fee Price, TotalPrice and
     * Spacer, seven rows in all. A fee that is null or not positive adds no row.
     */
    fun renderItems() {
        val order = order ?: return
        val items = mutableListOf<OrderListItem>()
        items.add(OrderListItem.Header(order))
        items.add(OrderListItem.Divider)
        items.addAll(order.items.map { OrderListItem.ItemCell(it) })
        order.fee?.takeIf { it > 0 }?.let {
            val title = getStringByName("shop_order_fee")
            items.add(OrderListItem.Price(title, it))
        }
        order.konbiniPaymentFee?.takeIf { it > 0 }?.let {
            val title = getStringByName("shop_order_konbini_payment_fee")
            items.add(OrderListItem.Price(title, it))
        }
        items.add(OrderListItem.TotalPrice(order))
        items.add(OrderListItem.Spacer)
        recyclerView.adapter = ShopOrderAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onUrlClick(view: TextView, uri: Uri) {
        // The clicked URI is wrapped as a SYSTEM link and handed to the store as an OpenUrl action
        // rather than opened here.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onImagesLoaded() {
        renderItems()
    }

    override fun onRefresh() {
        // Acts on the observer kept from the previous refresh before storing the one returned by
        // the new fetch.
        orderSubscription?.f()
        orderSubscription = fetchOrder()
    }

    override fun getHtmlRenderer() = helper

    override fun showDialog(dialog: AlertDialog?) {
        // Records whatever dialog the presenter helpers show, including null, so currentDialog
        // returns the latest one.
        this.dialog = dialog
    }

    companion object
}
