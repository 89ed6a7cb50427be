/*
 * Picks which questionnaire screen fragment to show and stores the answers behind it. A
 * questionnaire is looked up in the app store, and results are keyed by its id, a category and the
 * customer's ticket id. The choice of fragment depends on the questionnaire type and the
 * cardinality. Medical input moves item by item through the loaded medical questionnaire and ends
 * in a confirm fragment whose rows confirmRows builds. saveResult stores the result as
 * unsubmitted, then either completes offline or sends all unsubmitted results.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import androidx.fragment.app.Fragment
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.data.QuestionnaireResultStore
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.MedicalQuestionnaire
import com.solbevia.fespli.model.MedicalQuestionnaireItem
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireResultKey
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageFragment
import com.solbevia.fespli.questionnaire.medical.QuestionnaireMedicalFragment
import com.solbevia.fespli.questionnaire.personal_info.QuestionnairePersonalInfoFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.service.QuestionnaireSubmitter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.serialization.modules.SerializersModule

class QuestionnaireCoordinator(
    context: Context,
    val store: AppStore,
    var questionnaireId: Int?,
    val customer: Customer
) {
    // Captured from the companion defaults when the coordinator is created
    val cardinality: QuestionnaireCardinality = Companion.cardinality

    /**
     * A getter, so every access reads the store's current state rather than a copy taken at
     * construction.
     */
    val resultStore: QuestionnaireResultStore
        get() = store.state.stores.questionnaireResult

    val ticketId: Int?
        get() = customer.ticketId

    /**
     * Resolved once at construction: by id when one is given, otherwise the first questionnaire
     * flagged activeAsMedical. Either search yields null when nothing matches, and reassigning
     * questionnaireId later does not redo this lookup.
     */
    var questionnaire: Questionnaire? = if (questionnaireId != null) {
        store.state.questionnaires.find { it.id == questionnaireId }
    } else {
        store.state.questionnaires.find { it.activeAsMedical }
    }

    /**
     * Its items list sets the index range for input fragments and the row order in confirmRows.
     */
    var medicalQuestionnaire = MedicalQuestionnaire.load(
        context,
        SerializersModule { }
    )

    /**
     * Copied from the companion at construction, so later changes to the companion default do not
     * reach this coordinator.
     */
    var supportOffline: Boolean = Companion.supportOffline

    /**
     * Also true when no questionnaire was resolved.
     */
    fun needToolbar(): Boolean {
        return questionnaire?.questionnaireType != QuestionnaireType.SURVEY
    }

    /**
     * Only looks up and never creates; without a resolved questionnaire it returns null instead of
     * building a key.
     */
    fun findResult(category: String?): QuestionnaireResult? {
        val resultKey = QuestionnaireResultKey(
            questionnaireId = questionnaire?.id ?: return null,
            category = category,
            ticketId = ticketId
        )
        return resultStore.findResult(resultKey)
    }

    /**
     * The id falls back from the resolved questionnaire to the constructor id, then to 0. For
     * example, questionnaireId 7 with no matching questionnaire still keys on 7.
     */
    fun findOrCreateResult(category: String?): QuestionnaireResult {
        // Keyed by the resolved questionnaire (also one found through activeAsMedical), as findResult is.
        val resultKey = QuestionnaireResultKey(
            questionnaireId = questionnaire?.id ?: questionnaireId ?: 0,
            category = category,
            ticketId = ticketId
        )
        return resultStore.findOrCreateResult(resultKey)
    }

    /**
     * Surveys open straight away; medical and personal-info questionnaires show completeFragment
     * once any answer exists, else the description.
     */
    fun initialFragment(): Fragment {
        return when (questionnaire?.questionnaireType) {
            QuestionnaireType.SURVEY -> surveyFragment()
            QuestionnaireType.MEDICAL, QuestionnaireType.PERSONAL_INFO -> {
                // The answers completeFragment shows decide (the uncategorised result when single),
                // not answers to other questionnaires.
                val results = if (cardinality is QuestionnaireCardinality.Multiple) resultStore.results.orEmpty().filter { it.questionnaireId == questionnaire?.id } else listOf(findOrCreateResult(null))
                if (results.any { it.answers.isNotEmpty() }) completeFragment() else QuestionnaireDescriptionFragment()
            }
            else -> QuestionnaireDescriptionFragment()
        }
    }

    /**
     * The result is created even when no questionnaire resolved; the fragment is then returned
     * without prepare being called.
     */
    fun surveyFragment(): QuestionnaireSurveyFragment {
        val fragment = QuestionnaireSurveyFragment()
        val result = findOrCreateResult(null)
        questionnaire?.let {
            fragment.prepare(
                QuestionnaireSurveyFragment.Mode.MODAL,
                it,
                result
            )
        }
        return fragment
    }

    /**
     * Single shows the uncategorised result directly; multiple shows the list of answers.
     */
    fun completeFragment(): Fragment {
        return when (cardinality) {
            QuestionnaireCardinality.Single -> resultFragment(findOrCreateResult(null))
            is QuestionnaireCardinality.Multiple -> QuestionnaireAnswersFragment()
        }
    }

    /**
     * Null without a questionnaire; any type other than the three listed gets an image fragment.
     */
    fun initialInputFragment(result: QuestionnaireResult): Fragment? {
        val _questionnaire = questionnaire ?: return null
        return when (_questionnaire.questionnaireType) {
            QuestionnaireType.SURVEY -> QuestionnaireSurveyFragment().prepare(
                QuestionnaireSurveyFragment.Mode.MODAL,
                _questionnaire,
                result
            )
            QuestionnaireType.MEDICAL -> QuestionnaireMedicalFragment().prepare(
                _questionnaire,
                result
            )
            QuestionnaireType.PERSONAL_INFO -> personalInfoFragment(result)
            else -> QuestionnaireImageFragment()
        }
    }

    /**
     * For single cardinality this mirrors initialInputFragment and can be null.
     */
    fun mainFragment(): Fragment? {
        return when (cardinality) {
            QuestionnaireCardinality.Single -> initialInputFragment(findOrCreateResult(null))
            is QuestionnaireCardinality.Multiple -> QuestionnaireAnswersFragment()
        }
    }

    /**
     * With 5 medical items, current 3 yields the input fragment for index 4, while current 4
     * yields the confirm fragment.
     */
    fun nextInputFragment(current: Int, result: QuestionnaireResult): Fragment {
        return if (current + 1 < medicalQuestionnaire.items.size) {
            prepareInputFragment(current + 1, result)
        } else {
            QuestionnaireConfirmFragment().prepare(result)
        }
    }

    fun prepareInputFragment(index: Int, result: QuestionnaireResult): Fragment {
        val fragment = QuestionnaireInputFragment().prepare(index, result)
        // Items without a parentName, or whose parent has no answer yet, keep the requested index.
        val parentName = medicalQuestionnaire.items[index].parentName ?: return fragment
        val parentAnswer = result.findAnswerBy(parentName) ?: return fragment
        // An "ok" answer on the parent item moves the fragment on to the following item
        if (parentAnswer.group == "ok") {
            fragment.prepare(index + 1, result)
        }
        return fragment
    }

    /**
     * Falls back to an empty section list when no questionnaire resolved.
     */
    fun personalInfoFragment(result: QuestionnaireResult): QuestionnairePersonalInfoFragment =
        QuestionnairePersonalInfoFragment().prepare(
            result,
            questionnaire?.toPersonalInfoSections() ?: arrayListOf()
        )

    fun agreementFragment(result: QuestionnaireResult): QuestionnaireAgreementFragment {
        // Only items whose section is "agreement" are passed on; without a questionnaire the list
        // is empty.
        val agreements = questionnaire?.items?.filter { it.section == "agreement" }
        return QuestionnaireAgreementFragment().prepare(
            result,
            ArrayList(agreements ?: listOf())
        )
    }

    fun resultFragment(result: QuestionnaireResult): Fragment {
        return QuestionnaireResultFragment().prepare(result)
    }

    /**
     * Personal-info questionnaires confirm through their own input fragment.
     */
    fun confirmFragment(result: QuestionnaireResult): Fragment {
        return when (questionnaire?.questionnaireType) {
            QuestionnaireType.PERSONAL_INFO -> personalInfoFragment(
                result
            )
            else -> QuestionnaireConfirmFragment().prepare(result)
        }
    }

    fun saveResult(result: QuestionnaireResult, forceOffline: Boolean): Observable<Boolean> {
        // Saved as unsubmitted first, so both the offline and online paths find the result in the
        // store.
        val resultToSave = result.copy(isSubmitted = false)
        store.state.stores.questionnaireResult.saveResult(resultToSave)
        // Offline mode dispatches completion and emits true at once without any network send.
        if (forceOffline || supportOffline) {
            store.dispatch(AppAction.QuestionnaireComplete)
            return Observable.just(true)
        }
        // Sends every unsubmitted result, not only this one, and delays the emission by 500 ms.
        return QuestionnaireSubmitter.sendUnsubmittedResults().delay(500, TimeUnit.MILLISECONDS).forApi()
    }

    /**
     * Rows follow the medical item order, and item names not listed below add no row. A missing
     * answer gives an empty value with ok true. The Button row is always appended last.
     */
    fun confirmRows(result: QuestionnaireResult): ArrayList<QuestionnaireConfirmItem> {
        val rows = arrayListOf<QuestionnaireConfirmItem>()
        medicalQuestionnaire.items.forEach { item ->
            when (item.name) {
                "identity" -> {
                    val name = result.findAnswerBy("name")?.value ?: ""
                    val email = result.findAnswerBy("email")?.value ?: ""
                    rows.add(QuestionnaireConfirmItem.Identity(name, email))
                }
                "temp" -> {
                    val answer = result.findAnswerBy("today_temp")
                    val value = answer?.value ?: ""
                    val ok = answer?.ok ?: true
                    rows.add(QuestionnaireConfirmItem.TextField("today_temp", value, ok))
                }
                "travel", "cocoa", "osaka" -> handleItem(item, rows, result)
                "condition", "partner" -> handleDetailItem(item, rows, result)
            }
        }
        rows.add(QuestionnaireConfirmItem.Button)
        return rows
    }
    
    /**
     * The detail text appears only when the answer is not ok. For example, a "condition" answer
     * that is not ok, with text under "condition_detail", yields a TextArea that carries that
     * text.
     */
    private fun handleDetailItem(item: MedicalQuestionnaireItem, items: ArrayList<QuestionnaireConfirmItem>, result: QuestionnaireResult) {
        val answer = result.findAnswerBy(item.name)
        val detail = result.findAnswerBy("${item.name}_detail")?.value ?: ""
        val ok = answer?.ok ?: true
        items.add(QuestionnaireConfirmItem.TextArea(
            item.name,
            answer?.value ?: "",
            if (ok) "" else detail,
            ok
        ))
    }

    /**
     * A single-value row showing the answer's value and ok flag.
     */
    private fun handleItem(item: MedicalQuestionnaireItem, items: ArrayList<QuestionnaireConfirmItem>, result: QuestionnaireResult) {
        val answer = result.findAnswerBy(item.name)
        items.add(QuestionnaireConfirmItem.Normal(
            item.name,
            answer?.value ?: "",
            answer?.ok ?: true
        ))
    }

    /**
     * These are the defaults that each new coordinator copies when it is constructed.
     */
    companion object {
        var supportOffline: Boolean = true
        var cardinality: QuestionnaireCardinality = QuestionnaireCardinality.Single
    }
}
