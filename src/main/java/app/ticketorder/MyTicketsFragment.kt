/*
 * Shows the user's tickets, ticket orders, passes and reservation orders from the host store as
 * one list split into sections, filtered by a segment taken from the arguments. onViewCreated
 * subscribes to the store, sets up the RecyclerView and starts a load; each store event rebuilds
 * the shared items list through buildItems, and some events also call notifyIfWaiting on the sync
 * resources. buildItems groups entries into ticket and pass sections, ranks the sections by the
 * highest priority seen in each, and puts a login notice first for logged-in users. Row taps open
 * detail sheets or message sheets, and a ticket order saved in pendingOrder is downloaded when the
 * slide-up dialog calls onShow.
 */
package app.ticketorder

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import app.api2.Action
import app.api2.AppEvent
import app.binding.ReservationOrderBundle
import app.binding.SegmentFilter
import app.binding.TicketBundle
import app.binding.UrlLink
import app.binding3.FrameTextBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SlideUpDialogFragment
import app.home.SpacingItemDecoration
import app.home.ViewStateListener
import app.home.LinkOpener
import app.pass.holder.PassDetailFragment
import app.reservation.payment.DialogListener
import app.reservation.payment.OrderCompleteListener
import app.reservation.payment.OrderCompleteSheet
import app.reservation.payment.ReservationOrderDetailFragment
import app.sync.ReservationRemoteResource
import app.sync.PassSync
import app.sync.TicketOrderResource
import app.ticket.bundle.TicketBundleFragment
import app.ui2.Store
import app.ui3.DialogPresenter
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getDensityPixels
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
import com.galritro.app.R
import java.util.Date

class MyTicketsFragment : Fragment(), DialogPresenter, ReservationItemListener, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, ViewStateListener, OrderCompleteListener, DialogListener {

    /**
     * Keys for grouping list rows. Both subclasses are data classes, so rows whose section names
     * are equal land in the same group, while TicketSection("a") and PassSection("a") stay
     * separate keys, including when the name is null.
     */
    sealed class Section {
        data class TicketSection(val name: String?) : Section()
        data class PassSection(val name: String?) : Section()
    }

    companion object {
    }

    /**
     * Set by showMessageDialog from DialogPresenter; the download success path dismisses the
     * progress dialog through this field.
     */
    override var currentDialog: AlertDialog? = null

