/*
 * Shows one party's details as a swipe-to-refresh list of tickets framed by a header and a footer,
 * with an optional action button. prepare stores mode, ticket and party in the arguments bundle,
 * and onAttach reads them back; onCreateView builds the views, and onViewCreated subscribes to the
 * store and starts the party fetch. Each successful fetch saves a PartyDetail, and reloadData then
 * rebuilds the whole adapter from it and the store's tickets. Store events, image downloads and
 * refresh gestures all lead back to reloadData or to a refetch, and footer and button clicks hand
 * off to the invitation, leave or reservation flows.
 */
package com.solbevia.fespli.party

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

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPartyDetailBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.ticket.TicketReservationOrdersFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import kotlinx.parcelize.Parcelize

import timber.log.Timber

class PartyDetailFragment :
    Fragment(),
    HasActionBar,
    SwipeRefreshLayout.OnRefreshListener,
    PartyDetailRecyclerViewListener,
    AlertDialogFragment,
    SimpleHtmlable,
    View.OnClickListener,
    PartyDetailDialogContentFragment {

    /**
     * Parcelable so it can travel in the arguments bundle. MyPage hides the action button, and
     * ForReservation carries the reservation that onClick passes on.
     */
    sealed class Mode: Parcelable {
        @Parcelize
        object MyPage : Mode()

        @Parcelize
        data class ForReservation(val reservation: Reservation) : Mode()
    }

    /**
     * Stays MyPage unless onAttach finds a mode in the arguments.
     */
    private var mode: Mode = Mode.MyPage
    /**
     * The ticket id is required for leaving, and the ticket is dispatched as TicketUpdated after
     * leaving.
     */
    private var ticket: Ticket? = null
    /**
     * Its id keys the fetch and the PartyUpdated filter, and its festivalDate gates ticket clicks.
     */
    private var party: Party? = null
    private var subscription: Subscription? = null
    /**
     * Null until the first successful fetch; while it is null, reloadData returns early and the
     * list stays empty.
     */
    private var partyDetail: PartyDetail? = null
    /**
     * Holds the most recent fetch or leave chain; each assignment replaces the previous reference.
     */
    private var disposable: Disposable? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Holds only the initial empty adapter; reloadData sets new adapters on recyclerView directly,
     * not through this field.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated and disposed in onDestroyView.
     */
    override var simpleHtml: SimpleHtml? = null

    override fun actionBarTitle(): String? {
        // Fills the localized template with titleForMyPage, or with an empty string when party is
        // null; the result is null if the template string is missing.
        return getStringByName("party_detail_title")?.format(party?.titleForMyPage ?: "")
    }

    override fun dialogTitle(): String? {
        return actionBarTitle()
    }

    override fun actionBarOptionMenuId(): Int? = R.id.menu_help

    /**
     * Must be called before the fragment attaches, because onAttach reads these keys; it returns
     * this for chaining.
     */
    fun prepare(mode: Mode, ticket: Ticket, party: Party): PartyDetailFragment {
        arguments = Bundle().apply {
            putParcelable(MODE_KEY, mode)
            putParcelable(TICKET_KEY, ticket)
            putParcelable(PARTY_KEY, party)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing mode falls back to MyPage; ticket and party may stay null, which turns the
        // fetch into EmptyDisposable.NEVER and makes leaving return early.
        mode = arguments?.getParcelable(MODE_KEY) ?: Mode.MyPage
        ticket = arguments?.getParcelable(TICKET_KEY)
        party = arguments?.getParcelable(PARTY_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: FragmentPartyDetailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_party_detail, container, false
        )
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        val root = binding.root

        recyclerView = root.findViewById(R.id.party_detail_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // Starts with an empty list; the real items come from reloadData.
        viewAdapter = PartyDetailAdapter(mutableListOf<PartyDetailItem>(), this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            // The divider is added only when the drawable resolves.
            recyclerView.context.getDrawableWithCompat(R.drawable.divider)?.let { dividerDrawable  ->
                addItemDecoration(HidableDividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(dividerDrawable)
                })
            }
            layoutManager = viewManager
            adapter = viewAdapter
            isNestedScrollingEnabled = false
        }

        // A missing colorPrimary falls back to 0 for all three spinner colors.
        val colorPrimary = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.party_detail_swipe_refresh_layout).apply {
            setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }
        actionButtonContainer = root.findViewById(R.id.party_detail_action_button_container)
        actionButton = root.findViewById(R.id.party_detail_action_button)

        // On first creation this returns early because partyDetail is null; when the view is
        // re-created it refills the list at once from the detail already kept.
        reloadData()
        // Starts a fetch here; onViewCreated starts another and stores that one in disposable.
        onRefresh()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription so that render is not called twice for the same event.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state ->
            render(event, state)
        }
        swipeRefreshLayout.setOnRefreshListener(this)

        actionButton.setOnClickListener(this)
        // Only ForReservation mode shows the button, and only that mode makes onClick do anything.
        when (mode) {
            is Mode.MyPage -> actionButtonContainer.gone()
            is Mode.ForReservation -> actionButtonContainer.show()
        }

        disposable = fetchPartyDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render, which touches recyclerView and swipeRefreshLayout, from running after the
        // view is gone.
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun imageDownloaded() {
        // Posting to the main looper keeps the adapter rebuild on the UI thread, whichever thread
        // reports the download.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    override fun onRefresh() {
        disposable = fetchPartyDetail()
    }

    private fun render(event: AppEvent, state: AppState) {
        // TicketLoaded regroups the list against the new store tickets; PartyUpdated refetches
        // only when it is about this party's id; every other event is ignored.
        when (event) {
            is AppEvent.TicketLoaded -> {
                reloadData()
            }
            is AppEvent.PartyUpdated -> {
                if (party?.id == event.party.id) {
                    onRefresh()
                }
            }
            else -> {}
        }
    }

    private fun reloadData() {
        // If there is no context, no store tickets or no fetched detail, nothing is rebuilt and
        // the refresh spinner keeps its state.
        val context = context ?: return
        val tickets = store?.state?.tickets ?: return
        val viewModel = partyDetail ?: return

        val items = arrayListOf<PartyDetailItem>(PartyDetailItem.Header)
        // Without a coordinator, the MULTIPLE grouping is used.
        val ticketCardinality = context.getReservationCoordinator()?.ticketCardinality ?: TicketCardinality.MULTIPLE
        when (ticketCardinality) {
            TicketCardinality.MULTIPLE -> {
                // Party tickets the user holds are listed first, the rest under their own header
                val (myTickets, otherTickets) = viewModel.tickets.partition { partyTicket ->
                    tickets.any { it.id == partyTicket.id }
                }
                // Example: the party has tickets A, B and C and the user holds B. The list gets
                // [B] under a blank header, then [A, C] under the other_title header, because
                // partition keeps the original order.
                if (myTickets.isNotEmpty()) {
                    items += PartyDetailItem.SectionHeader("")
                    items += myTickets.map {
                        // The flag is true only in MyPage mode.
                        PartyDetailItem.TicketItem(it, mode == Mode.MyPage)
                    }
                }
                if (otherTickets.isNotEmpty()) {
                    items += PartyDetailItem.SectionHeader(getStringByName("party_detail_other_title") ?: "")
                    items += otherTickets.map {
                        PartyDetailItem.TicketItem(it, mode == Mode.MyPage)
                    }
                }
            }
            else -> {
                // Every other cardinality lists all tickets as flat rows with no section headers.
                viewModel.tickets.forEach {
                    // The color comes from the ticket's status, then textColorTertiary, then 0.
                    var textColor = it.statusTextColor(context) ?: context.getColorByName("textColorTertiary") ?: 0
                    var statusText = it.statusText(context)
                    // A ticket the user holds overrides its status with the "you" string in the
                    // tertiary color.
                    if (tickets.any { myTicket -> it.id == myTicket.id}) {
                        textColor = context.getColorByName("textColorTertiary") ?: 0
                        statusText = context.getStringByName("you")
                    }
                    // A null registered counts as false, so an unregistered ticket offers invite
                    // instead of change.
                    var enableChange = it.registered ?: false
                    var showInvite = !enableChange
                    // SINGLE turns off both actions and clears the status, so the row shows only
                    // the name.
                    if (ticketCardinality == TicketCardinality.SINGLE) {
                        enableChange = false
                        showInvite = false
                        statusText = ""
                    }
                    items += PartyDetailItem.Item(
                        it,
                        it.name,
                        statusText,
                        textColor,
                        enableChange,
                        showInvite
                    )
                }
            }
        }

        // The footer is always last, just as Header is always first.
        items += PartyDetailItem.Footer(viewModel.canInvite, viewModel.canLeave)

        // The adapter is replaced outright instead of being updated in place; the spinner stops
        // once the list is rebuilt.
        recyclerView.adapter = PartyDetailAdapter(items, this@PartyDetailFragment, this@PartyDetailFragment)
        swipeRefreshLayout.isRefreshing = false
    }

    private fun fetchPartyDetail(): Disposable {
        // Returns EmptyDisposable.NEVER when there is no api or no party, so callers always get a
        // non-null Disposable.
        return store?.state?.api?.let { api ->
            party?.let { party ->
                api.partyApi.fetchParty(party.id)
                    .forApi()
                    .subscribe({
                        partyDetail = PartyDetail.fromResponse(it)
                        reloadData()
                    }, { error ->
                        Timber.d(
                            "Failed to fetch ticket detail $error"
                        )
                        // On failure the spinner stops, and an error dialog titled with
                        // actionBarTitle appears only if the fragment still has a context.
                        swipeRefreshLayout.isRefreshing = false
                        context?.let { showError(it, actionBarTitle(), error) }
                    })
            }
        } ?: EmptyDisposable.NEVER
    }

    override fun onTicketClick(ticket: Ticket) {
        // Ignored unless the party has a festivalDate and the parent is a
        // BottomNavigationableFragment.
        val festivalDate = party?.festivalDate ?: return
        val fragment = (this.parentFragment as? BottomNavigationableFragment)
            ?: return
        fragment.addChildFragment(TicketReservationOrdersFragment().prepare(ticket, festivalDate), "ticket_reservation_orders")
    }

    override fun onAddButtonClick() {
        // Uses the party from the fetched detail, not the one from the arguments.
        val party = partyDetail?.party ?: return
        val tickets = store?.state?.tickets ?: listOf()
        val partyTickets = partyDetail?.tickets ?: listOf()
        // Example: the user holds tickets 1, 2 and 3, and the party already has 2, so 1 and 3
        // remain. If the party has a festivalDate, only tickets with that date are kept.
        var availableTickets = tickets.filter { ticket ->
            partyTickets.find{ it.id == ticket.id } == null
        }
        party.festivalDate?.let { day ->
            availableTickets = availableTickets.filter {
                it.hasFestivalDate(day)
            }
        }
        addChildFragment(PartyInvitationFragment().prepare(party, ArrayList(availableTickets)), "party_invitation")
    }

    /**
     * Does nothing when the parent is null or is not a NavigationableFragment.
     */
    fun addChildFragment(fragment: Fragment, tag: String) {
        this.parentFragment.let {
            when (it) {
                is NavigationableFragment -> it.addChildFragment(fragment, tag)
                else -> {}
            }
        }
    }

    override fun onLeaveButtonClick() {
        val context = context ?: return
        val ticketId = this.ticket?.id ?: return
        val party = this.partyDetail?.party ?: return
        val api = store?.state?.api ?: return
        // The confirm dialog emits a boolean. true shows progress and calls deleteMyParty, mapping
        // success to true; false emits false without any request.
        disposable = showConfirm(context, null, getStringByName("party_detail_confirm_leave"))
            .flatMap {
                when (it) {
                    true -> {
                        showProgress(context, context.getString(R.string.ticket_registration_progress), "")
                        api.partyApi.deleteMyParty(party.id, ticketId).forApi().map { true }
                    }
                    else -> Observable.just(false)
                }
            }
            .subscribe({
                // The dialog is dismissed for both answers, but leaved runs only after a confirmed
                // deletion.
                progressDialog?.dismiss()
                when (it) {
                    true -> leaved()
                    false -> {}
                }
            }, {
                showError(context, actionBarTitle(), it)
            })
    }

    fun leaved() {
        // Reloads the store's tickets and flags this ticket as updated, then closes the screen by
        // dismissing a dialog parent or popping the parent's back stack.
        store?.dispatch(AppAction.RetrieveTickets)
        ticket?.let { store?.dispatch(AppAction.TicketUpdated(it)) }

        val parent = parentFragment
        when (parent) {
            is PartyDetailDialogFragment -> parent.dismiss()
            else -> parent?.childFragmentManager?.popBackStack()
        }
    }

    override fun onClick(v: View?) {
        // Binding mode to a local val allows the smart cast that reads reservation.
        when (val mode = mode) {
            is Mode.ForReservation -> {
                val detail = partyDetail ?: return
                // Needs a loaded partyDetail; if the application or its coordinator is null,
                // nothing happens.
                application?.reservationCoordinator?.proceedReservation(
                    ReservationCoordinator.FragmentHandler.F(this),
                    mode.reservation,
                    detail
                )
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "party_detail"
        /**
         * These keys are shared by prepare, which writes them, and onAttach, which reads them.
         */
        const val MODE_KEY = "mode"
        const val TICKET_KEY = "ticket"
        const val PARTY_KEY = "party"
    }
}
