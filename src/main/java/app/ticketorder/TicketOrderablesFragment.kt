/*
 * Shows a pull-to-refresh list of ticket order categories and reservations, grouped under titled
 * section headers, and sends taps to links, alerts or the reservation screen. Categories are
 * requested through the tenant's category API and reservations through the state's orderable API.
 * The reservation result is regrouped here into reservationSections and reservationsByCategory,
 * while staticSections and categoriesBySection are only read by this class. Reservation results
 * and several store events call loadingSubject.c(true), and the chain set up in onViewCreated
 * passes these calls to listObserver, which rebuilds items from all sections and refreshes the
 * adapter. onDestroyView releases the state and list subscriptions.
 */
package app.ticketorder

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.solbevia.fespli.model.TicketType
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState

import com.galritro.app.R

import app.binding.UrlLink
import app.binding.SegmentFilter

import app.binding3.TitleFrameBinding

import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener

import app.link.LinkOpener

import app.store.Store

import app.ui2.ListPresenter

import app.ui3.getHostInterface
import app.ui3.getAppOrNull
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.getColorByName
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.observeOnMainThread

import java.util.Date
import java.util.concurrent.TimeUnit

class TicketOrderablesFragment : Fragment(), OrderablesView, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, ViewStateListener {
    private lateinit var emptyMessageTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the observer of the latest category request, so that loadOrderables can pass it to
     * a2.o_2.c before starting the next request.
     */
    private var tenantSubscription: gl.f_2<*>? = null
    /**
     * Holds the observer of the latest reservation request, which loadReservations replaces in the
     * same way as tenantSubscription.
     */
    private var reservationsSubscription: gl.f_2<*>? = null
    private var stateSubscription: Store.Subscription2? = null
    private var listSubscription: gl.f_2<*>? = null

    /**
     * listObserver is subscribed to this subject, so each call to c(true) on it leads to a list
     * rebuild rather than an immediate change to the view.
     */
    val loadingSubject: sl.a_2<Boolean> = sl.a_2()

    /**
     * Stays null until onViewCreated runs, so getHtmlRenderer returns null before the view exists.
     */
    private var actionHandler: HtmlTextRenderer? = null

    /**
     * The same list instance is passed to the adapter, and the rebuild clears and refills it in
     * place before calling notifyDataSetChanged.
     */
    private val items = ArrayList<ListItem2>()

    /**
     * Keyed by section title, and a null key stands for the untitled section. Only the list
     * rebuild reads it, and nothing in this class writes to it.
     */
    val categoriesBySection = HashMap<String?, List<TicketOrderableCategory>>()

    /**
     * getValue() is sent with both the category and reservation requests, and matches(segment)
     * filters reservation categories.
     */
    private val requestIdGenerator = SegmentFilter.ValueSegment(null)

    val staticSections = ArrayList<AnalyticsEvent.CategorySection>()
    var orderables: List<TicketOrderable> = emptyList()

