/*
 * Implemented by the parent of QuestionnaireChoiceDialogFragment to report selection state,
 * receive the picked choice and learn that the sheet closed.
 */
package com.solbevia.fespli.questionnaire

import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem

interface QuestionnaireChoiceDialogListener {
    fun isChoiceSelected(item: QuestionnaireViewItem, choice: QuestionnaireChoice): Boolean
    fun onChoiceSelected(item: QuestionnaireViewItem.ChoicesDialog, choice: QuestionnaireChoice)
    fun onClose()
}
