/*
 * Shows reservation orders in a swipe-to-refresh list backed by the app store. onCreateView sets
 * up the views and builds the list from the store's current state. onViewCreated then subscribes
 * to store events and dispatches a ticket order retrieval, and each matching retrieval event
 * rebuilds the list through render and reloadData. Tapping an order opens a detail fragment in the
 * child fragment manager, and that manager's back stack changes make the activity update the
 * action bar.
 */
package com.solbevia.fespli.reservation_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationOrdersBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setGroupedBackground
import com.solbevia.fespli.extension.setPrimaryColorSchemeColors
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.HidableDividerItemDecoration

import io.reactivex.disposables.Disposable

class ReservationOrderListFragment : Fragment(), HasActionBar, OverlayFragment, SwipeRefreshLayout.OnRefreshListener, ReservationOrderListListener, FragmentManager.OnBackStackChangedListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    override fun actionBarTitle(): String? {
        return getStringByName("user_account_ticket_orders")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the activity's items are
        // hidden while this fragment owns the bar.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Hides every item in the menu so this screen shows no actions; this callback runs only
     * because setHasOptionsMenu is set in onCreateView.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // The reservation orders layout has a view binding (no colors variable); the refresh
        // layout takes its grouped background below.
        val binding = FragmentReservationOrdersBinding.inflate(inflater, container, false)

        val root = binding.root
        swipeRefreshLayout = root.findViewById(R.id.reservation_orders_swipe_refresh_layout)
        swipeRefreshLayout.setPrimaryColorSchemeColors()
        swipeRefreshLayout.setGroupedBackground()

        recyclerView = root.findViewById(R.id.reservation_orders_recycler_view)
        layoutManager = LinearLayoutManager(root.context)

        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        HidableDividerItemDecoration(root.context, LinearLayoutManager.VERTICAL).apply {
            root.context.getDivider()?.let { setDrawable(it) }
            recyclerView.addItemDecoration(this)
        }
        recyclerView.setHasFixedSize(true)

        // Fills the list from whatever orders the store already holds, so content appears before
        // the retrieval started in onViewCreated finishes.
        reloadData()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view does not get each store event
        // rendered twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event: AppEvent, appState: AppState -> render(event, appState) }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Back stack changes from the detail fragment opened in onReservationOrderClick let the
        // activity update its action bar.
        childFragmentManager.addOnBackStackChangedListener(this)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscription here stops store events from calling reloadData against views
        // that no longer exist.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Rebuilds the whole list from store state: a leading Space, then for each order without a
     * ticket id a header, cell, total price and trailing Space. For example, two such orders give
     * 1 + 2 × 4 = 9 items, and no orders leave a single Space. Fee items are not produced here.
     */
    fun reloadData() {
        val reservationOrderList = arrayListOf<ReservationOrderListViewItem>(ReservationOrderListViewItem.Space)
        // Only orders that are not tied to a ticket are listed here
        store?.state?.reservationOrders?.filter { it.ticketId == null }?.forEach { order: ReservationOrder ->
            with(reservationOrderList) {
                add(ReservationOrderListViewItem.SectionHeader(order))
                add(ReservationOrderListViewItem.Cell(order))
                add(ReservationOrderListViewItem.TotalPrice(order))
                add(ReservationOrderListViewItem.Space)
            }
        }
        // A new adapter replaces the old one on every reload, with this fragment as its click
        // listener.
        recyclerView.adapter = ReservationOrderListAdapter(reservationOrderList, this)
        // Ends the pull-to-refresh spinner, since a reload is what completes both the initial and
        // the swipe-triggered retrievals.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only a finished TICKET_ORDER retrieval rebuilds the list; every other event and resource
     * type is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> reloadData()
                    else -> Unit
                }
            }
            else -> {}
        }
    }

    /**
     * Asks the store to fetch ticket orders; render rebuilds the list when the matching
     * RetrievedRemoteResource event arrives.
     */
    fun refresh() {
        store?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun onRefresh() {
        refresh()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {

    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    /**
     * Opens the detail for the tapped order in the child fragment manager under a fixed tag.
     */
    override fun onReservationOrderClick(order: ReservationOrder) {
        ReservationOrderDetailFragment().prepare(order)
            .show(childFragmentManager, "reservation_order_detail")
    }
}
