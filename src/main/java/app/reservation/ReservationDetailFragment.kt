/*
 * Shows a reservation's orderable items in a pull-to-refresh list and sends taps on them to
 * ordering, pass, order-status or message dialogs. Arguments supply the reservation, category,
 * festival date and party. An instance with no ReservationOrderableView parent fetches a
 * ReservationDetail itself and builds its rows through getItems. A nested instance takes its rows
 * from the parent and hands orderable and category taps back to it. A store subscription re-tints
 * orderable rows against current orders, and showOrderDialog stores pendingSelection, which the
 * ticket-picker callbacks later read and replace, so an order form must exist before those
 * callbacks are useful.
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.openUri
import app.menu.MenuCallback
import app.pass.holder.PassDetailFragment
import app.reservation.payment.DialogListener
import app.reservation.payment.OrderCompleteSheet
import app.reservation.payment.PaymentStepListener
import app.reservation.payment.ReservationOrderDetailFragment
import app.store.Store
import app.pelvitec.PelviTecFragment
import app.pelvitec.TicketSelectionListener
import app.toolbar.ToolbarHelper
import app.ui2.ActionSheet
import app.ui2.ItemActionListener
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.applyRefreshColors
import app.ui3.getAppState
import app.ui3.getAppStore
import app.ui3.getDrawableById
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.OrderType
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PaymentStep
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableCategory
import com.solbevia.fespli.model.StatusTint
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import io.reactivex.disposables.Disposable

/**
 * One instance serves as adapter callback, refresh listener, dialog presenter, HTML host, payment
 * and ticket-picker listener and action-sheet listener. The same class acts both as the top-level
 * view and as a nested child placed in reservation_detail_container.
 */
