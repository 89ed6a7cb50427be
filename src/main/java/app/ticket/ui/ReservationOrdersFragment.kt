/*
 * Lists the reservation orders for one ticket on one festival date, fetched from the host's api
 * and grouped for the adapter. The ticket and date arrive as parcelable arguments set by
 * withArguments and read back in onAttach. onCreateView wires the RecyclerView and swipe layout
 * with an empty list; onViewCreated creates the HTML renderer, subscribes to host state and starts
 * the first fetch, and each swipe starts another. Each successful fetch saves the orders and
 * reservations so onImagesLoaded can rebuild the same rows. Every rebuild goes through showOrders,
 * which replaces the RecyclerView's adapter and stops the refresh spinner.
 */
package app.ticket.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding3.FragmentTicketReservationOrdersBinding
import app.home.ConditionalDividerDecoration
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.logging.Logger
import app.store.Store
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.observeOnMainThread
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Ticket
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R

class ReservationOrdersFragment : Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, DialogPresenter {
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: ReservationOrdersAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Holds whatever the latest loadOrders call returned; each call overwrites it.
     */
    private var ordersDisposable: al.b_2? = null

    private var ticket: Ticket? = null
    private var festivalDate: FestivalDate? = null

    private var linkHandler: HtmlTextRenderer? = null

    private var stateSubscription: Store.Subscription2? = null

    /**
     * Kept so currentDialog can hand the last shown dialog back to DialogPresenter callers.
     */
    private var dialog: AlertDialog? = null

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override val currentDialog: AlertDialog? get() = dialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on every attach, so withArguments must run before the fragment is added; without
        // arguments both stay null and loadOrders fetches nothing.
        ticket = arguments?.getParcelable(ARG_TICKET)
        festivalDate = arguments?.getParcelable(ARG_FESTIVAL_DATE)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentTicketReservationOrdersBinding>(
                inflater, R.layout.fragment_ticket_reservation_orders, container, false)
        val colors = getHostInterface()?.state?.colors
        binding.setColors(colors)
        return binding.root.apply {
            recyclerView =
                    findViewById(R.id.ticket_reservation_orders_recycler_view)
            viewManager = LinearLayoutManager(context)
            // This adapter is only the first one: showOrders installs a fresh adapter on each
            // rebuild, so viewAdapter does not follow what is shown.
            viewAdapter =
                    ReservationOrdersAdapter(arrayListOf(), this@ReservationOrdersFragment)
            recyclerView.apply {
                setHasFixedSize(true)

                // The divider decoration is added only when the drawable resolves.
                getDrawableById(context, R.drawable.divider)?.let {
                    addItemDecoration(ConditionalDividerDecoration(context).apply {
                        this.drawable = it
                    })
                }
                layoutManager = viewManager
                adapter = viewAdapter
            }

            // When colorPrimary cannot be resolved the spinner gets color int 0, which is fully
            // transparent.
            @ColorInt val primaryColor = getColorByName(context, "colorPrimary") ?: 0
            swipeRefreshLayout = findViewById(R.id.ticket_reservation_orders_swipe_refresh_layout)
            swipeRefreshLayout.setColorSchemeColors(
                primaryColor,
                primaryColor,
                primaryColor
            )
            // Draws the initial empty list; showEmptyMessage is still false here, so no no-items
            // row appears before the first fetch answers.
            showOrders(listOf(), listOf())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the subscription and renderer with the view, and cancelling the renderer's
        // downloads, keeps callbacks from reaching a destroyed view; onViewCreated creates both
        // again.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        linkHandler?.cancelDownloads()
        linkHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkHandler = HtmlTextRenderer(view.context, this)
        // Any earlier subscription is released first so the fragment holds at most one.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Relies on swipeRefreshLayout and recyclerView set in onCreateView, which runs before
        // this.
        ordersDisposable = loadOrders()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onRefresh() {
        ordersDisposable = loadOrders()
    }

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        FragmentUriOpener.openUri(this, uri)
    }

    /**
     * Returns null between onDestroyView and the next onViewCreated.
     */
    override fun getHtmlTextRenderer(): HtmlTextRenderer? = linkHandler

    /**
     * The image callback may arrive off the main thread, so the rebuild is posted to the main
     * looper. It rebuilds from the most recently fetched orders and reservations.
     */
    override fun onImagesLoaded() {
        Handler(Looper.getMainLooper()).post {
            showOrders(lastOrders, lastReservations)
        }
    }

    /**
     * Stays false until the first successful fetch and is never reset, so the no-items row appears
     * only once a fetch has actually returned nothing to show.
     */
    private var showEmptyMessage = false

    /**
     * Last fetched results, reused by onImagesLoaded; they start empty, so a rebuild before any
     * fetch shows no rows.
     */
    private var lastOrders: List<ReservationOrder> = listOf()
    private var lastReservations: List<Reservation> = listOf()

