/*
 * Callbacks that the personal-info rows use to report edits, focus loss, return key presses and
 * button clicks. Each callback names the QuestionnaireItem and its index path, and getValueForItem
 * supplies a field's current value.
 */
package com.solbevia.fespli.questionnaire.personal_info

import android.widget.EditText
import com.solbevia.fespli.model.QuestionnaireItem

interface QuestionnairePersonalInfoRecyclerViewListener {

    fun onTextFieldChange(editText: EditText,
                          item: QuestionnaireItem,
                          indexPath: QuestionnairePersonalInfoIndexPath)

    fun onTextFieldBlur(editText: EditText,
                        item: QuestionnaireItem,
                        indexPath: QuestionnairePersonalInfoIndexPath)

    /**
     * Unlike the other callbacks, this one returns a Boolean to the caller.
     */
    fun onTextFieldReturn(editText: EditText,
                          item: QuestionnaireItem,
                          indexPath: QuestionnairePersonalInfoIndexPath): Boolean

    fun onButtonClick(item: QuestionnaireItem,
                      indexPath: QuestionnairePersonalInfoIndexPath)

    fun getValueForItem(item: QuestionnaireItem): String?
}
