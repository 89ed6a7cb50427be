/*
 * Three row kinds for the personal-info list; the adapter chooses a layout by subtype.
 */
package com.solbevia.fespli.questionnaire.personal_info

import com.solbevia.fespli.model.QuestionnaireItemSection
import com.solbevia.fespli.model.QuestionnaireViewItem

sealed class QuestionnairePersonalInfoItem {
    /**
     * A null title passes through setTextOrNull in the adapter.
     */
    data class Title(val title: String?): QuestionnairePersonalInfoItem()
    data class Section(val section: QuestionnaireItemSection): QuestionnairePersonalInfoItem()
    data class ChoicesInline(val viewItem: QuestionnaireViewItem.ChoicesInline): QuestionnairePersonalInfoItem()
}
