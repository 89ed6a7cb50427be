/*
 * Shows a pull-to-refresh grid of shops, with shop orders and banners, built from the shared
 * store's state. When the view is created it subscribes to store events, copies the store's
 * orders, shops and banners into local lists and asks for fresh data. Load events repeat the copy
 * and rebuild the grid. The grid's column count and cell width come from the screen width, and it
 * is rebuilt again after the first layout pass. Taps on shops and banners dispatch URL-opening
 * actions, taps on orders open a dialog fragment, and the store subscription is dropped in
 * onDestroyView.
 */
package com.solbevia.fespli.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import app.binding3.FragmentShopListBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.ShopUpdater
import com.solbevia.fespli.shop_order.ShopOrderFragment
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SpaceItemDecoration
import com.solbevia.fespli.view.SpanSizeLookup
import io.reactivex.disposables.Disposable

class ShopListFragment : Fragment(), HasActionBar, ShopListRecyclerViewListener, ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {

    override fun actionBarTitle(): String? = getStringByName("shop_list_title")

    private var subscription: Subscription? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var itemDecoration: SpaceItemDecoration? = null

    private var disposable: Disposable? = null

    /**
     * Minimum cell width in dp; the column count is how many cells of this width fit across the
     * screen.
     */
    private val cellMinWidth = 164f

    /**
     * These three lists are handed to every new adapter, and reloadData clears and refills them in
     * place.
     */
    private val orders = arrayListOf<ShopOrder>()
    private val banners = arrayListOf<Banner>()
    private val items = arrayListOf<Shop>()

    override fun actionBarOptionMenuId(): Int? = super.actionBarOptionMenuId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentShopListBinding>(inflater, R.layout.fragment_shop_list, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        val context = view.context
        val primaryColor = context.getColorByName("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.shop_list_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.shop_list_recycler_view)

        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so a recreated view does not get render called twice for
        // each event.
        subscription?.unsubscribe()
        subscription = store?.subscribe { appEvent, appState ->
            render(appEvent, appState)
        }

        swipeRefreshLayout.setOnRefreshListener(this)

        val viewTreeObserver = view.viewTreeObserver
        // The listener rebuilds the grid after the view has been laid out, and onGlobalLayout
        // removes it again.
        viewTreeObserver.addOnGlobalLayoutListener(this)

        // Draws what the store already holds right away; refresh then requests new data, and the
        // load events it causes reach render, which calls reloadData again.
        reloadData()
        refresh()
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        val viewTreeObserver = view.viewTreeObserver
        // Removing itself keeps the grid from being rebuilt on every later layout pass.
        viewTreeObserver?.removeOnGlobalLayoutListener(this)

        reloadRecylerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                when (event.resourceType) {
                    // Only the end of a shop fetch stops the spinner; other resource types leave
                    // it running.
                    RemoteResourceType.SHOP -> swipeRefreshLayout.isRefreshing = false
                    else -> {}
                }
            }
            is AppEvent.ShopLoaded -> reloadData()
            is AppEvent.ShopOrderLoaded -> reloadData()
            is AppEvent.ShopOrderUpdated -> reloadData()
            else -> {}
        }
    }

    /**
     * Runs on first display and on each pull-to-refresh.
     */
    fun refresh() {
        ShopUpdater.update(true)
        store?.dispatch(AppAction.RetrieveShopCarts)
        store?.dispatch(AppAction.RetrieveShopOrders)
    }

    fun reloadData() {
        orders.clear()
        // Orders are sorted by ShopOrder.orderByNearness, and the list is empty when there is no
        // store.
        orders.addAll(ShopOrder.orderByNearness(store?.state?.shopOrders ?: listOf()))

        items.clear()
        items.addAll(store?.state?.shops ?: listOf())

        banners.clear()
        banners.addAll(store?.state?.shopBanners ?: listOf())

        reloadRecylerView()
    }

    fun reloadRecylerView() {
        // Does nothing while the fragment has no view.
        val context = view?.context ?: return

        val screenWidth = context.screenWidth()
        // For example, a 1080px screen at density 3 makes 164dp 492px, so 1080 / 492 gives 2
        // columns and 16dp is 48px, so cellWidth is (1080 - 48 * 3) / 2 = 468. maxOf keeps at
        // least one column on screens narrower than one cell.
        val spanCount = maxOf(1, screenWidth / context.dpToPx(cellMinWidth).toInt())
        val spaceWidth = context.dpToPx(16f).toInt()
        // Cell width left after the gaps around and between the columns
        val cellWidth = (screenWidth - (spaceWidth * (spanCount + 1))) / spanCount

        val layoutManager = GridLayoutManager(context, spanCount)
        val gridIndexTable = GridIndexTable(spanCount)
        // The table holds one header followed by one cell per shop, and both the span lookup and
        // the spacing decoration read it.
        gridIndexTable.addHeader()
        gridIndexTable.addItems(items.size)
        layoutManager.spanSizeLookup = SpanSizeLookup(gridIndexTable)

        val adapter = ShopListAdapter(orders, banners, items, cellWidth, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Removes the previous decoration so that spacing does not pile up each time the grid is
        // rebuilt.
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        val itemDecoration = SpaceItemDecoration(
                horizontalSpacing = spaceWidth,
                verticalSpacing = spaceWidth,
                sideMargin = spaceWidth,
                upAndDownMargin = spaceWidth,
                indexTable = gridIndexTable
        )
        recyclerView.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onItemClick(item: Shop) {
        // internalLink can return null, and then the tap does nothing.
        val url = URLLink.internalLink("shops/${item.id}", requireContext())
        if (url != null) {
            store?.dispatch(AppAction.OpenUrl(url))
        }
    }

    override fun onShopOrderClick(order: ShopOrder) {
        // Opens the order in a dialog fragment owned by this fragment's child manager.
        ShopOrderFragment()
                .prepare(order)
                .show(childFragmentManager, "shop_order")
    }

    override fun onShopBannerClick(banner: Banner) {
        // A banner with no url is ignored, and the others open with the browser opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: return, URLLink.Opener.BROWSER)))
    }
}
