/*
 * Shows one party's tickets in a swipe-to-refresh list and offers actions to invite, leave, open
 * ticket orders and, in reservation mode, continue to reservation detail. Arguments read in
 * onAttach supply the mode, ticket and party. onViewCreated subscribes to host store events and
 * starts a fetch of the party detail. A successful fetch is cached in detail, and renderTickets
 * turns that cache plus the store's registered tickets into adapter items. Leaving goes through a
 * confirm dialog, a progress dialog and an API call, then dispatches store updates and tells the
 * parent fragment to reload or pop.
 */
package app.partydetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.b_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.ui2.ToolbarHost
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.galritro.app.R
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.openUri
import app.reservation.ReservationNavigator
import app.ticket.ui.ReservationOrdersFragment
import app.api2.Action
import app.api2.AppEvent
import app.binding3.App3Binding
import app.store.Store
import app.ui3.DialogPresenter
import app.ui3.getAppOrNull
import app.ui3.getAppStore
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.getStringByName
import app.ui3.hostInterface
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import kotlinx.parcelize.Parcelize

class PartyDetailFragment : Fragment(), Labeled, SwipeRefreshLayout.OnRefreshListener, PartyDetailListener,
    DialogPresenter, HtmlTextHost, View.OnClickListener, TicketOrdersListener {

    /**
     * Parcelable so it can travel in the arguments bundle; Browse hides the action button and lets
     * ticket rows use browse behaviour, while ForReservation carries the reservation that onClick
     * forwards.
     */
    sealed class Mode : Parcelable {
        @Parcelize
        object Browse : Mode()

        @Parcelize
        data class ForReservation(val reservation: Reservation) : Mode()
    }

    private var mode: Mode = Mode.Browse
    private var ticket: Ticket? = null
    private var party: Party? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: PartyDetailAdapter
    private lateinit var viewManager: LinearLayoutManager

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton

    override var currentDialog: b_2? = null

    private var storeSubscription: Store.Subscription? = null
    private var stateSubscription: al.b_2? = null

    private var htmlRenderer: HtmlTextRenderer? = null
    override fun getHtmlRenderer() = htmlRenderer

    /**
     * Arguments are read here, so putArguments must run before the fragment is attached; a missing
     * mode falls back to Browse, and a missing party makes every fetch a no-op.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mode = arguments?.getParcelable<Mode>("mode") ?: Mode.Browse
        ticket = arguments?.getParcelable("ticket")
        party = arguments?.getParcelable("party")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: App3Binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_party_detail, container, false
        )
        // Colors and strings come from the host state and stay null when there is no host.
        binding.apply {
            colors = hostInterface?.state?.colors
            strings = hostInterface?.state?.strings
        }
        val view = binding.root

        recyclerView = view.findViewById(R.id.party_detail_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        val items = arrayListOf<PartyDetailItem>()
        // Starts with an empty list; renderTickets later replaces the whole adapter rather than
        // updating this one.
        viewAdapter = PartyDetailAdapter(items, this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            // The divider decoration is added only when the drawable resolves.
            context.getDrawableById(R.drawable.divider)?.let {
                addItemDecoration(ConditionalDividerDecoration(context).apply {
                    drawable = it
                })
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }
        recyclerView.isNestedScrollingEnabled = false

        // If colorPrimary cannot be resolved, 0 is used for all three spinner colors.
        val baseColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById(R.id.party_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(baseColor, baseColor, baseColor)

        actionButtonContainer = view.findViewById(R.id.party_detail_action_button_container)
        actionButton = view.findViewById(R.id.party_detail_action_button)

        // detail is a fragment field, so after the view is recreated this shows the previously
        // fetched detail at once; on first creation it returns early because detail is still null.
        renderTickets()
        onRefresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeSubscription?.unsubscribe()
        storeSubscription = null
        htmlRenderer?.cancelDownloads()
        htmlRenderer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlRenderer = HtmlTextRenderer(view.context, this)
        // Drops any earlier store listener first, so a recreated view does not keep two listeners.
        storeSubscription?.unsubscribe()
        storeSubscription = hostInterface?.subscribe { event, _ ->
            when (event) {
                is AppEvent.Dequeued -> renderTickets()
                is AppEvent.PartyUpdated -> party?.let {
                    if (event.party.id == it.id) onRefresh()
                }
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        actionButton.setOnClickListener(this)

        // The button container is hidden in Browse mode, matching onClick, which acts only for
        // ForReservation.
        if (mode == Mode.Browse) {
            actionButtonContainer.makeGone()
        } else {
            actionButtonContainer.makeVisible()
        }

        stateSubscription = loadTicketDetail()
    }

    override fun onRefresh() {
        stateSubscription = loadTicketDetail()
    }

    /**
     * Posting to the main looper keeps the adapter notification on the UI thread; it targets
     * whichever adapter renderTickets last installed.
     */
    override fun onHtmlImageLoaded() {
        Handler(Looper.getMainLooper()).post {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns dl.c_2.NEVER without a request when there is no API or no party; otherwise it
     * returns the observer, which callers keep as stateSubscription.
     */
    private fun loadTicketDetail(): al.b_2 {
        val api = hostInterface?.state?.api ?: return dl.c_2.NEVER

        val party = party ?: return dl.c_2.NEVER
        val source = api.parties.fetchPartyDetail(party.id)
            .observeOnMainThread()
        val observer = gl.f_2<APIResource>({
            // Caches the parsed response before rendering, because renderTickets and the click
            // handlers read detail, not the response.
            detail = PartyDetail.fromResponse(it)
            renderTickets()
        }, { error ->
            nr.a_2.a("Failed to fetch ticket detail $error")
            // The spinner is stopped here on failure; on success renderTickets stops it.
            swipeRefreshLayout.isRefreshing = false
            context?.let { showErrorDialog(it, getStringByName("party_detail_title"), error) }
        }, el.a_2.c)
        source.b(observer)
        return observer
    }

    private var detail: PartyDetail? = null

    /**
     * Each guard that fails returns before the spinner is cleared, so a refresh started without
     * cached detail keeps spinning.
     */
    private fun renderTickets() {
        val ctx = context ?: return
        val store = hostInterface ?: return
        val state = store.state ?: return
        val detail = this.detail ?: return
        val registeredTickets = state.tickets
        val items = mutableListOf<PartyDetailItem>()
        items += PartyDetailItem.Header

        // With no app store the value defaults to MULTIPLE, which takes the else branch below.
        val ticketCardinality = ctx.getAppStore()?.ticketCardinality ?: TicketCardinality.MULTIPLE

        when (ticketCardinality) {
            TicketCardinality.SINGLE, TicketCardinality.MULTIPLE_SEPARATE -> {
                // Example: detail tickets A, B, C with only B in the store gives Header, an
                // untitled section with B, an "other" section with A and C, then the footer.
                val (owns, other) = detail.tickets.partition { ticket -> registeredTickets.any { it.id == ticket.id } }
                if (owns.isNotEmpty()) {
                    items += PartyDetailItem.SectionHeader("")
                    items += owns.map {
                        PartyDetailItem.TicketItem(it, mode == Mode.Browse)
                    }
                }
                if (other.isNotEmpty()) {
                    items += PartyDetailItem.SectionHeader(getStringByName("party_detail_other_title") ?: "")
                    items += other.map {
                        PartyDetailItem.TicketItem(it, mode == Mode.Browse)
                    }
                }
            }
            else -> {
                detail.tickets.forEach { ticket ->
                    val isRegistered = ticket.registered
                    // registered null counts as not registered. Color falls back from colorSuccess
                    // or colorAlert to textColorTertiary and then to 0.
                    var statusColor = ctx.getColorByName(if (isRegistered == true) "colorSuccess" else "colorAlert")
                        ?: ctx.getColorByName("textColorTertiary") ?: 0
                    var statusText = ctx.getStringByName(
                        if (isRegistered == true) "ticket_status_registered" else "ticket_status_not_registered"
                    )
                    // A ticket that is also in the store's registered list overrides the status
                    // with the tertiary color and the "you" string, whatever its registered flag
                    // says.
                    if (registeredTickets.any { it.id == ticket.id }) {
                        statusColor = ctx.getColorByName("textColorTertiary") ?: 0
                        statusText = ctx.getStringByName("you")
                    }
                    items += PartyDetailItem.Item(
                        ticket,
                        ticket.name,
                        statusText,
                        statusColor,
                        isRegistered == true,
                        isRegistered != true
                    )
                }
            }
        }
        // The footer is always last, and its invite and leave buttons follow the flags from the
        // fetched detail.
        items += PartyDetailItem.Footer(detail.canInvite, detail.canLeave)
        recyclerView.adapter = PartyDetailAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    override val sortOrder: Int?
        get() = R.id.menu_help

    override val title: String?
        get() = getStringByName("party_detail_title")?.let {
            String.format(it, party?.name ?: "")
        }

    override fun getLabel(): String? = title

    fun putArguments(mode: Mode, ticket: Ticket, party: Party) {
        arguments = Bundle().apply {
            putParcelable("mode", mode)
            putParcelable("ticket", ticket)
            putParcelable("party", party)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        openUri(uri)
    }

    /**
     * Does nothing until detail with a party has loaded. The invitation is handed over only if the
     * parent fragment is a TagDialogListener.
     */
    override fun openPartyInvitation() {
        val detail = this.detail ?: return
        val party = detail.party ?: return
        val tickets = hostInterface?.state?.tickets ?: arrayListOf()
        // Store tickets are filtered against the party's tickets so the invitation gets only the
        // matching members.
        val filteredMembers = ArrayList(detail.party.filterTickets(tickets, detail.tickets))
        val newFragment = PartyInvitationFragment()
        newFragment.arguments = Bundle().apply {
            putParcelable("party", party)
            putParcelableArrayList("tickets", filteredMembers)
        }
        parentFragment?.let {
            if (it is TagDialogListener) {
                it.onTagSelected(newFragment, "party_invitation")
            }
        }
    }

    /**
     * Needs a context, the argument ticket's id, the loaded party's id and an API; if any is
     * missing, no dialog is shown.
     */
    override fun confirmLeave() {
        val ctx = context ?: return
        val ticketId = ticket?.id ?: return
        val partyId = detail?.party?.id ?: return
        val api = hostInterface?.state?.api ?: return

        showConfirmDialog(ctx, null, getStringByName("party_detail_confirm_leave"))
            .k {
                if (!it) yk.f_2.l(false)
                else {
                    showProgressDialog(ctx, ctx.getString(R.string.progress_title), "")
                    // The leave response is mapped to true, so the success handler below sees true
                    // only after a confirmed and completed leave.
                    jl.o_2(
                        api.parties.leaveParty(partyId, ticketId)
                            .observeOnMainThread()
                    ) { true }
                }
            }
            .b(gl.f_2<Boolean>({ success ->
                currentDialog?.dismiss()
                // currentDialog is dismissed for any value; store updates and parent navigation
                // run only when the value is true.
                if (success) {
                    ticket?.let {
                        hostInterface?.dispatch(Action.TicketUpdated(it))
                    }
                    detail?.let {
                        hostInterface?.dispatch(Action.PartyUpdated(it.party))
                    }
                    // A PartyDetailDialog parent reloads its party; any other parent gets
                    // childFragmentManager.I() called on it.
                    parentFragment.let {
                        if (it is PartyDetailDialog) {
                            it.reloadParty()
                        } else if (it != null) {
                            it.childFragmentManager.I()
                        }
                    }
                }
            }, {
                showErrorDialog(ctx, getStringByName("party_detail_title"), it)
            }, el.a_2.c))
    }

    /**
     * Requires loaded detail. Only ForReservation mode acts, passing its reservation, the argument
     * ticket and the detail on to reservation detail.
     */
    override fun onClick(v: View?) {
        val detail = this.detail ?: return

        when (mode) {
            is Mode.ForReservation -> {
                getAppOrNull()?.dataStore?.showReservationDetail(
                    ReservationNavigator.HandlerTarget.FragmentTarget(this),
                    (mode as Mode.ForReservation).reservation,
                    ticket,
                    detail
                )
            }
        }
    }

    /**
     * Acts only when the party has a festival date and the parent fragment is a ToolbarHost;
     * otherwise the click is ignored.
     */
    override fun onTicketOrdersClick(ticket: Ticket) {
        party?.festivalDate?.let { festivalDate ->
            (parentFragment as? ToolbarHost)?.let { host ->
                val ordersFragment = ReservationOrdersFragment()
                ordersFragment.withArguments(ticket, festivalDate)
                host.onTagSelected(ordersFragment, "ticket_reservation_orders")
            }
        }
    }

    companion object
}
