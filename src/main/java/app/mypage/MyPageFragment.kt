/*
 * Shows a scrollable list built from the host's app state: tickets whose type passes the current
 * segment filter and, for one ticket cardinality, the parties and festival-date reservation rows
 * tied to those tickets. refreshItems turns that state into a flat list of MyPageItem rows and
 * installs a fresh MyPageAdapter. The list is rebuilt when the view is created, when the store
 * subscription set up in onViewCreated reports a matching event, and when HTML images finish
 * loading. Row taps come back through the MyPageListener callbacks, which push detail fragments
 * onto the parent ToolbarHost.
 */
package app.mypage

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
import app.binding.SegmentFilter
import app.binding.UrlLink
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.service.RemoteResourceType
import com.galritro.app.R
import databinding.FragmentMyPageBinding
import dialog.ModalDialog
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import linking.LinkOpener
import app.ui2.Labeled
import app.ui2.ToolbarHost
import app.partydetail.PartyDetailFragment
import app.api2.AppEvent
import reservation.SpotFragment
import store.Store
import app.sync.ResourceStore
import app.ticket.ui.ReservationOrdersFragment
import app.ticket.ui.TicketDetailFragment
import app.ui3.DialogPresenter
import ui.getAppOrNull
import ui.getAppStore
import ui.getColorByName
import ui.getHostInterface
import ui.getStringByName

/**
 * Implements the listener, HTML host and dialog presenter interfaces itself, so the adapter and
 * renderer call back into this instance.
 */
