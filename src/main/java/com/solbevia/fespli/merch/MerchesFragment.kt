/*
 * Shows a grid of merch items for the selected category, with an optional header of merch orders
 * and banners when no category is set. In onViewCreated it subscribes to the store. Merch and
 * order events make reloadItems copy the orders, items and banners from store state into three
 * local lists, and then reloadRecylerView builds a new layout manager, adapter and spacing
 * decoration. The column count comes from the screen width, and the grid is built once more on the
 * first global layout. Pull-to-refresh asks the three updaters to reload, and taps become store
 * OpenUrl actions or a merch order dialog.
 */
package com.solbevia.fespli.merch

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
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMerchesBinding
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.merch_order.MerchOrderFragment
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.service.MerchOrderUpdater
import com.solbevia.fespli.service.MerchesUpdater
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.GridIndexTable
import com.solbevia.fespli.view.SpaceItemDecoration
import com.solbevia.fespli.view.SpanSizeLookup
import io.reactivex.disposables.Disposable

class MerchesFragment : Fragment(), HasActionBar, MerchesRecyclerViewListener, ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Minimum cell width in dp; the column count is how many of these fit across the screen.
     */
    private val cellMinWidth = 164f
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null
    private var itemDecoration: SpaceItemDecoration? = null
    private lateinit var swipeRefreshLayout : SwipeRefreshLayout
    private lateinit var recyclerView : RecyclerView
    /**
     * These three lists are refilled in place by reloadItems, and each rebuild hands these same
     * list objects to the adapter.
     */
    private val orders = mutableListOf<MerchOrder>()
    private val items = mutableListOf<MerchItem>()
    private val banners = mutableListOf<Banner>()
    private var category: MerchCategory? = null

    companion object {
        const val CATEGORY_KEY = "category"
        const val CATEGORY_IDS_KEY = "category_ids"
    }

    override fun actionBarTitle() = category?.title ?: getStringByName("merch_list_title")

    /**
     * False when the application or its merchCoordinator is null, so the header needs both a
     * top-level list and an enabled coordinator.
     */
    val merchOrderEnabled: Boolean
        get() = category == null &&
                (getApplication()?.merchCoordinator?.isEnabled(requireContext()) ?: false)

    /**
     * The category goes into the arguments rather than the field, and onAttach reads it back from
     * there; returns this so a caller can chain the call.
     */
    fun prepare(category: MerchCategory?): MerchesFragment {
        this.arguments = Bundle().apply {
            putParcelable(CATEGORY_KEY, category)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.category = arguments?.getParcelable(CATEGORY_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMerchesBinding>(inflater, R.layout.fragment_merches, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        val context = view.context
        // Falls back to 0 when no color of that name is found.
        val color = context.getColorByName("colorPrimary") ?: 0
        this.swipeRefreshLayout = view.findViewById(R.id.merches_swipe_refresh_layout)
        this.recyclerView = view.findViewById(R.id.merches_recycler_view)
        this.swipeRefreshLayout.setColorSchemeColors(color, color, color)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view does not receive each event twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state -> render(event, state) }
        swipeRefreshLayout.setOnRefreshListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        reloadItems()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { it.disposeIfNeeded() }
        disposable = null
    }

    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                // Only merch resource events stop the spinner; events for other resource types
                // leave it as it is.
                if (event.resourceType == RemoteResourceType.MERCH) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.MerchLoaded -> {
                // A list opened by a category link before the merch was loaded (a link that starts
                // the app) takes its category once it is.
                val ids = arguments?.getIntegerArrayList(CATEGORY_IDS_KEY)
                if (category == null && ids != null) {
                    // Stays null if no loaded category's id is in the list, so the next
                    // MerchLoaded tries again.
                    category = state.merch?.categories?.firstOrNull { ids.contains(it.id) }
                    (activity as? MainActivity)?.updateActionBar()
                }
                reloadItems()
            }
            is AppEvent.MerchOrderLoaded -> {
                reloadItems()
            }
            is AppEvent.MerchOrderUpdated -> {
                reloadItems()
            }
            else -> {}
        }
    }

    fun refresh() {
        MerchesUpdater.update(true)
        CartUpdater.update(true)
        MerchOrderUpdater.update(true)
    }

    fun reloadItems() {
        orders.clear()
        orders.addAll(MerchOrder.orderByNearness(store?.state?.merchOrders ?: emptyList()))

        items.clear()
        // Keeps only items whose categoryId equals the category's id; with no category the
        // comparison is against null.
        val items = (store?.state?.merch?.items ?: emptyList()).filter { it.categoryId == category?.id }
        this.items.addAll(items)

        this.banners.clear()
        store?.state?.merch?.banners?.let {
            this.banners.addAll(it)
        }

        reloadRecylerView()
    }

    override fun onGlobalLayout() {
        (view ?: return).viewTreeObserver?.removeOnGlobalLayoutListener(this)
        reloadRecylerView()
    }

    fun reloadRecylerView() {
        val context = view?.context ?: return
        val width = context.screenWidth()
        // For example, on a 1080 px screen where 164 dp is 430 px and 16 dp is 42 px, there are
        // 1080/430 = 2 columns and cells of (1080 - 126)/2 = 477 px; maxOf keeps at least one
        // column on screens narrower than a cell.
        val column = maxOf(width/ context.dpToPx(cellMinWidth).toInt(), 1)
        val padding = context.dpToPx(16f).toInt()
        // Width left for each cell after the paddings between and around the columns
        val cellWidth = (width - padding * (column + 1)) / column

        val layoutManager = GridLayoutManager(context, column)
        val gridIndex = GridIndexTable(column)
        // The header row is reserved only when the header is allowed and has orders or banners to
        // show.
        if (merchOrderEnabled && (orders.isNotEmpty() || banners.isNotEmpty())) {
            gridIndex.addHeader()
        }
        gridIndex.addItems(items.count())
        layoutManager.spanSizeLookup = SpanSizeLookup(gridIndex)
        val adapter = MerchesAdapter(merchOrderEnabled, orders, banners, items, cellWidth, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Takes off the previous decoration so spacing is not added again on every rebuild.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val decoration = SpaceItemDecoration(padding, padding, padding, padding, gridIndex)
        recyclerView.addItemDecoration(decoration)
        itemDecoration = decoration

        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onItemClick(item: MerchItem) {
        // Does nothing if no internal link can be made for the item.
        val link = URLLink.internalLink("merches/${item.id}", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(link))
    }

    override fun onMerchOrderClick(order: MerchOrder) {
        // The child fragment manager ties the dialog to this fragment.
        MerchOrderFragment().prepare(order).show(childFragmentManager, "merch_order")
    }

    override fun onMerchBannerClick(banner: Banner) {
        // A banner without a url does nothing when tapped.
        store?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: return, URLLink.Opener.BROWSER)))
    }
}
