/*
 * Works out a customer's admission state from the questionnaires and saved results held in the
 * component's state. getQuestionnairesFor chooses which pre-questionnaires apply to each kind of
 * customer. hasAnyResult and isAdmissionComplete load each of those through the repository and
 * treat non-empty answers as submitted. The helper also builds the agreement screen, filling its
 * arguments from string resources whose names are prefixed with admission_.
 */
package admission

import app.ui.agreement.AgreementFragment
import android.content.Context
import android.os.Bundle
import app.ui2.ListPresenter
import app.binding.Customer
import app.binding.QuestionnaireResultKey
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Introduction
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import ui.getStringResource

class AdmissionHelper(val component: ListPresenter) {
    val introduction: Introduction? = null

    fun getContext(): Context =
        component.state.context
    /**
     * Example: the key title reads the string resource named admission_title.
     */
    fun getAdmissionString(key: String): String =
        getStringResource(getContext(), "admission_$key")

    /**
     * The guest comes first. A companion is added only when one of its questionnaires has saved
     * answers, with indexes running from 0 until companionCount. Example: with companionCount 3
     * and answers only for companion 1, the list is the guest and then companion 1.
     */
    fun getCustomerTargets(): List<Customer> =
        if (false) {
            component.state.tickets.map { Customer.TicketCustomer(it) }
        } else {
            listOf(Customer.GuestCustomer) + run {
                (0 until AdmissionTarget.companionCount).map { Customer.CompanionCustomer(it) }
                    .filter { hasAnyResult(it) }
            }
        }

    /**
     * Surveys and questionnaires with no items are dropped, so a customer's list may be empty.
     */
    fun getPreQuestionnaires(): List<Questionnaire> =
        component.state.questionnaires.filter { it.type != QuestionnaireType.SURVEY && it.itemCount > 0 }

    fun getQuestionnairesFor(customer: Customer): List<Questionnaire> =
        when (customer) {
            Customer.GuestCustomer, is Customer.CompanionCustomer -> getPreQuestionnaires()
            is Customer.TicketCustomer -> {
                // Ticket category A drops antigen-test questionnaires and category B drops
                // vaccination-certificate ones; a missing category or any other code keeps them
                // all.
                when (customer.ticket.type.category?.code) {
                    "A" -> getPreQuestionnaires().filter { it.type != QuestionnaireType.ANTIGEN_TEST }
                    "B" -> getPreQuestionnaires().filter { it.type != QuestionnaireType.VACCINATION_CERT }
                    else -> getPreQuestionnaires()
                }
            }
        }

    fun loadQuestionnaireResult(context: Context, questionnaireId: Int, customer: Customer): QuestionnaireResult {
        val customerId = customer.getTag()
        val ticketId = customer.getTicketId()
        // The key combines the questionnaire id, the customer tag and the ticket id, so each
        // customer's answers are kept apart for every questionnaire.
        val key = QuestionnaireResultKey(questionnaireId, customerId, ticketId)
        val vs = component.state.repos.questionnaireResults.load(context, key)
        return vs
    }

    fun hasSubmittedResult(questionnaire: Questionnaire, customer: Customer): Boolean {
        // A result with an empty answer list counts as not submitted.
        return loadQuestionnaireResult(getContext(), questionnaire.id, customer).answers.isNotEmpty()
    }

    fun hasAnyResult(customer: Customer): Boolean {
        val qs = getQuestionnairesFor(customer)
        // With nothing to answer the result is false, so a customer without questionnaires never
        // counts as having results.
        if (qs.isEmpty()) return false
        return qs.any { hasSubmittedResult(it, customer) }
    }

    fun isAdmissionComplete(customer: Customer, festivalDate: FestivalDate?): Boolean {
        // Undated questionnaires apply on every date, and dated ones only when their id matches
        // festivalDate. A null festivalDate keeps only the undated ones.
        val qs = getQuestionnairesFor(customer).filter { it.festivalDateId == null || it.festivalDateId == festivalDate?.id }
        // An empty set counts as incomplete rather than trivially satisfied.
        if (qs.isEmpty()) return false
        // Each group is required only if present in the set: personal info, medical, and the three
        // test kinds together. One submitted questionnaire in a group satisfies it. Example: with
        // PCR and antigen questionnaires, submitting only the PCR one is enough.
        if (qs.any { it.type == QuestionnaireType.PERSONAL_INFO }) {
            if (qs.none { it.type == QuestionnaireType.PERSONAL_INFO && hasSubmittedResult(it, customer) })
                return false
        }
        if (qs.any { it.type == QuestionnaireType.MEDICAL }) {
            if (qs.none { it.type == QuestionnaireType.MEDICAL && hasSubmittedResult(it, customer) })
                return false
        }
        val testTypes = setOf(
            QuestionnaireType.VACCINATION_CERT,
            QuestionnaireType.PCR_TEST,
            QuestionnaireType.ANTIGEN_TEST
        )
        if (qs.any { it.type in testTypes }) {
            if (qs.none { it.type in testTypes && hasSubmittedResult(it, customer) })
                return false
        }
        return true
    }

    /**
     * Reads seven admission_ strings. In the bundle, notice is stored as notice_description and
     * button as button_title, and the button starts enabled.
     */
    fun buildAgreementFragment(): AgreementFragment {
        val title = getAdmissionString("title")
        val description = getAdmissionString("description")
        val descriptionSummary = getAdmissionString("description_summary")
        val descriptionDetail = getAdmissionString("description_detail")
        val privacyDescription = getAdmissionString("privacy_description")
        val noticeDescription = getAdmissionString("notice")
        val buttonTitle = getAdmissionString("button")

        return AgreementFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("description_summary", descriptionSummary)
                putString("description_detail", descriptionDetail)
                putString("privacy_description", privacyDescription)
                putString("notice_description", noticeDescription)
                putString("button_title", buttonTitle)
                putBoolean("button_is_enabled", true)
            }
        }
    }
}