class MyPageFragment : Fragment(),
    Labeled, SwipeRefreshLayout.OnRefreshListener,
    MyPageListener, HtmlTextHost, DialogPresenter {

    /**
     * Registered in onViewCreated and released in onDestroyView, so store events stop rebuilding a
     * view that no longer exists.
     */
    private var subscription: Store.Subscription2? = null
    /**
     * Holds the last session passed to showDialog, which getCurrentDialog returns.
     */
    private var actionBar: AlertDialog? = null
    /**
     * Created for each view in onViewCreated; its downloads are cancelled and the reference
     * dropped in onDestroyView.
     */
    private var observer: HtmlTextRenderer? = null
    /**
     * Applied to ticket types in refreshItems; stays ALL unless onAttach finds a "segment" entry
     * in the arguments.
     */
    private var segment : SegmentFilter = SegmentFilter.AllSegment.ALL

    /**
     * These four are assigned in onCreateView; refreshItems touches recyclerView and
     * swipeRefreshLayout, so it must not run before that.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Holds only the initial empty adapter; refreshItems puts a new adapter on recyclerView
     * instead of updating this one.
     */
    private lateinit var viewAdapter: MyPageAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout


    override fun getCurrentDialog(): AlertDialog? {
        return actionBar
    }

    override fun createDialogSession(
        context: Context?,
        title: String?,
        message: String?,
        positive: String?,
        negative: String?,
        isCancelable: Boolean
    ): ModalDialog {
        return DialogPresenter.DialogFactory.createDoubleButtonDialog(
            context,
            title,
            message,
            positive,
            negative,
            isCancelable
        )
    }

    /**
     * Records the session so getCurrentDialog can return it; this method does not show it.
     */
    override fun showDialog(session: AlertDialog?) {
        this.actionBar = session
    }

    /**
     * Passes the current segment along with the ticket; if the parent fragment is not a
     * ToolbarHost, this and the other navigation callbacks do nothing.
     */
    override fun onTicketSelected(ticket: Ticket?) {
        (parentFragment as? ToolbarHost)?.onTagSelected(TicketDetailFragment().apply {
            setTicketAndSegment(ticket, segment)
        }, "ticket_detail")
    }

    override fun onOrderSelected(ticket: Ticket, festivalDate: FestivalDate) {
        (parentFragment as? ToolbarHost)?.onTagSelected(ReservationOrdersFragment().apply {
            withArguments(ticket, festivalDate)
        }, "ticket_reservation_orders")
    }

    override fun onPartySelected(ticket: Ticket, party: Party) {
        (parentFragment as? ToolbarHost)?.onTagSelected(PartyDetailFragment().apply {
            putArguments(PartyDetailFragment.Mode.Browse, ticket, party)
        }, "party_detail")
    }

    /**
     * Section rows and their buttons route the same way; the PARTY branch has no action.
     */
    override fun onSectionSelected(section: MyPageItem2) {
        when (section) {
            MyPageItem2.TICKET -> {
                openDrareLio()
            }
            MyPageItem2.PARTY -> {
            }
            MyPageItem2.RESERVATION_ORDER -> {
                (parentFragment as? ToolbarHost)?.onTagSelected(
                    SpotFragment(),
                    "reservation"
                )
            }
        }
    }

    override fun onSectionButtonClicked(section: MyPageItem2) {
        when (section) {
            MyPageItem2.TICKET -> {
                openDrareLio()
            }
            MyPageItem2.PARTY -> {
            }
            MyPageItem2.RESERVATION_ORDER -> {
                (parentFragment as? ToolbarHost)?.onTagSelected(
                    SpotFragment(),
                    "reservation"
                )
            }
        }
    }

    override fun getTitle(): String? {
        return getStringByName("my_page_title")
    }

    override fun getSortOrder(): Int? {
        return R.id.menu_help
    }

    /**
     * Acts only when both the app and its shop cart holder are present; the refresh spinner is
     * cleared later, in refreshItems.
     */
    override fun onRefresh() {
        getAppOrNull()?.getShopCartHolder()?.let {
            ResourceStore.ResourceStoreDefaults.notifyIfWaiting(it)
        }
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return observer
    }

    override fun setHtmlText(tv: TextView?, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, tv, html)
    }

    override fun setLinkText(tv: TextView?, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, tv, html)
    }

    override fun getAvailableWidth(v: TextView?): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(v)
    }

    /**
     * Posts the rebuild to the main looper, so the RecyclerView is only touched on the UI thread
     * whatever thread reports completion.
     */
    override fun onImagesLoaded() {
        Handler(Looper.getMainLooper()).post { this.hidelist() }
    }

    private fun hidelist() {
        refreshItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or missing "segment" entry leaves the default ALL filter in place.
        arguments?.let {
            it.getParcelable<SegmentFilter>("segment")?.let { filter -> segment = filter }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentMyPageBinding>(
            inflater,
            R.layout.fragment_my_page,
            container,
            false
        )

        // Gets null colors when no host interface is found.
        binding.colors = getHostInterface()?.state?.colors
        val root = binding.root
        recyclerView = root.findViewById(R.id.my_page_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        this.viewAdapter = MyPageAdapter(ArrayList(), this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        // Falls back to 0 when "colorPrimary" cannot be resolved; the same color is used for all
        // three spinner colors.
        val color =
            root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.my_page_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        // Builds the first list straight away from the current state, then triggers onRefresh once
        // as if the user had pulled down.
        refreshItems()
        onRefresh()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        observer?.cancelDownloads()
        observer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = getHostInterface()
        observer = HtmlTextRenderer(view.context, this)
        // Drops any earlier subscription so recreating the view does not stack a second listener.
        subscription?.unsubscribe()
        // Rebuilds the list for Dequeued and Shared events, and for remote-resource fetches of
        // type RESERVATION_ORDER; all other events are ignored.
        subscription = store?.subscribe { event, state ->
            when (event) {
                is AppEvent.Dequeued, is AppEvent.Shared -> this.refreshItems()
                is AppEvent.RetrieveRemoteResource -> when (event.resourceType) {
                    RemoteResourceType.RESERVATION_ORDER -> this.refreshItems()
                    else -> {}
                }
                else -> {}
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        FragmentUriOpener.openUri(this, uri)
    }

    /**
     * Does nothing when the host has no state, which also leaves the refresh spinner in whatever
     * state it was.
     */
    fun refreshItems() {

        val state = getHostInterface()?.state
        if(state != null) {
            val tickets = state.tickets.filter { segment.mtches(it.type.type) }
            // Pairs each ticket with each of its parties; tickets T1 with P1 and P2 and T2 with P3
            // give (T1,P1), (T1,P2), (T2,P3).
            val mp = tickets.flatMap { t -> t.parties.map { p -> Pair(t, p) } }
            // Pairs each ticket with each festival date of its type in the same way.
            val lp = tickets.flatMap { t -> t.type.festivalDates.map { p -> Pair(t, p) } }
            // Only orders with a non-null group count toward the reservation section.
            val orders = state.reservationOrders.filter { x -> x.group != null }
            val items = mutableListOf<MyPageItem>()
            // With no tickets the header gets no button, and the description row carries the
            // button text instead.
            if(tickets.isEmpty()) {
                items.add(MyPageItem.Header(MyPageItem2.TICKET, getStringByName("my_page_ticket"), null))
                items.add(MyPageItem.Description(
                    MyPageItem2.TICKET,
                    getStringByName("my_page_${MyPageItem2.TICKET.key()}_description"),
                    getStringByName("my_page_${MyPageItem2.TICKET.key()}_button")
                ))
            } else {
                // Falls back to MULTIPLE when the app store is missing; only SINGLE drops the
                // header button.
                when (requireContext().getAppStore()?.cardinality ?: TicketCardinality.MULTIPLE) {
                    TicketCardinality.SINGLE -> {
                        items.add(MyPageItem.Header(MyPageItem2.TICKET, getStringByName("my_page_ticket"), null))
                        items.addAll(tickets.map { MyPageItem.TicketItem(it) })
                    }
                    else -> {
                        items.add(MyPageItem.Header(MyPageItem2.TICKET, getStringByName("my_page_ticket"),
                            getStringByName("my_page_ticket_button")))
                        items.addAll(tickets.map { MyPageItem.TicketItem(it) })
                    }
                }
            }
            // Parties and reservation orders are listed only for the third cardinality value
            if ((requireContext().getAppStore()?.cardinality ?: TicketCardinality.MULTIPLE).ordinal == 2) {
                val store = requireContext().getAppStore()
                // A missing app store counts as reservations enabled.
                val isReservationEnabled = store == null || store.stateHolder.state.tenant.isReservationEnabled
                if (isReservationEnabled) {
                    items.add(MyPageItem.DividerItem)
                    items.add(MyPageItem.Header(MyPageItem2.PARTY, getStringByName("my_page_party"), null))
                    // Adds the description when there are no ticket–party pairs; the addAll below
                    // then adds nothing.
                    if(mp.isEmpty()) {
                        items.add(MyPageItem.Description(
                            MyPageItem2.PARTY,
                            getStringByName("my_page_${MyPageItem2.PARTY.key()}_description"),
                            getStringByName("my_page_${MyPageItem2.PARTY.key()}_button")
                        ))
                    }
                    items.addAll(mp.map { MyPageItem.PartyItem(it.first, it.second) })
                }
                items.add(MyPageItem.DividerItem)
                items.add(MyPageItem.Header(MyPageItem2.RESERVATION_ORDER, getStringByName("my_page_reservation_order"), null))
                // The grouped orders only decide between the description and the rows; the rows
                // themselves come from lp, one per ticket and festival date.
                if(orders.isEmpty()) {
                    items.add(MyPageItem.Description(
                        MyPageItem2.RESERVATION_ORDER,
                        getStringByName("my_page_${MyPageItem2.RESERVATION_ORDER.key()}_description"),
                        if (tickets.isEmpty()) {
                            null
                        } else {
                            getStringByName("my_page_${MyPageItem2.RESERVATION_ORDER.key()}_button")
                        }
                    ))
                } else {
                    items.addAll(lp.map { MyPageItem.ReservationOrdersItem(it.first, it.second) })
                }
            }
            // Replaces the adapter wholesale, so the whole list is rebound on each rebuild.
            recyclerView.adapter = MyPageAdapter(items, this, this)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun openDrareLio() {
        // Does nothing if the "ticket_registration" link is not found or there is no host
        // interface.
        UrlLink.findByKey(requireContext(), "ticket_registration")?.also {
            getHostInterface()?.run {
                LinkOpener.open(it, this)
            }
        }
    }

}
