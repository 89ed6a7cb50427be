/*
 * Lists a reservation's festival dates for each ticket owner and opens an order batch editor when
 * a date is chosen. subscribeToReservation fetches the reservation detail into batch and
 * re-renders, and store events for shares, dequeues and created orders also re-render.
 * renderContent builds a header, optional per-ticket section headers and one row per date, and
 * findOrders flags the rows that already have orders. onDateChanged sorts those orders into
 * priority slots and pushes a ReservationOrderBatchFragment through the activity or the parent
 * navigator.
 */
package app.reservation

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
import app.api2.AppEvent
import app.api2.AppState
import app.api2.ReservationEffect.ReservationOrdersCreatedEffect
import app.binding.FooterMode
import app.binding3.ColorsOnlyItemBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.openUri
import app.logging.err
import app.store.Store
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.NavigationFragment
import app.ui3.getAppStore
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.TicketOwner
import com.solbevia.fespli.model.TicketOwner.NoTicketOwner
import com.solbevia.fespli.model.TicketOwner.TicketCustomer
import com.galritro.app.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class ReservationDatesFragment : Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, DateListener, HtmlTextHost {
    private var subscription: Disposable? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: LinearLayoutManager
    lateinit var viewAdapter: ReservationDatesAdapter
    private var presenter: HtmlTextRenderer? = null
    private var reservation: Reservation? = null
    /**
     * The latest fetched detail; it is null until the first response arrives, and until then
     * findOrders returns empty and onDateChanged does nothing.
     */
    var batch: ReservationDetail? = null
        private set

    override fun onUrlClick(widget: TextView, uri: Uri?) = openUri(uri)

    override val htmlRenderer: HtmlTextRenderer?
        get() = presenter

    override val title: String
        get() = getStringByName("reservation_dates_title")
    override val sortOrder: Int?
        get() = R.id.menu_help

    fun findOrders(customer: TicketOwner, festivalDate: FestivalDate): List<ReservationOrder>
    {
        val batch = batch ?: return emptyList()
        val reservation = batch.reservation ?: return emptyList()
        // Orders come from the host's current store state, not from batch, so the result reflects
        // the store at call time; with no host it is empty.
        val orders = getHostInterface()?.state?.reservationOrders ?: emptyList()
        // An order matches when its ticketId equals the owner's, its orderable belongs to this
        // reservation, and that orderable is valid for the date; the == true check drops orders
        // with no orderable.
        val ordersWithSameReservationId = orders.filter { order: ReservationOrder ->
            order.ticketId == customer.ticketId
                    && order.orderable?.reservation?.reservationId == reservation.reservationId
                    && order.orderable?.isValidFor(festivalDate) == true
        }
        return ordersWithSameReservationId
    }

    override fun onDateChanged(customer: TicketOwner, date: FestivalDate)
    {
        val batch = batch ?: return
        val orders = findOrders(customer, date)
        // The mode counts every matching order, including ones that are not ready, while only
        // ready orders fill the slots below.
        val footerMode = if (orders.isEmpty()) FooterMode.CREATE else FooterMode.UPDATE

        // If no app store is available the method returns before navigating; the store value
        // itself is not used.
        requireContext().getAppStore() ?: return
        // Slots per priority; ready orders fill the empty slots first, the rest are appended.
        val orderables = hashMapOf<OrderPriority, ArrayList<ReservationOrderable?>>(
            Pair(OrderPriority.PRIMARY, arrayListOf(null)),
            Pair(OrderPriority.SECONDARY, arrayListOf(null, null, null)),
            Pair(OrderPriority.TERTIARY, arrayListOf(null, null, null)),
        )

        // Example: three ready SECONDARY orders fill slots 0 to 2, and a fourth finds indexOfFirst
        // equal to -1 and is appended, giving four entries. A second ready PRIMARY order is
        // appended in the same way after the single slot. An order whose priority is not a key in
        // the map is skipped.
        orders.filter { order -> order.state.isReady }.forEach { order ->
            val key = order.priority
            orderables[key]?.indexOfFirst { it == null }?.also { emptyIndex ->
                val orderOrderable = order.orderable
                if (emptyIndex != -1) {
                    orderables[key]?.set(emptyIndex, orderOrderable)
                } else {
                    orderables[key]?.add(orderOrderable)
                }
            }
        }

        val newBatch = ReservationOrderBatch(footerMode, batch,
            date, null,
            orderables, true)
        // The parent check comes first, so nothing is pushed when the parent is not a
        // NavigationFragment, even inside a MainActivity.
        val navigator = parentFragment as? NavigationFragment ?: return
        val mainActivity = activity as? MainActivity
        val fragment = ReservationOrderBatchFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("customer", customer)
            putParcelable("reservation_order_batch", newBatch)
            putBoolean("needs_description", false)
        }
        // Pushing through the activity takes precedence, and the parent navigator is only the
        // fallback.
        if (mainActivity != null) {
            mainActivity.pushFragment(fragment)
        } else {
            navigator.onTagSelected(fragment, "reservation_order_batch")
        }
    }

    /**
     * Only shared, dequeued and orders-created events trigger a re-render; all other events and
     * effects are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Shared ->
                renderContent()
            is AppEvent.Dequeued ->
                renderContent()
            is AppEvent.Reservation2 -> {
                when (event.reservation) {
                    is ReservationOrdersCreatedEffect ->
                        renderContent()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private var eventSubscription: Store.Subscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable("reservation")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ColorsOnlyItemBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_dates, container, false)
        // Colors may be null when there is no host state; the binding receives them as they are.
        val colors = getHostInterface()?.state?.colors
        binding.setColors(colors)

        val baseView = binding.root
        recyclerView = baseView.findViewById(R.id.reservation_dates_recycler_view)
        recyclerView.setHasFixedSize(true)
        viewManager = LinearLayoutManager(baseView.context)
        recyclerView.layoutManager = viewManager
        // The adapter starts empty, and renderContent installs a new adapter on each render.
        viewAdapter = ReservationDatesAdapter(ArrayList(), this, this)
        recyclerView.adapter = viewAdapter

        // If colorPrimary is not found, the refresh spinner uses color 0.
        val color = baseView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = baseView.findViewById(R.id.reservation_dates_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        // Before any detail arrives, batch is null, so there are no owners and only the header row
        // is shown.
        renderContent()

        onRefresh()
        return baseView
    }

    override fun onRefresh() {
        subscription = subscribeToReservation()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        eventSubscription?.dispose()
        eventSubscription = null

        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlTextRenderer(view.context, this)
        // Any earlier subscription is disposed first so render is not registered twice.
        eventSubscription?.dispose()
        eventSubscription = getHostInterface()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        subscription = subscribeToReservation()
    }

    fun subscribeToReservation(): Disposable
    {
        val state = getHostInterface()?.state
        val api = state?.api
        val reservation = reservation
        if (api == null || reservation == null) {
            // Callers always get a non-null Disposable, even when there is no API or reservation.
            return EmptyDisposable.NEVER
        }

        return api.reservations.getReservationDetail(reservation.reservationId, reservation.code, emptyList())
            .observeOnMainThread()
            .subscribe({ response ->
                this.batch = ReservationDetail.fromResponse(response) // Update current batch
                // renderContent also stops the refresh spinner.
                renderContent()
            },  { error ->
                err("Failed to fetch ticket detail $error")
                swipeRefreshLayout.isRefreshing = false
                // The context may be null if the fragment is detached, in which case no toast is
                // shown.
                context?.let { Toast.makeText(it, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show() }
            })
    }

    override fun onImagesLoaded() {
        // Posted to the main looper so the spinner is updated on the UI thread, whichever thread
        // calls this.
        Handler(Looper.getMainLooper()).post({
            swipeRefreshLayout.isRefreshing = false
        })
    }

    fun renderContent() {
        val host = getHostInterface() ?: return
        val state = host.state ?: return

        // Create view model for view
        val reservationDetail = batch?.reservation
        val items: ArrayList<ReservationDateItem> = arrayListOf(
            ReservationDateItem.Header(reservationDetail?.description)
        )

        // All and Unsold give one owner per ticket in the state, Group and Single give a single
        // NoTicketOwner, and a null or other target gives no date rows.
        val owners = when (batch?.reservation?.targetCustomer) {
            TargetCustomer.All,
            TargetCustomer.Unsold -> state.tickets.map { TicketCustomer(it) }
            TargetCustomer.Group,
            TargetCustomer.Single -> listOf(NoTicketOwner)
            else -> emptyList()
        }
        owners.forEach { owner ->
            if (owners.size > 1 && owner is TicketCustomer) {
                items.add(ReservationDateItem.TicketSectionHeader(owner.ticket))
            }

            // Ticket owners use their ticket type's festival dates, and NoTicketOwner uses the
            // dates of the timetable entries.
            val entries: List<FestivalDate> = when (owner) {
                is TicketCustomer -> owner.ticket.type.festivalDates
                else -> state.timetable.entries.map { it.date }
            }

            entries.forEach { date ->
                val hasUserOrders = findOrders(owner, date).isNotEmpty()
                items.add(ReservationDateItem.Item(owner, date, hasUserOrders))
            }
        }
        // Render view model
        recyclerView.adapter = ReservationDatesAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    companion object
}
