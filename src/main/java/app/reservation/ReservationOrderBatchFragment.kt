/*
 * Displays a reservation's order batch as priority sections of numbered slots, lets the user fill
 * or clear each slot from a picker sheet, and sends the finished batch through a form dialog.
 * onAttach reads the batch, customer and reservation from the arguments; if no batch was passed,
 * onViewCreated fetches one and builds it for the customer. refreshItems flattens the batch into
 * the shared items list that the adapter draws. Tapping a slot stores it in selectedPriority
 * before the picker opens, and both onOrderableSelected and resolveOrderableState read that pair,
 * so the slot must be chosen before an orderable is picked. resolveOrderableState assigns each
 * orderable a StatusTint, and onOrderableSelected branches on that tint to place, clear, confirm
 * or show passes.
 */
package app.reservation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.n
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding3.ButtonColorBinding
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.pass.holder.PassDetailFragment
import app.reservation.payment.DialogListener
import app.reservation.payment.OrderCompleteListener
import app.reservation.payment.OrderCompleteSheet
import app.ui2.ActionSheet
import app.ui2.ItemActionListener
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.appStore
import app.ui3.applyRefreshColors
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hostInterface
import app.ui3.observeOnMainThread
import app.util.ReloadRunnable
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.OrderType
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PaymentStep
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableCategory
import com.solbevia.fespli.model.StatusTint
import com.solbevia.fespli.model.TicketOwner
import com.solbevia.fespli.model.TicketType
import com.galritro.app.R
import unnamed.unmodifiable

