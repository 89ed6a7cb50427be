/*
 * Shows the host store's shop orders, banners and shops in a grid list with pull-to-refresh.
 * onViewCreated subscribes to store events, copies the current state into three lists through
 * loadItems, and dispatches retrieval actions. Matching events either stop the refresh spinner or
 * reload the lists. refreshGridLayout rebuilds the adapter, the grid layout manager, the span
 * table and the spacing decoration from those lists and the screen width, and it also runs once
 * after the first global layout. Clicks open an order dialog, dispatch a browser URL action, or
 * hand a shop path link to LinkOpener.
 */
package app.shopdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.binding.UrlLink
import app.binding3.PlainColorsBinding
import app.home.CategoryItem
import app.home.GridSpanSizeLookup
import app.home.ToggleItemTable
import app.link.LinkOpener
import app.orderlist.ShopOrderFragment
import app.store.Store
import app.sync.ResourceStore
import app.sync.ShopSync
import app.ui2.Labeled
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getStringByName
import app.ui3.hostStore
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R

class ShopListFragment : Fragment(), Labeled, Listener, ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept so that onDestroyView and a repeated onViewCreated can unsubscribe, which stops
     * callbacks from reaching the views of a destroyed layout.
     */
    private var stateSubscription: Store.Subscription? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * The last decoration added, which is removed before a new one is added so that rebuilds do
     * not stack extra spacing.
     */
    private var gridSpacingDecoration: CategoryItem? = null
    /**
     * Target card width in dp, which sets how many columns fit across the screen.
     */
    private val cardWidth = 164f

    /**
     * These lists are handed to every new adapter, and loadItems clears and refills them in place
     * from store state.
     */
    private val orders = mutableListOf<ShopOrder>()
    private val banners = mutableListOf<Banner>()
    private val shops = mutableListOf<Shop>()
    override val sortOrder: Int?
        get() = null

    override fun getTitle(): String =
        getStringByName("shop_list_title")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_shop_list,
            container,
            false
        ).also { binding ->
            (binding as PlainColorsBinding).colors = hostStore?.state?.colors
            val root = binding.root
            // Falls back to transparent when the theme color name resolves to null.
            val normalColor = root.context.getColorByName("colorPrimary") ?: Color.TRANSPARENT
            swipeRefreshLayout = root.findViewById(R.id.shop_list_swipe_refresh_layout)
            recyclerView = root.findViewById(R.id.shop_list_recycler_view)
            swipeRefreshLayout.setColorSchemeColors(normalColor, normalColor, normalColor)
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.unsubscribe()
        stateSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription before a new one is made, so that events are not handled
        // twice.
        stateSubscription?.unsubscribe()
        stateSubscription = hostStore?.subscribe { e, appState ->
            when (e) {
                is AppEvent.RetrieveResourceRequest -> if (e.resourceType == RemoteResourceType.SHOP) {
                    // Only a retrieval request for the SHOP resource type ends the spinner, and
                    // requests for other types leave it running.
                    swipeRefreshLayout.isRefreshing = false
                }
                is AppEvent.Muted,
                is AppEvent.Unmuted,
                is AppEvent.ShopOrderUpdated -> {
                    // Mute toggles and order updates rebuild the lists and the grid from the
                    // current store state.
                    loadItems()
                }
            }
        }

        swipeRefreshLayout.setOnRefreshListener(this)
        // onGlobalLayout removes this listener on its first call, so it triggers only one grid
        // rebuild per view.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        loadItems()

        // These are the same calls as in onRefresh, so the first display also fetches fresh shops
        // and orders.
        ShopSync.notifyIfWaiting(ResourceStore)
        hostStore?.dispatch(Action.RetrieveShops)
        hostStore?.dispatch(Action.RetrieveShopOrders)
    }

    override fun onGlobalLayout() {
        val root = view ?: return
        root.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        refreshGridLayout()
    }

    override fun onRefresh() {
        ShopSync.notifyIfWaiting(ResourceStore)
        hostStore?.dispatch(Action.RetrieveShops)
        hostStore?.dispatch(Action.RetrieveShopOrders)
    }

    override fun onShowOrderClick(order: ShopOrder) {
        ShopOrderFragment().apply {
            arguments = Bundle().apply {
                // The order travels as a Parcelable under "shop_order", and the dialog is shown
                // under the same tag.
                putParcelable("shop_order", order)
            }
        }.show(childFragmentManager, "shop_order")
    }

    override fun onBannerClick(banner: Banner) {
        val link = UrlLink(banner.url, UrlLink.LinkType.BROWSER)
        hostStore?.dispatch(Action.OpenUrl(link))
    }

    override fun onShopClick(item: Shop) {
        // When fromPath yields null, or when there is no host store, the click does nothing.
        UrlLink.fromPath(requireContext(), "shops/${item.id}")?.let { link ->
            hostStore?.let { store ->
                LinkOpener.open(link, store)
            }
        }
    }

    private fun loadItems() {
        orders.apply {
            clear()
            // A missing store or a null list leaves the list empty instead of failing.
            addAll(ShopOrder.fromList(hostStore?.state?.shopOrders.orEmpty()))
        }
        shops.apply {
            clear()
            addAll(hostStore?.state?.shops.orEmpty())
        }
        banners.apply {
            clear()
            addAll(hostStore?.state?.shopBanners.orEmpty())
        }
        refreshGridLayout()
    }

    private fun refreshGridLayout() {
        // There is nothing to rebuild while the fragment has no view.
        val context = view?.context ?: return

        // As many card columns as fit the screen width, at least one
        val columnWidthPixels = context.resources.displayMetrics.widthPixels
        // For example, at 2 px per dp a card is 328 px, so a 1080 px screen gives 1080 / 328 = 3
        // columns, and a screen narrower than one card still gets 1 column.
        val spanCount = Math.max(columnWidthPixels / dpToPx(cardWidth, context).toInt(), 1)
        val marginPixels = dpToPx(16f, context).toInt()
        // Continuing the example, a 32 px margin gives (1080 - 32 * 4) / 3 = 317 px per item,
        // because the margins surround every column.
        val itemWidthPixels = (columnWidthPixels - marginPixels * (spanCount + 1)) / spanCount
        val adapter = CoachDialogListener(orders, banners, shops, itemWidthPixels, this)
        val layoutMediator = GridLayoutManager(context, spanCount)
        // One table holds a single item followed by a group sized to the shop count, and it is
        // shared by the span lookup and the spacing decoration so that both agree on positions.
        val map = ToggleItemTable(spanCount).apply {
            addSingleItem()
            addGroup(shops.size)
        }
        layoutMediator.spanSizeLookup = GridSpanSizeLookup(
            map
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutMediator
        recyclerView.adapter = adapter
        gridSpacingDecoration?.let{
            recyclerView.removeItemDecoration(it)
        }
        CategoryItem(
            marginPixels,
            marginPixels,
            marginPixels,
            marginPixels,
            map
        ).let {
            gridSpacingDecoration = it
            recyclerView.addItemDecoration(it)
        }
        // Forces a full rebind of the adapter that was just attached.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_FLAG = 0b00_000000000000000000000000
    }
}
