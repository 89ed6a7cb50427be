/*
 * Shows a grid of merch items for one category, plus orders and banners, all read from the host's
 * app state. reloadData copies state into three local lists, and updateGrid rebuilds the layout
 * manager, span table, adapter and spacing decoration from those lists. A subscription opened in
 * onViewCreated and closed in onDestroyView reloads on refresh, stop and order-update events. View
 * creation and pull-to-refresh ask the merch, cart and order syncs to proceed, and the spinner
 * stops when a merch retrieval result arrives.
 */
package app.merch

import android.content.Context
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
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UrlLink
import app.home.TableItemDecoration
import app.home.TableSpanSizeLookup
import app.home.ToggleItemTable
import app.link.LinkOpener
import app.merch2.MerchOrderFragment
import app.store.Store
import app.sync.CartSync
import app.sync.MerchOrderSync
import app.sync.MerchRepository
import app.sync.ResourceStore
import app.ui2.Labeled
import app.ui3.dpToPx
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import com.galritro.app.databinding.FragmentMerchesBinding

class MerchFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, MerchSelectionListener, ViewTreeObserver.OnGlobalLayoutListener,
    Labeled {

    companion object

    private var stateSubscription: Store.Subscription<AppEvent, AppState>? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * updateGrid fits as many whole columns of this width as the screen allows, never fewer than
     * one.
     */
    private val columnWidthDp = 164f

    /**
     * Read from the "category" argument in onAttach; when it is null, the cart row can be shown.
     */
    private var category: MerchCategory? = null

    /**
     * These lists are refilled by reloadData and handed to MerchListAdapter, so updateGrid can run
     * again without reading state.
     */
    private val orders = ArrayList<MerchOrder>()
    private val items = ArrayList<MerchItem>()
    private val banners = ArrayList<Banner>()

    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise each
     * rebuild would stack more spacing.
     */
    private var itemDecoration: TableItemDecoration? = null

    override fun getTitle(): String {
        return category?.title ?: getStringByName("merch_list_title")
    }

    override fun getSortOrder(): Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        category = args?.getParcelable("category")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding =
            DataBindingUtil.inflate<FragmentMerchesBinding>(inflater, R.layout.fragment_merches, container, false)
        binding.colors = getHostInterface()?.state?.colors

        val root = binding.root

        val context = root.context
        val colorAccent = getColorByName(context, "colorPrimary") ?: 0

        swipeRefreshLayout = root.findViewById(R.id.merches_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.merches_recycler_view)

        swipeRefreshLayout.setColorSchemeColors(colorAccent, colorAccent, colorAccent)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends render callbacks, which touch this view's widgets, once the view is gone.
        stateSubscription?.unsubscribe()
        stateSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so render is registered only once per view.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        // A one-shot listener rebuilds the grid once after the first layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        reloadData()

        // Results from these syncs arrive later through render.
        ResourceStore.notifyIfWaiting(MerchRepository)
        ResourceStore.notifyIfWaiting(CartSync)
        ResourceStore.notifyIfWaiting(MerchOrderSync)
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // The listener is removed at once, so later layout passes do not rebuild the grid.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        updateGrid()
    }

    private fun isCartAvailable(): Boolean {
        // A missing app or cache store counts as having no cart items.
        return category == null && getAppOrNull()?.cacheStore?.hasCartItems(requireContext()) == true
    }

    private fun reloadData() {
        orders.clear()
        // A missing host or state leaves the list empty.
        orders.addAll(MerchOrder.sortForDisplay(getHostInterface()?.state?.merchOrders ?: emptyList()))

        items.clear()
        // Keeps items whose categoryId equals the current category's id; with no category, the
        // comparison is against null.
        items.addAll(getHostInterface()?.state?.merch?.items?.filter { it.categoryId == category?.id }
            ?: emptyList())

        banners.clear()
        banners.addAll(getHostInterface()?.state?.merch?.banners ?: emptyList())

        updateGrid()
    }

    private fun updateGrid() {
        val ctx = view?.context ?: return
        val displayMetrics = ctx.resources.displayMetrics
        val paddingPx = dpToPx(16f, ctx).toInt()
        val screenWidth = displayMetrics.widthPixels
        val columnWidthPx = dpToPx(this.columnWidthDp, ctx).toInt()
        // Example: on a 1080 px screen where 164 dp is 492 px, 1080 / 492 gives 2 columns.
        val columns = maxOf(1, screenWidth / columnWidthPx)
        // Uses columns + 1 gutters, one at each edge and one between each pair; with 16 dp as 48
        // px, (1080 - 48 * 3) / 2 = 468 px per column.
        val columnWidthPx2 = (screenWidth - paddingPx * (columns + 1)) / columns

        val lm = GridLayoutManager(ctx, columns)

        val table = ToggleItemTable(columns)
        when {
            // A separate table entry comes before the item group only for the cart view, and only
            // when there are orders or banners.
            isCartAvailable() && (orders.isNotEmpty() || banners.isNotEmpty()) -> table.addSingleItem()
        }
        table.addGroup(items.size)
        lm.spanSizeLookup = TableSpanSizeLookup(table)

        // The adapter gets the same lists and the computed column width, with this fragment as the
        // selection listener.
        val adapter = MerchListAdapter(isCartAvailable(), orders, banners, items, columnWidthPx2, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter

        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val itemDecoration = TableItemDecoration(paddingPx, paddingPx, paddingPx, paddingPx, table)
        recyclerView.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration

        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // These are the same sync requests as in onViewCreated; the spinner is cleared in render,
        // not here.
        ResourceStore.notifyIfWaiting(MerchRepository)
        ResourceStore.notifyIfWaiting(CartSync)
        ResourceStore.notifyIfWaiting(MerchOrderSync)
    }

    override fun onMerchItemSelected(item: MerchItem) {
        // Nothing opens if the link cannot be resolved or no host is attached.
        LinkOpener.open(UrlLink.resolve(requireContext(), "merches/${item.id}") ?: return, getHostInterface() ?: return)
    }

    override fun onMerchOrderSelected(order: MerchOrder) {
        val fragment = MerchOrderFragment()
        fragment.putOrder(order)
        fragment.show(childFragmentManager, "merch_order")
    }

    override fun onBannerSelected(banner: Banner) {
        // The banner URL is dispatched as an OpenUrl action with the BROWSER link type, not opened
        // directly here.
        getHostInterface()?.offer(Action.OpenUrl(UrlLink(banner.url, UrlLink.LinkType.BROWSER)))
    }

    // Stops the refresh indicator once merch has been retrieved and reloads the lists on state-changing events.
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResourceResult -> {
                when (event.resourceType) {
                    RemoteResourceType.MERCH -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    else -> {
                        // NOP
                    }
                }
            }
            is AppEvent.Refreshed, is AppEvent.Stopped, is AppEvent.MerchOrderUpdated -> {
                // Rebuilds from the host's current state, not from the state argument passed to
                // render.
                reloadData()
            }
            else -> {
                // NOP
            }
        }
    }

}
