/*
 * Builds the admission registration list, one row per customer, showing the festival dates that
 * have questionnaires, a selected date, questionnaire states grouped by date and completion per
 * date. reloadItems rebuilds every row from the admission helper. It runs once when the view is
 * created and again after certain app events or once HTML images load. selectedDates is shared
 * across rebuilds, so a user's date choice outlives them. Questionnaire and completion clicks open
 * child screens through the parent AdmissionFragment.
 */
package admission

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
import app.ui2.Labeled
import app.binding.Customer
import app.binding.UrlLink
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireType
import com.galritro.app.R
import databinding.FragmentAdmissionRegistrationBinding
import app.home.DividerItemDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import questionnaire.image.QuestionnaireImageFragment
import questionnaire2.QuestionnairePersonalInfoFragment
import questionnaire.QuestionnaireMedicalFragment
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import ui.QuestionnaireDefaultFragment
import util.dpToPx
import util.getAppOrNull
import util.getHostInterface
import util.getStringByName
import java.util.Date
import java.util.concurrent.TimeUnit

class AdmissionRegistrationFragment : Fragment(), Labeled, AdmissionCallbacks,
    HtmlTextHost {
    private lateinit var recyclerView: RecyclerView
    private var stateSubscription: Store.Subscription? = null
    /**
     * Holds the observer attached to the refresh pipeline, so onDestroyView can hand it to
     * a2.o_2.c and drop it.
     */
    private var renderSubscription: gl.f_2<Boolean>? = null
    private var presenter: HtmlTextRenderer? = null

    /**
     * render pushes true here, and each value that reaches the observer built in onViewCreated
     * rebuilds the rows.
     */
    private val refreshSubject = sl.a_2<Boolean>()
    /**
     * The adapter is given this same list instance. Rows are changed in place and the adapter is
     * notified, so the list must not be swapped for a new one.
     */
    private val items = ArrayList<AdmissionRegistrationItem>()
    /**
     * Key presence means a date was already chosen for that customer, even if the value is null. A
     * null value means there is no date: either the customer has no dated questionnaires or the
     * user picked the undated group. reloadItems checks containsKey so that choice is not
     * overwritten.
     */
    private val selectedDates = HashMap<Customer, FestivalDate?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding =
            DataBindingUtil.inflate<FragmentAdmissionRegistrationBinding>(
                inflater,
                R.layout.fragment_admission_registration,
                container,
                false
            )
        dataBinding.colors = getHostInterface()?.state?.colors
        val rootView = dataBinding.root
        // When the fragment has no activity, the root is returned before recyclerView is looked
        // up.
        activity ?: return rootView

        this.recyclerView = rootView.findViewById(R.id.admission_registration_recycler_view)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both subscriptions are released and nulled, so a recreated view does not get events for
        // a destroyed one.
        stateSubscription?.unsubscribe()
        stateSubscription = null

        renderSubscription?.let { a2.o_2.c(it) }
        renderSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = HtmlTextRenderer(requireContext(), this)
        // Any earlier state subscription is dropped first, so render is not registered twice when
        // the view is recreated.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        // This fragment is passed twice as callback target, and the adapter gets the items list
        // that reloadItems refills.
        val adapter = AdmissionRegistrationAdapter(items, AdmissionTarget.maxCount, this, this)
        recyclerView.setHasFixedSize(false)
        val dividerHeightPx = recyclerView.dpToPx(16.0f).toInt()
        recyclerView.addItemDecoration(DividerItemDecoration(dividerHeightPx))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Default dates are chosen once per view here. A later reload keeps whatever the user
        // picked and picks only for a customer that appears later.
        getStore()?.getCustomerTargets()?.forEach { updateSelectedDate(it) }
        // Initial fill of the rows; later fills come only through refreshSubject or
        // onImagesLoaded.
        reloadItems()
        // Refresh requests are handled on the main thread after a 500 ms window
        val refreshes = refreshSubject
            .h(500L, TimeUnit.MILLISECONDS)
            .n(zk.a_2.a())
        // The first lambda rebuilds the rows for each emitted value; the second receives the
        // failure message.
        val observer = gl.f_2<Boolean>(
            { reloadItems() },
            { nr.a_2.a("Failed to reloadData") },
            el.a_2.c
        )
        refreshes.b(observer)
        renderSubscription = observer
    }

    override fun onQuestionnaireClick(
        item: AdmissionRegistrationItem,
        questionnaire: Questionnaire
    ) {
        // Nothing opens when no admission helper is reachable.
        val store = getStore() ?: return
        // The saved result for this customer and questionnaire, which may be absent, is handed to
        // whichever screen is chosen below.
        val result =
            store.loadQuestionnaireResult(requireContext(), questionnaire.id, item.customer)
        val parent = parentFragment as? AdmissionFragment ?: return
        // The result is discarded; this only stops the click when the parent's app has no
        // admission helper.
        getAppOrNull(parent)?.admissionHelper ?: return
        // The questionnaire type picks the screen and its arguments. Medical gets the
        // questionnaire and result, personal info gets the result and sections, and custom, hotel
        // and shuttle bus go through setQuestionnaireArguments. Any other type opens a default
        // screen with no arguments.
        val fragment = when (questionnaire.type) {
            QuestionnaireType.MEDICAL ->
                QuestionnaireMedicalFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putParcelable("questionnaire", questionnaire)
                        this.putParcelable("result", result)
                    }
                }
            QuestionnaireType.PERSONAL_INFO ->
                QuestionnairePersonalInfoFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putParcelable("result", result)
                        this.putParcelableArrayList("sections", questionnaire.sections())
                    }
                }
            QuestionnaireType.CUSTOM,
            QuestionnaireType.HOTEL,
            QuestionnaireType.SHUTTLE_BUS ->
                QuestionnaireImageFragment()
                    .also {
                        it.setQuestionnaireArguments(questionnaire, result)
                    }
            else -> QuestionnaireDefaultFragment()
        }
        parent.onTagSelected(fragment, "QUESTIONNAIRE")
    }


    /**
     * The date may be null, meaning the undated group. Nothing opens unless the parent is an
     * AdmissionFragment.
     */
    override fun onCompletionClick(item: AdmissionRegistrationItem, date: FestivalDate?) {
        (parentFragment as? AdmissionFragment)
            ?.onTagSelected(
                AdmissionCompletionFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putParcelable("customer", item.customer)
                        this.putParcelable("festival_date", date)
                    }
                },
                "COMPLETION"
            )
    }

    override val title: String
        get() = getStringByName("admission_title")
    override fun getSortOrder() = null

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    /**
     * Rows are rebuilt in full once HTML images finish loading.
     */
    override fun onImagesLoaded() {
        reloadItems()
    }

    /**
     * The state argument is unused. Only the four listed event types, or their subclasses via
     * isInstance, request a refresh, and every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        // Events that may change admission data request a refresh
        val eventTypes = arrayOf(
            AppEvent.Searched::class.java,
            AppEvent.Dequeued::class.java,
            AppEvent.Sorted::class.java,
            AppEvent.Searching::class.java,
        )
        val shouldApply = eventTypes.any { it.isInstance(event) }
        if (shouldApply) {
            refreshSubject.c(true)
        }
    }

    /**
     * Clears and refills every row in the order getCustomerTargets returns, then notifies the
     * adapter of the whole change. Without a helper the old rows stay as they are.
     */
    private fun reloadItems() {
        val store = getStore() ?: return
        items.clear()
        store.getCustomerTargets()
            .forEach {
                // A default date is picked only for a customer not yet in selectedDates, so the
                // user's earlier choice survives, including an explicit null.
                if (!selectedDates.containsKey(it)) {
                    updateSelectedDate(it)
                }
                val questionnaires = getStore()?.getQuestionnairesFor(it) ?: emptyList()
                items += AdmissionRegistrationItem(
                              it,
                              resolveCustomerName(it),
                              filterDatesByQuestionnaires(it, questionnaires),
                              selectedDates[it],
                              groupQuestionnairesByDate(it),
                              buildQuestionnaireStates(it),
                              buildDateAvailability(it),
                              getStringByName("admission_date_description")
                          )
            }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * The new companion number is one above the highest companion number among current rows, or 0
     * when there is none. Guest and ticket rows are skipped. For example, companions 0 and 2 give
     * 3, and rows with only a ticket customer give 0.
     */
    override fun addNewItem() {
        val nextId = items.mapNotNull {
                        when (it.customer) {
                            Customer.GuestCustomer -> null
                            is Customer.CompanionCustomer -> it.customer.number
                            is Customer.TicketCustomer -> null
                        }
                    }
                    .maxOrNull()
                    ?.plus(1)
                    ?: 0
        val customer = Customer.CompanionCustomer(nextId)
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        // Unlike reloadItems, the default date is set without checking selectedDates.
        updateSelectedDate(customer)
        items += AdmissionRegistrationItem(
            customer,
            resolveCustomerName(customer),
            filterDatesByQuestionnaires(customer, questionnaires),
            selectedDates[customer],
            groupQuestionnairesByDate(customer),
            buildQuestionnaireStates(customer),
            buildDateAvailability(customer),
            getStringByName("admission_date_description"))
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Uses fullName from the saved result of the customer's first personal-info questionnaire.
     * Falls back to the "admission_customer_no_name" string when there is no helper, no such
     * questionnaire, no saved result or no full name.
     */
    fun resolveCustomerName(customer: Customer): String {
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        return questionnaires.find { it.type == QuestionnaireType.PERSONAL_INFO }
                ?.let { questionnaire ->
                    getStore()?.loadQuestionnaireResult(
                        requireContext(),
                        questionnaire.id,
                        customer
                    )
                }
                ?.fullName()
                ?: getStringByName("admission_customer_no_name")
    }

    /**
     * Looked up on every call; each builder below treats a null helper as no data.
     */
    private fun getStore(): AdmissionHelper? {
        return getAppOrNull(this)?.admissionHelper
    }

    /**
     * Submission takes precedence, so a submitted questionnaire is REGISTERED even outside its
     * window. Otherwise it is UNAVAILABLE when startAt is still ahead or endAt has passed. A
     * missing startAt or endAt leaves that side open. For example, startAt tomorrow and not
     * submitted gives UNAVAILABLE.
     */
    private fun buildQuestionnaireStates(
        customer: Customer
    ): Map<Questionnaire, RegistrationStatus> {
        val store = getStore() ?: return emptyMap()
        val map = hashMapOf<Questionnaire, RegistrationStatus>()
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        val now = Date()
        questionnaires.forEach { questionnaire ->
            val isSubmitted = store.hasSubmittedResult(questionnaire, customer)
            val state = when {
                isSubmitted -> RegistrationStatus.REGISTERED
                questionnaire.startAt?.after(now) == true -> RegistrationStatus.UNAVAILABLE
                questionnaire.endAt?.before(now) == true -> RegistrationStatus.UNAVAILABLE
                else -> RegistrationStatus.NOT_REGISTERED
            }
            map[questionnaire] = state
        }
        return map
    }

    /**
     * The null key holds completion for questionnaires not tied to a date, plus one entry for each
     * date that has questionnaires.
     */
    private fun buildDateAvailability(customer: Customer): Map<FestivalDate?, Boolean> {
        val store = getStore() ?: return emptyMap()
        val map = hashMapOf<FestivalDate?, Boolean>()
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        map[null] = store.isAdmissionComplete(customer, null)
        filterDatesByQuestionnaires(customer, questionnaires)
            .forEach {
                val isComplete = store.isAdmissionComplete(customer, it)
                map[it] = isComplete
            }
        return map
    }

    /**
     * Takes the first date after now in list order, else the first date, else null when there are
     * none. For example, dates A (past), B and C (future) give B, and all dates past give A. An
     * entry whose date is null never counts as upcoming.
     */
    private fun updateSelectedDate(customer: Customer) {
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        val dates = filterDatesByQuestionnaires(customer, questionnaires)
        val now = Date()
        val selectedDate = dates
              .filter { it.date?.after(now) == true }
              .firstOrNull()
              ?: dates.firstOrNull()
        selectedDates[customer] = selectedDate
    }

    /**
     * Ticket customers use their ticket's festival dates, and everyone else uses the dates of the
     * host timetable's sheets, or none without a host. Only dates matched by some questionnaire's
     * festivalDateId are kept, in source order, and duplicates in the source stay.
     */
    fun filterDatesByQuestionnaires(
        customer: Customer,
        questionnaires: List<Questionnaire>
    ): List<FestivalDate> {
        val festivalDates = if (customer is Customer.TicketCustomer) {
            customer.ticket.festival.dates
        } else {
            getHostInterface()?.state?.timetable?.sheets?.map { it.date }
                ?: emptyList()
        }

        return festivalDates.filter { date ->
            questionnaires.any { it.festivalDateId == date.id }
        }
    }

    /**
     * The null key holds questionnaires without a festivalDateId. A questionnaire whose date id
     * matches none of the filtered dates appears under no key.
     */
    private fun groupQuestionnairesByDate(customer: Customer): HashMap<FestivalDate?, List<Questionnaire>> {
        val questionnaires = getStore()?.getQuestionnairesFor(customer) ?: emptyList()
        val map = hashMapOf<FestivalDate?, List<Questionnaire>>()
        map[null] = questionnaires.filter { it.festivalDateId == null }
        filterDatesByQuestionnaires(customer, questionnaires)
            .forEach { date ->
                map[date] = questionnaires.filter { it.festivalDateId == date.id }
            }
        return map
    }

    /**
     * Links in rendered HTML are dispatched as an OpenUrl action with the SYSTEM link type.
     */
    override fun onUrlClick(widget: TextView, url: Uri) {
        getHostInterface()
            ?.dispatch(
                Action.OpenUrl(
                    UrlLink(
                        url.toString(),
                        UrlLink.LinkType.SYSTEM
                    )
                )
            )
    }

    /**
     * The choice goes into selectedDates so it survives later rebuilds. The matching row is
     * replaced with a copy because the item is immutable.
     */
    override fun onDateSelected(item: AdmissionRegistrationItem, date: FestivalDate?) {
        val customer = item.customer
        selectedDates[customer] = date
        val index = items.indexOfFirst { it.customer == customer }
        if (index >= 0) {
            items[index] = items[index].copy(selectedDate = date)
        }
    }
}
