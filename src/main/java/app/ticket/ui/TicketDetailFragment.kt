/*
 * Shows one ticket's details as a scrolling list of rows built from the ticket, its reservations,
 * its parties and its reservation orders, and reloads that data from the API on swipe, on certain
 * app events and when the view is created. setTicketAndSegment stores arguments that onAttach
 * reads into ticketInfo and segment. onCreateView builds the RecyclerView and the swipe layout,
 * and onViewCreated subscribes to host events and starts loadTicketInfo. Network results are
 * written into reservations, ticketInfo and parties, and each arrival calls renderItems, which
 * rebuilds every row from those fields and the host's AppState. Adapter callbacks open child
 * screens only through a parent fragment that is a TagDialogListener; with any other parent they
 * do nothing.
 */
package app.ticket.ui

import actions.dispatch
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketDetail
import com.solbevia.fespli.reservation.TicketCardinality
import com.galritro.app.R
import common.AppLink
import common.Segment
import databinding.FragmentTicketDetailBinding
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.partydetail.PartyDetailFragment
import app.partydetail.PartyInvitationFragment
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.ticket.ui.TicketDetailItem.ActionButtonsItem
import app.ticket.ui.TicketDetailItem.DescriptionItem
import app.ticket.ui.TicketDetailItem.FooterItem
import app.ticket.ui.TicketDetailItem.HeaderItem
import app.ticket.ui.TicketDetailItem.ItemRow
import app.ticket.ui.TicketDetailItem.PartyEditItem
import app.ticket.ui.TicketDetailItem.PartyItem
import app.ticket.ui.TicketDetailItem.PartyTicketItem
import app.ticket.ui.TicketDetailItem.ReservationOrderItem
import app.ticket.ui.TicketDetailItem.ReservationOrdersItem
import app.ticket.ui.TicketDetailItem.SectionHeaderItem
import app.qrscan.result.TicketTransferFragment
import app.home.ConditionalDividerDecoration
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui3.DialogPresenter
import utils.appStore
import utils.byName
import utils.getColorByName
import utils.getDrawableById
import utils.getStringResource
import utils.hostInterface
import utils.observeOnMainThread
import java.util.concurrent.TimeUnit

/**
 * Implements the listener and host roles so that the adapter and HtmlTextRenderer, both given this
 * instance, call back into it.
 */
class TicketDetailFragment : Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, TicketDetailListener, DialogPresenter {

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: TicketDetailAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Null until onAttach finds a "ticket" argument, and it becomes null again if a detail
     * response yields no TicketDetail; while it is null, renderItems, loadTicketInfo and most
     * actions return early.
     */
    private var ticketInfo: TicketDetail? = null

    private var stateSubscription: Store.Subscription? = null
    /**
     * Each of these holds the object passed to the latest request, so the next request first
     * passes the old one to a2.o.c.
     */
    private var detailSubscription: gl.f<*>? = null
    private var ticketsSubscription: gl.f<*>? = null
    private var partyOrdersSubscription: gl.f<*>? = null

    /**
     * Receives true on every Dequeued event; the chain attached to it in onCreateView calls
     * renderItems.
     */
    private val refreshSubject: sl.a<Boolean> = sl.a()

    private var reservations: List<Reservation> = listOf()
    private var parties: ArrayList<PartyDetail> = ArrayList()
    private var segment: Segment = Segment.Default

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var dialog: AlertDialog? = null
    private var registrationReceiver: HtmlTextRenderer? = null

