/*
 * Shows a pull-to-refresh list of ticket orderables and reservations taken from the shared store
 * state, grouped under section headers. onViewCreated subscribes render to the store and attaches
 * an adapter to the items list. It then dispatches fetches and builds the list from whatever the
 * state already holds. Store events sent to render rebuild the list and turn the refresh spinner
 * on or off. Taps open URLs, show alert dialogs or pass reservations to the reservation
 * coordinator. The store subscription ends in onDestroyView.
 */
package com.solbevia.fespli.ticket_order

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.R
import app.binding3.FragmentTicketOrderablesBinding
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.reducer.TicketOrderAction
import com.solbevia.fespli.reducer.TicketOrderEvent
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener

class TicketOrderablesFragment : Fragment(), TicketOrderableRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener, SimpleHtmlable, SlideUpDialogListener {

    /**
     * Holds the store subscription. It is replaced in onViewCreated and cleared in onDestroyView,
     * so render stops receiving events once the view is gone.
     */
    private var subscription: Subscription? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyMessageTextView: TextView
    override var simpleHtml: SimpleHtml? = null

    /**
     * The adapter is given this same list instance. reloadData clears and refills it in place, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    var items = ArrayList<TicketOrderableItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketOrderablesBinding>(inflater, R.layout.fragment_ticket_orderables, container, false)
        binding.colors = store?.state?.colors

        val view = binding.root

        // Without an activity, the child views are not looked up and the bare root view is
        // returned.
        if (activity == null) return view

        emptyMessageTextView = view.findViewById(R.id.ticket_order_orderables_empty_message)
        recyclerView = view.findViewById(R.id.ticket_orderables_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.ticket_orderables_swipe_refresh_layout)

        view.context.let{
            // Falls back to 0 if the colour name does not resolve. The same colour is passed three
            // times so the spinner shows a single colour.
            val primary = it.getColorByName("colorPrimary") ?: 0
            swipeRefreshLayout.setColorSchemeColors(primary, primary, primary)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)

        // Ends any earlier subscription before subscribing again, so a re-created view does not
        // leave two render listeners attached.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = TicketOrderablesAdapter(items, this, this)

        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        view.context.divider?.let {
            divider.setDrawable(it)
        }
        recyclerView.addItemDecoration(divider)

        swipeRefreshLayout.setOnRefreshListener(this)
        // refresh starts network fetches, and reloadData fills the list right away from the
        // current state, so the list is populated while the fetches run.
        refresh()
        reloadData()
    }

    private fun refresh() {
        // Ticket types are deduplicated by id. For example, three tickets that share two types
        // yield two types for the reservation fetch.
        val ticketTypes = (store?.state?.tickets.orEmpty()
                .map { it.type }
                .distinctBy { it.id })
        store?.dispatch(AppAction.TicketOrderA(TicketOrderAction.Fetch))
        store?.dispatch(AppAction.Reservation(ReservationAction.Fetch(ticketTypes)))
        store?.dispatch(AppAction.RetrieveTickets)
    }

    private fun reloadData() {
        // If there is no store or state, this returns before clearing, so the previous items stay
        // on screen.
        val state = store?.state ?: return
        items.clear()

        // Add Orderables
        state.ticketOrder.items
                .map { it.category }
                .sortedByDescending { it.priority }
                .map { it.section }
                .distinct()
                .forEach { section ->
                    val orderables = state.ticketOrder.items.filter { it.category.section == section }
                    // A section named food gives keys such as
                    // ticket_order_orderable_section_food_title, and a null section gives
                    // ticket_order_orderable_section_title. A missing string becomes an empty
                    // header text. Sections are ordered by the highest-priority category in each,
                    // because distinct keeps the first occurrence. For example, priorities 5 (x),
                    // 3 (y) and 1 (x) give the order x, y.
                    val section_key = "ticket_order_orderable_section" + (section?.let { "_$it" } ?: "") + "_"
                    val title = getStringByName("${section_key}title") ?: ""
                    val description = getStringByName("${section_key}subtitle") ?: ""
                    items.add(TicketOrderableItem.SectionHeader(title, description))
                    items.addAll(orderables.map { TicketOrderableItem.OrderableItem(it) })
                }

        // Add Reservations
        val categories = state.reservation.itemsOf.keys
                .sortedByDescending { it.priority }
        // The keys are already sorted by priority, so the reservations in each section follow
        // category priority order.
        categories
                .map { it.section }
                .distinct()
                .forEach { section ->
                    var reservations = ArrayList<Reservation>()
                    categories.filter {
                        it.section == section
                    }.forEach {
                        reservations.addAll(state.reservation.itemsOf[it] ?: listOf())
                    }

                    // A category key may map to an empty list. The header is added only when the
                    // section actually collected reservations.
                    if (!reservations.isEmpty()) {
                        val section_key = "ticket_order_reservation_section" + (section?.let { "_$it" } ?: "") + "_"
                        val title = getStringByName("${section_key}title") ?: ""
                        val description = getStringByName("${section_key}description") ?: ""
                        items.add(TicketOrderableItem.SectionHeader(title, description))
                        items.addAll(reservations.map { TicketOrderableItem.ReservationItem(it) })
                    }
                }

        // The list is rebuilt from scratch, so the whole data set is reported as changed rather
        // than individual positions.
        recyclerView.adapter?.notifyDataSetChanged()
        if (items.isEmpty()) {
            recyclerView.gone()
            // With nothing to show, the list is hidden and the empty message is rendered as simple
            // HTML in its text view.
            setSimpleHtmlOrNullWithTextView(emptyMessageTextView, requireContext().getStringByName("ticket_order_orderables_empty_message"))
        } else {
            recyclerView.show()
            emptyMessageTextView.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Called by the store for every event. Sign-in, sign-out, registration and ticket events
     * rebuild the list from the current state and start a new fetch. Fetching turns the spinner
     * on. Fetched rebuilds the list and stops the spinner. A failed fetch only stops the spinner.
     * A bare Fetch event is ignored.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.SignedIn, AppEvent.SignedOut, AppEvent.Registered -> {
                reloadData()
                // onRefresh dispatches new fetches, and the Fetched events they produce come back
                // here to rebuild the list again.
                onRefresh()
            }
            is AppEvent.TicketLoaded -> {
                reloadData()
                onRefresh()
            }
            is AppEvent.TicketUpdated -> {
                reloadData()
                onRefresh()
            }
            is AppEvent.Reservation -> {
                when (event.reservation) {
                    is ReservationEvent.Fetch -> {
                    }
                    is ReservationEvent.Fetched -> {
                        reloadData()
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is ReservationEvent.Fetching -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is ReservationEvent.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    else -> {}
                }
            }
            is AppEvent.TicketOrder -> {
                when (event.ticketOrder) {
                    is TicketOrderEvent.Fetch -> {
                    }
                    is TicketOrderEvent.Fetched -> {
                        reloadData()
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is TicketOrderEvent.Fetching -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is TicketOrderEvent.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The swipe gesture only dispatches the fetches. The spinner state then follows the Fetching
     * and Fetched events handled in render.
     */
    override fun onRefresh() {
        refresh()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * Every action button opens the internal sign-in link, whatever item was tapped.
     */
    override fun onActionButtonClick(item: TicketOrderableItem.ActionItem) {
        URLLink.internalLink("signin", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    /**
     * A category outside its acceptance period shows an alert instead of opening anything. An
     * empty or null URL opens the internal orderable page by id. Any other URL is opened by the
     * system.
     */
    override fun onOrderableItemClick(item: TicketOrderableItem.OrderableItem) {
        if (!item.orderable.category.available) {
            presentAlertDialog(requireContext().getStringByName("ticket_order_out_of_acceptance_period"))
            return
        }
        val url = item.orderable.url
        if (url.isNullOrEmpty()) {
            URLLink.internalLink("ticket_orderables/${item.orderable.id}", requireContext())?.let {
                store?.dispatch(AppAction.OpenUrl(it))
            }
        } else {
            store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
        }
    }

    override fun onReservationItemClick(item: TicketOrderableItem.ReservationItem) {
        // The reservation's own unavailable message takes precedence over the generic
        // out-of-acceptance-period text.
        val unavailableMessage = item.reservation.unavailableMessage
        if (!unavailableMessage.isNullOrEmpty()) {
            presentAlertDialog(unavailableMessage)
            return
        }
        if (!item.reservation.available) {
            presentAlertDialog(requireContext().getStringByName("ticket_order_out_of_acceptance_period"))
            return
        }

        // Only reservations that pass both checks reach the coordinator, which is given this
        // fragment and the reservation.
        application?.reservationCoordinator?.proceedReservation(this, item.reservation)
    }

    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        // Allowing state loss lets the dialog be dismissed even after the fragment has saved its
        // state.
        dialog.dismissAllowingStateLoss()
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Shows a slide-up dialog with an OK label under the ALERT tag. Both of its buttons are
     * handled by the dismiss callbacks above.
     */
    fun presentAlertDialog(message: String?) {
        SlideUpDialogFragment().prepare(null, message, getStringByName("ok_button"), null)
                .show(childFragmentManager, "ALERT")
    }

    override fun imageDownloaded() {

    }

    companion object {
        const val TAG = "ticket_order"
    }
}
