/*
 * Shows one ticket's details as a swipe-to-refresh list that is rebuilt from scratch whenever its
 * data changes. prepare puts the ticket into the arguments, onAttach wraps it in a TicketDetail,
 * and onCreateView draws that local copy at once before starting a refresh. fetchTicketDetail
 * replaces ticketDetail with the server response, then retrievePartyDetails fetches every party of
 * the ticket. Each arrival, and store events passed to render, calls reloadData, which turns
 * ticketDetail, partyDetails and store state into a new item list. Clicks from the adapter either
 * push child screens onto the parent BottomNavigationableFragment or open dialogs.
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
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentTicketDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketDetail
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.party.PartyDetailFragment
import com.solbevia.fespli.party.PartyInvitationFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.ticket_transfer.TicketTransferFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import java.util.Date
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList

/**
 * Acts as its own adapter listener, SimpleHtml host and refresh listener, so the adapter and
 * SimpleHtml call straight back into this fragment.
 */
class TicketDetailFragment : Fragment(),
        HasActionBar, SwipeRefreshLayout.OnRefreshListener,
        SimpleHtmlable, TicketDetailRecyclerViewListener, AlertDialogFragment {

    companion object {
        /**
         * Also used as the fragment tag when onTicketClick pushes another instance of this screen.
         */
        const val TAG = "ticket_detail"

        /**
         * Written by prepare and read back in onAttach.
         */
        const val TICKET_KEY = "ticket"

        const val TICKET_TRANSFER_FRAGMENT_TAG = "ticket_transfer"
    }

    /**
     * Stays null when no ticket argument was given, and reloadData then draws nothing. Before the
     * first fetch its companion list is empty.
     */
    private var ticketDetail: TicketDetail? = null

    private lateinit var recyclerView: RecyclerView
    /**
     * Holds only the first, empty adapter, because reloadData installs a fresh TicketDetailAdapter
     * on the RecyclerView directly.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null

    private var subscription: Subscription? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Reassigned by every fetch, party batch and leave request, so it refers to whichever was
     * started last.
     */
    private var disposable: Disposable? = null

    override fun actionBarTitle() = getStringByName("ticket_detail_title")
    override fun actionBarOptionMenuId() = R.id.menu_help

    /**
     * Filled by retrievePartyDetails. It keeps its old contents until a new batch fully succeeds.
     */
    private var partyDetails = ArrayList<PartyDetail>()

    /**
     * Defaults to true when there is no reservation coordinator. requireContext throws if the
     * fragment is detached.
     */
    private val canEditParty get() = requireContext().getReservationCoordinator()?.canEditParty ?: true
    /**
     * Parties with no festival date sort as Date(0), so they come before all dated parties.
     */
    private val parties get() = ticketDetail?.ticket?.parties?.sortedBy { it.festivalDate?.startAt ?: Date(0) } ?: emptyList()

    /**
     * Must run before the fragment is attached, since onAttach reads the argument. It returns this
     * so it can be chained into addChildFragment.
     */
    fun prepare(ticket: Ticket): TicketDetailFragment {
        val args = Bundle().apply {
            putParcelable(TICKET_KEY, ticket)
        }
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Companions start empty until fetchTicketDetail brings the full detail.
        arguments?.getParcelable<Ticket>(TICKET_KEY)?.also {
            ticketDetail = TicketDetail(it, arrayListOf())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketDetailBinding>(inflater, R.layout.fragment_ticket_detail, container, false)
        // The binding gets null colors when there is no store.
        binding.colors = store?.state?.colors
        val rootView = binding.root

        recyclerView = rootView.findViewById(R.id.ticket_detail_recycler_view)

        viewManager = LinearLayoutManager(rootView.context)
        val viewModel = arrayListOf<TicketDetailItem>()
        // Gives the list an adapter before any data exists; reloadData replaces it.
        viewAdapter = TicketDetailAdapter(viewModel, this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            // The divider is added only when the drawable resolves.
            recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.also {
                val itemDecoration = HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(it)
                recyclerView.addItemDecoration(itemDecoration)
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Falls back to 0 when the color name does not resolve.
        val colorResId = rootView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = rootView.findViewById(R.id.ticket_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorResId, colorResId, colorResId)

        // Draws the ticket from the argument straight away. onRefresh then shows the spinner and
        // asks for fresh data.
        reloadData()

        onRefresh()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)

        // Drops any earlier subscription so a recreated view does not receive each store event
        // twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)

        disposable = fetchTicketDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    //SimpleHtmlable
    override fun imageDownloaded() {
        // Posts to the main looper so reloadData, which touches the RecyclerView, runs on the UI
        // thread whatever thread reports the download.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        this.handleSimpleHtmlUrlClick(uri)
    }

    //OnRefreshListener
    override fun onRefresh() {
        // The spinner is switched off only at the end of reloadData.
        swipeRefreshLayout.isRefreshing = true
        disposable = fetchTicketDetail()
        // Fetches reservations for the types of all tickets in the store, not just this one. The
        // resulting Reservation Fetched event reaches render, which reloads.
        val types = store?.state?.tickets?.map { it.type } ?: emptyList()
        store?.dispatch(AppAction.Reservation(ReservationAction.Fetch(types)))
    }

    private fun retrievePartyDetails(parties: List<Party>) {
        // Without an api nothing is fetched and partyDetails stays as it was.
        val partyApi = store?.state?.api?.partyApi ?: return

        // Each party must have an id, because !! throws otherwise.
        val observables = parties.map { party ->
            partyApi.fetchParty(party.id!!)
                    .map { PartyDetail.fromResponse(it) }
        }

        // zipIterable emits only after every party fetch emits, so one failed fetch drops the
        // whole batch and keeps the previous partyDetails. An empty party list delivers an empty
        // list. Error delay is off and each inner source prefetches 5 items.
        val combined = if (observables.isEmpty()) Observable.just(ArrayList<PartyDetail>()) else Observable.zipIterable(observables, Function<Array<Any>, ArrayList<PartyDetail>> {
            // Results arrive in the same order as the parties list, and anything that is not a
            // PartyDetail is dropped.
            it.filterIsInstance<PartyDetail>().toArrayList()
        }, false, 5)

        disposable = combined
                .forApi()
                .subscribe({
                    partyDetails = it
                    reloadData()
                }, {
                    Timber.d("Failed to fetch party details: ${it.message}")
                })
    }

    /**
     * Handles only three events and ignores every other one.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TicketLoaded -> {
                reloadData()
            }
            // The reservations fetched by onRefresh decide the party and reservation order sections.
            is AppEvent.Reservation -> {
                if (event.reservation == ReservationEvent.Fetched) reloadData()
            }
            is AppEvent.TicketUpdated -> {
                // Updates to other tickets are ignored. A match refetches everything.
                val ticketId = event.ticket.id
                if (ticketId == ticketDetail?.ticket?.id) {
                    onRefresh()
                }
            }
            else -> {}
        }
    }

    /**
     * True only when the store holds zero or one ticket (a missing store counts as zero) and the
     * registration label is non-empty. With two tickets it is false.
     */
    val canRegistration: Boolean
        get() {
            return (store?.state?.tickets?.size ?: 0) <= 1 &&
                    !getStringByName("ticket_detail_registration").isNullOrEmpty()
        }

    /**
     * Defaults to allowed when there is no coordinator, but it still needs a non-empty transfer
     * label.
     */
    val canTransfer: Boolean
        get() {
            return (context?.getReservationCoordinator()?.canTransfer ?: true) &&
                    !getStringByName("ticket_detail_transfer").isNullOrEmpty()
        }

    /**
     * Returns without touching the list or the spinner if the context, coordinator, store state or
     * ticket is missing.
     */
    private fun reloadData() {
        val context = context ?: return
        val reservationCoordinator = context.getReservationCoordinator() ?: return
        val state = store?.state ?: return
        val ticket = ticketDetail?.ticket ?: return
        val normalType = TicketDetailItemType.NORMAL
        val viewModel = arrayListOf<TicketDetailItem>(
                TicketDetailItem.Header(ticket)
        )
        // Tickets with SINGLE_PER_DAY cardinality skip the action buttons and every party or
        // reservation section.
        when (reservationCoordinator.ticketCardinality) {
            TicketCardinality.SINGLE_PER_DAY -> {
                /* NOP */
            }
            else -> {
                if (canRegistration || canTransfer) {
                    viewModel.add(TicketDetailItem.ActionButtons(canRegistration, canTransfer))
                }

                // Collects reservations from every key of itemsOf and keeps those this ticket can
                // handle.
                val reservations = state.reservation.itemsOf.values.flatten().filter {
                    ticket.canHandleReservation(it)
                }

                // Any party reservation adds the sorted party list and one orders entry per
                // festival date of the ticket type.
                if (reservations.any { it.targetCustomer == TargetCustomer.PARTY }) {
                    viewModel.add(TicketDetailItem.SectionHeader(getStringByName("my_page_party")))
                    viewModel.addAll(parties.map { TicketDetailItem.PartyItem(it) })

                    viewModel.add(TicketDetailItem.SectionHeader(getStringByName("my_page_reservation_order")))
                    viewModel.addAll(ticket.type.festivalDates.map { TicketDetailItem.ReservationOrdersItem(it) })
                }

                // For each party reservation, the party blocks are added for every partyDetail.
                // For example, two party reservations and one partyDetail give that party block
                // twice, each followed by that reservation's orders.
                reservations.filter { it.targetCustomer == TargetCustomer.PARTY }.forEach { reservation ->
                    if (canEditParty) {
                        partyDetails.forEach { partyDetail ->
                            viewModel.add(TicketDetailItem.SectionHeader(getStringByName("my_page_party")))
                            viewModel.add(TicketDetailItem.Description(getStringByName("my_page_party_description")))
                            partyDetail.tickets.forEach {
                                viewModel.add(TicketDetailItem.PartyTicket(it))
                            }
                            if (partyDetail.canInvite || partyDetail.canLeave) {
                                viewModel.add(TicketDetailItem.PartyEdit(partyDetail))
                            }
                        }
                    }

                    viewModel.add(TicketDetailItem.SectionHeader(getStringByName("my_page_reservation_order")))
                    // Keeps orders that belong to this ticket and to this reservation, in
                    // ascending priority rawValue.
                    val reservationOrders = state.reservationOrders
                            .filter {
                                ticket.hasReservationOrder(it) && it.orderable?.reservation?.id == reservation.id
                            }
                            .sortedBy { it.priority.rawValue }
                    // A hint text stands in when the reservation has no orders.
                    if (reservationOrders.isEmpty()) {
                        viewModel.add(TicketDetailItem.Description(getStringByName("my_page_reservation_order_description")))
                    }
                    reservationOrders.forEach { reservationOrder ->
                        viewModel.add(TicketDetailItem.ReservationOrderItem(reservationOrder, true))
                    }
                }
            }
        }

        viewModel.addAll(listOf(
                TicketDetailItem.SectionHeader(getStringByName("ticket_detail_me"))
        ))

        // Label keys become "ticket_<key>". A row is skipped when its label is missing or empty,
        // even if the value exists. Only the reference number is monospace.
        listOf(
                Triple("name", ticket.name, false),
                Triple("phone_number", ticket.phoneNumber, false),
                Triple("email", ticket.email, false),
                Triple("reference_number", ticket.referenceNumber, true)
        ).forEach { (key, value, asMonospace) ->
            (getTicketString(key) ?: "")
                    .takeIf { it.isNotEmpty() }?.also {
                        viewModel.add(TicketDetailItem.Item(it, value, normalType, asMonospace))
                    }
        }

        // Shown for every cardinality except MULTIPLE, including SINGLE_PER_DAY. Before the first
        // fetch only the header appears.
        if (reservationCoordinator.ticketCardinality != TicketCardinality.MULTIPLE) {
            viewModel.add(TicketDetailItem.SectionHeader(getStringByName("ticket_detail_companions")))
            ticketDetail?.companions?.forEach {
                viewModel.add(TicketDetailItem.Item(it.name, it.statusText(context), getCompanionStatusType(it), false))
            }
        }

        // The footer gets null when there is no unregistered companion to name.
        viewModel.add(TicketDetailItem.Footer(noDrareLioMessage()))

        // Replaces the adapter rather than updating it, so each reload redraws the whole list.
        recyclerView.adapter = TicketDetailAdapter(viewModel, this, this)

        swipeRefreshLayout.isRefreshing = false
    }

    private fun getTicketString(name: String): String? {
        // For example, "email" looks up "ticket_email".
        return getStringByName("ticket_$name")
    }

    private fun getCompanionStatusType(ticket: Ticket): TicketDetailItemType {
        // Both false and null for registered give ALERT.
        return if (ticket.registered == true) {
            TicketDetailItemType.SUCCESS
        } else {
            TicketDetailItemType.ALERT
        }
    }

    /**
     * Companions A unregistered, B registered, A again and an unnamed unregistered one give names
     * [A]. Each name is formatted with nameFormat, joined with ", " and placed into the message.
     * It returns null if either string is missing.
     */
    private fun noDrareLioMessage(): String? {
        val companions = ticketDetail?.companions ?: return null
        val names = companions
                .filter { it.registered != true }
                .mapNotNull { it.name }
                .distinct()
        if (names.isEmpty()) {
            return null
        }
        val nameFormat = getStringByName("ticket_detail_name_format") ?: return null
        val noDrareLioMessage = getStringByName("ticket_detail_no_ticket_registration_message") ?: return null
        return names.map { String.format(nameFormat, it) }.joinToString(", ").let {
            String.format(noDrareLioMessage, it)
        }
    }

    private fun fetchTicketDetail(): Disposable {
        // Returns EmptyDisposable.NEVER when there is no api or ticket id, so callers can still
        // assign the result.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        val ticketId = (ticketDetail?.ticket?.id) ?: return EmptyDisposable.NEVER
        return api.ticketApi.fetchTicketDetail(ticketId).forApi().subscribe({
            // Replaces the whole detail, so parties and companions now come from the response.
            this.ticketDetail = TicketDetail.fromResponse(it)
            // Clears stale details when the ticket has no parties. Otherwise the old ones stay
            // until the new batch succeeds.
            if (parties.isEmpty()) partyDetails = arrayListOf()
            retrievePartyDetails(parties)
            reloadData()
        }, {
            Timber.d("Failed to fetch ticket detail $it")
        })
    }

    //TicketDetailRecyclerViewListener
    override fun onPartyItemClick(item: TicketDetailItem.PartyItem) {
        // Navigation needs the parent to be a BottomNavigationableFragment; otherwise the click
        // does nothing.
        ticketDetail?.ticket?.also { ticket ->
            (parentFragment as? BottomNavigationableFragment)?.addChildFragment(
                    PartyDetailFragment().prepare(PartyDetailFragment.Mode.MyPage, ticket, item.party), "party_detail")
        }
    }

    override fun onReservationOrdersItemClick(item: TicketDetailItem.ReservationOrdersItem) {
        ticketDetail?.ticket?.also { ticket ->
            (parentFragment as? BottomNavigationableFragment)?.addChildFragment(
                    TicketReservationOrdersFragment().prepare(ticket, item.festivalDate), "ticket_reservation_orders")
        }
    }

    override fun onTransferButtonClick() {
        ticketDetail?.ticket?.also { ticket ->
            TicketTransferFragment().prepare(ticket).show(childFragmentManager, TICKET_TRANSFER_FRAGMENT_TAG)
        }
    }

    override fun onRegistrationButtonClick() {
        val context = requireContext()
        // Nothing is dispatched when internalLink returns null.
        URLLink.internalLink("ticket_registration", context)?.also {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    override fun onPartyAddButtonClick(partyDetail: PartyDetail) {
        val party = partyDetail.party ?: return
        val myTickets = store?.state?.tickets ?: arrayListOf()
        // Keeps my tickets that are not already in the party, then narrows them to the party's
        // festival date if it has one. With T1–T3 and T1 already in the party, T2 and T3 remain;
        // if only T3 has the date, just T3 is offered.
        var invitable = myTickets.filter { myTicket ->
            partyDetail.tickets.all { party -> party.id != myTicket.id }
        }
        party.festivalDate?.also { festivalDate ->
            invitable = invitable.filter { it.hasFestivalDate(festivalDate) }
        }
        (parentFragment as? BottomNavigationableFragment)?.addChildFragment(
                PartyInvitationFragment().prepare(party, ArrayList(invitable)), "party_invitation")
    }

    override fun onPartyLeaveButtonClick(partyDetail: PartyDetail) {
        val ctx = context ?: return
        val state = store?.state
        // Leaves with the first of my tickets that belongs to this party, which need not be the
        // ticket shown here.
        val ticket = state?.tickets?.firstOrNull { it.hasParty(partyDetail.party) } ?: return
        val api = store?.state?.api ?: return

        // A cancelled confirm gives false without any progress dialog or request. A confirmed one
        // shows progress, deletes, and maps success to true.
        disposable = showConfirm(ctx, null, getStringByName("party_detail_confirm_leave"))
                .flatMap { confirmed ->
                    if (!confirmed) {
                        Observable.just(false)
                    } else {
                        showProgress(ctx, ctx.getString(R.string.ticket_registration_progress), "")
                        // Throws if the party or its id is null.
                        api.partyApi.deleteMyParty(partyDetail.party!!.id!!, ticket.id)
                                .forApi()
                                .map { true }
                    }
                }
                .subscribe({
                    progressDialog?.dismiss()
                    if (it) {
                        leaved()
                    }
                }, {
                    // The error title has the party's title formatted in, or an empty string.
                    showError(ctx, getStringByName("party_detail_title")?.format(partyDetail.party?.titleForMyPage ?: ""), it)
                })
    }

    /**
     * Refreshes the whole screen so the party sections reflect the leave.
     */
    fun leaved() {
        onRefresh()
    }

    /**
     * Opens another ticket as a new instance of this screen, tagged with TAG.
     */
    override fun onTicketClick(ticket: Ticket) {
        (parentFragment as? BottomNavigationableFragment)?.addChildFragment(
                TicketDetailFragment().prepare(ticket), TAG)
    }
}
