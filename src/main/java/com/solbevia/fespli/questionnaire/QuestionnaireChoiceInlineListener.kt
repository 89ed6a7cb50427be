/*
 * Callbacks for choices shown inline rather than in a dialog: they report selection state and
 * receive choice clicks.
 */
package com.solbevia.fespli.questionnaire

import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem

interface QuestionnaireChoiceInlineListener {
    fun isChoiceSelected(viewItem: QuestionnaireViewItem, choice: QuestionnaireChoice): Boolean
    fun onChoiceClick(viewItem: QuestionnaireViewItem.ChoicesInline, choice: QuestionnaireChoice)
}
