/*
 * Shows a reservation screen: a RecyclerView of task prompts, category headers, reservation cards,
 * pass carousels and info rows, built from the app store's tickets, reservations, passes and
 * orders. onViewCreated subscribes render to the store, attaches an adapter over the shared items
 * list, dispatches a ticket retrieval and builds the list once from the current state. When
 * tickets arrive, render dispatches a reservation fetch for their distinct types. Pass, order and
 * fetched-reservation events go through a debounced subject that rebuilds the list on the main
 * thread. The store subscription and the debounce stream are released in onDestroyView.
 */
package com.solbevia.fespli.reservation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationsBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.customSchemeUrl
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Serves as the adapter's click listener, the pull-to-refresh listener, the link handler for
 * SimpleHtml and the action bar provider, so row taps, swipes and link taps all end up as store
 * dispatches or coordinator calls made here.
 */
class ReservationsFragment : Fragment(),
    ReservationRecyclerViewListener,
    AlertDialogFragment,
    SwipeRefreshLayout.OnRefreshListener,
    SimpleHtmlable,
    HasActionBar,
    OverlayFragment {

    /**
     * Created in onViewCreated with this fragment as its callback target, so it stays null until
     * the view exists.
     */
    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null
    override fun actionBarTitle(): String? = this.getStringByName("reservation_title")
    override fun actionBarOptionMenuId(): Int? = R.id.menu_help
    /**
     * Read from FESPLIKit on each access, but the adapter receives the value only once, when it is
     * built in onViewCreated.
     */
    val passCarouselDirection: Int
        get() = FESPLIKit.passCarouselDirection

    /**
     * Each reload request pushes a value here; the 100 ms debounce merges bursts, so PassLoaded
     * and ReservationOrderLoaded arriving 40 ms apart give one rebuild, 100 ms after the second.
     */
    private val reloadSubject = PublishSubject.create<Boolean>()
    private var reloadDisposable: Disposable? = null
    private var subscription: Subscription? = null
    /**
     * Both views are assigned inside onCreateView's activity block and used by refresh, reloadData
     * and render.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The same list object is handed to the adapter; reloadData clears and refills it, then
     * notifies the adapter.
     */
    var items = ArrayList<ReservationItem>()
    /**
     * Null shows every category; a list keeps only categories whose id it contains, so an empty
     * list shows none.
     */
    var categoryIds: ArrayList<Int>? = null
    var needsDrareLio = true
    var infoItems = ArrayList<Information>()

    /**
     * Values go into arguments so they survive fragment recreation; onAttach reads them back, so
     * this must run before the fragment is attached. apply returns the fragment for chaining.
     */
    fun prepare(
        ids: ArrayList<Int>?,
        needsDrareLio: Boolean,
        infoItems: ArrayList<Information>
    ) = apply {
        this.arguments = Bundle().apply {
            putIntegerArrayList(CATEGORY_IDS_KEY, ids)
            putBoolean(NEEDS_TICKET_REGISTRATION_KEY, needsDrareLio)
            putParcelableArrayList(INFO_ITEMS_KEY, infoItems)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        categoryIds = arguments?.getIntegerArrayList(CATEGORY_IDS_KEY)
        // The ?: true applies only when arguments is null; if arguments exist but lack the key,
        // Bundle.getBoolean returns false.
        needsDrareLio = arguments?.getBoolean(NEEDS_TICKET_REGISTRATION_KEY) ?: true
        infoItems = arguments?.getParcelableArrayList(INFO_ITEMS_KEY) ?: arrayListOf()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding =  DataBindingUtil.inflate<FragmentReservationsBinding>(inflater, R.layout.fragment_reservations, container, false).apply {
            colors = store?.state?.colors
        }
        val view = binding.root
        activity?.also {
            recyclerView = view.findViewById(R.id.reservations_recycler_view)
            swipeRefreshLayout = view.findViewById(R.id.reservations_swipe_refresh_layout)
            // Falls back to 0 when the color name is not found; the one color is passed three
            // times to the spinner.
            val colorPrimary = view.context.getColorByName("colorPrimary") ?: 0
            swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = view.context

        simpleHtml = SimpleHtml(ctx, this)

        // AppStoreの変更を監視
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        val layoutManager = LinearLayoutManager(ctx)
        val adapter = ReservationsAdapter(items, passCarouselDirection, this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)

        // reloadData below sets isRefreshing to false synchronously, but refresh's posted true
        // runs afterwards, so the spinner stays until a later rebuild or FailedToFetch.
        refresh()

        // Without a store the method returns here, and the debounced reload stream is never
        // created.
        val state = store?.state ?: return
        reloadData(state.reservation.itemsOf, state.passes)

        reloadDisposable = reloadSubject.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state = store?.state ?: return@subscribe
                    reloadData(state.reservation.itemsOf, state.passes)
                },
                { Timber.d("Failed to reloadData") }
            )
    }

    private fun refresh() {
        store?.dispatch(AppAction.RetrieveTickets)
        // post defers the change to the view's message queue, so it applies even before the layout
        // pass.
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = true }
    }

    fun retrieveReservations() {
        // distinctBy keeps one type per id: tickets whose types have ids 1, 1 and 2 yield two
        // types. No store or tickets gives an empty list.
        val ticketTypes = store?.state?.tickets?.map { it.type }?.distinctBy { it.id } ?: listOf()
        store?.dispatch(AppAction.Reservation(ReservationAction.Fetch(ticketTypes)))
    }

    fun reloadDataWithDebounce() {
        reloadSubject.onNext(true)
    }

    /**
     * Rows are added in this order: registration prompt, my-page prompt, category sections by
     * priority, ticket-holder prompt, then info rows.
     */
    private fun reloadData(reservations: HashMap<ReservationCategory, ArrayList<Reservation>>, passes: List<Pass>) {
        val ctx = requireContext()

        items.clear()
        val userTickets = store?.state?.tickets ?: listOf()

        // A user who has no tickets gets a registration prompt at the top. The prompt is skipped
        // when the fragment was prepared with needsDrareLio = false.
        if (needsDrareLio && userTickets.isEmpty()) {
            items.add(
                ReservationItem.Task(
                    ReservationTask.Action(
                        ctx.getStringByName("reservation_ticket_registration_title") ?: "",
                        ctx.getStringByName("reservation_ticket_registration_message") ?: "",
                        ctx.getStringByName("reservation_ticket_registration_button") ?: "",
                        ctx.customSchemeUrl("ticket_registration").toString()
                    )
                )
            )
        }

        // Copied into a mutable list so categories that exist only on passes can be appended.
        val categoryKeys = ArrayList(reservations.keys.toList())
        // Categories that appear only on passes are added to categoryKeys before categories is
        // derived from it, so a pass whose category has no reservations still gets its section.
        passes.map { it.category }.forEach { pc ->
            if (categoryKeys.find { c -> c.id == pc.id } == null) {
                categoryKeys.add(pc)
            }
        }
        // Highest priority first, e.g. priorities 5, 1, 3 give 5, 3, 1; the categoryIds filter
        // runs after sorting.
        val categories = categoryKeys.sortedByDescending { it.priority }.let {
            if (categoryIds != null) {
                it.filter { category -> categoryIds!!.contains(category.id) }
            } else {
                it
            }
        }

        // The my-page prompt needs tickets plus at least one reservation aimed at TICKET customers
        // in a shown category; a category added only from passes finds no entry here unless it
        // equals a map key.
        if (userTickets.isNotEmpty() && categories.any { c -> (reservations[c] ?: listOf()).any { it.targetCustomer == TargetCustomer.TICKET } }) {
            items.add(
                ReservationItem.Task(
                    ReservationTask.Action(
                        ctx.getStringByName("reservation_my_page_title") ?: "",
                        ctx.getStringByName("reservation_my_page_message") ?: "",
                        ctx.getStringByName("reservation_my_page_button") ?: "",
                        ctx.customSchemeUrl("my_page").toString()
                    )
                )
            )
        }

        // SPACE categories get no header: they show their visible passes, or their reservations as
        // tasks when no pass is visible. Other categories show a header, cards and a carousel.
        categories.forEach { category ->
            if (category.passType == PassType.SPACE) {
                // passのみ表示
                val filteredPasses = passes.filter { it.category.id == category.id && it.visible }
                if (filteredPasses.isNotEmpty()) {
                    // One SpacePass row per pass, ordered by nearness, then a single Space after
                    // all of them.
                    PassBundle.sortedByNearness(filteredPasses).forEach { items.add(ReservationItem.SpacePass(it)) }
                    items.add(ReservationItem.Space)
                } else {
                    reservations[category]?.sortedByDescending { it.priority }?.forEach {
                        // A reservation that still needs an order becomes a reservation task;
                        // otherwise it shows its completion message with the wait button and URL.
                        if (needsOrder(it)) {
                            items.add(ReservationItem.Task(ReservationTask.MakeReservation(it)))
                        } else {
                            items.add(ReservationItem.Task(ReservationTask.Action(it.title, it.completeMessage ?: "", ctx.getStringByName("reservation_wait_button") ?: "", ctx.getStringByName("reservation_wait_url") ?: "")))
                        }
                        items.add(ReservationItem.Space)
                    }
                }
            } else {
                val filteredPasses = passes.filter { it.category.id == category.id && it.visible }

                items.add(ReservationItem.Category(category))
                items.add(ReservationItem.Space)
                reservations[category]?.sortedByDescending { it.priority }?.forEach {
                    items.add(ReservationItem.ReservationCard(it))
                    items.add(ReservationItem.Space)
                }
                // The carousel comes after the reservation cards and only when the category has at
                // least one visible pass.
                if (filteredPasses.isNotEmpty()) {
                    items.add(ReservationItem.PassCarousel(PassBundle.sortedByNearness(filteredPasses)))
                    items.add(ReservationItem.Space)
                }
            }
        }

        (ctx.getStringByName("reservation_ticket_holder_url") ?: "").also {
            if (userTickets.isNotEmpty() && it.isNotEmpty()) {
                items.add(
                    ReservationItem.Task(
                        ReservationTask.Action(
                            ctx.getStringByName("reservation_ticket_holder_title") ?: "",
                            ctx.getStringByName("reservation_ticket_holder_message") ?: "",
                            ctx.getStringByName("reservation_ticket_holder_button") ?: "",
                            it
                        )
                    )
                )
            }
        }

        if (infoItems.isNotEmpty()) {
            items.add(ReservationItem.Space)
            items.addAll(
                infoItems.mapIndexed { index, info -> ReservationItem.Info(info, index != 0) }
            )
            items.add(ReservationItem.Space)
        }

        // A full notify redraws every row, since the list is rebuilt from scratch each time.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * True when at least one ticket the coordinator matches to this reservation has no order for
     * it among the store's orders; no matching tickets gives false.
     */
    fun needsOrder(reservation: Reservation): Boolean {
        val reservationCoordinator = getApplication()?.reservationCoordinator
        val userTickets = reservationCoordinator?.ticketsForReservation(reservation) ?: listOf()
        val orders = store?.state?.reservationOrders ?: listOf()

        return userTickets.any { !it.hasReservationOrder(orders, reservation) }
    }

    /**
     * Releasing both and nulling them stops callbacks from touching the destroyed views and lets
     * onViewCreated start fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        reloadDisposable?.disposeIfNeeded()
        reloadDisposable = null
    }

    private fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    // Ticket retrieval chains into the reservation fetch, because the fetch needs
                    // the retrieved tickets' types.
                    RemoteResourceType.TICKET -> retrieveReservations()
                    else -> {}
                }
            }
            is AppEvent.PassLoaded -> reloadDataWithDebounce()
            is AppEvent.PassUsed -> reloadDataWithDebounce()
            is AppEvent.ReservationOrderLoaded -> reloadDataWithDebounce()
            is AppEvent.Reservation -> {
                when (event.reservation) {
                    is ReservationEvent.Fetch -> { /* NOP */ }
                    is ReservationEvent.Fetching -> swipeRefreshLayout.isRefreshing = true
                    is ReservationEvent.Fetched -> reloadDataWithDebounce()
                    is ReservationEvent.FailedToFetch -> swipeRefreshLayout.isRefreshing = false
                    else -> {}
                }
            }
            else -> { /* NOP */ }
        }
    }

    fun showNoTicketsMessageIfNeeded() {
        val ctx = context ?: return
        val userTickets = store?.state?.tickets
        // Both null and empty tickets count as none; the error carries an empty title and the
        // message from the string resource.
        if (userTickets.isNullOrEmpty()) {
            showError(
                ctx,
                "",
                Exception(getStringByName("reservation_no_tickets_message"))
            )
        }
    }

    override fun onReservationClick(reservation: Reservation) {
        // The coordinator is handed this fragment and takes over the reservation flow; nothing
        // happens if the application is unavailable.
        getApplication()?.reservationCoordinator?.proceedReservation(this, reservation)
    }

    override fun onPassClick(passBundle: PassBundle) {
        // Shown in the child fragment manager, so the pass dialog belongs to this fragment.
        PassFragment().prepare(passBundle).show(childFragmentManager, "PASS")
    }

    override fun onInfoClick(info: Information) {
        info.url?.also {
            // Info links open with the BROWSER opener, while task buttons and HTML links use
            // SYSTEM.
            store?.dispatch(AppAction.OpenUrl(URLLink(it, URLLink.Opener.BROWSER)))
        }
    }

    override fun onTaskButton(task: ReservationTask) {
        when(task) {
            is ReservationTask.Action -> store?.dispatch(AppAction.OpenUrl(URLLink(task.url.toString(), URLLink.Opener.SYSTEM)))
            is ReservationTask.MakeReservation -> getApplication()?.reservationCoordinator?.proceedReservation(this, task.reservation)
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
        // A null indicator restores the default up arrow before the home button is enabled.
        actionBar.setHomeAsUpIndicator(null)
        actionBar.setDisplayHomeAsUpEnabled(true)
        activity?.invalidateOptionsMenu()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        // Child fragments requested through the interface are placed in the reservations
        // container.
        addChildFragment(R.id.reservations_container, fragment, tag)
    }

    override fun imageDownloaded() {
        /* NOP */
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        const val TAG = "reservation"
        const val CATEGORY_IDS_KEY = "category_ids"
        /**
         * Backs needsDrareLio; the key name differs from the field name.
         */
        const val NEEDS_TICKET_REGISTRATION_KEY = "needs_ticket_registration"
        const val INFO_ITEMS_KEY = "info_items"

    }
}
