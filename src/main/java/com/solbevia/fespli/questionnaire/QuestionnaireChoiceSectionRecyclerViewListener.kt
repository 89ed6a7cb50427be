/*
 * Section-level callbacks: report whether a choice is selected and handle a choice click.
 */
package com.solbevia.fespli.questionnaire

import com.solbevia.fespli.model.QuestionnaireChoice

interface QuestionnaireChoiceSectionRecyclerViewListener {
    fun isChoiceSelected(choice: QuestionnaireChoice): Boolean
    fun onChoiceClick(choice: QuestionnaireChoice)
}
