/*
 * Drives an admission flow that is built on the app store. It decides which customers and
 * questionnaires apply, judges whether a customer's answers complete admission for a festival
 * date, and builds the alerts and summary items for the completion screen. It also picks the
 * fragment to show at each step. Every value is read from store.state on each access, including
 * the context, tickets, questionnaires, result store and preferences, so nothing is cached here.
 * Results are addressed by questionnaire id, customer category and ticket id through
 * findOrCreateResult. Saving a result dispatches QuestionnaireComplete after the write.
 */
package com.solbevia.fespli.admisson

import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.admisson.AdmissionCompletionItem.Header
import com.solbevia.fespli.admisson.AdmissionCompletionItem.Image
import com.solbevia.fespli.admisson.AdmissionCompletionItem.Info
import com.solbevia.fespli.agreement.AgreementFragment
import com.solbevia.fespli.data.QuestionnaireResultStore
import com.solbevia.fespli.data.getIntroductionCompleted
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.toDate
import com.solbevia.fespli.introduction.IntroductionDialogFragment
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.AdmissionCustomer.CompanionCustomer
import com.solbevia.fespli.model.AdmissionCustomer.TicketCustomer
import com.solbevia.fespli.model.AdmissionCustomer.UserCustomer
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Introduction
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireResultKey
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.questionnaire.QuestionnaireSurveyFragment
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageFragment
import com.solbevia.fespli.questionnaire.medical.QuestionnaireMedicalFragment
import com.solbevia.fespli.questionnaire.personal_info.QuestionnairePersonalInfoFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.DrareLioAuthType
import com.solbevia.fespli.ticket_registration.DrareLioFragment

/**
 * Open so that its members can be overridden; drareLioAuthType and ticketCardinality fall back to
 * REFERENCE_HUMBER and MULTIPLE when not given, while introduction has no default and may be null.
 */
