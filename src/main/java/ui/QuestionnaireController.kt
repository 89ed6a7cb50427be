/*
 * Holds the questionnaire state for the questionnaire dialog and decides which child fragment to
 * show. It parses a medical questionnaire definition from a raw JSON resource and picks the
 * questionnaire from app state. Results are read through the questionnaire result store, keyed by
 * questionnaire id, customer and ticket id, and written back by saveResult. saveResult then either
 * dispatches completion or uploads pending results. All loading happens in the constructor, so the
 * chosen questionnaire stays fixed for the controller's lifetime; the companion helpers turn
 * stored answers into list rows.
 */
package ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.api2.Action
import app.binding.QuestionnaireResultKey
import questionnaire.image.QuestionnaireImageFragment
import questionnaire.QuestionnaireMedicalFragment
import questionnaire2.QuestionnairePersonalInfoFragment
import app.sync.QuestionnaireAnswerResource
import app.ui2.ListPresenter
import app.ui3.observeOnMainThread
import app.ui3.readTextFile
import com.solbevia.fespli.model.MedicalQuestionnaire
import com.solbevia.fespli.model.MedicalQuestionnaireItem
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.TicketOwner
import com.galritro.app.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import unnamed.defaultJson
import java.util.concurrent.TimeUnit

class QuestionnaireController(
    context: Context,
    val dependencies: ListPresenter,
    val questionnaireId: Int?,
    val customer: TicketOwner.NoTicketOwner
) {
    val questionnaire: Questionnaire?
    val medicalQuestionnaire: MedicalQuestionnaire
    val state: Status = initialState
    val delayEnabled = ENABLED

    init {
        // The definition is parsed from the bundled resource each time a controller is built,
        // using an empty serializers module; malformed JSON throws out of the constructor.
        medicalQuestionnaire = let {
            val dummy = SerializersModule {}
            val jsonData = context.resources.openRawResource(R.raw.medical_questionnaire).use {
                it.bufferedReader().readText()
            }
            Json { serializersModule = dummy }.decodeFromString<MedicalQuestionnaire>(jsonData)
        }

        // An explicit id selects that questionnaire whatever its state. Without an id, the first
        // active MEDICAL questionnaire with a positive count is chosen. The result is null when
        // nothing matches.
        questionnaire = if (questionnaireId != null) {
            dependencies.appState.questionnaires.find { it.id == questionnaireId }
        } else {
            dependencies.appState.questionnaires.find { q ->
                q.type == QuestionnaireType.MEDICAL && q.count > 0 && q.isActive()
            }
        }
    }

    fun createFragment(context: Context): Fragment {
        // state is a val taken from the companion's initialState, IdleStatus; in that state the
        // stored result is passed to QuestionnaireResultFragment under the "result" argument.
        return when (state) {
            Status.IdleStatus -> {
                val result = fetchResult(context)
                QuestionnaireResultFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable("result", result)
                    arguments = bundle
                }
            }
            else -> {
                QuestionnaireAnswersFragment()
            }
        }
    }

    // 子フラグメントで使うメソッド
    fun fetchResult(context: Context, customer: String? = null): QuestionnaireResult? {
        // The chosen questionnaire's id is used; with none chosen, it is looked up as id 0.
        val resultKey =
            QuestionnaireResultKey(questionnaire?.id ?: questionnaireId
                ?: 0, customer, this.customer.ticketId)
        // The customer argument is the key's second part, while the ticket id always comes from
        // the constructor's customer; for example, questionnaire id 7 with questionnaireId 3 gives
        // the key (7, customer, ticketId).
        return dependencies.appState.stores.questionnaireResultStore.loadResultOrDefault(context, resultKey)
    }

    fun fetchMyResult(context: Context): QuestionnaireResult? {
        return questionnaire?.let {
            // Looks up the result stored under the fixed customer "me" with findResult, whereas
            // fetchResult goes through loadResultOrDefault.
            dependencies.appState.stores.questionnaireResultStore.findResult(context, QuestionnaireResultKey(it.id, "me", customer.ticketId))
        }
    }

    // ResultFragmentの生成
    fun createResultFragment(context: Context): Fragment? {
        // Types are told apart by their declaration order
        return when (questionnaire?.type?.ordinal) {
            0 -> {
                QuestionnaireSummaryFragment().apply {
                    val result = fetchResult(context)
                    this@QuestionnaireController.questionnaire?.let {
                        setQuestionnaire(it, result)
                    }
                }
            }
            1, 2 -> {
                // Any failure reading or decoding questionnaire_results.json from the store's path
                // yields an empty list, which leads to the description page.
                val results = runCatching {
                    val store = dependencies.appState.stores.questionnaireResultStore
                    runCatching {
                        val json = defaultJson()
                        val text = readTextFile(context, store.filePath("questionnaire_results.json"))
                        json.decodeFromString<List<QuestionnaireResult>>(text)
                    }.getOrNull() ?: emptyList()
                }.getOrNull() ?: emptyList()
                // Only a submitted result for this questionnaire's id counts; a saved but
                // unsubmitted result still shows DescriptionFragment.
                val answer = results.find {
                    (it.key().questionnaireId == questionnaire?.id)
                        && (it.isSubmitted())
                }
                if (answer != null) {
                    createFragment(context)
                } else {
                    DescriptionFragment()
                }
            }
            else -> null
        }
    }

    fun createFragmentByType(result: QuestionnaireResult?): Fragment? {
        // Null when no questionnaire was found, so callers add no fragment.
        val questionnaire = this.questionnaire ?: return null
        // Types are told apart by their declaration order
        return when (questionnaire.type.ordinal) {
            0 -> {
                QuestionnaireSummaryFragment().apply {
                    setQuestionnaire(questionnaire, result)
                }
            }
            1 -> {
                QuestionnaireMedicalFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable("questionnaire", questionnaire)
                    bundle.putParcelable("result", result)
                    arguments = bundle
                }
            }
            2 -> {
                QuestionnairePersonalInfoFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable("result", result)
                    // Ordinal 2 receives the questionnaire's sections instead of the questionnaire
                    // itself.
                    bundle.putParcelableArrayList("sections", questionnaire.sections)
                    arguments = bundle
                }
            }
            else -> {
                // Any ordinal above 2 gets the image fragment.
                QuestionnaireImageFragment()
            }
        }
    }

    fun saveResult(context: Context, result: QuestionnaireResult, isComplete: Boolean): Single<Boolean> {
        // The store receives the object made by copyOf, while the completion action carries the
        // result as passed in.
        val tempResult = QuestionnaireResult.copyOf(result)
        dependencies.appState.stores.questionnaireResultStore.saveResult(context, tempResult)
        // When delayEnabled or isComplete is true, completion is dispatched and true is returned
        // at once. Otherwise pending results are uploaded, and the upload's outcome is delayed
        // 2000 ms on the io scheduler before being delivered on the main thread.
        return when (delayEnabled || isComplete) {
            true -> {
                dependencies.dispatch(Action.QuestionnaireComplete(result))
                return Single.just(true)
            }
            false -> {
                val s = QuestionnaireAnswerResource.uploadPendingResults(context)
                s.delay(2000, TimeUnit.MILLISECONDS, Schedulers.io()).observeOnMainThread()
            }
        }
    }

    companion object {
        private val initialState = Status.IdleStatus
        const val ENABLED = true

        /**
         * A missing answer becomes an empty value marked valid.
         */
        fun addChoiceItem(item: MedicalQuestionnaireItem, list: ArrayList<QuestionnaireItem2>, result: QuestionnaireResult) {
            val answer = result.getAnswer(item.key)
            val value = answer?.value ?: ""
            val isValid = answer?.isValid() ?: true
            list.add(QuestionnaireItem2.Normal(item.key, value, isValid))
        }

        fun addDetailItem(item: MedicalQuestionnaireItem, list: ArrayList<QuestionnaireItem2>, result: QuestionnaireResult) {
            val answer = result.getAnswer(item.key)
            val detailAnswer = result.getAnswer(item.key + "_detail")
            val detail = detailAnswer?.value ?: ""
            val isValid = answer?.isValid() ?: true
            val value = answer?.value ?: ""
            // The detail text is kept only for an invalid answer; for example, an invalid answer
            // with detail "x" gives "x", while a valid or missing answer gives "".
            list.add(QuestionnaireItem2.TextArea(item.key, value, when {
                isValid -> ""
                else -> detail
            }, isValid))
        }
    }
}
