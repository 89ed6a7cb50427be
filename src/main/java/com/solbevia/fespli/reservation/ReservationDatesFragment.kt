/*
 * Shows, for one reservation, the festival dates each customer can book and opens an order batch
 * screen when a date is tapped. The reservation put into the arguments by prepare supplies only an
 * id. fetchReservationDetail loads the full detail, and reloadData then rebuilds the list from
 * that detail plus the store's tickets, timetable and reservation orders. The store subscription
 * made in onViewCreated rebuilds the list again whenever tickets or orders load or orders are
 * created. The subscription and the html helper live from onViewCreated until onDestroyView.
 */
package com.solbevia.fespli.reservation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationDatesBinding
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatchMode
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

/**
 * Serves as its own pull-to-refresh listener, row click listener and html image host, so the
 * adapter receives this fragment twice.
 */
class ReservationDatesFragment :
        Fragment(),
        HasActionBar,
        SwipeRefreshLayout.OnRefreshListener,
        ReservationDatesRecyclerViewListener,
        SimpleHtmlable {

    companion object {
        const val RESERVATION_KEY = "reservation"
        const val TAG = "reservation_dates"
    }

    /**
     * Created in onViewCreated and disposed in onDestroyView; its image download callback triggers
     * a list rebuild.
     */
    override var simpleHtml: SimpleHtml? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun actionBarTitle(): String? {
        return getStringByName("reservation_dates_title")
    }

    override fun actionBarOptionMenuId(): Int? {
        return R.id.menu_help
    }

    /**
     * Store listener kept only between onViewCreated and onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds only the most recently started fetch, replaced on each refresh.
     */
    private var disposable: Disposable? = null

    /**
     * Read from arguments in onAttach; only its id is used, to fetch the detail.
     */
    private var reservation: Reservation? = null

    /**
     * Null until a fetch succeeds; while null the list shows only a header and taps are ignored.
     */
    private var detail: ReservationDetail? = null

    /**
     * Must be called before the fragment is attached, because onAttach reads the reservation back
     * from these arguments; returns this so it can be chained.
     */
    fun prepare(reservation: Reservation): ReservationDatesFragment {
        this.arguments = Bundle().apply { putParcelable(RESERVATION_KEY, reservation) }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable(RESERVATION_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentReservationDatesBinding>(inflater, R.layout.fragment_reservation_dates, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root

        // RecyclerView
        recyclerView = view.findViewById<RecyclerView>(R.id.reservation_dates_recycler_view).apply {
            viewManager = LinearLayoutManager(view.context)
            viewAdapter = ReservationDatesAdapter(mutableListOf(), this@ReservationDatesFragment, this@ReservationDatesFragment)
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Falls back to 0 when the named color cannot be resolved.
        val colorPrimary = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.reservation_dates_swipe_refresh_layout).apply {
            setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }

        // Fills the list at once, before any detail exists, so the user sees a header with a null
        // description, then starts the first fetch.
        reloadData()
        onRefresh()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.simpleHtml = SimpleHtml(view.context, this)

        // Drops any earlier listener so a recreated view never registers twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        disposable = fetchReservationDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun imageDownloaded() {
        // Posts the rebuild to the main looper, because reloadData replaces the RecyclerView
        // adapter and that must happen on the UI thread.
        Handler(Looper.getMainLooper()).post { reloadData() }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    override fun onRefresh() {
        disposable = fetchReservationDetail()
    }

    /**
     * Ignores the passed state, since reloadData reads store.state itself.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TicketLoaded ->
                reloadData()
            is AppEvent.ReservationOrderLoaded ->
                reloadData()
            is AppEvent.Reservation ->
                when (event.reservation) {
                    is ReservationEvent.ReservationOrdersCreated ->
                        reloadData()
                    else -> {}
                }
            else -> {}
        }
    }

    /**
     * Output is one Header, then for each customer an optional ticket section header followed by
     * one Item per festival date. For example, two tickets with three dates each give 1 + 2 + 6 =
     * 9 items. For USER or IDENTIFIED_USER targets the dates come from the timetable sheets. An
     * unknown target, or a null detail, leaves just the header.
     */
    private fun reloadData() {
        val state = store?.state ?: return
        val sections: MutableList<ReservationDatesItem> = mutableListOf()

        val description = detail?.reservation?.description
        sections.add(ReservationDatesItem.Header(description))

        val customers = when (detail?.reservation?.targetCustomer) {
            TargetCustomer.TICKET, TargetCustomer.PARTY ->
                state.tickets.map({ Customer.TicketCustomer(it) })
            TargetCustomer.USER, TargetCustomer.IDENTIFIED_USER ->
                listOf(Customer.UserCustomer)
            else ->
                emptyList<Customer>()
        }

        customers.forEach {
            // A section header appears only when several customers exist, so a single ticket lists
            // its dates directly.
            if (customers.size > 1 && it is Customer.TicketCustomer) {
                sections.add(ReservationDatesItem.TicketSectionHeader(it.ticket))
            }
            val festivalDates = if (it is Customer.TicketCustomer) {
                        it.ticket.type.festivalDates
                    } else {
                        state.timetable.sheets.map { it.date }
                    }
            festivalDates.forEach { fd ->
                val editable = reservationOrders(it, fd).isNotEmpty()
                sections.add(ReservationDatesItem.Item(it, fd, editable))
            }
        }

        // Swaps in a fresh adapter on every rebuild instead of updating the old one, then stops
        // the refresh spinner.
        recyclerView.adapter = ReservationDatesAdapter(
                   sections,
                   this@ReservationDatesFragment,
                   this@ReservationDatesFragment)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Returns the store's orders that match the customer's ticketId, the fetched reservation's id
     * and the given date. It returns empty if the detail or the store is missing. reloadData uses
     * it for the editable flag and onReservationDateClick for the batch mode.
     */
    fun reservationOrders(customer: Customer, festivalDate: FestivalDate): List<ReservationOrder> {
        val reservation = this.detail?.reservation ?: return emptyList()
        val state = store?.state ?: return emptyList()
        return state.reservationOrders.filter { reservationOrder ->
            val isSameCustomer = reservationOrder.ticketId == customer.ticketId
            val isSameReservation = reservationOrder.orderable?.reservation?.id == reservation.id

            isSameCustomer && isSameReservation && reservationOrder.isAtFestivalDate(festivalDate)
        }
    }

    private fun fetchReservationDetail(): Disposable {
        // Returns a disposable that does nothing when there is no api or no reservation id, so no
        // request is made.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        val id = reservation?.id ?: return EmptyDisposable.NEVER

        return api.reservationApi.fetchReservation(id, listOf()).forApi()
                .subscribe(
                        { resource ->
                            val reservationDetail = ReservationDetail.fromResponse(resource)
                            detail = reservationDetail
                            reloadData()
                        },
                        { e ->
                            Timber.d("Failed to fetch ticket detail $e")
                            // Stops the spinner and shows the error's localized message, or its
                            // toString when that message is null; the toast is skipped if the
                            // fragment has no context.
                            swipeRefreshLayout.isRefreshing = false
                            context?.let { Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show() }
                        })
    }

    override fun onReservationDateClick(customer: Customer, date: FestivalDate) {
        // Taps do nothing until the detail has loaded.
        val detail = this.detail ?: return

        val reservationOrders = reservationOrders(customer, date)
        // With no existing orders the batch creates new ones; otherwise it updates the orders
        // found for this customer and date.
        val mode = if (reservationOrders.isEmpty()) {
            ReservationOrderBatchMode.CREATE
        } else {
            ReservationOrderBatchMode.UPDATE
        }

        // Stops silently if no coordinator exists or it returns no batch.
        val batch = requireContext().getReservationCoordinator()?.createOrderBatch(mode, detail, date, reservationOrders) ?: return
        // The parent check is required even when the activity is a MainActivity, which then hosts
        // the overlay.
        val parent = parentFragment as? BottomNavigationableFragment ?: return
        val activity: MainActivity? = activity as? MainActivity

        val f = ReservationOrderBatchFragment().prepare(customer, batch)
        // Shows the batch as an overlay on MainActivity when possible, otherwise as a child of the
        // parent with a fixed tag.
        if (activity != null) {
            activity.addChildFragmentAsOverlay(f)
        } else {
            parent.addChildFragment(f, "reservation_order_batch")
        }
    }
}
