/*
 * Shows the user's ticket orders as a pull-to-refresh list fed from the app store. When the view
 * is created, the fragment subscribes to store events and dispatches a ticket-order retrieval.
 * When a matching retrieval event reaches render, reloadData rebuilds the flat item list from
 * store state, replaces the adapter and stops the refresh spinner. Tapping an order opens a detail
 * dialog in the child fragment manager, and changes to that manager's back stack ask MainActivity
 * to redraw the action bar.
 */
package com.solbevia.fespli.ticket_order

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
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setGroupedBackground
import com.solbevia.fespli.extension.setPrimaryColorSchemeColors
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.HidableDividerItemDecoration
import io.reactivex.disposables.Disposable

class TicketOrderListFragment : Fragment(), HasActionBar, OverlayFragment, SwipeRefreshLayout.OnRefreshListener, TicketOrderListListener, FragmentManager.OnBackStackChangedListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private var disposable: Disposable? = null
    /**
     * Kept so it can be dropped before resubscribing in onViewCreated and again in onDestroyView,
     * so render is never called for a destroyed view.
     */
    private var subscription: Subscription? = null

    override fun actionBarTitle(): String? {
        return getStringByName("user_account_ticket_orders")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating makes the host run onPrepareOptionsMenu again, so its menu items get hidden
        // for this screen.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hide every item of the host's options menu while this screen is shown.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so that onPrepareOptionsMenu is called for this fragment even though
        // onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_ticket_orders, container, false)

        swipeRefreshLayout = view.findViewById(R.id.ticket_orders_swipe_refresh_layout)
        swipeRefreshLayout.setPrimaryColorSchemeColors()
        swipeRefreshLayout.setGroupedBackground()
        // getColorByName can return null, and 0 then gives a fully transparent background.
        swipeRefreshLayout.setBackgroundColor(view.context.getColorByName("groupedBackground") ?: 0)

        recyclerView = view.findViewById(R.id.ticket_orders_recycler_view)
        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        val itemDecorator = HidableDividerItemDecoration(view.context, LinearLayoutManager.VERTICAL)
        (view.context.getDivider())?.let { itemDecorator.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecorator)
        recyclerView.setHasFixedSize(true)
        // Shows any orders the store already holds before the network refresh started in
        // onViewCreated completes.
        reloadData()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view never leaves two listeners calling
        // render.
        subscription?.unsubscribe()
        subscription = store?.subscribe({ event, state ->
            render(event, state)

        })
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        // The list changes only later, when the matching retrieval event reaches render.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Rebuilds the whole list from store.state and swaps in a new adapter rather than updating the
     * old one. For example, two orders give a leading Space plus Header, Cell, TotalPrice and
     * Space for each order, nine items in all. With no state or null ticketOrders, only the
     * leading Space remains.
     */
    fun reloadData() {
        val data = mutableListOf<TicketOrderListViewItem>()
        data.add(TicketOrderListViewItem.Space)
        store?.state?.let {
            it.ticketOrders?.forEach { ticketOrder ->
                data.add(TicketOrderListViewItem.SectionHeader(ticketOrder))
                data.add(TicketOrderListViewItem.Cell(ticketOrder))
                data.add(TicketOrderListViewItem.TotalPrice(ticketOrder))
                data.add(TicketOrderListViewItem.Space)
            }
        }

        val adapter = TicketOrderListAdapter(data, this)
        recyclerView.adapter = adapter


        // Runs on every reload, so the pull-to-refresh spinner stops as soon as ticket-order data
        // arrives.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only RetrievedRemoteResource events for TICKET_ORDER trigger a reload, and every other event
     * or resource type is ignored. reloadData reads store.state itself rather than the state
     * passed in.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> {
                        reloadData()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }


    fun refresh() {
        store?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    /**
     * The pull gesture reuses the same dispatch as the initial load.
     */
    override fun onRefresh() {
        refresh()
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override fun onTicketOrderClick(order: TicketOrder) {
        // The dialog is shown through childFragmentManager, which ties it to this fragment; the
        // tag identifies it there.
        val dialog = TicketOrderDetailFragment().prepare(order)
        dialog.show(childFragmentManager, "ticket_order_detail")
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {}
}
