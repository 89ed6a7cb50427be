/*
 * Models each row of the medical questionnaire list as one of six cases. Header, Title and
 * HelperText only show text. TextField, Choices and Checkboxes each carry a QuestionnaireItem and
 * its current answer, which may be null. The shared questionnaireItem property gives callers a
 * row's item without matching on the case.
 */
package com.solbevia.fespli.questionnaire.medical

import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireItem

sealed class QuestionnaireMedicalItem {
    /**
     * Returns null for Header, Title and HelperText, because they hold no item.
     */
    val questionnaireItem: QuestionnaireItem? get() {
        return when (this) {
            is TextField -> { item }
            is Choices -> { item }
            is Checkboxes -> { item }
            else -> null
        }
    }
    
    data class Header(
        val title: String?,
        val notice: String?
    ) : QuestionnaireMedicalItem()

    data class Title(
        val title: String?
    ) : QuestionnaireMedicalItem()
    
    data class TextField(
        val item: QuestionnaireItem,
        val answer: QuestionnaireAnswer?,
        val canEdit: Boolean
    ) : QuestionnaireMedicalItem()

    data class HelperText(
        val text: String?
    ): QuestionnaireMedicalItem()

    data class Choices(
        val item: QuestionnaireItem,
        val answer: QuestionnaireAnswer?
    ) : QuestionnaireMedicalItem()

    data class Checkboxes(
        val item: QuestionnaireItem,
        val answer: QuestionnaireAnswer?
    ) : QuestionnaireMedicalItem()
}
