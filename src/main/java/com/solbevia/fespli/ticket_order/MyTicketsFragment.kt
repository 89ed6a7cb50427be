/*
 * Shows the user's tickets, ticket orders, passes and reservation orders in one scrolling list and
 * routes taps to the matching detail or confirmation dialog. onViewCreated subscribes render to
 * the store, hands the shared items list to the adapter, then dispatches fetches through refresh
 * and builds the list from cached state through reloadData. Store events arriving in render
 * rebuild that list in place and turn the swipe-refresh spinner on or off from fetch events. The
 * publish path keeps the tapped order in selectedTicketOrder until the slide-up dialog's primary
 * button starts the API call.
 */
package com.solbevia.fespli.ticket_order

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

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMyTicketsBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBundle
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketBundle
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.reducer.TicketOrderAction
import com.solbevia.fespli.reducer.TicketOrderEvent
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.reservation_order.ReservationOrderDetailFragment
import com.solbevia.fespli.reservation_order.ReservationOrderListener
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.ticket_bundle.TicketBundleFragment
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import com.solbevia.fespli.view.VerticalSpaceItemDecoration

import io.reactivex.disposables.Disposable

class MyTicketsFragment : Fragment(), AlertDialogFragment,
        MyTicketRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener, SimpleHtmlable,
        SlideUpDialogListener,
        ReservationOrderListener,
        OrderCompleteListener {
    companion object {
        const val TAG = "my_tickets"
    }

    /**
     * Required by AlertDialogFragment; onDialogPrimaryButtonClick dismisses it once the publish
     * request succeeds.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Required by SimpleHtmlable and created in onViewCreated with this fragment passed in.
     */
    override var simpleHtml: SimpleHtml? = null
    /**
     * Holds the publish request started in onDialogPrimaryButtonClick; onDestroyView disposes it
     * so the callbacks do not run against a destroyed view.
     */
    var disposable: Disposable? = null
    /**
     * Set only when the publish confirmation is shown and cleared by presentAlertDialog;
     * onDialogPrimaryButtonClick publishes only while it is non-null, so the plain OK dialog,
     * which reports to the same callback, does nothing.
     */
    var selectedTicketOrder: TicketOrder? = null

    private lateinit var emptyMessageTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * The adapter receives this exact instance, so reloadData clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var items = ArrayList<MyTicketItem>()
    /**
     * Store subscription that feeds render; replaced in onViewCreated and released in
     * onDestroyView.
     */
    private var subscription: Subscription? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding receives the store's colour set, or null when there is no store.
        val binding: FragmentMyTicketsBinding = DataBindingUtil.inflate(
            inflater,
                R.layout.fragment_my_tickets,
                container,
                false
        )
        val store: AppStore? = store
        binding.colors = store?.state?.colors
        val root = binding.root
        // Without an activity the root is returned before any view lookup, so the three lateinit
        // view fields stay unassigned.
        if (activity == null) {
            return root
        }
        emptyMessageTextView = root.findViewById(R.id.my_tickets_empty_message)
        recyclerView = root.findViewById(R.id.my_tickets_recycler_view)
        swipeRefreshLayout = root.findViewById(R.id.my_tickets_swipe_refresh_layout)
        // getColorByName may return null, in which case 0 is used; the same colour is passed for
        // all three spinner colour slots.
        val color = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.simpleHtml = SimpleHtml(view.context, this)
        // Any earlier subscription is dropped first so a recreated view does not receive every
        // event twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = MyTicketAdapter(this.items, this, this)
        // Spacing between cards is 16dp converted to pixels for the current display density.
        val itemDecoration = VerticalSpaceItemDecoration(view.context.dpToPx(16f).toInt())
        recyclerView.setHasFixedSize(false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
        // refresh only dispatches fetches; reloadData right after fills the list from what the
        // store already holds, so cached items appear before any fetch finishes.
        refresh()
        reloadData()
    }

    private fun refresh() {
        // Reservation types come from the current tickets, deduplicated by type id; tickets whose
        // types have ids 1, 1 and 2 yield two types. They are read before RetrieveTickets is
        // dispatched, so they reflect the tickets already in state.
        val types = store?.state?.tickets?.map { it.type }?.distinctBy { it.id } ?: listOf()
        store?.dispatch(AppAction.TicketOrderA(TicketOrderAction.Fetch))
        store?.dispatch(AppAction.Reservation(ReservationAction.Fetch(types)))
        store?.dispatch(AppAction.RetrieveTickets)
    }

    private fun reloadData() {
        // Returns without touching the list when there is no store state. Otherwise the list is
        // rebuilt in this order: login prompt, ticket bundles, publishable orders, pending orders,
        // then reservation sections.
        val state = this.store?.state ?: return
        this.items.clear()

        if (state.primaryUser.needRegistration) {
            val title = getStringByName("ticket_order_user_login_title") ?: ""
            val message = getStringByName("ticket_order_user_login_message") ?: ""
            val actionTitle = getStringByName("ticket_order_user_login_button")
            val item = MyTicketItem.ActionItem(title, message, actionTitle)
            items.add(item)
        }

        // Each ticket bundle gets its own header, and every one of those headers uses the same two
        // strings.
        val groupedTickets = Ticket.bundles(state.tickets)
        groupedTickets.forEach {
            // Append group title
            val title = getStringByName("ticket_order_orderable_section_title") ?: ""
            val message = getStringByName("ticket_order_orderable_section_subtitle") ?: ""
            val header = MyTicketItem.SectionHeader(title, message)
            this.items.add(header)

            // Append group item
            val item = MyTicketItem.TicketBundleItem(it)
            this.items.add(item)
        }

        // Build publishable ticket orders
        state.ticketOrders.filter { it.needPublish }.forEach {
            val item = MyTicketItem.TicketOrderItem(it)
            this.items.add(item)
        }

        // Build pending ticket orders
        state.ticketOrders.filter { it.pending }.forEach {
            val item = MyTicketItem.TicketOrderItem(it)
            this.items.add(item)
        }

        // Keeps the highest category priority seen for each section; a null key gathers entries
        // whose category or section is missing.
        val categoryPriorityMap = HashMap<String?, Int>()
        val typedItems = HashMap<String?, ArrayList<MyTicketItem>>()
        // Pass items, grouped by reservation section
        val passGroups = PassBundle.sortedByNearness(state.passes)
        passGroups.forEach {
            val category = it.category
            val section = category.section
            // If one section holds passes with priorities 2 and 5, the section's priority becomes
            // 5.
            categoryPriorityMap[section] = maxOf(categoryPriorityMap[section] ?: 0, category.priority)
            val items = typedItems.getOrPut(section) { ArrayList() }
            val item = MyTicketItem.PassBundleItem(it)
            items.add(item)

        }

        // Build single reservation orders
        state.reservationOrders.filter { it.batchId == null }.filter { it.status.visibleInMyTicket }.forEach {
            val category = it.orderable?.reservation?.category
            val section = category?.section
            // An order with no reservation category lands in the null section with priority 0.
            categoryPriorityMap[section] = maxOf(categoryPriorityMap[section] ?: 0, category?.priority ?: 0)
            val items = typedItems.getOrPut(section) { ArrayList() }
            val item = MyTicketItem.ReservationOrderItem(it)
            items.add(item)
        }

        // Build grouped reservation orders
        val groupedOrders = ReservationOrderBundle.bundles(state.reservationOrders)
        groupedOrders.forEach {
            val category = it.order?.orderable?.reservation?.category
            val section = category?.section
            categoryPriorityMap[section] = maxOf(categoryPriorityMap[section] ?: 0, category?.priority ?: 0)
            val items = typedItems.getOrPut(section) { ArrayList() }
            val item = MyTicketItem.ReservationOrderBundleItem(it)
            items.add(item)
        }

        // Append reservation sections, highest priority first
        val sortedSections = typedItems.keys.sortedByDescending { categoryPriorityMap[it] ?: 0 }
        for (section in sortedSections) {
            val items = typedItems[section]
            if (items == null || items.isEmpty()) {
                continue
            }

            val title: String?
            val message: String?
            val keyPrefix: String
            // A section named "event" reads "ticket_order_reservation_section_event_title" and
            // "_description"; the null section uses the keys without a section part. A missing
            // string yields a null title or message.
            if (section != null) {
                keyPrefix = "ticket_order_reservation_section_${section}"
                title = getStringByName("${keyPrefix}_title")
                message = getStringByName("${keyPrefix}_description")
            } else {
                keyPrefix = "ticket_order_reservation_section"
                title = getStringByName("${keyPrefix}_title")
                message = getStringByName("${keyPrefix}_description")
            }
            val header = MyTicketItem.SectionHeader(title, message)
            this.items.add(header)
            this.items.addAll(items)
        }

        // The list is rebuilt wholesale, so only a full data-set change notification is correct
        // here.
        recyclerView.adapter?.notifyDataSetChanged()
        // With nothing to show, the recycler is hidden and the empty message is rendered as simple
        // HTML instead.
        if (this.items.isEmpty()) {
            val message = requireContext().getStringByName("ticket_order_my_tickets_empty_message")
            setSimpleHtmlOrNullWithTextView(emptyMessageTextView, message)
            recyclerView.gone()
        } else {
            emptyMessageTextView.gone()
            recyclerView.show()
        }
    }

    /**
     * Both releases are needed because store events and the publish callback touch view fields
     * that belong to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
    }

    /**
     * Sign-in state and ticket or ticket-order changes rebuild the list and then refetch. Pass
     * events only rebuild. Remote-resource events rebuild for four resource types. Reservation and
     * ticket-order fetch events also drive the one shared spinner, so it stops as soon as either
     * fetch reports success or failure.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.SignedIn, AppEvent.SignedOut, AppEvent.Registered -> {
                reloadData()
                // onRefresh calls refresh, which dispatches all three fetches again.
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

            is AppEvent.TicketOrderUpdated -> {
                reloadData()
                onRefresh()
            }

            is AppEvent.PassLoaded, AppEvent.PassUsed, AppEvent.PassCanceled -> {
                reloadData()
            }

            is AppEvent.RetrievedRemoteResource -> {
                val processing = event.resourceType
                val p = listOf(
                        RemoteResourceType.RESERVATION_ORDER,
                        RemoteResourceType.PASS,
                        RemoteResourceType.TICKET,
                        RemoteResourceType.TICKET_ORDER
                )
                // Remote resources of any other type leave the list unchanged.
                if (p.contains(processing)) {
                    reloadData()
                }
            }

            is AppEvent.Reservation -> {
                val reservation = event.reservation
                when (reservation) {
                    is ReservationEvent.Fetched -> {
                        reloadData()
                        swipeRefreshLayout.isRefreshing = false
                    }

                    is ReservationEvent.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }

                    is ReservationEvent.Fetching -> {
                        swipeRefreshLayout.isRefreshing = true
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            is AppEvent.TicketOrder -> {
                val ticketTicketOrder = event.ticketOrder
                when (ticketTicketOrder) {
                    is TicketOrderEvent.Fetched -> {
                        reloadData()
                        swipeRefreshLayout.isRefreshing = false
                    }

                    is TicketOrderEvent.FailedToFetch -> {
                        swipeRefreshLayout.isRefreshing = false
                    }

                    is TicketOrderEvent.Fetching -> {
                        swipeRefreshLayout.isRefreshing = true
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Called by a swipe gesture and also directly from render.
     */
    override fun onRefresh() {
        this.refresh()
    }

    /**
     * Links tapped in rendered HTML are opened with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    fun presentTicketBundle(bundle: TicketBundle) {
        TicketBundleFragment()
                .prepare(bundle)
                .show(this.childFragmentManager, "TICKET_BUNDLE")
    }


    fun presentTicketOrder(ticketTicketOrder: TicketOrder) {
        TicketOrderDetailFragment()
                .prepare(ticketTicketOrder)
                .show(this.childFragmentManager, "TICKET_ORDER_DETAIL")
    }

    fun presentReservationOrder(order: ReservationOrder) {
        ReservationOrderDetailFragment()
                .prepare(order)
                .show(this.childFragmentManager, "RESERVATION_ORDER")
    }

    /**
     * A bundle without an order shows nothing; otherwise the bundle's order opens the same detail
     * dialog as a single reservation order.
     */
    fun presentReservationOrderBundle(bundle: ReservationOrderBundle) {
        val order = bundle.order ?: return
        ReservationOrderDetailFragment()
                .prepare(order)
                .show(this.childFragmentManager, "RESERVATION_ORDER")
    }

    /**
     * Clearing selectedTicketOrder makes the OK button, which arrives at
     * onDialogPrimaryButtonClick, return early instead of publishing. No secondary button is
     * passed.
     */
    fun presentAlertDialog(message: String?) {
        selectedTicketOrder = null
        val ok = getStringByName("ok_button")
        val fragment = SlideUpDialogFragment()
        fragment.prepare(null, message, ok, null).show(this.childFragmentManager, "TICKE_ORDER_PUBLISH")
    }

    override fun onActionButtonClick(item: MyTicketItem.ActionItem) {
        // If the login URL string is missing, the tap does nothing.
        val url = getStringByName("ticket_order_user_login_url") ?: return
        store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.BROWSER)))
    }

    override fun onTicketOrderItemClick(item: MyTicketItem.TicketOrderItem) {
        // An order waiting for payment opens its detail dialog. An order waiting to be published
        // asks for download confirmation when canPublish is true and otherwise shows the preparing
        // message. Every other status ignores the tap.
        when (item.order.status) {
            TicketOrderStatus.WAITING_FOR_PAYMENT -> presentTicketOrder(item.order)
            TicketOrderStatus.WAITING_FOR_PUBLISHED -> {
                if (item.order.canPublish) {
                    selectedTicketOrder = item.order
                    val title = getStringByName("ticket_order_download_title")
                    val message = getStringByName("ticket_order_download_message")
                    val ok = getStringByName("download_button")
                    val cancel = getStringByName("cancel_button")
                    val fragment = SlideUpDialogFragment()
                    fragment.prepare(title, message, ok, cancel).show(this.childFragmentManager, "TICKE_ORDER_PUBLISH")
                } else {
                    val ok = getStringByName("ticket_order_preparing_message")
                    presentAlertDialog(ok)
                }
            }

            else -> { /* Do nothing */ }
        }

    }

    override fun onTicketBundleItemClick(item: MyTicketItem.TicketBundleItem) {
        presentTicketBundle(item.bundle)
    }

    override fun onReservationOrderItemClick(item: MyTicketItem.ReservationOrderItem) {
        // Applied, lost and expired unpaid orders only show a message. Unexpired unpaid orders and
        // every other status open the detail dialog.
        when (item.order.status) {
            ReservationOrderStatus.APPLIED -> {
                val ok = getStringByName("reservation_order_applied_message")
                presentAlertDialog(ok)
            }

            ReservationOrderStatus.LOSE -> {
                val message = getStringByName("reservation_order_lose_message")
                presentAlertDialog(message)
            }

            ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
                if (item.order.expired) {
                    val ok = getStringByName("reservation_order_payment_expired_message")
                    presentAlertDialog(ok)
                } else {
                    presentReservationOrder(item.order)
                }
            }

            else -> {
                presentReservationOrder(item.order)
            }
        }
    }

    override fun onReservationOrderBundleItemClick(item: MyTicketItem.ReservationOrderBundleItem) {
        // Only the bundle's overall status is checked; any bundle status other than APPLIED opens
        // the detail dialog.
        if (item.bundle.status == ReservationOrderStatus.APPLIED) {
            val appliedMessage = getStringByName("reservation_order_applied_message")
            presentAlertDialog(appliedMessage)
        } else {
            presentReservationOrderBundle(item.bundle)
        }
    }

    override fun onPassBundleItemClick(item: MyTicketItem.PassBundleItem) {
        val fragment = PassFragment()
        fragment.prepare(item.bundle)
                .show(childFragmentManager, "PASS")
    }

    /**
     * The dialog is dismissed first. The method then returns early when the fragment is detached,
     * no order is selected (as after the plain OK dialog) or the store has no ticket-order API. On
     * success the response becomes tickets in the store, and the bundle dialog opens only if the
     * fragment is still added and its state is not saved, since showing a DialogFragment after
     * state is saved throws.
     */
    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        val context = this.context ?: return
        val refNumber = selectedTicketOrder?.refNumber ?: return
        val api = store?.state?.api?.ticketOrderApi ?: return
        showProgress(context, null, context.getStringByName("progress_title"))
        disposable =  api.updateTicketOrder(refNumber)
                .forApi()
                .subscribe({
                    val tickets = Ticket.fromResponse(it)
                    store?.dispatch(AppAction.UpdateTickets(tickets))
                    progressDialog?.dismiss()
                    // Nothing is shown once the screen has been left.
                    if (!isAdded || isStateSaved) return@subscribe
                    presentTicketBundle(TicketBundle(tickets))
                }, { error ->
                    if (isAdded) showError(context, null, error)
                })
    }

    /**
     * Only dismisses; selectedTicketOrder keeps its value until the next confirmation or
     * presentAlertDialog replaces or clears it.
     */
    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    override fun orderCompletionConfirmed() {
        // do nothing
    }

    override fun imageDownloaded() {
        // do nothing
    }

    /**
     * The dialog's lead text comes from the reservation's distribution method via completeLael,
     * and its message falls back to an empty string when the reservation has no completion
     * message.
     */
    override fun orderCompleted(reservation: Reservation, orders: List<ReservationOrder>) {
        val method = reservation.distributionMethod
        val lead = method.completeLael(requireContext())
        val message = reservation.completeMessage ?: ""
        val button = getStringByName("reservation_order_complete_button")
        OrderCompleteFragment()
                .prepare(lead, message, button)
                .show(this.childFragmentManager, "order_complete")
    }

}