    /**
     * Must run before the fragment attaches, because onAttach is the only place that reads these
     * two keys.
     */
    fun setTicketAndSegment(ticket: Ticket?, segment: Segment) {
        arguments = Bundle().apply {
            putParcelable("ticket", ticket)
            putParcelable("segment", segment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getParcelable<Ticket>("ticket")?.let {
            // Companions start empty and are filled only when the detail fetch replaces
            // ticketInfo.
            ticketInfo = TicketDetail(it, arrayListOf())
        }
        arguments?.getParcelable<Segment>("segment")?.let {
            segment = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentTicketDetailBinding>(inflater, R.layout.fragment_ticket_detail, container, false)
        binding.colors = (hostInterface?.appState)?.colors

        val rootView = binding.root

        recyclerView = rootView.findViewById(R.id.ticket_detail_recycler_view)

        // use a linear layout manager
        viewManager = LinearLayoutManager(rootView.context)
        // renderItems installs a fresh adapter each time, so this empty one only covers the moment
        // before the first render.
        viewAdapter = TicketDetailAdapter(arrayListOf(), this, this)

        recyclerView.apply {
            // improve performance if you know that changes in content
            // do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            context.getDrawableById(R.drawable.divider)?.let { drawable ->
                addItemDecoration(ConditionalDividerDecoration(context).apply {
                    this.drawable = drawable
                })
            }

            // use a linear layout manager
            layoutManager = viewManager
            adapter = viewAdapter
        }

        val colorPrimary =
            rootView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = rootView.findViewById(R.id.ticket_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        // Called before onViewCreated, so the header and personal rows from the argument ticket
        // can appear before any network reply.
        renderItems()

        // Must follow the swipeRefreshLayout assignment above, because onRefresh sets isRefreshing
        // and would otherwise touch an uninitialised lateinit property.
        onRefresh()

        // Each value pushed into refreshSubject reaches the first callback, which rebuilds the
        // rows; the error callback only logs.
        refreshSubject.h(1000L, TimeUnit.MILLISECONDS)
            .n(zk.a.a())
            .b(gl.f<Boolean>({
                renderItems()
            }, {
                nr.a.a("Failed to reloadData")
            }, el.a.c))

        return rootView
    }

    /**
     * Drops the host subscription so render stops reaching a destroyed view, and releases the
     * renderer; onViewCreated creates both again if the view returns.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        stateSubscription?.let {
            it.unsubscribe()
        }
        stateSubscription = null

        registrationReceiver?.let {
            it.release()
        }
        registrationReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registrationReceiver = HtmlTextRenderer(view.context, this)
        // Any earlier subscription is removed first, so a recreated view never has render
        // registered twice.
        stateSubscription?.unsubscribe()
        stateSubscription = hostInterface?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        loadTicketInfo()
    }

    /**
     * Dequeued only re-renders from data already held, while TicketUpdated and PartyUpdated
     * trigger a full network reload; all other events are ignored.
     */
    private fun render(ev: AppEvent, state: AppState) {
        when (ev) {
            is AppEvent.Dequeued -> {
                refreshSubject.c(true)
            }
            is AppEvent.TicketUpdated,
            is AppEvent.PartyUpdated -> {
                onRefresh()
            }
            else -> {
                /* noop */
            }
        }
    }

    /**
     * The spinner is turned off only inside renderItems, so it stays on when a request fails or
     * renderItems returns early.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        // With no ticket this falls through to loadTicketInfo, which returns at once for the same
        // reason.
        val ticket = ticketInfo?.ticket ?: return loadTicketInfo()
        // Collects each distinct ticket type across all of the user's tickets; for example,
        // tickets of type ids 5, 5 and 7 give [5, 7], so reservations for the whole segment are
        // requested.
        val types = hostInterface?.appState?.tickets?.map { it.type }?.distinctBy { it.id } ?: listOf()

        hostInterface?.appState?.apiClient?.let { apiClient ->
            ticketsSubscription?.let {
                a2.o.c(it)
            }

            val request = apiClient.reservationService
                .reservationTickets(types.map { it.id }, segment.key())
                .observeOnMainThread()
            val observer = gl.f<List<Reservation>>({ response ->
                reservations = response.filter { it.ticketId == ticket.id }
                renderItems()
            }, {
                nr.a.a("Failed to reloadData")
            }, el.a.c)
            request.b(observer)
            ticketsSubscription = observer
        }

        // Runs whether or not an API client was found for the reservation request.
        loadTicketInfo()
    }

    override fun showDialog(dialog: AlertDialog) {
        // Stores the dialog only; currentDialog returns it, and showPartyLeaveDialog dismisses it
        // after a leave completes.
        this.dialog = dialog
    }

    override val currentDialog: AlertDialog? get() = dialog
    override fun openTransferDialog() {
        val ticket = ticketInfo?.ticket ?: return
        val df =
            TicketTransferFragment()

        df.arguments = Bundle().apply {
            putParcelable("ticket", ticket)
        }
        df.E4(childFragmentManager, "ticket_transfer")
    }

    override val title: String? get() = byName("ticket_detail_title")
    override val sortOrder: Int? get() = R.id.menu_help
    override fun setLinkText(textView: TextView, text: String) =
        super<HtmlTextHost>.setLinkText(textView, text)

    override fun setHtmlText(textView: TextView, text: String) =
        super<HtmlTextHost>.setHtmlText(textView, text)

    override fun getAvailableWidth(textView: TextView): Int = super<HtmlTextHost>.getAvailableWidth(textView)
    /**
     * Posting to the main looper makes the adapter refresh run on the UI thread whichever thread
     * reports the loaded images.
     */
    override fun onImagesLoaded() {
        Handler(Looper.getMainLooper()).post {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override val htmlRenderer: HtmlTextRenderer? get() = registrationReceiver

    /**
     * Rebuilds all rows in a fixed order: header, optional actions, party and reservation
     * sections, personal fields, companions, then footer. It returns without touching the list or
     * the spinner if context, store, state or ticket is missing.
     */
    fun renderItems() {
        val context = context ?: return
        val appStore = context.appStore ?: return
        val state = hostInterface?.appState ?: return
        val ticket = ticketInfo?.ticket ?: return
        val kind = ItemRowKind.NORMAL
        val dataSet = ArrayList<TicketDetailItem>()

        dataSet.addAll(listOf(HeaderItem(ticket)))

        // the cardinality with ordinal 2 shows no party or reservation sections
        if (appStore.ticketCardinality.ordinal != 2) {
            // The action row appears when either action is possible and carries both flags, so the
            // adapter can show one or both buttons.
            if (canRegister() || canTransfer()) {
                dataSet.add(ActionButtonsItem(canRegister(), canTransfer()))
            }

            // This block is added at most once, whenever any reservation is not for a party; it
            // lists the ticket's own parties sorted by id, then one orders row per festival date.
            if (reservations.any { it.targetCustomer != TargetCustomer.PARTY }) {
                dataSet.add(SectionHeaderItem(byName("my_page_party")))
                dataSet.addAll(ticket.parties?.sortedBy { it.id }?.map(::PartyItem) ?: emptyList())
                dataSet.add(SectionHeaderItem(byName("my_page_reservation_order")))
                dataSet.addAll(ticket.type.festivalDates.map(::ReservationOrdersItem))
            }

            // The party block repeats for each party reservation: two party reservations and one
            // party give two party sections, each followed by its own orders.
            for (reservation in reservations.filter { it.targetCustomer == TargetCustomer.PARTY }) {
                val currentStore = requireContext().appStore
                // Parties are shown when there is no store at all, or when the store's reservation
                // state has parties enabled.
                if (currentStore == null || currentStore.store.appState.reservations.partyEnabled) {
                    for (party in parties) {
                        dataSet.add(SectionHeaderItem(byName("my_page_party")))
                        dataSet.add(DescriptionItem(byName("my_page_party_description")))
                        dataSet.addAll(party.tickets.map(::PartyTicketItem))
                        // The edit row is added only when the party can be left or someone can be
                        // invited.
                        if (party.canInvite || party.canLeave) {
                            dataSet.add(PartyEditItem(party))
                        }
                    }
                }
                dataSet.add(SectionHeaderItem(byName("my_page_reservation_order")))

                // Orders must match the ticket and point at this reservation's id; they are sorted
                // by id, and an empty result gets a description row instead.
                val orders = state.reservationOrders.filter {
                    ticket.matchesOrder(it) && it.orderable?.reservation?.id == reservation.id
                }.sortedBy { it.id }

                if (orders.isEmpty()) {
                    dataSet.add(DescriptionItem(byName("my_page_reservation_order_description")))
                }

                dataSet.addAll(orders.map(::ReservationOrderItem))
            }
        }

        dataSet.addAll(listOf(SectionHeaderItem(byName("ticket_detail_me"))))
        // The third value is the row's selectable flag; only the reference number is true.
        arrayListOf(
            Triple("name", ticket.name, false),
            Triple("phone_number", ticket.phoneNumber, false),
            Triple("email", ticket.email, false),
            Triple("reference_number", ticket.referenceNumber, true),
            Triple("agency", ticket.agency, false)
        ).forEach { (key, value, selectable) ->
            val label = byName("ticket_$key") ?: ""
            // A field whose label string is missing or empty gets no row, so a field can be hidden
            // by leaving out its label.
            if (label.isNotEmpty()) {
                dataSet.add(ItemRow(label, value, kind, selectable))
            }
        }

        // The companions header is added even when ticketInfo has no companions list.
        if (appStore.ticketCardinality != TicketCardinality.MULTIPLE) {
            dataSet.add(SectionHeaderItem(byName("ticket_detail_companions")))

            ticketInfo?.companions?.let { companions ->
                dataSet.addAll(companions.map {
                    // A null registered value counts as not registered and gets an ALERT row.
                    ItemRow(it.name, context.getStringResource(
                        if (it.registered == true)
                            "ticket_status_registered"
                        else
                            "ticket_status_not_registered"
                    ), if (it.registered == true)
                        ItemRowKind.SUCCESS
                    else
                        ItemRowKind.ALERT, false)
                })
            }
        }

        // The footer row is always added; its text is null when all companions are registered or a
        // format string is missing. Unregistered names are deduplicated, so A, B, A becomes each
        // of A and B run through the name format, joined with ", ", then put into the message.
        dataSet.add(FooterItem(ticketInfo?.companions
            ?.filter { it.registered != true }
            ?.mapNotNull { it.name }
            ?.distinct()
            ?.takeIf { it.isNotEmpty() }?.let { companions ->
                val format = byName("ticket_detail_name_format") ?: return@let null
                val message = byName("ticket_detail_no_ticket_registration_message") ?: return@let null

                String.format(
                    message, companions.map { String.format(format, it) }.joinToString(", ")
                )
            }
        ))

        // A new adapter replaces the old one on every render; viewAdapter keeps pointing at the
        // first, empty adapter.
        recyclerView.adapter = TicketDetailAdapter(dataSet, this, this)

        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Fetches the ticket detail, then every party's detail, and renders only after the combined
     * party list arrives; if no party service is found, the new detail is stored but nothing
     * re-renders here.
     */
    fun loadTicketInfo() {
        val apiClient = hostInterface?.appState?.apiClient ?: return
        val ticket = ticketInfo?.ticket ?: return

        detailSubscription?.let {
            a2.o.c(it)
        }

        val request = apiClient.ticketService.fetchDetail(ticket.id).observeOnMainThread()
        val observer = gl.f<APIResource>({ response ->
            val info = TicketDetail.fromResponse(response)
            ticketInfo = info

            // Parties are sorted by id, the same order used for the PartyItem rows.
            val availableParties = info?.ticket?.parties?.sortedBy { it.id } ?: listOf()
            val partyService = (hostInterface?.appState)?.apiClient?.partyService

            partyService?.let { service ->
                val details = availableParties.map { party ->
                    jl.o(service.fetchDetail(party.id)) { PartyDetail.fromResponse(it) }
                }

                partyOrdersSubscription?.let {
                    a2.o.c(it)
                }

                // With no parties, the first branch supplies an empty list instead of building on
                // zero requests, so parties is still reset and renderItems still runs.
                val zipped = (if (details.isEmpty()) yk.f.l(listOf<PartyDetail>()) else yk.f
                    .u(details) { results -> results.map { it as PartyDetail } })
                    .observeOnMainThread()
                val partyObserver = gl.f<List<PartyDetail>>({
                    parties = ArrayList(it)
                    renderItems()
                }, {}, el.a.c)
                zipped.b(partyObserver)
                partyOrdersSubscription = partyObserver
            }
        }, {
            // A failed detail fetch only logs, and ticketInfo keeps its previous value.
            nr.a.a("Failed to fetch ticket detail $it")
        }, el.a.c)
        request.b(observer)
        detailSubscription = observer
    }

    override fun onUrlClick(widget: TextView, url: Uri) {
        FragmentUriOpener.open(this, url)
    }

    override fun onPartyClicked(item: PartyItem) {
        val ticket = ticketInfo?.ticket ?: return
        (parentFragment as? TagDialogListener)?.let {
            val fragment = PartyDetailFragment()
            fragment.withArguments(PartyDetailFragment.Mode.Browse, ticket, item.party)
            it.onTagSelected(fragment, "party_detail")
        }
    }

    override fun onReservationOrdersClicked(item: ReservationOrdersItem) {
        val ticket = ticketInfo?.ticket ?: return

        (parentFragment as? TagDialogListener)?.let {
            val fragment = ReservationOrdersFragment()
            fragment.withArguments(ticket, item.date)
            it.onTagSelected(fragment, "ticket_reservation_orders")
        }
    }

    /**
     * The opened detail screen keeps this screen's segment.
     */
    override fun openTicketDetail(ticket: Ticket) {
        (parentFragment as? TagDialogListener)?.let {
            val fragment = TicketDetailFragment()
            fragment.setTicketAndSegment(ticket, segment)
            it.onTagSelected(fragment, "ticket_detail")
        }
    }

    /**
     * True when the ticket's canTransfer is true or null and the transfer label exists; for
     * example, a null flag with a label present allows transfer.
     */
    fun canTransfer(): Boolean =
        ticketInfo?.ticket?.canTransfer != false &&
                !byName("ticket_detail_transfer").isNullOrEmpty()

    /**
     * Registration is offered only when at most one of the user's tickets matches the segment;
     * with two matching tickets it is false, and with none it is true if the label exists.
     */
    fun canRegister(): Boolean {
        val tickets = hostInterface?.appState?.tickets ?: listOf()
        return (tickets.filter { segment.matches(it.type.segment) }.size <= 1) &&
                !byName("ticket_detail_registration").isNullOrEmpty()
    }

    /**
     * Returns silently when no app link is defined for ticket_registration or no host is
     * available.
     */
    override fun startDrareLio() {
        val link =
            AppLink.from(requireContext(), "ticket_registration") ?: return
        hostInterface?.let {
            link.dispatch(it)
        }
    }

    override fun showPartyInvitation(party: PartyDetail) {
        val tickets = hostInterface?.appState?.tickets ?: listOf()
        // Invitable tickets come from all of the user's tickets and those already in the party,
        // and are wrapped in an ArrayList because the bundle needs one.
        val invitableTickets = ArrayList(party.party.invitableTickets(tickets, party.tickets))
        val tagDialogListener = parentFragment as? TagDialogListener ?: return

        val fragment = PartyInvitationFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("party", party.party)
            putParcelableArrayList("tickets", invitableTickets)
        }
        tagDialogListener.onTagSelected(fragment, "party_invitation")
    }

    /**
     * Leaving needs a ticket of the user that belongs to the party. Declining makes no leave
     * request, and onRefresh runs only when the final value is true, which is what a successful
     * leave maps to; errors go to fetchError under the party title.
     */
    override fun showPartyLeaveDialog(party: PartyDetail) {
        val context = context ?: return
        val tickets = hostInterface?.appState?.tickets ?: return
        val ticket = tickets.firstOrNull { it.belongsTo(party.party) } ?: return
        val apiClient = hostInterface?.appState?.apiClient ?: return

        showConfirmationDialogObservable(
            context,
            null,
            byName("party_detail_confirm_leave")
        ).k {
            if (!it) {
                yk.f.l(false)
            } else {
                showProgressDialog(context, context.getString(R.string.progress_title), "")

                jl.o(
                    apiClient.partyService.leave(party.party.id, ticket.id).observeOnMainThread()
                ) { true }
            }
        }.b(
            gl.f<Boolean>({
                dialog?.dismiss()

                if (it) {
                    onRefresh()
                }
            }, {
                fetchError(context, byName("party_detail_title"), it)
            }, el.a.c)
        )
    }

    companion object
}