class ReservationOrderBatchFragment :
    n(),
    Labeled,
    DialogPresenter,
    ReservationItemListener,
    CategoryListener,
    OrderCompleteListener,
    DialogListener,
    View.OnClickListener,
    ItemActionListener,
    HtmlTextHost {

    /**
     * Entries of the pass action sheet; index stays null when only one pass bundle matched,
     * otherwise it is that bundle's position and appears in the label.
     */
    sealed class OrderBatchItem {
        data class ShowPass(val bundle: PassBundle, val index: Int?) : OrderBatchItem()
    }

    companion object

    /**
     * When this is null, a successful fetch calls onClose instead of building the batch, and
     * onClick returns without opening the form.
     */
    private var customer: TicketOwner? = null

    private var reservation: Reservation? = null

    private var reservationOrderBatch: ReservationOrderBatch? = null

    private var loadSubscription: gl.f<*>? = null

    private lateinit var viewAdapter: OrderBatchAdapter

    private lateinit var viewManager: LinearLayoutManager

    /**
     * Priority and slot index of the slot last tapped. It is set in onItemSelected and read when
     * an orderable is picked and when tints are resolved.
     */
    private var selectedPriority: Pair<OrderPriority, Int>? = null

    private var presenter: HtmlTextRenderer? = null

    private var dialog: androidx.appcompat.app.b? = null

    private lateinit var sendButton: MaterialButton

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    /**
     * The adapter receives this same list instance, so refreshItems rebuilds it in place rather
     * than replacing it.
     */
    private val items = ArrayList<ListItem>()

    /**
     * Kept after the action sheet is built so onItemClick can map the tapped row index back to its
     * bundle.
     */
    private var passBundles: List<OrderBatchItem> = emptyList()

    private var needsDescription: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservationOrderBatch = arguments?.getParcelable("reservation_order_batch")
        customer = arguments?.getParcelable("customer")
        reservation = arguments?.getParcelable("reservation")
        // The elvis fallback keeps the default of true when there are no arguments at all.
        needsDescription = arguments?.getBoolean("needs_description", true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            r4.e.b<ButtonColorBinding>(
                inflater,
                R.layout.fragment_reservation_order_batch,
                container,
                false
            )
        binding.colors = hostInterface?.state?.colors

        val view = binding.root
        sendButton = view.findViewById(R.id.reservation_order_batch_send_button)
        swipeRefreshLayout =
            view.findViewById(R.id.reservation_order_batch_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.reservation_order_batch_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // The fragment is passed twice, as both listener parameters of the adapter.
        viewAdapter = OrderBatchAdapter(items, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlTextRenderer(view.context, this)
        sendButton.setOnClickListener(this)

        swipeRefreshLayout.applyRefreshColors()
        // Pull-to-refresh is turned off; the spinner is only driven in code as a load indicator
        // for the fetch below.
        swipeRefreshLayout.isEnabled = false

        // A batch is fetched only when none came in the arguments and both the API and a
        // reservation are present; otherwise the list stays empty.
        if (reservationOrderBatch == null) {
            val api = hostInterface?.state?.api
            val reservation = reservation
            if (api != null && reservation != null) {
                // The types of the host's tickets are sent by id with the reservation id and code.
                val tickets = hostInterface?.state?.tickets?.map { it.type }.orEmpty()
                swipeRefreshLayout.isRefreshing = true

                // An earlier subscription is passed to a2.o.c before a new one is stored, the same
                // call onDestroyView makes.
                loadSubscription?.let { a2.o.c(it) }

                val single = api.reservationOrders.fetchOrderBatch(
                    reservation.reservationId,
                    reservation.code,
                    tickets.map(TicketType::id)
                ).observeOnMainThread
                // On success, the batch is built for the customer. Without a customer the fragment
                // closes, and refreshItems then returns at once because the batch is still null.
                loadSubscription = single.subscribe(
                    {
                        swipeRefreshLayout.isRefreshing = false
                        val orderBatch = it
                        val customer = customer
                        if (customer != null) {
                            reservationOrderBatch = orderBatch.batch(customer)
                            items.add(ListItem.Description(it.description))
                        } else {
                            onClose()
                        }
                        refreshItems()
                    },
                    {
                        swipeRefreshLayout.isRefreshing = false
                        // After the error dialog, refreshItems redraws only if a batch already
                        // exists.
                        showErrorDialog(view.context, null, it)
                        refreshItems()
                    },
                )
            }
        } else {
            refreshItems()
        }
    }

    override fun onDestroyView() {
        loadSubscription?.let { a2.o.c(it) }
        // Cleared so a later onViewCreated starts without a stale subscription.
        loadSubscription = null
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItems() {
        // Rebuilds the whole list: an optional description, then for each priority a header
        // followed by one row per slot, then either a footer or two spaces, then two more spaces.
        // For example, slots PRIMARY [A, null] and SECONDARY [B] with canAdd true give header, A,
        // unselected, header, B, Footer, Space, Space.
        val batch = reservationOrderBatch ?: return
        items.clear()

        // Description
        val description = batch.detail.reservation.description
        if (needsDescription && description != null) {
            items.add(ListItem.Description(description))
        }

        // Priorities
        val priorities = batch.listPriorities()
        for (priority in priorities) {
            items.add(ListItem.SectionHeader(priority, batch.detail.reservation))
            // A priority with no slot list still gets its header; only its rows are skipped.
            val selections = batch.orderables[priority] ?: continue
            // The slot index travels with the row so a tap can report priority and index back to
            // onItemSelected.
            for ((index, value) in selections.withIndex()) {
                if (value != null) {
                    items.add(
                        ListItem.Item(
                            value.title,
                            value.subtitle,
                            priority,
                            index,
                        )
                    )
                } else {
                    val label = getStringByName("reservation_batch_unselected")
                    items.add(
                        ListItem.Item(
                            label,
                            null,
                            priority,
                            index,
                        )
                    )
                }
            }
        }

        // Footer or Spacer if no more items can be added
        if (batch.canAdd) {
            items.add(ListItem.Footer(batch.mode))
        } else {
            // When nothing more can be added, two spaces take the footer's place, so the list then
            // ends with four spaces.
            items.add(ListItem.Space)
            items.add(ListItem.Space)
        }
        items.add(ListItem.Space)
        items.add(ListItem.Space)
        // A full notify is used because every row may have changed position.
        recyclerView.adapter?.notifyDataSetChanged()

        // Send Button Label
        sendButton.text = getStringByName(
            "reservation_dates_${batch.mode.key()}_button"
        )
    }

    /**
     * Supplies the picker sheet's rows. With no category, the category rows come first. Then, for
     * each section name, a header is added only if the name is not empty, followed by the
     * orderables in that section, each carrying its resolved tint and the reservation's
     * distribution method.
     */
    override fun getItems(category: ReservationOrderableCategory?): List<ReservationItem> {
        val detail = reservationOrderBatch?.detail ?: return emptyList()
        val method = detail.reservation.distributionMethod
        val date = reservationOrderBatch?.festivalDate

        val sections = detail.orderableNames(date, category)
        val orderables = detail.filterOrderables(date, category)

        val items = mutableListOf<ReservationItem>()
        if (category == null) {
            items.addAll(detail.categories.map { ReservationItem.Category(it) })
        }
        for (section in sections) {
            if (section.isNotEmpty()) {
                items.add(ReservationItem.SectionHeader)
            }
            items.addAll(orderables.filter { it.section == section }.map {
                ReservationItem.Orderable(it, resolveOrderableState(it), method)
            })
        }
        return items
    }

    override fun onItemSelected(priority: OrderPriority, index: Int) {
        // The slot is recorded before the detail check, so it is kept even when no sheet is
        // created.
        selectedPriority = Pair(priority, index)

        val detail = reservationOrderBatch?.detail ?: return
        val date = reservationOrderBatch?.festivalDate

        val sheet = ReservationBatchSheet()
        val bundle = Bundle()
        bundle.putParcelable("reservation", detail.reservation)
        bundle.putParcelable("festival_date", date)
        sheet.arguments = bundle
        sheet.E4(this.childFragmentManager, "reservation_orderable_picker")
    }

    override fun onRefresh() {
        // Appends an empty slot to the TERTIARY list only if that list exists, then rebuilds the
        // rows.
        reservationOrderBatch?.orderables?.get(OrderPriority.TERTIARY)?.add(null)
        refreshItems()
    }

    override fun onSheetDismissed(dialog: ActionSheet) {
        // Nothing to do here.
    }

    override fun onItemClick(dialog: ActionSheet, index: Int) {
        // An index outside passBundles is ignored.
        val item = passBundles.getOrNull(index) ?: return
        if (item is OrderBatchItem.ShowPass) {
            val sheet = PassDetailFragment()
            sheet.setPassBundleArgument(item.bundle)
            sheet.E4(this.childFragmentManager, "pass")
        }
    }

    override fun onOrderableSelected(
        fragment: ReservationBatchSheet,
        orderable: ReservationOrderable
    ) {
        val _context = context ?: return
        // With no slot chosen, y4 is called on the picker and nothing else happens.
        val selectedPriority = selectedPriority ?: run {
            fragment.y4()
            return
        }

        val state = resolveOrderableState(orderable)

        context?.let {
            view?.isFocusableInTouchMode = true
            view?.requestFocus()
            // Key events on the fragment's root view are routed to BackKeyListener once an
            // orderable has been picked.
            view?.setOnKeyListener(BackKeyListener(this, it))
        }

        when (state) {
            // QuaternaryTint leaves the picker and the batch unchanged.
            StatusTint.QuaternaryTint -> {
                // Ignore
            }
            StatusTint.PrimaryTint -> {
                // An orderable with no conflicts and no current slot goes into the chosen slot.
                reservationOrderBatch?.placeOrderable(
                    orderable,
                    selectedPriority.first,
                    selectedPriority.second
                )
                refreshItems()
                fragment.y4()
            }
            // SuccessTint comes from a conflict with a won order; the matching passes of this
            // customer's ticket are offered instead of a placement.
            StatusTint.SuccessTint -> {
                val appState = hostInterface?.state
                val tickets = appState?.passes.orEmpty()
                val customer = customer

                val result = tickets.filter {
                    // Passes with a null record are excluded, so an orderable with a null
                    // passRecord matches nothing.
                    it.ticketId == customer?.ticketId &&
                            it.record != null && it.record == orderable.passRecord
                }.let { PassBundle.fromPasses(it) }

                if (result.isNotEmpty()) {
                    fragment.y4()

                    // With two bundles the labels read "Pass(0)" and "Pass(1)"; with one bundle
                    // the label is just "Pass" (or the string resource in each case).
                    val items = result.mapIndexed { index, it ->
                        OrderBatchItem.ShowPass(
                            it,
                            if (result.size > 1) index else null
                        )
                    }.unmodifiable()
                    // At this point y4 has already been called on the picker, so a missing context
                    // only skips the action sheet.
                    val sheetContext = context ?: return
                    this.passBundles = items

                    // ActionSheet
                    val actionSheet = ActionSheet().apply {
                        val labels = items.map {
                            when (it) {
                                is OrderBatchItem.ShowPass -> {
                                    val index = it.index
                                    if (index == null) {
                                        getStringResource(sheetContext, "reservation_order_action_pass")
                                            ?: "Pass"
                                    } else {
                                        "${
                                            getStringResource(
                                                sheetContext,
                                                "reservation_order_action_pass"
                                            ) ?: "Pass"
                                        }($index)"
                                    }
                                }
                            }
                        }
                        setSheetArguments(
                            labels.unmodifiable(),
                            true,
                            getStringResource(sheetContext, "reservation_order_action_picker"),
                        )
                    }
                    actionSheet.E4(this.childFragmentManager, "action_sheet")
                }
            }
            StatusTint.WarningTint -> {
                // WarningTint means the picked orderable already fills the chosen slot, so picking
                // it again empties that slot.
                reservationOrderBatch?.orderables?.get(selectedPriority.first)
                    ?.set(selectedPriority.second, null)
                refreshItems()
                fragment.y4()
            }
            is StatusTint.SelectedTint -> {
                // Picking an orderable already held in the same priority changes nothing. If it
                // sits in another priority, the user must confirm before it is placed in the
                // chosen slot.
                if (state.priority == selectedPriority.first) {
                    fragment.y4()
                    return
                }
                val dialog = createDialogWithDefaults(
                    _context,
                    null,
                    getStringByName("reservation_detail_orderable_override_select_message"),
                )
                dialog.subscribe { confirmed ->
                    if (confirmed) {
                        reservationOrderBatch?.placeOrderable(
                            orderable,
                            selectedPriority.first,
                            selectedPriority.second
                        )
                        refreshItems()
                        fragment.y4()
                    }
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and the first hit wins: a conflict with a won order of
     * another reservation (SuccessTint), then the slot being edited (WarningTint), then any other
     * slot (SelectedTint), else PrimaryTint. So re-picking the current slot's orderable yields
     * WarningTint even though it also appears among the slots.
     */
    private fun resolveOrderableState(orderable: ReservationOrderable): StatusTint {
        val reservationId = reservationOrderBatch?.detail?.reservation?.reservationId
        val appState = hostInterface?.state
        val reservationOrders = appState?.reservationOrders.orEmpty()
        val customer = customer

        // Conflicting orders
        val orders = reservationOrders
            .filter {
                // Only orders for the same ticket that belong to a different reservation and have
                // status WIN count as conflicts.
                it.ticketId == customer?.ticketId &&
                        it.orderable?.reservation?.reservationId != reservationId
            }
            .filter { it.status == ReservationOrderStatus.WIN }
        val state = orderable.checkConflicts(orders)
        // Any other result from checkConflicts is discarded, and the slot checks decide the tint.
        if (state == StatusTint.SuccessTint) return state

        // Without a batch there are no slots to compare, so every orderable without a conflict is
        // PrimaryTint.
        val selection = reservationOrderBatch ?: return StatusTint.PrimaryTint

        // Previous selection
        val orderableId = orderable.id
        val selectedPriority = selectedPriority
        val selectedOrderable = selectedPriority?.let {
            selection.orderables[it.first]?.get(it.second)
        }
        if (selectedOrderable?.id == orderableId) {
            return StatusTint.WarningTint
        }

        // Other selections
        val orderables = selection.orderables
        // The first priority in the map's key order that holds the orderable is reported.
        for (priority in orderables.keys) {
            for (otherOrderable in orderables[priority].orEmpty()) {
                if (orderableId == otherOrderable?.id) {
                    return StatusTint.SelectedTint(priority)
                }
            }
        }
        return StatusTint.PrimaryTint
    }

    override fun onClose() {
        parentFragmentManager.I()
    }

    override fun getCurrentDialog(): androidx.appcompat.app.b? = dialog

    override fun showDialog(dialog: androidx.appcompat.app.b?) {
        this.dialog = dialog
    }

    override val sortOrder: Int?
        get() = R.id.menu_help

    /**
     * Uses the festival date's label, falling back to the reservation title while no batch is
     * loaded.
     */
    override val title: String?
        get() = reservationOrderBatch?.festivalDate?.label()
            ?: reservation?.title

    override fun onOrderComplete(reservation: Reservation, orders: List<ReservationOrder>) {
        val context = requireContext()
        // Title and message come from the reservation passed in, not the one held in the
        // arguments.
        val title = reservation.completeLabel(context)
        val message = reservation.completeMessage.orEmpty()

        val sheet = OrderCompleteSheet()
        sheet.setSheetArguments(
            title,
            message,
            getStringByName("reservation_order_complete_button"),
        )
        sheet.E4(this.childFragmentManager, "order_complete")
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = presenter

    override fun onUrlClick(widget: TextView, url: Uri?) {
        FragmentUriOpener.openUri(this, url)
    }

    override fun onImagesLoaded() {
        // A ReloadRunnable is posted to the main looper rather than run inline, so it runs after
        // the current callback returns.
        Handler(Looper.getMainLooper()).post(ReloadRunnable(2, this))
    }

    override fun onClick(v: View) {
        val batch = reservationOrderBatch ?: return
        val customer = customer ?: return
        // The form carries the whole batch as its payment step. The order type follows the
        // customer variant: no ticket owner gives an empty order type, and a ticket customer gives
        // an individual order for that ticket.
        val form = ReservationOrderForm(
            reservation = batch.detail.reservation,
            step = PaymentStep.Batch(batch),
            type = when (customer) {
                TicketOwner.NoTicketOwner -> OrderType.EmptyOrderType
                is TicketOwner.TicketCustomer -> OrderType.IndividualOrderType(customer.ticket)
            }
        )

        val context = context ?: return
        (context.appStore)?.showFormDialog(requireContext(), this.childFragmentManager, form)
    }
}
