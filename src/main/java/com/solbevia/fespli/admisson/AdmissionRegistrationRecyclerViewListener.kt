/*
 * Callbacks through which the row holders report questionnaire taps, date choices, completion taps
 * with an optional date, and the companion-adding action.
 */
package com.solbevia.fespli.admisson

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire

interface AdmissionRegistrationRecyclerViewListener {
    fun onQuestionnaireClick(item: AdmissionRegistrationItem, questionnaire: Questionnaire)
    fun onDateSelected(item: AdmissionRegistrationItem, date: FestivalDate)
    fun onCompletionButtonClick(item: AdmissionRegistrationItem, date: FestivalDate?)
    fun onActionButtonClick()
}