open class AdmissionCoordinator(
    open val store: AppStore,
    val target: AdmissionTarget,
    val drareLioAuthType: DrareLioAuthType = DrareLioAuthType.REFERENCE_HUMBER,
    val ticketCardinality: TicketCardinality = TicketCardinality.MULTIPLE,
    val introduction: Introduction?
) {
    val context: Context get() = store.state.context

    /**
     * Prefixes every key with "admission_", so "title" is looked up as "admission_title"; the
     * result is nullable and callers either pass it on or use it through ?.let.
     */
    fun getStringByName(key: String): String? = context.getStringByName("admission_$key")

    val resultStore: QuestionnaireResultStore
        get() {
            return store.state.stores.questionnaireResult
        }

    /**
     * The key is built from the same three parts as the key in completionItems, so the result
     * found here is the one whose image bitmap is fetched there; hasAnswers, hasAnswer and the
     * alert checks all go through this call.
     */
    fun findOrCreateResult(questionnaireId: Int, customer: AdmissionCustomer): QuestionnaireResult =
        resultStore.findOrCreateResult(QuestionnaireResultKey(questionnaireId, customer.category, customer.ticketId))

    val canAddCustomer: Boolean get() = target == AdmissionTarget.TICKET

    /**
     * Recomputed on every read; for a non-ticket target UserCustomer is always first, then
     * companions are appended in index order.
     */
    open val customers: List<AdmissionCustomer> get() = when (target) {
        AdmissionTarget.TICKET -> store.state.tickets.map { TicketCustomer(it) }
        else -> {
            val list = arrayListOf<AdmissionCustomer>(UserCustomer)
            // A companion with no answers is skipped, so indices can have gaps: with three
            // companions where only index 1 has answered, the list is [UserCustomer,
            // CompanionCustomer(1)].
            for (i in 0 until AdmissionTarget.numberOfCompanions) {
                if (hasAnswers(CompanionCustomer(i)))
                    list.add(CompanionCustomer(i))
            }
            list
        }
    }

    // アンケートタイプ以外で優先度が正の問診を抽出
    open fun questionnaires(): List<Questionnaire> {
        return store.state.questionnaires.filter { it.questionnaireType != QuestionnaireType.SURVEY && it.priority > 0 }
    }

    // チケット種別に応じて対象の問診を絞り込む
    open fun questionnairesFor(customer: AdmissionCustomer): List<Questionnaire> {
        // Only ticket customers are narrowed: subtitle "A" drops antigen tests, "B" drops
        // vaccination certificates, and a null or other subtitle keeps the full list, as user and
        // companion customers do.
        return when (customer) {
            UserCustomer -> questionnaires()
            is CompanionCustomer -> questionnaires()
            is TicketCustomer -> when (customer.ticket.type.category?.subtitle) {
                "A" -> {
                    questionnaires().filter { it.questionnaireType != QuestionnaireType.ANTIGEN_TEST }
                }
                "B" -> {
                    questionnaires().filter { it.questionnaireType != QuestionnaireType.VACCINATION_CERT }
                }
                else -> {
                    questionnaires()
                }
            }
        }
    }

    /**
     * True as soon as one applicable questionnaire has at least one answer; an empty questionnaire
     * list gives false.
     */
    open fun hasAnswers(customer: AdmissionCustomer): Boolean =
        questionnairesFor(customer).any { findOrCreateResult(it.id, customer).answers.isNotEmpty() }

    open fun hasAnswer(questionnaire: Questionnaire, customer: AdmissionCustomer): Boolean =
        findOrCreateResult(questionnaire.id, customer).answers.isNotEmpty()

    open fun saveResult(result: QuestionnaireResult) {
        // The result is stored as not yet submitted before the completion action is dispatched, so
        // anything reacting to QuestionnaireComplete sees the saved state.
        store.state.stores.questionnaireResult.saveResult(result.copy(isSubmitted = false))
        store.dispatch(AppAction.QuestionnaireComplete)
    }

    open fun isCompleted(customer: AdmissionCustomer, date: FestivalDate?): Boolean {
        // Undated questionnaires always pass; when date is null the comparison becomes
        // festivalDateId == null, so only undated ones remain.
        val questionnaires = questionnairesFor(customer).filter { it.festivalDateId == null || it.festivalDateId == date?.id }
        // Each group (personal info, medical, COVID) is required only if present, and one answered
        // questionnaire satisfies its group: with PCR and antigen both present, answering antigen
        // alone clears the COVID check.
        return when {
            // No applicable questionnaire means admission is never treated as complete.
            questionnaires.isEmpty() -> false
            questionnaires.any { it.questionnaireType == QuestionnaireType.PERSONAL_INFO } &&
                questionnaires.none { it.questionnaireType == QuestionnaireType.PERSONAL_INFO && hasAnswer(it, customer) } -> false
            questionnaires.any { it.questionnaireType == QuestionnaireType.MEDICAL } &&
                questionnaires.none { it.questionnaireType == QuestionnaireType.MEDICAL && hasAnswer(it, customer) } -> false
            questionnaires.any { it.questionnaireType.forCovid } &&
                questionnaires.none { it.questionnaireType.forCovid && hasAnswer(it, customer) } -> false
            else -> true
        }
    }

    open fun completionAlertMessages(customer: AdmissionCustomer, festivalDate: FestivalDate?): List<String> {
        return arrayListOf<String>().apply {
            // Iterates questionnaires(), not questionnairesFor, so the ticket subtitle filter does
            // not apply to alerts.
            questionnaires().forEach { q ->
                when (q.questionnaireType) {
                    QuestionnaireType.VACCINATION_CERT -> {
                        // Falls back to the "admission_default_date" string when there is no
                        // festival date; if neither yields a date, no vaccination alert is
                        // produced.
                        val date = (festivalDate?.startAt
                            ?: getStringByName("default_date")?.toDate())
                        val vaccineDate = findOrCreateResult(q.id, customer)
                            .findAnswerBy("date")?.value?.toDate()
                        if (date != null && vaccineDate != null) {
                            // Integer division truncates to whole days: a vaccination 10 days and
                            // 20 hours before the start gives 10, which is below 14 and adds the
                            // alert; a vaccination after the start gives a negative value and also
                            // alerts.
                            if ((date.time - vaccineDate.time) / DateUtils.DAY_IN_MILLIS < 14) {
                                getStringByName("vaccination_cert_date_alert")?.let { add(it) }
                            }
                        }
                    }
                    QuestionnaireType.MEDICAL -> {
                        // Only medical questionnaires for exactly this date match; with a null
                        // festival date only undated ones do.
                        if (q.festivalDateId == festivalDate?.id) {
                            if (findOrCreateResult(q.id, customer).ng) {
                                getStringByName("medical_alert")?.let { add(it) }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    open fun completionItems(customer: AdmissionCustomer, date: FestivalDate?): List<AdmissionCompletionItem> {
        val context = context ?: return arrayListOf()
        // The header is always the first item, even when the alert list is empty.
        val list = arrayListOf<AdmissionCompletionItem>(Header(completionAlertMessages(customer, date)))
        val questionnaires = questionnairesFor(customer).filter { it.festivalDateId == null || it.festivalDateId == date?.id }
        // Only the first personal-info questionnaire supplies the name row.
        val personalQuestionnaire = questionnaires.firstOrNull { it.questionnaireType == QuestionnaireType.PERSONAL_INFO }
        // 個人情報系
        personalQuestionnaire?.let {
            val result = findOrCreateResult(it.id, customer)
            list.add(Info(getStringByName("name"), result.title, true))
        }
        // 日付
        date?.let {
            // The date row is marked true only when the date is today or open.
            list.add(Info(getStringByName("date"), it.titleForMyPage, it.isToday || it.isOpen))
        }
        // 画像系
        val otherQuestionnaires = questionnaires.filter { it.questionnaireType != QuestionnaireType.PERSONAL_INFO }
        otherQuestionnaires.forEach { q ->
            val result = findOrCreateResult(q.id, customer)
            // Unanswered questionnaires add no items.
            if (result.answers.isEmpty()) return@forEach
            val key = QuestionnaireResultKey(q.id, customer.category, customer.ticketId)
            when (q.questionnaireType) {
                // The vaccination certificate needs a date answer, an image answer and a stored
                // bitmap; if any is missing, neither of its two items is added.
                QuestionnaireType.VACCINATION_CERT -> {
                    val date = result.findAnswerBy("date")
                    val imageAnswer = result.findAnswerBy("image")
                    val image = resultStore.fetchBitmap(context, key, "image")
                    if (date != null && imageAnswer != null && image != null) {
                        list.add(Info(getStringByName("questionnaire_type"), q.questionnaireType.title(context), true))
                        list.add(
                            Image(
                                context.getStringByName("vaccination_cert_date"),
                                date.value, image, imageAnswer.createdAt
                            )
                        )
                    }
                }
                // PCR and antigen tests add one image item each, titled by questionnaire type, and
                // only when both the bitmap and the image answer exist.
                QuestionnaireType.PCR_TEST -> {
                    val image = resultStore.fetchBitmap(context, key, "image")
                    val imageAnswer = result.findAnswerBy("image")
                    if (image != null && imageAnswer != null) {
                        list.add(
                            Image(
                                getStringByName("questionnaire_type"),
                                q.questionnaireType.title(context), image, imageAnswer.createdAt
                            )
                        )
                    }
                }
                QuestionnaireType.ANTIGEN_TEST -> {
                    val image = resultStore.fetchBitmap(context, key, "image")
                    val imageAnswer = result.findAnswerBy("image")
                    if (image != null && imageAnswer != null) {
                        list.add(
                            Image(
                                getStringByName("questionnaire_type"),
                                q.questionnaireType.title(context), image, imageAnswer.createdAt
                            )
                        )
                    }
                }
                else -> {}
            }
        }
        return list
    }

    fun initialFragment(): Fragment {
        return when (target) {
            // For tickets, having none leads to the agreement screen first; otherwise straight to
            // registration.
            AdmissionTarget.TICKET -> if (store.state.tickets.isEmpty()) agreementFragment() else registrationFragment()
            else -> {
                // For other targets, any answer from the user is taken to mean the agreement was
                // already passed.
                if (hasAnswers(UserCustomer)) {
                    registrationFragment()
                } else {
                    agreementFragment()
                }
            }
        }
    }

    fun registrationFragment() = AdmissionRegistrationFragment()

    /**
     * Shown only when an introduction was supplied and the "admission" completion flag in shared
     * preferences is not set.
     */
    val needsIntroduction: Boolean
        get() = introduction != null &&
                !store.state.sharedPreferences.getIntroductionCompleted("admission")

    /**
     * Null when no introduction was supplied.
     */
    fun introductionFragment() = introduction?.let { IntroductionDialogFragment().prepare(it) }

    /**
     * All texts come from "admission_"-prefixed resources and may be null; the trailing true is
     * passed through to AgreementFragment.prepare.
     */
    fun agreementFragment() = AgreementFragment().prepare(
        getStringByName("title"),
        getStringByName("description"),
        getStringByName("description_summary"),
        getStringByName("description_detail"),
        getStringByName("privacy_description"),
        getStringByName("notice"),
        getStringByName("button"),
        true
    )

    fun drareLioFragment() = DrareLioFragment().prepare(drareLioAuthType)

    /**
     * Vaccination, PCR and antigen all share the image fragment; the survey fragment is created
     * without the questionnaire or the result.
     */
    fun questionnaireFragment(questionnaire: Questionnaire, result: QuestionnaireResult): Fragment = when (questionnaire.questionnaireType) {
        QuestionnaireType.VACCINATION_CERT -> QuestionnaireImageFragment().prepare(questionnaire, result)
        QuestionnaireType.MEDICAL -> QuestionnaireMedicalFragment().prepare(questionnaire, result)
        QuestionnaireType.PCR_TEST -> QuestionnaireImageFragment().prepare(questionnaire, result)
        QuestionnaireType.ANTIGEN_TEST -> QuestionnaireImageFragment().prepare(questionnaire, result)
        QuestionnaireType.SURVEY -> QuestionnaireSurveyFragment()
        QuestionnaireType.PERSONAL_INFO -> QuestionnairePersonalInfoFragment()
            .prepare(result, questionnaire.toPersonalInfoSections())
    }
}
