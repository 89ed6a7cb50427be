/*
 * Receives the Button item whose row was tapped, typed as the base item class.
 */
package com.solbevia.fespli.questionnaire

interface QuestionnaireAnswerRecyclerViewListener {
    fun onButtonClick(answerItem: QuestionnaireAnswerItem)
}
