/*
 * Shows merch orders from the shared store as a flat RecyclerView list, and opens an order's
 * detail when one of its items is tapped. onCreateView builds the list from the orders the store
 * already holds. onViewCreated then subscribes to store events and dispatches a remote fetch. When
 * the store reports a retrieved MERCH_ORDER resource, render rebuilds the adapter, which also ends
 * the pull-to-refresh spinner. Back stack changes in the child fragment manager ask MainActivity
 * to redraw the action bar.
 */
package com.solbevia.fespli.merch_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setGroupedBackground
import com.solbevia.fespli.extension.setPrimaryColorSchemeColors
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.HidableDividerItemDecoration
import io.reactivex.disposables.Disposable

class MerchOrderListFragment : Fragment(), HasActionBar, OverlayFragment, SwipeRefreshLayout.OnRefreshListener, MerchOrderListListener, FragmentManager.OnBackStackChangedListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Set from onViewCreated until onDestroyView, and null outside that span, so the store stops
     * calling render once the view is gone.
     */
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    override fun actionBarTitle(): String? {
        return getStringByName("user_account_merch_orders")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Makes onPrepareOptionsMenu run again, which hides every item the activity put in the
        // menu.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Hides each item by index; with an empty menu the range 0..-1 is empty and nothing runs.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (0..menu.size() - 1).forEach { index ->
            menu.getItem(index).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so the menu callbacks above are invoked for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_merch_orders, container, false).apply {
            swipeRefreshLayout = findViewById(R.id.merch_orders_swipe_refresh_layout)
            swipeRefreshLayout.setPrimaryColorSchemeColors()
            swipeRefreshLayout.setGroupedBackground()

            recyclerView = findViewById(R.id.merch_orders_recycler_view)

            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.isNestedScrollingEnabled = false

            val decoration = HidableDividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            context.getDivider()?.let { decoration.setDrawable(it) }
            recyclerView.addItemDecoration(decoration)

            recyclerView.setHasFixedSize(true)

            // Shows any orders the store already holds before the fetch dispatched in
            // onViewCreated reports back.
            reloadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so render is never registered twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state -> render(event, state) }

        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null

        disposable?.let { it.disposeIfNeeded() }
        disposable = null
    }

    fun reloadData() {
        // Flattens the orders into rows: one leading Space, then for each order a header, one cell
        // per item, a total and a Space. Example: orders with 3 and 1 items give 1 + 6 + 4 = 11
        // rows; with no orders, or no store, only the Space remains.
        val merchOrders = store?.state?.merchOrders ?: emptyList()
        val list = mutableListOf<MerchOrderListViewItem>()
        list.add(MerchOrderListViewItem.Space)
        merchOrders.forEach { merchOrder ->
            list.add(MerchOrderListViewItem.SectionHeader(merchOrder))
            val items = merchOrder.items.map { MerchOrderListViewItem.ItemCell(it, merchOrder) }
            list.addAll(items)
            list.add(MerchOrderListViewItem.TotalPrice(merchOrder))
            list.add(MerchOrderListViewItem.Space)
        }

        recyclerView.adapter = MerchOrderListAdapter(list, this)
        // Ends the spinner started by a pull, since every retrieved MERCH_ORDER event lands here.
        swipeRefreshLayout.isRefreshing = false
    }

    fun render(event: AppEvent, state: AppState) {
        // Only a retrieved MERCH_ORDER resource triggers a reload, and the list is rebuilt from
        // the store's current state rather than from the state argument.
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.MERCH_ORDER -> reloadData()
                    else -> { }
                }
            }
            else -> {}
        }
    }

    fun refresh() {
        // Only dispatches the fetch; the result comes back through render.
        store?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onBackStackChanged() {
        // Outside a MainActivity the cast yields null and nothing is updated.
        val activity = context as? MainActivity
        activity?.updateActionBar()
    }

    override fun onMerchOrderItemClick(item: MerchOrderItem, order: MerchOrder) {
        // Opens the order's detail through the child fragment manager; the tapped item itself is
        // not passed on.
        MerchOrderFragment()
                .prepare(order)
                .show(childFragmentManager, "merch_order")
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
    }

}
