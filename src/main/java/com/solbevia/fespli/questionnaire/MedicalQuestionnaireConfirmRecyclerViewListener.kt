/*
 * Single callback for a send button click in a confirm list.
 */
package com.solbevia.fespli.questionnaire

interface MedicalQuestionnaireConfirmRecyclerViewListener {
    fun onSendButtonClick()
}