    /**
     * This returns the never-completing fallback when there is no host, api, ticket id or festival
     * date id. On a failed fetch a log is written and the refresh spinner is stopped.
     */
    private fun loadOrders(): al.b_2? {
        return getHostInterface()?.state?.api?.run {
            ticket?.id?.let { ticketId ->
                festivalDate?.id?.let { festivalDateId ->
                    reservationOrders.fetchOrders(ticketId, festivalDateId).observeOnMainThread().subscribe({ res ->
                        val orders = ReservationOrder.fromResource(res)
                        // Included resources are mixed; only ReservationData entries become
                        // reservations, and each is built with the whole included list passed
                        // along.
                        val includedData: List<ReservationIncludedData> = res.included ?: emptyList()
                        val reservations = includedData.mapNotNull {
                            (it as? ReservationData)?.run {
                                Reservation.fromData(this, includedData)
                            }
                        }
                        // Flag and caches are set before drawing, so this draw and later
                        // image-triggered rebuilds use the same data.
                        showEmptyMessage = true
                        lastOrders = orders
                        lastReservations = reservations
                        showOrders(orders, reservations)
                    }, { e ->
                        Logger.error("Failed to fetch ticket detail $e")
                        // On failure the list keeps its previous rows; only the spinner is stopped
                        // and, while attached, an error dialog is shown.
                        swipeRefreshLayout.isRefreshing = false
                        context?.let { showErrorDialog(it, null, e) }
                    })
                }
            }
        } ?: dl.c_2.NEVER
    }

    private fun showOrders(orders: List<ReservationOrder>, reservations: List<Reservation>) {
        // Returns without touching the list or the spinner when the fragment has no context or the
        // host has no state.
        val currentContext = context ?: return
        getHostInterface()?.state ?: return
        val listItems: MutableList<ReservationOrdersListItem> = mutableListOf()
        // Both sorts are stable, so the result is ordered by category priority, highest first,
        // with ties kept in descending reservation priority. Example: A (category 2, priority 1),
        // B (category 2, priority 5), C (category 3, priority 0) give C, B, A.
        reservations.sortedByDescending { it.priority }.sortedByDescending { it.category.priority }.forEach { reservation ->
            listItems.add(ReservationOrdersListItem.HeaderRow(reservation.title))

            // Sections follow this fixed priority order, and a priority with no orders for the
            // reservation gets no section header. Example: two PRIMARY orders and one NONE order
            // give a header row, a PRIMARY section with two rows, then a NONE section with one
            // row.
            listOf(OrderPriority.PRIMARY,
                    OrderPriority.SECONDARY,
                    OrderPriority.TERTIARY,
                    OrderPriority.QUATERNARY,
                    OrderPriority.QUINARY,
                    OrderPriority.NONE).forEach { priority ->
                val ordersForThisPriority = orders.filter {
                    // Orders whose orderable or reservation is null match no reservation and never
                    // appear.
                    it.orderable?.reservation?.reservationId == reservation.reservationId && it.priority == priority
                }
                if (ordersForThisPriority.isNotEmpty()) {
                    listItems.add(ReservationOrdersListItem.SectionHeaderRow(
                            reservation.getLocalizedMessage(currentContext, priority.key)))
                    listItems.addAll(ordersForThisPriority.map {
                        ReservationOrdersListItem.OrderRow(it)
                    })
                }
            }
        }

        // The message row is added only when grouping produced nothing, which includes fetched
        // orders that match no fetched reservation.
        if (listItems.isEmpty() && showEmptyMessage) {
            listItems.add(
                ReservationOrdersListItem.NoItemMessageRow(
                    getStringByName("tickets_reservation_orders_description")
                )
            )
        }

        // A new adapter is installed on each rebuild instead of updating the previous adapter's
        // list.
        recyclerView.adapter =
                ReservationOrdersAdapter(listItems, this@ReservationOrdersFragment)
        swipeRefreshLayout.isRefreshing = false
    }



    override fun getSortOrder(): Int? = R.id.menu_help

    override fun getTitle(): String? {
        return getStringByName("ticket_reservation_orders_title")?.let {
            // A missing festival date fills the format with an empty string; a missing string
            // resource gives a null title.
            String.format(it, festivalDate?.displayText() ?: "")
        }
    }

    fun withArguments(
            ticket: Ticket,
            festivalDate: FestivalDate
    ) {
        // Replaces any earlier arguments; the keys match the ones onAttach reads back.
        arguments = Bundle().apply {
            putParcelable(ARG_TICKET, ticket)
            putParcelable(ARG_FESTIVAL_DATE, festivalDate)
        }
    }

    companion object {
        private const val ARG_TICKET = "ticket"
        private const val ARG_FESTIVAL_DATE = "festival_date"
    }

}