    /**
     * Refilled on each reservation result and holds only sections that have at least one
     * reservation.
     */
    private val reservationSections = ArrayList<AnalyticsEvent.ReservationSection>()
    /**
     * Keyed by section, with every matching category of that section merged into one list.
     */
    private val reservationsByCategory = HashMap<String?, ArrayList<Reservation>>()

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return actionHandler
    }

    override fun onImagesLoaded() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TitleFrameBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_orderables, container, false)
        // colors is null when there is no store host or the store has no state yet, and the
        // binding then gets null.
        val store = getHostInterface<Store<AppState>>()
        val colors: Colors? = when {
            store == null -> {
                null
            }

            else -> {
                val state: AppState? = store.state
                when {
                    state == null -> {
                        null
                    }

                    else -> {
                        state.colors
                    }
                }
            }
        }

        binding.colors = colors
        val contentView: View = binding.root

        // Without an attached activity the view is returned before its child views are looked up.
        activity ?: return contentView

        emptyMessageTextView = contentView.findViewById(R.id.ticket_order_orderables_empty_message)
        recyclerView = contentView.findViewById(R.id.ticket_orderables_recycler_view)
        swipeRefreshLayout = contentView.findViewById(R.id.ticket_orderables_swipe_refresh_layout)

        // Resolves the colorPrimary attribute by name and falls back to 0 when it is missing. The
        // same color then fills all three scheme slots.
        val color = contentView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        stateSubscription?.unsubscribe()
        stateSubscription = null
        listSubscription?.let { a2.o_2.c(it) }
        listSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = view.context
        actionHandler = HtmlTextRenderer(ctx, this)
        // Drops any earlier store subscription first, so a recreated view does not keep two
        // listeners.
        stateSubscription?.unsubscribe()
        // Saved, Deleted, Pressed and Started reload categories and reservations, because
        // loadOrderables ends by calling loadReservations. Dequeued reloads only the reservations.
        stateSubscription = getHostInterface<Store<AppState>>()?.subscribe { event: AppEvent, _: AppState -> when (event) {
            is AppEvent.Saved, AppEvent.Deleted, AppEvent.Pressed, AppEvent.Started -> {
                loadingSubject.c(true)
                loadOrderables()
            }
            is AppEvent.Dequeued -> {
                loadingSubject.c(true)
                loadReservations()
            }
            else -> {
                // NO-OP
            }
        } }

        val ll = LinearLayoutManager(view.context)
        val sa = TicketOrderablesAdapter(items, this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = ll
        recyclerView.adapter = sa

        swipeRefreshLayout.setOnRefreshListener(this)

        loadOrderables()

        // Rebuilds the list only while a store host with state exists. Otherwise it returns early
        // and the current items stay as they are.
        val listObserver = gl.f_2(refreshList@{ _: Boolean ->
            val store = getHostInterface<Store<AppState>>()
            when {
                store == null -> {
                    return@refreshList
                }
            }

            when {
                store.state == null -> {
                    return@refreshList
                }
            }

            items.clear()

            // Category and reservation sections are merged and sorted together by
            // SectionComparator, so their order on screen depends only on that comparator.
            val sections = ArrayList<AnalyticsEvent>()

            sections.addAll(staticSections)
            sections.addAll(reservationSections)

            for (section in sections.sortedWith(SectionComparator())) {
                val sectionTitle: String
                val sectionContent: String

                if (section is AnalyticsEvent.CategorySection) {
                    val sectionName: String?
                    sectionName = section.title
                    // A section title with no entry in categoriesBySection still gets a header,
                    // followed by no rows.
                    val orderableCategories = categoriesBySection[sectionName] ?: emptyList<TicketOrderableCategory>()
                    // A null title uses the base key. For example, the title "special" gives the
                    // keys "ticket_order_orderable_section_special_title" and "..._subtitle".
                    val sectionPrefix = when {
                        sectionName == null -> {
                            "ticket_order_orderable_section"
                        }

                        else -> {
                            "ticket_order_orderable_section_$sectionName"
                        }
                    }
                    // String resources are looked up by name, and a missing resource becomes an
                    // empty string instead of failing.
                    sectionTitle = getStringByName(sectionPrefix + "_title") ?: ""

                    sectionContent = getStringByName(sectionPrefix + "_subtitle") ?: ""

                    items.add(ListItem2.SectionHeaderItem(sectionTitle, sectionContent))
                    items.addAll(orderableCategories.map {
                        ListItem2.OrderableItem(it)
                    })

                } else if (section is AnalyticsEvent.ReservationSection) {
                    val sectionName = section.title
                    val reservations = reservationsByCategory[sectionName] ?: emptyList<Reservation>()

                    // Reservation sections with no reservations are skipped entirely, header
                    // included, unlike category sections.
                    if (reservations.isEmpty()) {
                        continue
                    }

                    // Reservation sections read their text from "_title" and "_description" keys,
                    // whereas category sections use "_title" and "_subtitle".
                    val reservationSectionTitlePrefix = when {
                        sectionName == null -> {
                            "ticket_order_reservation_section"
                        }
                        else -> {
                            "ticket_order_reservation_section_$sectionName"
                        }
                    }
                    sectionTitle = getStringByName(reservationSectionTitlePrefix + "_title") ?: ""

                    sectionContent = getStringByName(reservationSectionTitlePrefix + "_description") ?: ""

                    items.add(ListItem2.SectionHeaderItem(sectionTitle, sectionContent))
                    items.addAll(reservations.map {
                        ListItem2.ReservationItem(it)
                    })
                }
            }

            // Whether there is any content before the padding item is appended
            val isEmpty = items.isEmpty()

            // Adding padding item
            items.add(ListItem2.SectionHeaderItem("", ""))

            // The whole list may have changed, so the adapter is told to refresh all rows instead
            // of a range.
            recyclerView.adapter?.notifyDataSetChanged()

            // Stops the spinner that loadOrderables started.
            swipeRefreshLayout.isRefreshing = false

            // True only when no section produced any row at all. The padding header added above
            // does not count.
            if (isEmpty) {
                recyclerView.makeGone()
                setLinkText(emptyMessageTextView, requireContext().getStringResource("ticket_order_orderables_empty_message"))
            } else {
                recyclerView.makeVisible()
                emptyMessageTextView.makeGone()
            }

        }, ReloadErrorHandler, el.a_2.c)
        // The observer is kept in listSubscription so that onDestroyView can pass it to a2.o_2.c.
        loadingSubject.h(100L, TimeUnit.MILLISECONDS).n(zk.a_2.a()).b(listObserver)
        listSubscription = listObserver
    }

    fun loadOrderables() {
        // The spinner stays on until the next list rebuild turns it off.
        swipeRefreshLayout.isRefreshing = true

        getAppOrNull()?.getShopCartHolder()?.notifyIfWaiting()
        // Passes the previous category observer to a2.o_2.c before a new request replaces it.
        tenantSubscription?.let { a2.o_2.c(it) }

        val ctx = context
        if (ctx != null) {
            // With no context or no tenant, no category request is made, but reservations are
            // still reloaded below.
            val tenant = getHostInterface<Store<AppState>>()?.state?.tenant

            if (tenant != null) {
                val manager = tenant.createManager(ctx)
                val categories = manager.categoryApi.fetchCategories(requestIdGenerator.getValue())
                        .observeOnMainThread()
                // Results go to OrderablesLoadedHandler with this fragment, and failures go to
                // OrderablesErrorHandler.
                val observer = gl.f_2(OrderablesLoadedHandler(this), OrderablesErrorHandler, el.a_2.c)
                categories.b(observer)
                tenantSubscription = observer
            }
        }

        // Reservations are reloaded on every call, whether or not a category request was started.
        loadReservations()
    }

    fun loadReservations() {
        val store = getHostInterface<Store<AppState>>()
        // Collects the ticket type ids to request. For example, tickets whose types have the ids
        // A, A and B give [A, B]. Without a store or tickets the list is empty.
        val configuredTicketTypes: List<TicketType> = when {
            store == null -> {
                emptyList()
            }

            else -> {
                val tickets = store.state?.tickets
                when {
                    tickets == null -> {
                        emptyList()
                    }

                    else -> {
                        // Deduplicate ticket types by id
                        tickets.map {
                            it.type
                        }.distinctBy {
                            it.id
                        }
                    }
                }
            }
        }
        // When the state has no api, nothing is requested and the previous reservation data stays
        // in place.
        val api = getHostInterface<Store<AppState>>()?.state?.api

        if (api != null) {
            reservationsSubscription?.let { a2.o_2.c(it) }
            val reservations = api.orderableApi.fetchOrderables(configuredTicketTypes.map {
                it.id
            }, requestIdGenerator.getValue())
                    .observeOnMainThread()
            val observer = gl.f_2({ resource: APIResource? ->
                reservationsByCategory.clear()
                reservationSections.clear()

                val reservationsByCategory = Reservation.groupByCategory(resource!!)
                // After sorting and segment filtering, distinctBy keeps only the first category of
                // each section in sorted order, and that category's priority becomes the section's
                // priority. For example, X(section s, priority 1) and Y(section s, priority 2)
                // sorted as X, Y yield one entry, X, and so ReservationSection(s, 1).
                val sortedCategories = reservationsByCategory.keys.sortedWith(ReservationCategoryComparator())
                val allowedSortedCategories = sortedCategories.filter {
                    requestIdGenerator.matches(it.segment)
                }.distinctBy {
                    it.section
                }

                for (category in allowedSortedCategories) {
                    val section = category.section

                    // Merge reservations of the same section to one list
                    val onceFlattenedReservations = sortedCategories.filter {
                        it.section == section && requestIdGenerator.matches(it.segment)
                    }.flatMap {
                        reservationsByCategory[it] ?: emptyList<Reservation>()
                    }.toCollection(ArrayList())

                    if (!onceFlattenedReservations.isEmpty()) {
                        reservationSections.add(AnalyticsEvent.ReservationSection(section, category.priority))
                    }
                    // The list is stored even when it is empty. Such a section has no
                    // ReservationSection, so the rebuild never reads it.
                    this.reservationsByCategory[section] = onceFlattenedReservations
                }

                // Starts a list rebuild now that the reservation data is in place.
                loadingSubject.c(true)
            }, ReservationsErrorHandler, el.a_2.c)
            reservations.b(observer)
            reservationsSubscription = observer
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        // Taps on links are ignored when there is no store host.
        val store = getHostInterface<Store<AppState>>() ?: return
        store.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    /**
     * Pull-to-refresh reloads both categories and reservations.
     */
    override fun onRefresh() {
        loadOrderables()
    }

    override fun onCategoryClick(orderableItem: ListItem2.OrderableItem) {
        val orderableCategory = orderableItem.category
        val now = Date()
        val acceptanceStartAt = orderableCategory.acceptanceStartAt
        val acceptanceFinishAt = orderableCategory.acceptanceFinishAt

        // Shows an alert when the start lies in the future or the finish lies in the past. The
        // first branch handles both bounds, and the next two cover the case where only one bound
        // is set. For example, a start of tomorrow with no finish triggers the second branch. With
        // both bounds null the tap always goes on to the link.
        if (acceptanceStartAt != null && acceptanceFinishAt != null && (acceptanceStartAt.compareTo(now) > 0 || now.compareTo(acceptanceFinishAt) > 0)) {
            // not in acceptance period
            showAlert(requireContext().getStringResource("ticket_order_out_of_acceptance_period"))
            return
        } else if (acceptanceStartAt != null && acceptanceStartAt.compareTo(now) > 0) {
            // not in acceptance period
            showAlert(requireContext().getStringResource("ticket_order_out_of_acceptance_period"))
            return
        } else if (acceptanceFinishAt != null && now.compareTo(acceptanceFinishAt) > 0) {
            // not in acceptance period
            showAlert(requireContext().getStringResource("ticket_order_out_of_acceptance_period"))
            return
        }

        val url = orderableCategory.url
        // A non-empty category url is opened as it is. Otherwise the in-app path
        // "ticket_orderable_categories/<categoryId>" is resolved.
        val link = when {
            // directly open link url if it's present
            !url.isNullOrEmpty() -> {
                UrlLink(url, UrlLink.LinkType.SYSTEM)
            }

            else -> {
                // If the path cannot be resolved, the tap does nothing, with no alert.
                UrlLink.fromPath(requireContext(), "ticket_orderable_categories/${orderableCategory.categoryId}") ?: return
            }

        }
        // Navigation happens only when the host provides a ListPresenter.
        getHostInterface<ListPresenter>()?.let {
            LinkOpener.open(link, it)
        }
    }

    override fun onReservationClick(reservationItem: ListItem2.ReservationItem) {
        val reservation = reservationItem.reservation
        val unavailableMessage = reservation.unavailableMessage

        // The reservation's own unavailable message takes precedence over the acceptance-period
        // alert.
        if (!unavailableMessage.isNullOrEmpty()) {
            showAlert(unavailableMessage)
            return
        }

        if (!reservation.isAcceptingNow()) {
            // not in acceptance period
            showAlert(requireContext().getStringResource("ticket_order_out_of_acceptance_period"))
            return
        }

        // Does nothing when the app or its data store is unavailable.
        getAppOrNull()?.getDataStore()?.showReservationFromFragment(this, reservation)
    }

    override fun onSignInClick(item: ListItem2.ActionItem?) {
        // If the signin path cannot be resolved, nothing happens.
        val link = UrlLink.fromPath(requireContext(), "signin") ?: return
        getHostInterface<ListPresenter>()?.let {
            LinkOpener.open(link, it)
        }
    }

    /**
     * Alerts from showAlert carry a single button, and both onShow and onCancel just dismiss the
     * dialog.
     */
    override fun onShow(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    fun showAlert(message: String) {
        val s = SlideUpDialogFragment()
        // Passes a null title, the message, the ok_button string as the button label and a null
        // fourth argument.
        s.initArguments(
                null,
                message,
                getStringByName("ok_button"), null)
        // Uses the child fragment manager, so the alert belongs to this fragment, under the tag
        // "ALERT".
        s.show(childFragmentManager, "ALERT")
    }

    override fun onCancel(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    companion object
}