class ReservationDetailFragment : Fragment(), ReservationOrderableActions, SwipeRefreshLayout.OnRefreshListener, DialogPresenter, HtmlTextHost, PaymentStepListener, DialogListener, TicketSelectionListener, Labeled, ReservationOrderableView, MenuHost, ItemActionListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Shared by reference with ReservationDetailAdapter, so it is mutated in place by setItems and
     * render, each followed by notifyDataSetChanged.
     */
    private val items = ArrayList<ReservationItem>()
    private var reservation: Reservation? = null
    private var festivalDate: FestivalDate? = null
    private var party: PartyDetail? = null
    private var category: ReservationOrderableCategory? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var dialog: AlertDialog? = null
    private var ordersSubscription: Disposable? = null
    private var eventSubscription: Store.Subscription? = null
    /**
     * Last successfully fetched detail. It stays null until onLoadSuccess, so getItems returns an
     * empty list before the first load and in nested instances that never fetch.
     */
    private var itemSource: ReservationDetail? = null
    /**
     * Order form built by showOrderDialog or onSelectionConfirmed; selectedTickets and
     * selectableTickets derive their lists from it.
     */
    private var pendingSelection: ReservationOrderForm? = null
    /**
     * Rows behind the currently shown action sheet, in the same order as its labels, so
     * onItemChanged can map a position back to an item.
     */
    private var actionItems: List<ListItem> = emptyList()
    private var helper: HtmlTextRenderer? = null

    companion object;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read once in onAttach, so putArguments has to run before the fragment is
        // attached; any missing key leaves its field null.
        reservation = arguments?.getParcelable("reservation")
        category = arguments?.getParcelable("category")
        festivalDate = arguments?.getParcelable("festival_date")
        party = arguments?.getParcelable("party")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reservation_detail, container, false)
        activity ?: return view
        recyclerView = view.findViewById(R.id.reservation_detail_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.reservation_detail_swipe_refresh_layout)
        swipeRefreshLayout.applyRefreshColors()
        // Registers this fragment for back stack changes of the child manager, where nested detail
        // fragments are added by onTagSelected.
        childFragmentManager.addOnBackStackChangedListener(this@ReservationDetailFragment)
        return view
    }

    /**
     * If the child container holds a nested detail fragment, its title is used, which recurses
     * down to the deepest one. Otherwise a ReservationOrderableView parent names the category,
     * falling back to this instance's own getCategoryTitle.
     */
    override val title: String?
        get() {
            val owner = childFragmentManager.findFragmentById(R.id.reservation_detail_container)
            if (owner is ReservationDetailFragment) {
                return owner.title
            }
            val parent = parentFragment as? ReservationOrderableView
            return parent?.getCategoryTitle(category) ?: getCategoryTitle(category)
        }
    override val sortOrder = R.id.menu_help
    override val subtitle: String? = null

    /**
     * Priority order: the given category's title, then the reservation's own category title, then
     * the string resource named reservation_detail_title.
     */
    override fun getCategoryTitle(category: ReservationOrderableCategory?): String? {
        if (category != null) {
            return category.title
        }
        reservation?.category?.title?.let {
            return it
        }
        return getStringByName("reservation_detail_title")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases both subscriptions that onViewCreated creates. The fields are nulled so a
        // re-created view starts without stale handles.
        this.eventSubscription?.unsubscribe()
        eventSubscription = null
        this.ordersSubscription?.dispose()
        ordersSubscription = null
    }

    override fun initToolbar(toolbar: Toolbar, menuCallback: MenuCallback, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(menuCallback, title)
        ToolbarHelper.setupToolbar(menuCallback, toolbar)
    }

    override fun isBackHandled() = super<MenuHost>.isBackHandled()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventSubscription?.unsubscribe()
        // Unsubscribing first keeps repeated view creation from leaving two store listeners that
        // both call render.
        eventSubscription = getAppStore()?.subscribe(::render)
        helper = HtmlTextRenderer(view.context, this)
        val layoutManager = LinearLayoutManager(view.context)
        // The adapter gets the same items list instance that setItems and render later modify.
        val adapter = ReservationDetailAdapter(items, this, this)
        val dividerItemDecoration = ConditionalDividerDecoration(view.context).apply {
            context?.let { context ->
                context.getDrawableById(R.drawable.divider)?.let { setDrawable(it) }
            }
        }
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(dividerItemDecoration)
        swipeRefreshLayout.setOnRefreshListener(this)
        val parent = parentFragment as? ReservationOrderableView
        // A top-level instance loads from the API. A nested one copies the parent's rows for its
        // category and disables the pull gesture, since it has no fetch of its own.
        when (parent) {
            null -> {
                loadAvailableTickets()
            }
            else -> {
                setItems(parent.getItems(category))
                swipeRefreshLayout.isEnabled = false
            }
        }
    }

    /**
     * Only Shared events are handled. Each Orderable row is rebuilt with a fresh conflict tint
     * from the store's current orders, while description, category and header rows stay as they
     * are. Nothing happens without a reservation.
     */
    private fun render(event: AppEvent, state: AppState) {
        if (event !is AppEvent.Shared) {
            return
        }
        val reservation = reservation ?: return
        val orders = getAppStore()?.state?.reservationOrders ?: emptyList()
        items.forEachIndexed { index, item ->
            if (item is ReservationItem.Orderable) {
                // Replacing by index during forEachIndexed is allowed here because the list size
                // never changes.
                items[index] = ReservationItem.Orderable(item.orderable, item.orderable.checkConflicts(orders), reservation.distributionMethod)
            }
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getDialog() = dialog

    override fun showDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    override fun createDialogSession(context: Context, title: String, message: String, positive: String, negative: String?, linkify: Boolean) =
            super<DialogPresenter>.createDialogSession(context, title, message, positive, negative, linkify)

    /**
     * Needs both the API and a reservation, otherwise it returns without showing the spinner.
     * Ticket type ids are deduplicated, e.g. tickets of types A, A, B send ids [A, B]. The
     * previous request is disposed so only the latest response reaches onLoadSuccess.
     */
    private fun loadAvailableTickets() {
        val api = getAppStore()?.state?.api ?: return
        val reservation = reservation ?: return
        val ticketTypes = getAppStore()?.state?.tickets?.map { it.type }?.distinctBy { it.id } ?: emptyList()
        ordersSubscription?.dispose()
        swipeRefreshLayout.isRefreshing = true
        ordersSubscription = api.reservationApi
                .fetchOrderables(reservation.reservationId, this.reservation?.code, ticketTypes.map { it.id })
                .observeOnMainThread()
                .subscribe(this::onLoadSuccess, this::onLoadFailure)
    }

    override fun onRefresh() {
        loadAvailableTickets()
    }

    /**
     * Stores the source first, because getItems reads itemSource, then rebuilds the rows for this
     * instance's category.
     */
    private fun onLoadSuccess(source: ReservationDetail) {
        itemSource = source
        setItems(getItems(category))
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * A failure only stops the spinner; the rows already shown stay unchanged.
     */
    private fun onLoadFailure(error: Throwable) {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Also called by nested children through the parent, with the child's category. With no
     * category, the list starts with a description row and one row per category. Then, for each
     * section name, a header is added when the name is non-empty, followed by that section's
     * orderables. Example: sections ["", "Morning"] with x in "" and y in "Morning" give [x,
     * SectionHeader, y].
     */
    override fun getItems(category: ReservationOrderableCategory?): List<ReservationItem> {
        val source = itemSource ?: return emptyList()
        val list = ArrayList<ReservationItem>()
        val orders = getAppStore()?.state?.reservationOrders ?: emptyList()
        val reservation = source.reservation
        if (category == null) {
            list.add(ReservationItem.Description(reservation.description.orEmpty()))
            list.addAll(source.categories.map { ReservationItem.Category(it) })
        }
        val sections = source.orderableNames(festivalDate, category)
        val orderables = source.filterOrderables(festivalDate, category)
        sections.forEach { section ->
            if (section.isNotEmpty()) {
                list.add(ReservationItem.SectionHeader)
            }
            list.addAll(orderables.filter { it.section == section }
                    .map { ReservationItem.Orderable(it, it.checkConflicts(orders), reservation.distributionMethod) })
        }
        return list
    }

    /**
     * Replaces the whole content; there is no diffing, so the adapter is fully refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ReservationItem>) {
        this.items.clear()
        this.items.addAll(items)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * A nested instance forwards the tap so the parent's reservation, dialogs and pendingSelection
     * handle it.
     */
    override fun onOrderableAction(orderable: ReservationOrderable) {
        when (val parent = parentFragment as? ReservationOrderableView) {
            null -> showOrderableAction(orderable)
            else -> parent.showOrderable(orderable)
        }
    }

    override fun showOrderable(orderable: ReservationOrderable) {
        showOrderableAction(orderable)
    }

    /**
     * Chooses by conflict tint: PrimaryTint opens ordering. Success, Selected or Warning look for
     * passes, and any other tint does nothing. With no matching pass, a free APPLIED order asks
     * for cancel confirmation. Next, an unexpired order waiting for payment or in payment
     * processing opens its status. Next, any APPLIED order shows the applied message, and with
     * none of these the duplicate message is shown.
     */
    private fun showOrderableAction(orderable: ReservationOrderable) {
        val reservation = reservation ?: return
        val orders = getAppStore()?.state?.reservationOrders ?: emptyList()
        val passes = getAppStore()?.state?.passes ?: emptyList()
        val status = orderable.checkConflicts(orders)
        when {
            // order
            status == StatusTint.PrimaryTint -> {
                showOrderDialog(reservation, orderable)
            }
            // show pass
            status == StatusTint.SuccessTint || status is StatusTint.SelectedTint || status == StatusTint.WarningTint -> {
                // Keeps bundles whose record equals the orderable's passRecord; a null on either
                // side excludes the bundle.
                val bundles = PassBundle.captureBundles(passes).filter { bundle ->
                    bundle.record?.let { record -> orderable.passRecord?.let { record == it } } ?: false
                }
                if (bundles.isEmpty()) {
                    // Only a free APPLIED order for this orderable qualifies for the cancel
                    // confirmation below.
                    val order = orders.filter { order ->
                        val other = order.orderable
                        other != null && orderable.id == other.id
                                && order.status == ReservationOrderStatus.APPLIED
                                && !other.hasPositivePrice()
                    }.firstOrNull()
                    when (order) {
                        null -> {
                            // A payment order counts only while waiting for payment or processing
                            // and not expired.
                            val payment = orders.filter { order ->
                                val other = order.orderable
                                other != null && orderable.id == other.id
                                        && (order.status == ReservationOrderStatus.WAITING_FOR_PAYMENT
                                                || order.status == ReservationOrderStatus.PAYMENT_PROCESSING)
                                        && !order.isExpired
                            }.firstOrNull()
                            when (payment) {
                                null -> {
                                    val applied = orders.filter { order ->
                                        val other = order.orderable
                                        other != null && orderable.id == other.id
                                                && order.status == ReservationOrderStatus.APPLIED
                                    }.firstOrNull()
                                    when (applied) {
                                        // No order of any kind matched, so the duplicate message
                                        // is shown.
                                        null -> {
                                            context?.let { context ->
                                                MaterialAlertDialogBuilder(context).setCustomTitle(null)
                                                        .setMessage(reservation.getLocalizedMessage(context, "reservation_detail_duplicate_message"))
                                                        .setPositiveButton(R.string.close_button, null)
                                                        .show()
                                            }
                                        }
                                        else -> {
                                            context?.let { context ->
                                                MaterialAlertDialogBuilder(context).setCustomTitle(null)
                                                        .setMessage(reservation.getLocalizedMessage(context, "reservation_order_applied_message"))
                                                        .setPositiveButton(R.string.close_button, null)
                                                        .show()
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    showOrderStatus(payment)
                                }
                            }
                        }
                        else -> {
                            context?.let { context ->
                                MaterialAlertDialogBuilder(context).setCustomTitle(null)
                                        .setMessage(context.getText(R.string.reservation_order_cancel_confirm))
                                        .setPositiveButton(R.string.reservation_order_cancel_confirm_ok, ConfirmOrderClickListener(this@ReservationDetailFragment, order))
                                        .setNegativeButton(R.string.reservation_order_cancel_confirm_cancel, null)
                                        .show()
                            }
                            return
                        }
                    }
                } else {
                    // The index is set only when there are several bundles, so two bundles are
                    // labelled "Pass(1)" and "Pass(2)" while a single one is just "Pass".
                    val items = bundles.mapIndexed { index, bundle ->
                        ListItem.ShowPass(bundle, when (bundles.size > 1) {
                            true -> index
                            else -> null
                        })
                    }.toCollection(ArrayList<ListItem>())
                    // Priced orderables get an extra order entry after the pass entries, allowing
                    // another order from the same sheet.
                    if (orderable.hasPositivePrice()) {
                        items.add(ListItem.Order(orderable))
                    }
                    val context = context ?: return
                    // Assigned before the sheet is shown so onItemChanged positions line up with
                    // the labels built below.
                    actionItems = items
                    ActionSheet().apply {
                        // Labels fall back to the built-in English texts when the string lookup
                        // returns null.
                        setArguments(items.map { item ->
                            when (item) {
                                is ListItem.Order -> context.getStringResource("reservation_order_action_order") ?: "Reserve"
                                is ListItem.ShowPass -> (context.getStringResource("reservation_order_action_pass") ?: "Pass").let {
                                    when (val index = item.index) {
                                        null -> it
                                        else -> "$it(${index + 1})"
                                    }
                                }
                            }
                        }.toCollection(ArrayList()), true, context.getStringResource("reservation_order_action_picker"))
                        show(this@ReservationDetailFragment.childFragmentManager, "action_sheet")
                    }
                    return
                }
            }
        }
    }

    private fun showOrderStatus(order: ReservationOrder) {
        ReservationOrderDetailFragment().apply {
            setOrderArguments(order)
            show(this@ReservationDetailFragment.childFragmentManager, "RESERVATION_ORDER")
        }
    }

    /**
     * Returns without showing anything when the orderable has no reservation, or targets a party
     * and no party is given. USER and IDENTIFIED_USER get EmptyOrderType. Otherwise the candidates
     * are tickets orderable on any date: with a party the first one is used, and none gives null.
     * Exactly one gives IndividualOrderType. Several with a price give NotDeterminedOrderType, so
     * the user picks later, and several for free give BulkOrderType.
     */
    private fun showOrderDialog(reservation: Reservation, orderable: ReservationOrderable) {
        val tickets = getAppStore()?.state?.tickets ?: emptyList()
        val party = party?.party
        val targetCustomer = orderable.reservation?.targetCustomer
        val orderType = when {
            orderable.reservation == null -> null
            targetCustomer == TargetCustomer.PARTY && party == null -> null
            targetCustomer == TargetCustomer.USER || targetCustomer == TargetCustomer.IDENTIFIED_USER -> OrderType.EmptyOrderType
            else -> {
                val available = tickets.filter { ticket -> ticket.isOrderableOnAnyDate(orderable) }
                when {
                    party != null -> available.firstOrNull()?.let { chosenTicket -> OrderType.PartyOrderType(chosenTicket, party) }
                    available.isEmpty() -> null
                    available.size == 1 -> available.firstOrNull()?.let { chosenTicket -> OrderType.IndividualOrderType(chosenTicket) }
                    orderable.hasPositivePrice() -> OrderType.NotDeterminedOrderType(available)
                    else -> OrderType.BulkOrderType(available)
                }
            }
        }
        when (orderType) {
            null -> Unit
            else -> {
                // Priced orderables go through a Payment step, free ones through Single.
                ReservationOrderForm(reservation, when (orderable.hasPositivePrice()) {
                    true -> PaymentStep.Payment(orderable)
                    else -> PaymentStep.Single(orderable)
                }, orderType).also { form ->
                    pendingSelection = form
                    context?.getHostInterface()?.showOrderForm(requireContext(), childFragmentManager, form)
                }
            }
        }
    }

    override fun onEmptyAction() = Unit

    override fun onUrlClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onTagSelected(fragment: Fragment, tag: String) {
        addChildFragment(R.id.reservation_detail_container, fragment, tag)
    }

    override fun onCategoryAction(category: ReservationOrderableCategory) {
        (parentFragment as? ReservationOrderableView)?.let {
            it.showCategory(category)
            return
        }
        showCategory(category)
    }

    override fun showCategory(category: ReservationOrderableCategory) {
        val reservation = this.reservation ?: return
        val fragment = ReservationDetailFragment().apply {
            putArguments(reservation, this@ReservationDetailFragment.party, this@ReservationDetailFragment.festivalDate, category)
        }
        onTagSelected(fragment, "CHILD_DETAIL")
    }

    /**
     * Must be called before the fragment is attached, since onAttach reads these keys. A null
     * party, date or category is stored and read back as null.
     */
    fun putArguments(reservation: Reservation, party: PartyDetail?, date: FestivalDate?, category: ReservationOrderableCategory?) {
        val bundle = Bundle()
        bundle.putParcelable("reservation", reservation)
        bundle.putParcelable("party", party)
        bundle.putParcelable("festival_date", date)
        bundle.putParcelable("category", category)
        arguments = bundle
    }

    /**
     * The title, button label and message come from the reservation, with a null completeMessage
     * shown as empty text.
     */
    override fun showOrderComplete(reservation: Reservation, orders: List<ReservationOrder>) {
        val title = reservation.getCompleteLabel(requireContext())
        val message = reservation.completeMessage.orEmpty()
        val button = reservation.getLocalizedMessage(requireContext(), "reservation_order_complete_button")
        OrderCompleteSheet().apply {
            setSheetArguments(title, message, button)
            show(this@ReservationDetailFragment.childFragmentManager, "order_complete")
        }
    }

    /**
     * Preselection follows the order type: Bulk and NotDetermined preselect all candidates,
     * Individual and Party their one ticket, and Empty none. With no pending form the list is
     * empty.
     */
    override val selectedTickets: ArrayList<Ticket>
        get() {
            val selection = pendingSelection ?: return ArrayList()
            return when (val orderType = selection.orderType) {
                is OrderType.BulkOrderType -> ArrayList(orderType.tickets)
                is OrderType.IndividualOrderType -> arrayListOf(orderType.ticket)
                is OrderType.PartyOrderType -> arrayListOf(orderType.ticket)
                is OrderType.NotDeterminedOrderType -> ArrayList(orderType.tickets)
                is OrderType.EmptyOrderType -> ArrayList()
            }
        }

    /**
     * Offers app-state tickets that can be ordered on any date for the pending form's first
     * orderable. Any missing piece gives an empty list.
     */
    override val selectableTickets: ArrayList<Ticket>
        get() {
            val selection = pendingSelection ?: return ArrayList()
            val orderable = selection.getFirstOrderable() ?: return ArrayList()
            val tickets = context?.let { context ->
                context.getAppState()?.state?.tickets ?: return ArrayList()
            } ?: return ArrayList()
            return ArrayList(tickets.filter { it.isOrderableOnAnyDate(orderable) })
        }

    override fun canSelectTicket(fragment: PelviTecFragment, ticket: Ticket) = true

    /**
     * The picker can proceed only once it holds at least one ticket.
     */
    override fun hasSelectedItems(fragment: PelviTecFragment) = fragment.selectedTickets.isNotEmpty()

    override fun getPelviTecTitle(): String {
        return context?.getStringResource("ticket_picker_title") ?: ""
    }

    override val pelviTecNextLabel: String
        get() {
            return context?.getStringResource("ticket_picker_next") ?: ""
        }

    /**
     * Rebuilds the form with a Payment step, using IndividualOrderType for exactly one ticket and
     * BulkOrderType otherwise, and makes it the new pendingSelection. Without a reservation or
     * orderable the current form is reused unchanged. The form is then shown and the picker
     * dismissed.
     */
    override fun onSelectionConfirmed(fragment: PelviTecFragment, selectedTickets: ArrayList<Ticket>) {
        val current = pendingSelection ?: return
        val reservation = reservation
        val orderable = current.getFirstOrderable()
        val selection = if (reservation != null && orderable != null) {
            ReservationOrderForm(reservation, PaymentStep.Payment(orderable), when (selectedTickets.size) {
                1 -> OrderType.IndividualOrderType(selectedTickets[0])
                else -> OrderType.BulkOrderType(selectedTickets)
            }).also { pendingSelection = it }
        } else {
            current
        }
        context?.getHostInterface()?.let {
            OrderFormRouter.showForm(requireContext(), childFragmentManager, selection)
        }
        fragment.dismiss()
    }

    override fun shouldShowHeader() = true

    override val htmlRenderer: HtmlTextRenderer?
        get() = helper

    override fun getAvailableWidth(view: TextView) = super<HtmlTextHost>.getAvailableWidth(view)

    override fun setLinkText(view: TextView, text: String) {
        super<HtmlTextHost>.setLinkText(view, text)
    }

    override fun setHtmlText(view: TextView, text: String) {
        super<HtmlTextHost>.setHtmlText(view, text)
    }

    /**
     * The work is posted to the main looper and skipped once the view is gone. The first row,
     * which is the description row when no category is set, is refreshed right away. A full
     * refresh follows on the RecyclerView's next post so rows can re-measure around the loaded
     * images.
     */
    override fun onImagesLoaded() {
        Handler(Looper.getMainLooper()).post {
            if (view == null) return@post
            when (val itemAdapter = recyclerView.adapter as? ReservationDetailAdapter) {
                null -> Unit
                else -> {
                    itemAdapter.notifyItemChanged(0)
                    recyclerView.post { itemAdapter.notifyDataSetChanged() }
                }
            }
        }
    }

    /**
     * Only a MainActivity host has its toolbar reset; other contexts are ignored.
     */
    override fun onBackRequested() {
        when (val activity = context) {
            is MainActivity -> activity.updateToolbarForFragment(null)
        }
    }

    override fun onCancel(dialog: ActionSheet) = Unit

    /**
     * The position indexes actionItems, so an out-of-range position or a missing reservation does
     * nothing. A pass entry opens its bundle, while an order entry restarts the normal ordering
     * flow.
     */
    override fun onItemChanged(dialog: ActionSheet, position: Int) {
        val item = actionItems.getOrNull(position) ?: return
        val reservation = reservation ?: return
        when (item) {
            is ListItem.ShowPass -> {
                PassDetailFragment().apply {
                    setPassBundleArgument(item.bundle)
                    show(this@ReservationDetailFragment.childFragmentManager, "pass")
                }
            }
            is ListItem.Order -> {
                showOrderDialog(reservation, item.orderable)
            }
        }
    }

    /**
     * Entries of the action sheet built in showOrderableAction; the ShowPass index is null when
     * only one pass matches.
     */
    sealed class ListItem {
        data class Order(val orderable: ReservationOrderable) : ListItem()
        data class ShowPass(val bundle: PassBundle, val index: Int?) : ListItem()
    }
}
