/*
 * Shows the reservation orders of one ticket for one festival date as a RecyclerView list, grouped
 * by reservation and then by order priority. The ticket and date go into the arguments through
 * prepare and are read back in onAttach. onCreateView builds an empty list, onViewCreated starts
 * the first fetch, and swipe-to-refresh fetches again. Each successful fetch caches its orders and
 * reservations and rebuilds the list through reloadData, which installs a fresh adapter.
 * Image-download callbacks rebuild the list from that cache, and a failed fetch stops the spinner
 * and shows an error dialog.
 */
package com.solbevia.fespli.ticket

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import app.binding3.FragmentTicketReservationOrdersBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import timber.log.Timber

class TicketReservationOrdersFragment : Fragment(), HasActionBar, SwipeRefreshLayout.OnRefreshListener, SimpleHtmlable, AlertDialogFragment {

    private lateinit var recyclerView: RecyclerView
    private var subscription: Subscription? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var ticket: Ticket? = null
    private var festivalDate: FestivalDate? = null

    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null

    /**
     * Set to true by the first successful fetch. reloadData shows the no-items message only after
     * that, so the empty load in onCreateView gives a blank list instead of that message.
     */
    private var isRetrieved: Boolean = false
    /**
     * Holds the subscription of the latest fetch. Each fetch, whether the first or one from a
     * refresh, replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * These cache the last successful response, so imageDownloaded can rebuild the list without
     * fetching again.
     */
    private var lastOrders: List<ReservationOrder> = listOf()
    private var lastReservations: List<Reservation> = listOf()

    /**
     * The localized string is used as a format pattern filled with the date's titleForMyPage, or
     * with an empty string when no date is set. The title is null when the string is not found.
     */
    override fun actionBarTitle(): String? = getStringByName("ticket_reservation_orders_title")
            ?.format(festivalDate?.titleForMyPage.orEmpty())

    override fun actionBarOptionMenuId(): Int? = R.id.menu_help

    companion object {
        const val TAG = "ticket_reservation_orders"

        const val TICKET_KEY = "ticket"
        const val FESTIVAL_DATE_KEY = "festival_date"
    }

    /**
     * Must run before the fragment is attached, since onAttach reads these arguments. It returns
     * this so the call can be chained after the constructor.
     */
    fun prepare(ticket: Ticket, festivalDate: FestivalDate): TicketReservationOrdersFragment {
        arguments = Bundle().also {
            it.putParcelable(TICKET_KEY, ticket)
            it.putParcelable(FESTIVAL_DATE_KEY, festivalDate)
        }

        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both stay null when prepare was not called, and fetchOrders then returns without
        // requesting anything.
        ticket = arguments?.getParcelable(TICKET_KEY)
        festivalDate = arguments?.getParcelable(FESTIVAL_DATE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<FragmentTicketReservationOrdersBinding>(inflater,
                R.layout.fragment_ticket_reservation_orders, container, false)

        val colors = store?.state?.colors
        binding.setColors(colors)

        val view = binding.root

        recyclerView = view.findViewById(R.id.ticket_reservation_orders_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // Starts empty; reloadData later replaces the adapter on recyclerView.
        viewAdapter = TicketReservationOrdersAdapter(mutableListOf(), this)

        recyclerView.apply {
            setHasFixedSize(true)

            // The divider decoration is added only when the drawable resolves.
            recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.also { drawable ->
                addItemDecoration(HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).also {
                    it.setDrawable(drawable)
                })
            }

            layoutManager = viewManager
            adapter = viewAdapter
        }

        // When colorPrimary cannot be resolved, the colour int 0 is used, which is fully
        // transparent.
        val primaryColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById(R.id.ticket_reservation_orders_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

        // isRetrieved is still false here, so this yields an empty list with no message and also
        // clears the refreshing state.
        reloadData(listOf(), listOf())

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        simpleHtml = SimpleHtml(context, this)

        // Ends any earlier subscription first, so a recreated view does not stack a second store
        // listener.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        disposable = fetchOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * Intentionally empty: the store subscription has no effect on this screen.
     */
    fun render(ae: AppEvent, appState: AppState) {}

    override fun imageDownloaded() {
        Handler(Looper.getMainLooper()).post {
            // Posted to the main looper because image callbacks may arrive off the UI thread. It
            // reloads with the most recently fetched orders and reservations.
            reloadData(lastOrders, lastReservations)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    override fun onRefresh() {
        disposable = fetchOrders()
    }

    /**
     * Returns early, and leaves the spinner untouched, when the fragment has no context or the
     * store has no state.
     */
    private fun reloadData(orders: List<ReservationOrder>, reservations: List<Reservation>) {
        val context = context ?: return
        store?.state ?: return

        // Items are added in display order. sortedByDescending is stable, so the second sort keeps
        // the first one's priority order within a category: A(category 1, priority 5), B(2, 1) and
        // C(1, 9) come out as B, C, A.
        val items = mutableListOf<TicketReservationOrderItem>()

        // Reservations ordered by category priority, then by their own priority, both descending
        for (reservation in reservations.sortedByDescending { it.priority }.sortedByDescending { it.category.priority }) {
            // Each reservation gets a header even when none of the orders belong to it.
            items += TicketReservationOrderItem.Header(reservation.title)

            // Section order follows ReservationOrderPriority.allCases. A priority with no
            // matching orders for this reservation gets no section header.
            for (priority in ReservationOrderPriority.allCases) {
                // Orders whose orderable or reservation is null match no reservation and are never
                // listed.
                val filteredOrders = orders.filter { it.orderable?.reservation?.id == reservation.id && it.priority == priority }
                if (filteredOrders.isNotEmpty()) {
                    items += TicketReservationOrderItem.SectionHeader(priority.title(context))
                    items += filteredOrders.map { TicketReservationOrderItem.Item(it) }
                }
            }
        }

        // For example, a fetch that returns orders but no included reservations produces no items
        // and, once retrieved, shows this message.
        if (items.isEmpty() && isRetrieved) {
            items += TicketReservationOrderItem.NoItemMessage(getStringByName("tickets_reservation_orders_description"))
        }

        // A new adapter is built on every reload, and the pull-to-refresh spinner is stopped
        // afterwards.
        recyclerView.adapter = TicketReservationOrdersAdapter(items, this)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Returns EmptyDisposable.NEVER, and sends no request, when the API, the ticket id or the
     * festival date id is missing.
     */
    private fun fetchOrders(): Disposable {
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        val ticketId = ticket?.id ?: return EmptyDisposable.NEVER
        val festivalDateId = festivalDate?.id ?: return EmptyDisposable.NEVER

        return api.reservationOrderApi.fetchTicketReservationOrders(ticketId, festivalDateId).forApi().subscribe({ res ->
            val orders = ReservationOrder.fromResponse(res)
            // A missing included section counts as an empty list, which yields no reservations and
            // so no order rows.
            val reservations = Reservation.fromIncluded(res.included.orEmpty())

            // Must be set before reloadData, so an empty result shows the no-items message.
            isRetrieved = true
            lastOrders = orders
            lastReservations = reservations
            reloadData(orders, reservations)
        }, {
            Timber.d("Failed to fetch ticket detail $it")
            swipeRefreshLayout.isRefreshing = false
            // The spinner is stopped first. When the fragment is detached, return@subscribe leaves
            // the lambda without showing the dialog.
            showError(context ?: return@subscribe, null, it)
        })
    }
}
