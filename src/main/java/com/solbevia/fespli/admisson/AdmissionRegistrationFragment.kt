/*
 * Shows one row per admission customer with that customer's festival dates, questionnaires, answer
 * states and completion flags, and forwards row clicks to the parent AdmissionFragment. Rows are
 * built from the admission coordinator. Store events for questionnaires, tickets and answers are
 * debounced and then rebuild the shared items list, which the adapter reads by reference. Each
 * customer's chosen date is kept in selectedDateMap, so a reload does not overwrite it.
 * onCreateView must assign recyclerView before onViewCreated wires the adapter and starts the
 * subscriptions, and onDestroyView releases the subscriptions.
 */
package com.solbevia.fespli.admisson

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

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentAdmissionRegistrationBinding
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.VerticalSpaceItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * 受付アイテムの登録Fragment
 *
 */
class AdmissionRegistrationFragment : Fragment(), HasActionBar, AdmissionRegistrationRecyclerViewListener, SimpleHtmlable {
    override fun actionBarTitle(): String? = getStringByName("admission_title")
    /**
     * When SimpleHtml finishes an image download, every row is rebuilt so the HTML renders again.
     */
    override fun imageDownloaded() = reloadData()
    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Link taps are not handled here; they are dispatched to the store with the SYSTEM opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override var simpleHtml: SimpleHtml? = null
    private lateinit var recyclerView: RecyclerView

    /**
     * This is read through application on each access. When it is null, the loaders below return
     * early or return empty results.
     */
    val admissionCoordinator: AdmissionCoordinator?
        get() = application?.admissionCoordinator
    private var subscription: Subscription? = null
    /**
     * The emitted Boolean is ignored; only the timing of emissions matters.
     */
    private val reloadSubject = PublishSubject.create<Boolean>()
    /**
     * This list is passed to the adapter by reference, so reloadData refills it in place instead
     * of replacing it.
     */
    private val items = arrayListOf<AdmissionRegistrationItem>()
    /**
     * This map outlives reloads, so a user's date choice persists. A key stored with a null value
     * still counts as present.
     */
    private val selectedDateMap = hashMapOf<AdmissionCustomer, FestivalDate?>()
    private var disposable: CompositeDisposable? = null
    private var reloadDisposable: Disposable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentAdmissionRegistrationBinding>(inflater, R.layout.fragment_admission_registration, container, false)
        binding.colors = store?.state?.colors
        binding.root.let {
            if (activity == null) {
                return it
            }
            recyclerView = it.findViewById(R.id.admission_registration_recycler_view)
            return it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(requireContext(), this)
        subscription?.unsubscribe()
        // The previous subscription is dropped first, so a recreated view does not render each
        // event twice.
        subscription = store?.subscribe { event, state -> render(event, state) }
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = AdmissionRegistrationAdapter(items, AdmissionTarget.numberOfCompanions, this, this)
        recyclerView.setHasFixedSize(false)
        // Adds 16dp of vertical spacing between rows.
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(recyclerView.dpToPx(16f).toInt()))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Dates are selected before the first reload; reloadData selects one only for a customer
        // that appears later.
        prepareData()
        reloadData()

