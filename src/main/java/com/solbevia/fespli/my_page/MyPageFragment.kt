/*
 * Shows the user's tickets, parties and reservation orders as one scrolling list built from the
 * store's state, and opens detail screens when rows or buttons are tapped. onCreateView sets up
 * the list and pull-to-refresh, builds the list once and dispatches RetrieveTickets. onViewCreated
 * subscribes render to the store, and render rebuilds the list on ticket and reservation-order
 * events. Each rebuild reads the store state, picks sections by ticket cardinality, swaps in a new
 * adapter and stops the refresh spinner. Navigation goes through the parent
 * BottomNavigationableFragment, or through an OpenUrl action for ticket registration.
 */
package com.solbevia.fespli.my_page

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMyPageBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.party.PartyDetailFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation.ReservationsFragment
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.ticket.TicketDetailFragment
import com.solbevia.fespli.ticket.TicketReservationOrdersFragment
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import io.reactivex.disposables.Disposable

/**
 * Acts as its own adapter listener, refresh listener and SimpleHtml callback, so one instance
 * handles list clicks, swipe refreshes and HTML events.
 */
class MyPageFragment : Fragment(), HasActionBar,
        SwipeRefreshLayout.OnRefreshListener,
        MyPageRecyclerViewListener,
        SimpleHtmlable,
        AlertDialogFragment {
    companion object {
        const val TAG = "my_page"
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null
    /**
     * Held so the store subscription can be dropped when the view goes away and not doubled when
     * it is rebuilt.
     */
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    override fun actionBarTitle() = getStringByName("my_page_title")

    override fun actionBarOptionMenuId(): Int? {
        return R.id.menu_help
    }

    /**
     * Falls back to MULTIPLE when the context has no reservation coordinator, which hides the
     * party and reservation-order sections.
     */
    private val ticketCardinality: TicketCardinality
        get() {
            val reservationCoordinator = requireContext().getReservationCoordinator()
            return reservationCoordinator?.ticketCardinality ?: TicketCardinality.MULTIPLE
        }


    /**
     * Defaults to true without a coordinator, but it only matters under SINGLE_PER_DAY, which
     * needs a coordinator to be chosen.
     */
    private val canEditParty: Boolean
        get() {
            val reservationCoordinator = requireContext().getReservationCoordinator()
            return reservationCoordinator?.canEditParty ?: true
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding: FragmentMyPageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container, false)
        // Colours are read once at inflation, so later colour changes in the state do not reach
        // this binding.
        binding.colors = store?.state?.colors
        val root = binding.root

        recyclerView = root.findViewById(R.id.my_page_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // Starts with an empty adapter; reloadData replaces the whole adapter on every rebuild
        // rather than updating this one.
        viewAdapter = MyPageAdapter(mutableListOf(), this, this)
        recyclerView.apply {
            setHasFixedSize(false)
            // use a linear layout manager
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Falls back to 0 when colorPrimary cannot be resolved, and uses the same colour for all
        // three spinner segments.
        val color = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.my_page_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        // Shows whatever the store already holds before the fetch below returns.
        reloadData()
        onRefresh()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simpleHtml = SimpleHtml(view.context, this@MyPageFragment)
        // Drops any earlier subscription so that a recreated view does not leave two subscriptions
        // each calling render.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this@MyPageFragment::render)

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store events from rebuilding the list once this view is destroyed.
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun imageDownloaded() {
        // reloadData touches views, so the rebuild is posted to the main looper whichever thread
        // reports the download.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    /**
     * Used for both the initial load and pull-to-refresh; the spinner is cleared only when a later
     * reloadData runs.
     */
    override fun onRefresh() {
        store?.dispatch(AppAction.RetrieveTickets)
    }

    /**
     * Ticket and reservation-order load events rebuild the list, as does a remote fetch of
     * reservation orders; all other events are ignored.
     */
    fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.TicketLoaded) {
            refresh()
        } else if (event is AppEvent.ReservationOrderLoaded) {
            refresh()
        } else if (event is AppEvent.RetrieveRemoteResource
                && event.resourceType == RemoteResourceType.RESERVATION_ORDER) {
            reloadData()
        }
    }

    fun refresh() {
        reloadData()
    }

    /**
     * Builds the list in a fixed order: the ticket section, then the party and reservation-order
     * sections, which appear only for SINGLE_PER_DAY.
     */
    private fun reloadData() {
        // With no store, nothing is rebuilt and the refresh spinner stays as it is.
        val state = store?.state ?: return
        val tickets = state.tickets
        // One pair per party of each ticket, so a ticket with two parties yields two party rows.
        val parties = state.tickets.flatMap { ticket ->
            ticket.parties.map {
                Pair(ticket, it)
            }
        }

        // One pair per festival date of each ticket's type; two tickets with three dates each give
        // six pairs.
        val ticketWithFestivalDates = state.tickets.flatMap { ticket ->
            ticket.type.festivalDates.map {
                Pair(ticket, it)
            }
        }
        // Only used to test for emptiness; the rows shown come from the ticket/date pairs above,
        // not from these orders.
        val reservationOrderWithFestivalDates = state.reservationOrders.filter {
            it.ticketId != null
        }

        val items: MutableList<MyPageItem> = mutableListOf()
        // With no tickets the section shows a description whose button leads to ticket
        // registration, and the header has no button.
        if (tickets.isEmpty()) {
            // Ticket
            items.add(MyPageItem.Header(MyPageSection.TICKET, getStringByName("my_page_ticket"), null))
            items.add(
                    MyPageItem.Description(
                            MyPageSection.TICKET,
                            getStringByName("my_page_${MyPageSection.TICKET.lowercaseName}_description"),
                            getStringByName("my_page_${MyPageSection.TICKET.lowercaseName}_button")
                    )
            )
        } else {
            // Under SINGLE the header has no add button; in every other case the header gets the
            // my_page_ticket_button button.
            if (ticketCardinality == TicketCardinality.SINGLE) {
                // Ticket
                items.add(MyPageItem.Header(MyPageSection.TICKET, getStringByName("my_page_ticket"), null))
                tickets.forEach {
                    items.add(MyPageItem.TicketItem(it))
                }
            } else {
                // Ticket
                items.add(MyPageItem.Header(MyPageSection.TICKET, getStringByName("my_page_ticket"), getStringByName("my_page_ticket_button")))
                tickets.forEach {
                    items.add(MyPageItem.TicketItem(it))
                }
            }
        }

        // The party section also needs canEditParty; with no parties it shows a description row
        // instead of party rows.
        if (ticketCardinality == TicketCardinality.SINGLE_PER_DAY) {
            if (this.canEditParty) {
                // Party
                items.add(MyPageItem.Divider)
                items.add(MyPageItem.Header(MyPageSection.PARTY, getStringByName("my_page_party"), null))
                if (parties.isEmpty()) {
                    items.add(
                            MyPageItem.Description(
                                    MyPageSection.PARTY,
                                    getStringByName("my_page_${MyPageSection.PARTY.lowercaseName}_description"),
                                    getStringByName("my_page_${MyPageSection.PARTY.lowercaseName}_button")))
                }
                parties.forEach {
                    items.add(MyPageItem.PartyItem(it.first, it.second))
                }
            }
        }
        if (ticketCardinality == TicketCardinality.SINGLE_PER_DAY) {
            // ReservationOrder
            items.add(MyPageItem.Divider)
            items.add(MyPageItem.Header(MyPageSection.RESERVATION_ORDER, getStringByName("my_page_reservation_order"), null))
            // When no order has a ticket id, a description is shown, and its button is left out if
            // there are no tickets to reserve with.
            if (reservationOrderWithFestivalDates.isEmpty()) {
                items.add(
                        MyPageItem.Description(
                                MyPageSection.RESERVATION_ORDER,
                                getStringByName("my_page_${MyPageSection.RESERVATION_ORDER.lowercaseName}_description"),
                                if (tickets.isEmpty()) null else getStringByName("my_page_${MyPageSection.RESERVATION_ORDER.lowercaseName}_button")))
            } else {
                ticketWithFestivalDates.forEach {
                    items.add(MyPageItem.ReservationOrdersItem(it.first, it.second))
                }
            }
        }

        // A new adapter is set on each rebuild, so scroll position and item animations are not
        // kept across updates.
        recyclerView.adapter = MyPageAdapter(
                items,
                this,
                this)

        // Ends the spinner for a swipe; this also runs after rebuilds that no swipe started.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onTicketClick(ticket: Ticket) {
        // If the parent is not a BottomNavigationableFragment the tap does nothing; the navigation
        // methods below follow the same rule.
        val appFragment = parentFragment as? BottomNavigationableFragment ?: return
        val fragment = TicketDetailFragment().prepare(ticket)
        appFragment.addChildFragment(fragment, "ticket_detail")
    }

    override fun onPartyItemClick(ticket: Ticket, party: Party) {
        goPartyDetail(ticket, party)
    }

    override fun onReservationOrdersItemClick(ticket: Ticket, date: FestivalDate) {
        goTicketReservationOrders(ticket, date)
    }

    /**
     * Header buttons and description buttons route the same way: TICKET opens registration,
     * RESERVATION_ORDER opens reservations, and PARTY does nothing.
     */
    override fun onHeaderButtonClick(section: MyPageSection) {
        when (section) {
            MyPageSection.TICKET -> presentDrareLio()
            MyPageSection.PARTY -> {}
            MyPageSection.RESERVATION_ORDER -> goReservation()
        }
    }

    override fun onDescriptionActionButtonClick(section: MyPageSection) {
        when (section) {
            MyPageSection.TICKET -> presentDrareLio()
            MyPageSection.PARTY -> {}
            MyPageSection.RESERVATION_ORDER -> goReservation()
        }
    }

    /**
     * Returns silently if the internal ticket_registration link cannot be built; otherwise opening
     * the URL is left to the store.
     */
    fun presentDrareLio() {
        val link = URLLink.internalLink("ticket_registration", requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(link))
    }

    fun goTicketReservationOrders(ticket: Ticket, date: FestivalDate) {
        val appFragment = parentFragment as? BottomNavigationableFragment ?: return
        val fragment = TicketReservationOrdersFragment().prepare(ticket, date)
        appFragment.addChildFragment(fragment, "ticket_reservation_orders")
    }

    fun goPartyDetail(ticket: Ticket, party: Party) {
        val appFragment = parentFragment as? BottomNavigationableFragment ?: return
        val fragment = PartyDetailFragment().prepare(PartyDetailFragment.Mode.MyPage, ticket, party)
        appFragment.addChildFragment(fragment, "party_detail")
    }

    /**
     * Opens the reservation list without passing a ticket or date, unlike the other navigation
     * methods.
     */
    fun goReservation() {
        val appFragment = parentFragment as? BottomNavigationableFragment ?: return
        val fragment = ReservationsFragment()
        appFragment.addChildFragment(fragment, "reservation")
    }
}
