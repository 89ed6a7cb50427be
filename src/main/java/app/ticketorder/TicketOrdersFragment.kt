/*
 * Shows the user's ticket orders in a pull-to-refresh list fed by the host store. On view creation
 * it subscribes render to store events and dispatches a ticket order fetch. Pulling to refresh
 * dispatches the same fetch. Whenever a RetrievedRemoteResource event for ticket orders arrives,
 * rebuildList turns the host state's orders into ListItem3 rows and installs a new
 * TicketOrderAdapter. The subscription lives from onViewCreated to onDestroyView, and every
 * options menu item is hidden.
 */
package app.ticketorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.home.ConditionalDividerDecoration
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.applyRefreshColors
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.setGroupedBackground
import app.ui4.ToolbarHelper
import appbar.MenuCallback
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import store.Store

class TicketOrdersFragment : Fragment(), Labeled, MenuHost, SwipeRefreshLayout.OnRefreshListener, QuestionnaireListener, FragmentManager.OnDialogDismissedListener {
    companion object {
        /**
         * Starting value for the per-orderable price sums in rebuildList.
         */
        const val zeroValue = 0
    }

    private var subscription: Store.Subscription2? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    override fun getSortOrder(): Int? = null

    override fun getTitle(): String? {
        return getStringByName("user_account_ticket_orders")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun initToolbar(toolbar: Toolbar, callback: MenuCallback, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        ToolbarHelper.configureTitle(callback, getStringByName("user_account_ticket_orders"))
        ToolbarHelper.applyToolbarStyle(callback, toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        val v = inflater.inflate(R.layout.fragment_ticket_orders, container, false)

        swipeRefreshLayout = v.findViewById(R.id.ticket_orders_swipe_refresh_layout)
        swipeRefreshLayout.applyRefreshColors()
        swipeRefreshLayout.setGroupedBackground()
        
        // Falls back to 0, a fully transparent color, when the named color is missing; this
        // replaces the background set by setGroupedBackground just above.
        val groupedBgColor = getColorByName(v.context, "groupedBackground") ?: 0
        swipeRefreshLayout.setBackgroundColor(groupedBgColor)
        recyclerView = v.findViewById(R.id.ticket_orders_recycler_view)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(v.context)
            isNestedScrollingEnabled = false
            // The divider drawable is only applied when the context provides one.
            ConditionalDividerDecoration(v.context).also { decoration ->
                v.context.getDividerDrawable()?.let { decoration.setDrawable(it) }
            }?.let { addItemDecoration(it as RecyclerView.ItemDecoration) }
            setHasFixedSize(true)
        }

        // Fills the list from orders the host state already holds, before the fetch dispatched in
        // onViewCreated returns.
        rebuildList()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ending the subscription here stops render from rebuilding a list whose views are gone.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).setVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view never has two render callbacks.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnDialogDismissedListener(this)

        // The reply arrives as a RetrievedRemoteResource event, which render turns into a rebuild.
        getHostInterface()?.dispatch(Action.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun onRefresh() {
        getHostInterface()?.dispatch(Action.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun isBackHandled(): Boolean {
        return MenuHost.MenuBackStackHelper.popChildBackStack(this)
    }

    override fun navigateToHome() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    /**
     * Opens the detail as a child dialog fragment, with the order passed as a parcelable under the
     * key "order".
     */
    override fun showOrderDetail(order: TicketOrder) {
        val f = TicketOrderDetailFragment()
        f.arguments = Bundle().also { bundle -> bundle.putParcelable("order", order) }
        f.show(childFragmentManager, "ticket_order_detail")
    }

    override fun onDialogDismissed(fragment: Fragment?, tag: String) {
        // no-op
    }

    /**
     * Reacts only to finished ticket order fetches; the state argument goes unused because
     * rebuildList reads the host state itself.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> rebuildList()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Builds rows as a leading spacer, then for each order a header, a cell, one Orderable row per
     * distinct orderable id by descending priority, a total and a spacer. For example, items A
     * (priority 2, price 500), B (priority 5, price 300) and A (price 500) give rows B x1 300,
     * then A x2 1000. With no state or no orders, only the single spacer remains.
     */
    fun rebuildList() {
        val items = arrayListOf<ListItem3>(ListItem3.EmptyItem)
        val state = getHostInterface()?.state
        state?.ticketOrders?.forEach { order ->
            items.add(ListItem3.SectionHeader(order))
            items.add(ListItem3.Cell(order))

            val orderItems = order.items
            // One row per distinct orderable, highest priority first
            val orderables = orderItems.map { it.orderable }.distinctBy { it.id }.sortedByDescending { it.priority }
            orderables.forEach { orderable ->
                val matches = orderItems.filter { it.orderable.id == orderable.id }
                if (matches.isNotEmpty()) {
                    val price = matches.fold(zeroValue) { acc, it -> acc + it.price }
                    items.add(ListItem3.Orderable(orderable, matches.size, price))
                }
            }

            items.add(ListItem3.TotalPrice(order))
            items.add(ListItem3.EmptyItem)
        }
        // A fresh adapter replaces the old one on every rebuild, and clearing the refresh flag
        // ends any pull-to-refresh spinner.
        recyclerView.adapter = TicketOrderAdapter(items, this)
        swipeRefreshLayout.isRefreshing = false
    }
}
