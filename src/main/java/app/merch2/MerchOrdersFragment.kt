/*
 * Shows merch orders from the host's state as a pull-to-refresh list and opens a detail dialog
 * when an item row is tapped. onCreateView sets up the views and builds the list from whatever
 * state already exists. onViewCreated then subscribes to host events, so a retrieved MERCH_ORDER
 * resource rebuilds the list, and it dispatches a fetch. Pull-to-refresh dispatches the same
 * fetch, and onDestroyView cancels the subscription.
 */
package app.merch2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.home.ConditionalDividerDecoration
import app.ui2.DeepLink
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.applyRefreshColors
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.setGroupedBackground
import app.ui4.ToolbarHelper
import appbar.MenuCallback
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import store.Store

class MerchOrdersFragment : Fragment(), DeepLink, MenuHost, SwipeRefreshLayout.OnRefreshListener, MerchListener, FragmentManager.OnBackStackChangedListener {

    private var subscription: Store.Subscription2? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    override fun getTitle(): String = getStringByName("user_account_merch_orders")

    override fun getSortOrder(): Int? = null

    /**
     * Runs on child back stack changes, because onViewCreated registers it. It asks MainActivity,
     * if that is the host, to update its toolbar.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onDialogDismissed(fragment: Fragment?, tag: String) {
    }

    override fun initToolbar(toolbar: Toolbar, callback: MenuCallback, inflater: LayoutInflater) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, and that hides every item.
        activity?.invalidateOptionsMenu()
        ToolbarHelper.configureTitle(callback, getStringByName("user_account_merch_orders"))
        ToolbarHelper.applyToolbarStyle(callback, toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.iterator().forEach {
            it.isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this the fragment does not receive onPrepareOptionsMenu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_merch_orders, container, false).apply {
            swipeRefreshLayout = findViewById(R.id.merch_orders_swipe_refresh_layout)
            swipeRefreshLayout.applyRefreshColors()
            swipeRefreshLayout.setGroupedBackground()
            recyclerView = findViewById(R.id.merch_orders_recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.isNestedScrollingEnabled = false
            // The divider drawable is assigned only when getDividerDrawable returns one.
            recyclerView.addItemDecoration(ConditionalDividerDecoration(context).apply {
                context.getDividerDrawable()?.let {
                    a = it
                }
            })
            recyclerView.setHasFixedSize(true)
            // Builds the list from the current state before any fetch, so stored orders appear at
            // once. swipeRefreshLayout and recyclerView must already be assigned.
            rebuildItemList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops host events from rebuilding the list once the view is gone.
        subscription?.cancel()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription, so only one listener rebuilds the list.
        subscription?.cancel()
        // Rebuild the list once the merch orders have been fetched
        subscription = getHostInterface()?.subscribe { event, _ ->
            when (event) {
                is AppEvent.RetrievedRemoteResource -> {
                    when (event.resourceType) {
                        RemoteResourceType.MERCH_ORDER -> rebuildItemList()
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        // Fetches on each view creation. The resulting event rebuilds the list, which also clears
        // the spinner.
        onRefresh()
    }

    /**
     * Flattens the orders into rows: one leading space, then for each order a header, one cell per
     * item, the total and a space. Example: orders with 2 and 1 items give 1 + 5 + 4 = 10 rows.
     * With no host or no orders, only the leading space remains. Each call replaces the adapter
     * and stops the refresh spinner.
     */
    fun rebuildItemList() {
        val items = arrayListOf<RowItem>().also {
            it.add(RowItem.SpaceItem)
        }
        getHostInterface()?.state?.merchOrders.also {
            it?.forEach { order ->
                items.add(RowItem.SectionHeader(order))
                items.addAll(order.items.map {
                    RowItem.ItemCell(it, merchOrder = order)
                })
                items.add(RowItem.TotalPrice(order))
                items.add(RowItem.SpaceItem)
            }
        }
        recyclerView.adapter = MerchOrderAdapter2(items, listener = this)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        getHostInterface()?.dispatch(Action.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
    }

    /**
     * Shows a MerchOrderFragment for the order on the child fragment manager under the tag
     * merch_order.
     */
    override fun showItemDetail(item: MerchOrderItem, order: MerchOrder) {
        MerchOrderFragment().apply {
            putOrder(order)
        }.show(
                childFragmentManager,
                "merch_order"
        )
    }
}
