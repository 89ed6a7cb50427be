/*
 * Shows the user's reservation orders in a pull-to-refresh list fed by the host's app store.
 * onCreateView builds the list and draws whatever orders the state already holds. onViewCreated
 * then subscribes to store events and requests the ticket orders, and each RetrievedRemoteResource
 * event for TICKET_ORDER rebuilds the list through renderOrders. A pull sends the same request,
 * and the subscription is dropped in onDestroyView so that no event reaches a destroyed view.
 * Tapping an order shows its detail through the child fragment manager.
 */
package app.reservation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.w
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.home.ConditionalDividerDecoration
import app.menu.MenuCallback
import app.store.Store
import app.toolbar.ToolbarHelper
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.applyRefreshColors
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.setGroupedBackground
import com.solbevia.fespli.model.ReservationOrder
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R

class ReservationOrdersFragment : Fragment(),
        Labeled,
        MenuHost,
        SwipeRefreshLayout.OnRefreshListener,
        ReservationOrderActions,
        w.o {

    private var subscription: Store.Subscription? = null

    /**
     * Both views are assigned in onCreateView; renderOrders reads them, so calling it before the
     * view exists throws.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    override fun showOrderDetail(order: ReservationOrder) {
        // Each call creates a new detail fragment, owned by this fragment's child manager rather
        // than the activity's.
        ReservationOrderDetailFragment().apply { setOrderArguments(order) }
                .show(childFragmentManager, "reservation_order_detail")
    }

    override fun getSortOrder(): Int? = null

    override fun onRefresh() {
        val hostInterface = getHostInterface()
        hostInterface?.dispatch(Action.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun getTitle(): String {
        return getStringByName("user_account_ticket_orders")
    }

    /**
     * invalidateOptionsMenu leads to onPrepareOptionsMenu, which hides every menu item.
     */
    override fun initToolbar(toolbar: Toolbar?, menuCallback: MenuCallback?, inflater: LayoutInflater?) {
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(menuCallback, getStringByName("user_account_ticket_orders"))
        ToolbarHelper.attachToolbar(menuCallback, toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is needed for the menu callbacks below to run; onCreateOptionsMenu adds nothing,
        // and onPrepareOptionsMenu hides any items already present.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_reservation_orders, container, false)

        swipeRefreshLayout = view.findViewById(R.id.reservation_orders_swipe_refresh_layout)
        swipeRefreshLayout.applyRefreshColors()
        swipeRefreshLayout.setGroupedBackground()

        recyclerView = view.findViewById(R.id.reservation_orders_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(ConditionalDividerDecoration(view.context).apply {
            view.context.getDividerDrawable()?.let { a = it }
        })
        recyclerView.setHasFixedSize(true)

        // Orders already in state are drawn at once, before onViewCreated subscribes and requests
        // fresh ones.
        renderOrders()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // With an empty menu the range is 0..-1, so the loop body never runs.
        for (i in 0..menu.size() - 1) {
            menu.getItem(i).isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first keeps a single callback when the view is
        // recreated.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.b(this)

        getHostInterface()?.dispatch(Action.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun x0(fragment: Fragment?, tag: String) {
    }

    override fun returnToHost() {
        val context = context
        // Only a MainActivity host gets its toolbar reset; any other context is left as it is.
        when (context) {
            is MainActivity -> context.updateToolbarForFragment(null)
        }
    }

    fun renderOrders() {
        val items = arrayListOf<ReservationListItem>(
                ReservationListItem.DividerItem
        )

        // The host state must be an AppState or null. With no host or no state, only the leading
        // divider is shown.
        val state = getHostInterface()?.state as AppState?
        val orders = state?.reservationOrders?.filter { it.exclusion == null }
        // Orders with a non-null exclusion are skipped. Each kept order adds four rows after the
        // leading divider, so two kept orders give 1 + 2 × 4 = 9 items.
        orders?.forEach { order ->
            items.add(ReservationListItem.SectionHeader(order))
            items.add(ReservationListItem.Cell(order))
            items.add(ReservationListItem.TotalPrice(order))
            items.add(ReservationListItem.DividerItem)
        }

        // A new adapter replaces the old one on each call, and the spinner stops whether or not
        // any orders arrived.
        recyclerView.adapter = ReservationOrderAdapter(items, this)
        swipeRefreshLayout.isRefreshing = false
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                // Only ticket-order results redraw the list; other resource types and events are
                // ignored.
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> renderOrders()
                    else -> {}
                }
            }
            else -> {}
        }
    }

}
