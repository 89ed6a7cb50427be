/*
 * Shows one reservation's orderables as a sectioned list and routes taps on them to ordering, pass
 * display, order cancellation or info dialogs. Arguments stored by prepare are read in onAttach,
 * then onViewCreated subscribes render to the store, binds the list to the shared items and starts
 * a fetch; updateItems and updateItemStatus edit items in place for the adapter. An order starts
 * in showOrderConfirm, which saves form before handing off to the reservation coordinator, because
 * the PelviTec callbacks read that form to offer and preselect tickets. onDestroyView ends the
 * store subscription and the pending API call.
 */
package com.solbevia.fespli.reservation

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderType
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableStatus
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.reservation_order.ReservationOrderDetailFragment
import com.solbevia.fespli.reservation_order.ReservationOrderListener
import com.solbevia.fespli.ticket_picker.PelviTecFragment
import com.solbevia.fespli.ticket_picker.PelviTecListener
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList

/**
 * Implements the adapter, refresh, dialog and child-dialog callback interfaces, so the list, the
 * pass and order dialogs, the completion dialog and the ticket picker all report back to this
 * fragment.
 */
class ReservationDetailFragment :
    Fragment(),
    ReservationDetailRecyclerViewListener,
    SwipeRefreshLayout.OnRefreshListener,
    AlertDialogFragment,
    SimpleHtmlable,
    ReservationOrderListener,
    OrderCompleteListener,
    PelviTecListener,
    HasActionBar {

    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Starts as the reservation from the arguments and is replaced by the fetched detail's
     * reservation in updateItems.
     */
    var reservation: Reservation? = null
    /**
     * May be null; its party goes to orderType in showOrderConfirm.
     */
    var partyDetail: PartyDetail? = null
    var detail: ReservationDetail? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds the current API call for both refresh and cancelReservationOrder, so onDestroyView can
     * dispose whichever is in flight.
     */
    private var disposable: Disposable? = null
    /**
     * Store subscription that delivers events to render.
     */
    private var subscription: Subscription? = null

    companion object {
        const val TAG = "reservation_detail"
        const val RESERVATION_DETAIL_RESERVATION_KEY = "reservation"
        const val RESERVATION_DETAIL_PARTY_DETAIL_KEY = "party"
    }

    override fun actionBarTitle(): String? {
        // Uses the category title when both reservation and category exist, otherwise the
        // localized default title.
        return this.reservation?.category?.title ?: getStringByName("reservation_detail_title")
    }

    override fun pelviTecTitle(): String {
        // Falls back to an empty string while the fragment has no context.
        return this.context?.getStringByName("ticket_picker_title") ?: ""
    }

    override fun pelviTecButtonTitle(): String {
        return this.context?.getStringByName("ticket_picker_next") ?: ""
    }

    override fun pelviTecMessage(): String? {
        return null
    }

    override fun pelviTecTickets(): ArrayList<Ticket> {
        // Offers only store tickets whose canHandleOrderable accepts the current form's orderable,
        // and an empty list when there is no form, context or store.
        return this.form?.orderable?.let { orderable ->
            return@let this.context?.store?.state?.tickets?.filter {
                it.canHandleOrderable(orderable)
            }?.toArrayList()
        } ?: ArrayList<Ticket>()
    }

    override fun pelviTecDefaultSelectdTicket(): ArrayList<Ticket> {
        // Preselects from the order type last set on form: the one ticket for Individual and
        // PartyOrder, all tickets for Bulk and NotDetermine, and none for User.
        return this.form?.let { form ->
            when(val type = form.orderType){
                is ReservationOrderType.Individual -> arrayListOf(type.ticket)
                is ReservationOrderType.Bulk -> ArrayList(type.tickets)
                is ReservationOrderType.PartyOrder -> arrayListOf(type.ticket)
                is ReservationOrderType.NotDetermine -> ArrayList(type.tickets)
                is ReservationOrderType.User -> ArrayList<Ticket>()
            }
        } ?: ArrayList()
    }

    override fun pelviTecCanSelectTicket(fragment: PelviTecFragment, ticket: Ticket): Boolean {
        return true
    }

    override fun pelviTecButtonEnabled(fragment: PelviTecFragment): Boolean {
        // The picker's button is enabled only while at least one ticket is selected.
        return !fragment.getSelectedTickets().isEmpty()
    }

    /**
     * The adapter is given this very list, so it must be changed in place and followed by a notify
     * call; assigning a new list would leave the adapter showing the old one.
     */
    var items = arrayListOf<ReservationDetailItem>()

    /**
     * Must run before the fragment is attached, since onAttach reads these arguments; it returns
     * this so creation and preparation chain in one expression.
     */
    fun prepare(reservation: Reservation, party: PartyDetail?): ReservationDetailFragment {
        val args = Bundle().apply {
            putParcelable(RESERVATION_DETAIL_RESERVATION_KEY, reservation)
            putParcelable(RESERVATION_DETAIL_PARTY_DETAIL_KEY, party)
        }
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments both values stay null, and refresh and onOrderableClick then return
        // early.
        reservation = arguments?.getParcelable(RESERVATION_DETAIL_RESERVATION_KEY)
        partyDetail = arguments?.getParcelable(RESERVATION_DETAIL_PARTY_DETAIL_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reservation_detail, container, false)
        // Without an activity the inflated view is returned before the lateinit views are bound.
        activity ?: return view
        recyclerView = view.findViewById(R.id.reservation_detail_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.reservation_detail_swipe_refresh_layout)
        // A missing color resolves to 0; the same color is used for all three spinner colors.
        val color = view.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(
            color,
            color,
            color
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription, so a recreated view doesn't leave two subscriptions
        // calling render.
        subscription?.unsubscribe()
        subscription = this.store?.subscribe(this::render)
        simpleHtml = SimpleHtml(view.context, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = ReservationDetailAdapter(items, this, this)
        recyclerView.addItemDecoration(HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
            context?.getDrawableWithCompat(R.drawable.divider)?.let { divider ->
                setDrawable(divider)
            }
        })
        swipeRefreshLayout.setOnRefreshListener(this)
        // Loads the detail every time the view is created, not only on swipe.
        refresh()
    }

    // Fetch detail
    private fun refresh() {
        val store = this.store
        // Without an API or a reservation id the fetch is not started at all.
        val api = store?.state?.api ?: return
        val id = reservation?.id ?: return
        // Sends each ticket type id once: tickets of types A, A and B give the ids of A and B; no
        // tickets give an empty list.
        val ticketTypeIds = store.state?.tickets?.map { it.type }?.distinctBy { it.id }?.map { it.id } ?: emptyList()
        // Disposing the previous fetch keeps a late response from an older refresh from
        // overwriting the list.
        disposable?.disposeIfNeeded()
        disposable = api.reservationApi.fetchReservation(id, ticketTypeIds).forApi().subscribe(
            { body ->
                swipeRefreshLayout.isRefreshing = false
                // A response that doesn't parse leaves the current items unchanged; the spinner is
                // already stopped above.
                val detail = ReservationDetail.fromResponse(body) ?: return@subscribe
                updateItems(detail)
            },
            {
                swipeRefreshLayout.isRefreshing = false
                // Failures are only logged, and the list keeps what it showed before.
                Timber.d("Failed to fetch reservation $it")
            }
        )
    }

    // Update Orderable list items
    private fun updateItems(detail: ReservationDetail) {
        // Later taps, status updates and the title use the reservation from this response.
        reservation = detail.reservation
        this.items.clear()
        // One header per distinct section, in ascending order: orderable sections 2, 1, 2 give
        // headers for 1 then 2, each followed by its own orderables.
        val sections = detail.orderables.map { it.section }.distinct().sorted()
        val orders = this.store?.state?.reservationOrders ?: emptyList()
        sections.forEachIndexed { i: Int, s ->
            this.items.add(ReservationDetailItem.SectionHeader(if (i == 0) { detail.reservation.description } else { null }))
            val orderables = detail.orderables.filter { it.section == s }
            // Each status is computed against the orders currently in the store.
            val orderableItems = orderables.map { ReservationDetailItem.Orderable(it, it.status(orders), detail.reservation.distributionMethod) }
            this.items.addAll(orderableItems)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    // Render state
    fun render(action: AppEvent, state: AppState) {
        // Only ReservationOrderLoaded matters here; every other event is ignored.
        if (action is AppEvent.ReservationOrderLoaded) {
            updateItemStatus()
        }
    }

    private fun updateItemStatus() {
        val reservation = this.reservation ?: return
        val orders = this.store?.state?.reservationOrders ?: emptyList()
        // Replaces each Orderable item at its own index with a recomputed status and leaves
        // headers alone, so positions and the item count stay the same.
        this.items.forEachIndexed { i, item ->
            if (item !is ReservationDetailItem.Orderable) return@forEachIndexed
            this.items[i] = ReservationDetailItem.Orderable(item.orderable, item.orderable.status(orders), reservation.distributionMethod)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onOrderableClick(orderable: ReservationOrderable) {
        val reservation = this.reservation ?: return
        val orders = this.store?.state?.reservationOrders ?: emptyList()
        val passes = this.store?.state?.passes ?: emptyList()
        // Ready starts an order. Completed, Selected and Unselectable share one handling; any
        // other status does nothing.
        when(orderable.status(orders)){
            ReservationOrderableStatus.Ready -> {
                showOrderConfirm(reservation, orderable)
            }
            ReservationOrderableStatus.Completed -> {
                // A pass bundle found among the store's passes is shown directly, or, when the
                // orderable requires payment, the user first chooses between the pass and ordering
                // again.
                orderable.findPassBundle(passes)?.let { bundle ->
                    if(orderable.requirePayment) {
                        selectActions(orderable, bundle)
                    } else {
                        presentPassBundle(bundle)
                    }
                } ?: run {
                    // Without a pass, orders are checked in this priority: cancelable, then
                    // awaiting payment, then applied. Each return leaves onOrderableClick at once,
                    // so a later lookup never runs after an earlier one matched.
                    orderable.findCancelableReservationOrder(orders)?.let {
                        confirmCancelOrder(it)
                        return
                    }
                    orderable.findPaymentReservationOrder(orders)?.let {
                        presentReservationOrderDetail(it)
                        return
                    }
                    orderable.findAppliedReservationOrder(orders)?.let {
                        showAppliedMessage()
                    } ?: run {
                        // No pass and no matching order falls through to the duplicate message.
                        showDuplicateMessage()
                    }
                }
            }
            is ReservationOrderableStatus.Selected -> {
                orderable.findPassBundle(passes)?.let { bundle ->
                    if(orderable.requirePayment) {
                        selectActions(orderable, bundle)
                    } else {
                        presentPassBundle(bundle)
                    }
                } ?: run {
                    orderable.findCancelableReservationOrder(orders)?.let {
                        confirmCancelOrder(it)
                        return
                    }
                    orderable.findPaymentReservationOrder(orders)?.let {
                        presentReservationOrderDetail(it)
                        return
                    }
                    orderable.findAppliedReservationOrder(orders)?.let {
                        showAppliedMessage()
                    } ?: run {
                        showDuplicateMessage()
                    }
                }
            }
            // Handled exactly like Completed.
            ReservationOrderableStatus.Unselectable -> {
                orderable.findPassBundle(passes)?.let { bundle ->
                    if(orderable.requirePayment) {
                        selectActions(orderable, bundle)
                    } else {
                        presentPassBundle(bundle)
                    }
                } ?: run {
                    orderable.findCancelableReservationOrder(orders)?.let {
                        confirmCancelOrder(it)
                        return
                    }
                    orderable.findPaymentReservationOrder(orders)?.let {
                        presentReservationOrderDetail(it)
                        return
                    }
                    orderable.findAppliedReservationOrder(orders)?.let {
                        showAppliedMessage()
                    } ?: run {
                        showDuplicateMessage()
                    }
                }
            }
            else -> {
            }
        }
    }

    fun showAppliedMessage() {
        val context = this.context ?: return
        // Info dialog with no title; the close button only dismisses it.
        MaterialAlertDialogBuilder(context)
            .setTitle(null)
            .setMessage(getStringByName("reservation_order_applied_message"))
            .setPositiveButton(R.string.close_button, null)
            .show()
    }

    fun presentPassBundle(passBundle: PassBundle) {
        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        PassFragment().prepare(passBundle).show(childFragmentManager, "pass")
    }

    fun presentReservationOrderDetail(order: ReservationOrder) {
        ReservationOrderDetailFragment().prepare(order).show(childFragmentManager, "RESERVATION_ORDER")
    }

    fun selectActions(orderable: ReservationOrderable, passBundle: PassBundle) {
        // Needs both a reservation and a context; otherwise no picker is shown.
        val reservation = this.reservation ?: return
        val context = this.context ?: return
        MaterialAlertDialogBuilder(context)
            .setCancelable(true)
            .setTitle(context.getStringByName("reservation_order_action_picker"))
            .setItems(arrayOf(
                context.getStringByName("reservation_order_action_pass") ?: "Pass",
                context.getStringByName("reservation_order_action_order") ?: "Reserve",
                context.getStringByName("close_button") ?: "Close"
            )) { _, index ->
                when(index) {
                    0 -> presentPassBundle(passBundle)
                    1 -> showOrderConfirm(reservation, orderable)
                }
            }
            .show()
    }

    fun showOrderConfirm(reservation: Reservation, orderable: ReservationOrderable) {
        val tickets = this.store?.state?.tickets ?: emptyList()
        // Returns silently when the orderable yields no order type for the store's tickets and the
        // optional party.
        val orderType = orderable.orderType(tickets, partyDetail?.party) ?: return
        // form must be set before the coordinator runs, because the ticket picker callbacks read
        // it later.
        this.form = ReservationOrderForm(reservation, orderType, orderable)
        this.context?.getReservationCoordinator()?.proceedReservationOrder(requireContext(), childFragmentManager, this.form!!)
    }

    /**
     * The last order form started here; read by the PelviTec callbacks and copied in
     * onPelviTecReturn.
     */
    var form: ReservationOrderForm? = null

    fun confirmCancelOrder(order: ReservationOrder) {
        val context = this.context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(null)
            .setMessage(R.string.reservation_order_cancel_confirm)
            .setPositiveButton(R.string.reservation_order_cancel_confirm_ok) { _, _ ->
                this.cancelReservationOrder(order)
            }
            .setNegativeButton(R.string.reservation_order_cancel_confirm_cancel, null)
            .show()
    }

    fun cancelReservationOrder(order: ReservationOrder) {
        val context = this.context ?: return
        val store = this.store ?: return
        val api = store.state?.api ?: return
        // The progress dialog is shown before the request, with an empty third argument.
        showProgress(
            context,
            context.getString(R.string.reservation_order_cancel_progress),
            ""
        )
        this.disposable = api.reservationOrderApi.cancelReservationOrder(order.id).forApi().subscribe(
            {
                // The response is parsed only as a check: if it doesn't parse, nothing is
                // dispatched.
                ReservationOrder.fromResponse(it) ?: return@subscribe
                // The store is updated with the order that was tapped, not with the parsed
                // response.
                this.store?.dispatch(AppAction.Reservation(ReservationAction.CancelReservationOrder(order)))
                progressDialog?.dismiss()
            },
            {
                // On failure the error is shown through showError with the localized failure text.
                showError(context, context.getString(R.string.reservation_order_cancel_failed), it)
            }
        )
    }

    fun showDuplicateMessage() {
        val context = this.context ?: return
        // Info dialog with no title; the close button only dismisses it.
        MaterialAlertDialogBuilder(context)
            .setTitle(null)
            .setMessage(getStringByName("reservation_detail_duplicate_message"))
            .setPositiveButton(R.string.close_button, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the views are gone, render must stop being called and API callbacks must stop
        // touching swipeRefreshLayout, so both the subscription and the call are released here.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    override fun orderCompleted(reservation: Reservation, orders: List<ReservationOrder>) {
        // The label comes from the reservation's distribution method, and the message is empty
        // when the reservation has no completeMessage.
        val label = reservation.distributionMethod.completeLael(requireContext())
        val message = reservation.completeMessage ?: ""
        val buttonTitle = getStringByName("reservation_order_complete_button")
        OrderCompleteFragment().prepare(label, message, buttonTitle)
            .show(childFragmentManager, "order_complete")
    }

    /**
     * Confirming the completion dialog needs no further action here.
     */
    override fun orderCompletionConfirmed() {

    }

    override fun onRefresh() {
        refresh()
    }

    override fun imageDownloaded() {
        // The download callback may arrive off the main thread, so the update is posted to the
        // main looper. The view check skips it when the view has been destroyed by the time it
        // runs.
        Handler(Looper.getMainLooper()).post {
            if (view != null) {
                // Position 0 is the first section header, the only item that carries the
                // reservation description.
                recyclerView.adapter?.notifyItemChanged(0)
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    override fun onPelviTecReturn(fragment: PelviTecFragment, tickets: ArrayList<Ticket>) {
        // The order is for the tickets picked: one ticket orders, and pays, by itself.
        val form = this.form?.copy(orderType = tickets.singleOrNull()?.let { ReservationOrderType.Individual(it) } ?: ReservationOrderType.Bulk(tickets)) ?: return
        // With no saved form the method returns before this line and the picker stays open. For
        // example, picking one ticket t gives Individual(t), and picking t1 and t2 gives Bulk([t1,
        // t2]). The copy is passed on but not stored back into form.
        this.context?.getReservationCoordinator()?.presentReservationOrder(requireContext(), childFragmentManager, form)
        // The picker is closed only after the order has been handed to the coordinator.
        fragment.dismiss()
    }
}
