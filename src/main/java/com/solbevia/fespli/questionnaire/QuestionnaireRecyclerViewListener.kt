/*
 * Callbacks that questionnaire list rows use to report button taps, value edits and text-field
 * returns, and to read back the stored answer or selected choice for a QuestionnaireViewItem.
 */
package com.solbevia.fespli.questionnaire

import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem

interface QuestionnaireRecyclerViewListener {
    fun onSkipButtonClick()
    fun onDoneButtonClick()
    fun onDialogButtonClick(viewItem: QuestionnaireViewItem.ChoicesDialog)
    /**
     * Both lookups return nullable types, so an item may have no answer or choice yet.
     */
    fun getAnswer(viewItem: QuestionnaireViewItem) : QuestionnaireAnswer?
    fun onValueChanged(viewItem: QuestionnaireViewItem, value: String)
    fun selectedChoice(viewItem: QuestionnaireViewItem) : QuestionnaireChoice?
    fun onTextFieldReturn(textField: TextInputEditText, viewItem: QuestionnaireViewItem): Boolean
}
