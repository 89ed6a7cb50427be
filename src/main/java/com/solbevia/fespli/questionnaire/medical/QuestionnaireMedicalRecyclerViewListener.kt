/*
 * Defines the callbacks a medical questionnaire list uses to read a stored value for an item and
 * to report text edits and choice or checkbox taps, each passing the QuestionnaireItem involved.
 */
package com.solbevia.fespli.questionnaire.medical

import android.widget.EditText
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem

interface QuestionnaireMedicalRecyclerViewListener {
    fun getValueForItem(item: QuestionnaireItem): String?
    fun onTextFieldBlur(editText: EditText, item: QuestionnaireItem)
    /**
     * Unlike the other text-field callbacks, this one returns a Boolean result to its caller.
     */
    fun onTextFieldReturn(editText: EditText, item: QuestionnaireItem): Boolean
    fun onTextFieldChange(editText: EditText, item: QuestionnaireItem)
    fun onChoiceButtonClick(choice: QuestionnaireChoice, item: QuestionnaireItem)
    fun onCheckboxButtonClick(choice: QuestionnaireChoice, item: QuestionnaireItem)
}