        // Coalesces bursts of store events into a single reload
        reloadDisposable = reloadSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread because reloadData notifies the adapter.
                reloadData()
            }) {
                // Errors are only logged. After an error the Rx chain terminates, so no further
                // debounced reloads run for this view.
                Timber.d("Failed to reloadData")
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing these here stops late events from reaching a destroyed view.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        reloadDisposable?.disposeIfNeeded()
        reloadDisposable = null
    }

    private fun prepareData() {
        val coordinator = this.admissionCoordinator ?: return
        coordinator.customers.forEach {
            prepareCustomerDate(it)
        }
    }

    private fun prepareCustomerDate(customer: AdmissionCustomer) {
        val now = Date()
        val dates =
            admissionDates(customer, admissionCoordinator?.questionnairesFor(customer) ?: emptyList())
        // The first date whose finishAt is still in the future wins, and dates without finishAt
        // never qualify. If none qualify, the first date is used, or null when the list is empty.
        // Example: D1 ended yesterday and D2 ends tomorrow gives D2; if both have ended, D1.
        selectedDateMap[customer] = dates.filter { it.finishAt?.after(now) ?: false }.firstOrNull() ?: dates.firstOrNull()
    }

    fun reloadDataWithDebounce() {
        // Emission only; the reload runs 500 ms after the last emission in a burst.
        reloadSubject.onNext(true)
    }

    fun reloadData() {
        val coordinator = this.admissionCoordinator ?: return
        // Rows are rebuilt in coordinator.customers order. A row added by onActionButtonClick
        // survives only if the coordinator lists that companion.
        items.clear()
        coordinator.customers.forEach {
            if (!selectedDateMap.containsKey(it)) {
                prepareCustomerDate(it)
            }
            val questionnaires = admissionCoordinator?.questionnairesFor(it) ?: emptyList()
            items.add(
                AdmissionRegistrationItem(
                    it,
                    customerName(it),
                    admissionDates(it, questionnaires),
                    selectedDateMap[it],
                    questionnairesMap(it),
                    answerStateMap(it),
                    isCompletedMap(it),
                    getStringByName("admission_date_description")
                )
            )
        }
        // Every row may have changed, so the whole list is invalidated.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun customerName(customer: AdmissionCustomer): String? {
        // The name is the title of the result for the customer's first PERSONAL_INFO
        // questionnaire. It falls back to the no-name string when there is no coordinator, no such
        // questionnaire, or the title is null.
        return admissionCoordinator
            ?.questionnairesFor(customer)
            ?.firstOrNull { it.questionnaireType == QuestionnaireType.PERSONAL_INFO }?.let {
                admissionCoordinator?.findOrCreateResult(it.id, customer)
            }?.title
            ?: getStringByName("admission_customer_no_name")
    }

    fun admissionDates(customer: AdmissionCustomer, questionnaires: List<Questionnaire>): List<FestivalDate> {
        // Ticket customers use their ticket type's dates, and everyone else uses the timetable
        // sheets' dates. Only dates referenced by at least one questionnaire are kept, in their
        // original order. Example: sheets for dates 1, 2 and 3 with questionnaires on 1 and 3 give
        // [1, 3].
        return if (customer is AdmissionCustomer.TicketCustomer) {
            customer.ticket.type.festivalDates
        } else {
            (store?.state?.timetable?.sheets?.map {
                it.date
            } ?: emptyList<FestivalDate>())
        }.filter { date ->
            questionnaires.any { it.festivalDateId == date.id }
        }
    }

    fun questionnairesMap(customer: AdmissionCustomer): Map<FestivalDate?, List<Questionnaire>> {
        val qs = admissionCoordinator?.questionnairesFor(customer) ?: emptyList()
        val map = hashMapOf<FestivalDate?, List<Questionnaire>>()
        // The null key holds the questionnaires that are not tied to a date. Dates without
        // questionnaires get no key, because admissionDates has already filtered them out.
        map[null] = qs.filter { it.festivalDateId == null }
        admissionDates(customer, qs).forEach { date ->
            map[date] = qs.filter { it.festivalDateId == date.id }
        }
        return map
    }

    fun answerStateMap(customer: AdmissionCustomer): Map<Questionnaire, AdmissionAnswerState> {
        val coordinator = this.admissionCoordinator ?: return emptyMap()
        val map = hashMapOf<Questionnaire, AdmissionAnswerState>()
        admissionCoordinator?.questionnairesFor(customer)?.forEach {
            // The order of these checks matters. An existing answer counts as REGISTERED even
            // outside the time window. Otherwise a time before startAt or after finishAt gives
            // UNAVAILABLE, and a missing bound leaves that side open.
            map[it] = when {
                coordinator.hasAnswer(it, customer) -> AdmissionAnswerState.REGISTERED
                it.startAt?.let { Date() < it } ?: false -> AdmissionAnswerState.UNAVAILABLE
                it.finishAt?.let { Date() > it } ?: false -> AdmissionAnswerState.UNAVAILABLE
                else -> AdmissionAnswerState.NOT_REGISTERED
            }
        }
        return map
    }

    fun isCompletedMap(customer: AdmissionCustomer): Map<FestivalDate?, Boolean> {
        val coordinator = this.admissionCoordinator ?: return emptyMap()
        val qs = admissionCoordinator?.questionnairesFor(customer) ?: emptyList()
        val map = hashMapOf<FestivalDate?, Boolean>()
        // The null key holds completion independent of any date; the date keys match the ones in
        // questionnairesMap.
        map[null] = coordinator.isCompleted(customer, null)
        admissionDates(customer, qs).forEach { date ->
            map[date] = coordinator.isCompleted(customer, date)
        }
        return map
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only these four events trigger a reload, and the state argument is unused.
        when (event) {
            is AppEvent.QuestionnaireCompleted -> reloadDataWithDebounce()
            is AppEvent.TicketLoaded -> reloadDataWithDebounce()
            is AppEvent.QuestionnaireLoaded -> reloadDataWithDebounce()
            is AppEvent.QuestionnaireAnswerLoaded -> reloadDataWithDebounce()
            else -> Unit
        }
    }

    override fun onQuestionnaireClick(item: AdmissionRegistrationItem, questionnaire: Questionnaire) {
        // Without a coordinator the click does nothing.
        val questionnaireResult = admissionCoordinator?.findOrCreateResult(questionnaire.id, item.customer) ?: return

        (parentFragment as? AdmissionFragment)?.goQuestionnaire(questionnaire, questionnaireResult)
    }

    override fun onCompletionButtonClick(item: AdmissionRegistrationItem, festivalDate: FestivalDate?) {
        (parentFragment as? AdmissionFragment)?.goCompletion(item.customer, festivalDate)
    }

    override fun onDateSelected(item: AdmissionRegistrationItem, festivalDate: FestivalDate) {
        // The stored choice and the customer's item are updated, so a later bind shows the chosen
        // date. The holder redraws the row itself, so the adapter is not notified.
        selectedDateMap[item.customer] = festivalDate
        // Customers are matched by equality, so the copy replaces the row for the same customer.
        val index = items.indexOfFirst { it.customer == item.customer }
        if (index >= 0) {
            items[index] = items[index].copy(selectedDate = festivalDate)
        }
    }

    override fun onActionButtonClick() {
        // The new companion index is one above the highest existing index, or 0 when there is
        // none. Rows with a null companionIndex are skipped. Example: indices 0 and 2 give 3.
        val companionCustomer =
            AdmissionCustomer.CompanionCustomer((items.mapNotNull { it.customer.companionIndex }.maxOrNull() ?: -1) + 1)

        val questionnaires = admissionCoordinator?.questionnairesFor(companionCustomer) ?: emptyList()
        // The date is chosen before the row is built, so selectedDateMap already holds it when it
        // is read below.
        prepareCustomerDate(companionCustomer)
        items.add(
            AdmissionRegistrationItem(
                companionCustomer,
                customerName(companionCustomer),
                admissionDates(companionCustomer, questionnaires),
                selectedDateMap[companionCustomer],
                questionnairesMap(companionCustomer),
                answerStateMap(companionCustomer),
                isCompletedMap(companionCustomer),
                getStringByName("admission_date_description")
            )
        )

        // The new row is appended to items only; a full notify is used rather than an insert
        // notification.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
