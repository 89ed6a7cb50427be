/*
 * Lets the agreement list read each item's checked state and report checkbox taps.
 */
package com.solbevia.fespli.questionnaire

import com.solbevia.fespli.model.QuestionnaireItem

interface QuestionnaireAgreementRecyclerViewListener {
    fun onButtonClick(agreementItem: QuestionnaireItem)
    fun isItemChecked(item: QuestionnaireItem): Boolean
}