    private var presenter: HtmlTextRenderer? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyMessageTextView: TextView
    /**
     * The same list instance is handed to TicketListAdapter in onViewCreated, so buildItems
     * refills it in place and then calls notifyDataSetChanged instead of creating a new adapter.
     */
    private val items = mutableListOf<ListItem>()
    private var subscription: Store.Subscription? = null
    /**
     * Defaults to All, which the filters in buildItems apply to every kind of entry; onAttach
     * replaces it when a "segment" Parcelable argument is present.
     */
    private var segment: SegmentFilter = SegmentFilter.All

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getParcelable<SegmentFilter>("segment")?.let {
            segment = it
        }
    }

    /**
     * Inflates the layout with the host's colors bound, then looks up the three views that the
     * later methods use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FrameTextBinding>(inflater, R.layout.fragment_my_tickets, container, false)
        val colors = this.getHostInterface()?.state?.colors
        binding.colors = colors
        val view = binding.root
        // Without an attached activity the view is returned before the lateinit view fields are
        // assigned.
        if (activity == null) {
            return view
        }
        emptyMessageTextView = view.findViewById(R.id.my_tickets_empty_message)
        recyclerView = view.findViewById(R.id.my_tickets_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.my_tickets_swipe_refresh_layout)
        // A missing "colorPrimary" falls back to 0, and that value is used for all three spinner
        // colors.
        val primaryColor = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        return view
    }

    /**
     * Dropping the store subscription here means no store event calls buildItems after the
     * fragment's views are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Order matters: the subscription is set up first, then the adapter is given the shared items
     * list, and only then do loadData and buildItems run so the first build has an adapter to
     * notify.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        presenter = HtmlTextRenderer(v.context, this)
        // Any earlier subscription is cancelled first, so a recreated view never leaves two
        // subscriptions each rebuilding the list.
        subscription?.unsubscribe()

        subscription = this.getHostInterface()?.subscribe { event, state ->
            when (event) {
                is AppEvent.Saved, AppEvent.Deleted, AppEvent.Pressed, AppEvent.Started -> {
                    buildItems()
                    loadData()
                }
                is AppEvent.TicketUpdated, is AppEvent.Dequeued -> {
                    buildItems()
                    PassSync.notifyIfWaiting()
                    ReservationRemoteResource.notifyIfWaiting()
                }
                is AppEvent.TicketOrderUpdated, is AppEvent.Confirmed, AppEvent.Dismissed, AppEvent.Scrolled, is AppEvent.Shared -> {
                    buildItems()
                }
            }
        }

        val layoutManager = LinearLayoutManager(v.context)
        val adapter = TicketListAdapter(items, this, this)
        // Converts 16dp to pixels for the spacing between rows.
        val paddingHorizontal = v.context.getDensityPixels(16f).toInt()
        val dividerItemDecoration = SpacingItemDecoration(paddingHorizontal)

        recyclerView.apply {
            setHasFixedSize(false)
            addItemDecoration(dividerItemDecoration)
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }

        swipeRefreshLayout.setOnRefreshListener(this)
        // loadData turns the spinner on and buildItems, run right after, turns it off again once a
        // state is available.
        loadData()
        buildItems()
    }

    /**
     * Shows the refresh spinner and calls notifyIfWaiting on the shop cart holder, the ticket
     * order resource, and the pass and reservation resources. The spinner is cleared only at the
     * end of buildItems.
     */
    fun loadData() {
        swipeRefreshLayout.isRefreshing = true
        getAppOrNull(this)?.shopCartHolder?.notifyIfWaiting()
        TicketOrderResource.notifyIfWaiting()
        PassSync.notifyIfWaiting()
        ReservationRemoteResource.notifyIfWaiting()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buildItems() {
        // Without a host state nothing is rebuilt and the refresh spinner is left as it was.
        val state = this.getHostInterface()?.state ?: return
        items.clear()

        // Holds each section's rank: every entry added raises its section's value to the larger of
        // the stored value and the entry's priority, so entries with priorities 3 and 7 in one
        // section give that section 7.
        val orderByMap = mutableMapOf<Section, Int>()

        val ticketSectionMap = mutableMapOf<Section, MutableList<ListItem>>()
        val passSectionMap = mutableMapOf<Section, MutableList<ListItem>>()

        val tickets = state.tickets.filter { segment.matches(it.type.segment) }
        val ticketOrders = state.ticketOrders.filter { segment.matches(it.category.segment) }
        val passes = state.passes.filter { segment.matches(it.category.segment) }
        val reservationOrders = state.reservationOrders.filter { segment.matches(it.orderable?.reservation?.category?.segment) }

        val bundles = Ticket.groupByBundleKey(tickets, ticketOrders)
        for (bundle in bundles) {
            val section = bundle.ticketTypes.firstOrNull()
            val order = bundle.order
            // A bundle with exactly one ticket type uses that type's section name; a bundle with
            // several types, or none, uses its order's category section, which can be null and
            // then joins the unnamed section.
            val sectionKey = Section.TicketSection(if (section != null && bundle.ticketTypes.size == 1) section.section else order?.category?.section)
            // The priority follows the same choice as the key: the single ticket type's priority,
            // else the order category's priority, else 0.
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, bundle.ticketTypes.firstOrNull()?.takeIf { bundle.ticketTypes.size == 1 }?.priority ?: order?.category?.priority ?: 0))
            val list = ticketSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.TicketBundleItem(bundle))
        }
        // Add waiting for publish and waiting for payment
        for (item in ticketOrders.filter { it.status == TicketOrderStatus.WAITING_FOR_PUBLISHED }) {
            val section = item.category
            val sectionKey = Section.TicketSection(item.category.section)
            val order = section.priority
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, order))
            val list = ticketSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.TicketOrderItem2(item))
        }

        for (item in ticketOrders.filter { it.status == TicketOrderStatus.WAITING_FOR_PAYMENT }) {
            val section = item.category
            val sectionKey = Section.TicketSection(item.category.section)
            val order = section.priority
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, order))
            val list = ticketSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.TicketOrderItem2(item))
        }

        // Pass and ReservationOrders
        val passBundles = PassBundle.groupByBundleKey(passes)
        // Passes are grouped into bundles and placed in pass sections by category, so they never
        // mix with ticket rows even when the section names match.
        for (passBundle in passBundles) {
            val section = passBundle.category
            val sectionKey = Section.PassSection(passBundle.category.section)
            val order = section.priority
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, order))
            val list = passSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.PassBundleItem(passBundle))
        }

        // Reservation orders with no batch id are listed one by one, but only when the ordinal of
        // their status is one of the four listed values; all others are left out.
        reservationOrders.filter { it.batchId == null && it.status.ordinal in listOf(5, 6, 11, 12) }.forEach { order ->
            val section = order.orderable?.reservation?.category
            val sectionKey = Section.PassSection(section?.section)
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, section?.priority ?: 0))
            val list = passSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.ReservationOrderItem(order))
        }

        // Orders that share a batch id become one ReservationOrderBundle, with each distinct id
        // used once. Bundles whose findCurrentOrder returns null are dropped, so every bundle row
        // here has a current order when the list is built.
        val reservationOrderBundles = reservationOrders.mapNotNull { it.batchId }.distinct().map {
            val orders = reservationOrders.filter { order -> order.batchId == it }
            ReservationOrderBundle(it, orders)
        }.filter { it.findCurrentOrder() != null }

        for (bundle in reservationOrderBundles) {
            // A bundle's section and priority come from its current order's reservation category;
            // a null category gives the unnamed section and priority 0.
            val section = bundle.findCurrentOrder()?.orderable?.reservation?.category
            val sectionKey = Section.PassSection(section?.section)
            orderByMap.put(sectionKey, maxOf(orderByMap[sectionKey] ?: 0, section?.priority ?: 0))
            val list = passSectionMap.getOrPut(sectionKey) { mutableListOf() }
            list.add(ListItem.ReservationOrderBundleItem(bundle))
        }

        // The login notice is added before any section header, so it is always the first row, and
        // a logged-in user never sees the empty message.
        if (state.primaryUser.isLoggedIn) {
            // Show "Notice for logged in users"
            items.add(ListItem.ActionItem(
                getStringByName("ticket_order_user_login_title") ?: "",
                getStringByName("ticket_order_user_login_message") ?: "",
                getStringByName("ticket_order_user_login_button")
            ))
        }

        // Build sections
        val sortedSections = orderByMap.keys.sortedWith(ValueComparator(orderByMap))
        for (section in sortedSections) {
            // This local list shadows the items field; the field is reached below through
            // this.items.
            val items: MutableList<ListItem>?
            val sectionValue: String?
            var prefix: String
            when (section) {
                is Section.TicketSection -> {
                    items = ticketSectionMap[section]
                    sectionValue = section.name
                    prefix = "ticket_order_my_tickets_section"
                }
                is Section.PassSection -> {
                    items = passSectionMap[section]
                    sectionValue = section.name
                    prefix = "ticket_order_my_passes_section"
                }
            }
            // A key can be in orderByMap without rows in the matching map, so empty groups are
            // skipped and get no header.
            if (items.isNullOrEmpty()) continue

            // Suffix can be empty for the default section
            if (!sectionValue.isNullOrEmpty()) {
                // Builds the string resource name: TicketSection("vip") gives
                // "ticket_order_my_tickets_section_vip", so the header reads
                // "ticket_order_my_tickets_section_vip_title" and "_subtitle"; a null or empty
                // name keeps the plain prefix.
                prefix += "_${sectionValue}"
            }

            // Build section header
            val sectionItem = ListItem.SectionHeader(
                getStringByName("${prefix}_title"),
                getStringByName("${prefix}_subtitle")
            )

            // Build section
            this.items.add(sectionItem)
            this.items.addAll(items)
        }

        // The whole list is replaced in one step, so item-level change notices are not used.
        recyclerView.adapter?.notifyDataSetChanged()
        // With no rows the empty message is rendered as HTML and the list is hidden; otherwise the
        // list is shown and the message hidden.
        if (this@MyTicketsFragment.items.isEmpty()) {
            setHtmlText(emptyMessageTextView, requireContext().getStringResource("ticket_order_my_tickets_empty_message"))
            recyclerView.makeGone()
        } else {
            emptyMessageTextView.makeGone()
            recyclerView.makeVisible()
        }
        // Every completed rebuild ends any refresh spinner started by loadData or by a swipe.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * A swipe only starts the reload; the list changes when the store later sends an event that
     * calls buildItems.
     */
    override fun onRefresh() {
        loadData()
    }

    // -----------------------
    // ReservationItemListener
    // -----------------------

    private var pendingOrder: TicketOrder? = null

    override fun onTicketBundleClick(item: ListItem.TicketBundleItem) {
        this.showTicketBundle(item.bundle)
    }

    /**
     * Only two statuses react to a tap: an order waiting for payment opens its detail sheet, and
     * an order waiting to be published either offers a download or shows a preparing notice. Taps
     * on any other status do nothing.
     */
    override fun onTicketOrderClick(item: ListItem.TicketOrderItem2) {
        val order = item.order
        val status = order.status
        when (status) {
            TicketOrderStatus.WAITING_FOR_PAYMENT -> {
                val bundle = Bundle().apply {
                    putParcelable("order", order)
                }
                val fragment = TicketOrderDetailFragment()
                fragment.arguments = bundle
                fragment.show(this.childFragmentManager, "TICKET_ORDER_DETAIL")
            }
            TicketOrderStatus.WAITING_FOR_PUBLISHED -> {
                val publishedAt = order.category.publishedAt
                // Example: a publishedAt one hour ago, or none at all, leads to the download
                // offer; a publishedAt tomorrow leads to the preparing message.
                if (publishedAt == null || publishedAt < Date()) {
                    // Saved so that onShow knows which order to download once the user confirms
                    // the dialog.
                    pendingOrder = order
                    val dialogFragment = SlideUpDialogFragment()
                    dialogFragment.initArguments(
                        getStringByName("ticket_order_download_title"),
                        getStringByName("ticket_order_download_message"),
                        getStringByName("download_button"),
                        getStringByName("cancel_button")
                    )
                    dialogFragment.show(this.childFragmentManager, "TICKE_ORDER_PUBLISH")
                } else {
                    // publishedAtの前ならAlert: チケットは準備中
                    this.showOrderMessage(getStringByName("ticket_order_preparing_message"))
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the pass detail for the whole bundle the tapped row stands for.
     */
    override fun onPassSectionClick(item: ListItem.PassBundleItem) {
        // Show Pass
        val fragment = PassDetailFragment()
        fragment.setPassBundleArgument(item.bundle)
        fragment.show(this.childFragmentManager, "PASS")
    }

    /**
     * Applied and lost orders show only a message. A payment-expired order shows its message only
     * when isExpired() is true; otherwise it opens the detail sheet, as every other status does.
     */
    override fun onReservationClick(item: ListItem.ReservationOrderItem) {
        val order = item.order
        val messageKey = when (order.status) {
            ReservationOrderStatus.APPLIED -> "reservation_order_applied_message"
            ReservationOrderStatus.LOSE -> "reservation_order_lose_message"
            ReservationOrderStatus.PAYMENT_EXPIRED -> if (order.isExpired()) "reservation_order_payment_expired_message" else null
            else -> null
        }
        if (messageKey != null) {
            this.showOrderMessage(getStringByName(messageKey))
            return
        }
        // Show order detail
        val fragment = ReservationOrderDetailFragment().apply {
            this.setOrderArguments(order)
        }
        fragment.show(this.childFragmentManager, "RESERVATION_ORDER")
    }

    /**
     * An applied current order shows only a message; any other status opens the detail of the
     * current order. If findCurrentOrder returns null at tap time, nothing happens.
     */
    override fun onReservationItemClick(item: ListItem.ReservationOrderBundleItem) {
        val bundle = item.bundle
        val order = bundle.findCurrentOrder()
        when (order?.status) {
            ReservationOrderStatus.APPLIED -> {
                this.showOrderMessage(getStringByName("reservation_order_applied_message"))
            }
            else -> {
                val order = bundle.findCurrentOrder() ?: return
                // Show order detail
                val fragment = ReservationOrderDetailFragment().apply {
                    this.setOrderArguments(order)
                }
                fragment.show(this.childFragmentManager, "RESERVATION_ORDER")
            }
        }
    }

    /**
     * Shows a completion sheet with the reservation's label, its completion message, or an empty
     * string when that is null, and a complete button label.
     */
    override fun onOrderComplete(reservation: Reservation, orders: List<ReservationOrder>) {
        val context = requireContext()
        val label = reservation.getCompleteLabel(context)
        val message = reservation.completeMessage ?: ""
        val completeButton = getStringByName("reservation_order_complete_button")
        val fragment = OrderCompleteSheet()
        fragment.setSheetArguments(label, message, completeButton)
        fragment.show(this.childFragmentManager, "order_complete")
    }

    /**
     * Does nothing if the login URL string or the host store is missing; otherwise the URL opens
     * as a BROWSER link through LinkOpener.
     */
    override fun onLoginClick(item: ListItem.ActionItem) {
        // Open login page
        val url = getStringByName("ticket_order_user_login_url") ?: return
        val link = UrlLink(url, UrlLink.LinkType.BROWSER)
        val store = this.getHostInterface() ?: return
        LinkOpener.open(link, store)
    }

    // -----------------
    // ViewStateListener
    // -----------------

    override fun onShow(dialog: SlideUpDialogFragment) {
        // The dialog is dismissed first in every case. Nothing is downloaded unless a context, a
        // pendingOrder with an orderId, and a ticket order service are all available.
        dialog.dismiss()

        // Download ticket items
        val context = this.context ?: return
        val order = this.pendingOrder ?: return
        val orderId = order.orderId ?: return
        val ticketOrderService = this.getHostInterface()?.state?.api?.ticketOrderService ?: return

        // Update dialog
        this.showMessageDialog(context, null, context.getStringResource("progress_title"))
        ticketOrderService.updateTicketsByRefNumber(orderId)
            .observeOnMainThread()
            .subscribe({
                // The fetched tickets are dispatched to the store before any screen check, so the
                // store is updated even if this fragment is gone.
                val tickets = Ticket.fromResource(it)

                // Dispatch notify event
                this.getHostInterface()?.dispatch(Action.UpdateTickets(tickets))
                this.currentDialog?.dismiss()
                // Nothing is shown once the screen has been left.
                if (!isAdded || isStateSaved) return@subscribe

                // Open ticket order detail
                val pendingOrder = this.pendingOrder ?: return@subscribe
                // Groups the new tickets with the pending order; the ticket bundle opens only if
                // exactly one bundle results, and with zero or several bundles nothing more is
                // shown.
                val bundles = Ticket.groupByBundleKey(tickets, listOf(pendingOrder))
                if (bundles.size == 1) {
                    showTicketBundle(bundles.first())
                }
            }, { e ->
                if (isAdded) this.showErrorDialog(context, null, e)
            })
    }

    /**
     * Closing or cancelling the dialog only dismisses it, and pendingOrder is kept.
     */
    override fun onHide(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    // --------------
    // DialogListener
    // --------------

    override fun onNoop() {
        // noop
    }

    // ------------
    // HtmlTextHost
    // ------------

    override val htmlRenderer get() = this.presenter

    /**
     * Links tapped in rendered HTML text are sent to the store as OpenUrl actions of type SYSTEM,
     * unlike the login link, which opens as BROWSER.
     */
    override fun onUrlClick(widget: TextView, url: Uri) {
        val store = this.getHostInterface() ?: return
        val action = Action.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM))
        store.dispatch(action)
    }

    override fun onImagesLoaded() {
        // noop
    }

    /**
     * Clearing pendingOrder means that if this message sheet reports through onShow, onShow
     * returns early and nothing is downloaded.
     */
    private fun showOrderMessage(message: String?) {
        pendingOrder = null
        val fragment = SlideUpDialogFragment()
        fragment.initArguments(
            null,
            message,
            getStringByName("ok_button"),
            null
        )
        fragment.show(this.childFragmentManager, "TICKE_ORDER_PUBLISH")
    }

    /**
     * Opens the ticket bundle sheet, passing the bundle as a Parcelable under "ticket_bundle".
     */
    private fun showTicketBundle(ticketBundle: TicketBundle) {
        val fragment = TicketBundleFragment()
        val bundle = Bundle().apply {
            putParcelable("ticket_bundle", ticketBundle)
        }
        fragment.arguments = bundle
        fragment.show(this.childFragmentManager, "TICKET_BUNDLE");
    }
}
