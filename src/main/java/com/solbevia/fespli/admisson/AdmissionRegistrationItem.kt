/*
 * Bundles one customer's admission registration state: the offered dates, the chosen date,
 * questionnaires and completion flags per date, and an answer state for each questionnaire.
 */
package com.solbevia.fespli.admisson

import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire

/**
 * The questionnaire and completion maps are keyed by a nullable date, so a null selectedDate can
 * be used directly to look them up.
 */
data class AdmissionRegistrationItem(
    val customer: AdmissionCustomer,
    val customerName: String?,
    val dates: List<FestivalDate>,
    val selectedDate: FestivalDate?,
    val questionnairesMap: Map<FestivalDate?, List<Questionnaire>>,
    val answerStateMap: Map<Questionnaire, AdmissionAnswerState>,
    val isCompletedMap: Map<FestivalDate?, Boolean>,
    val dateDescription: String?,
)
