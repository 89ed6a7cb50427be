/*
 * Adapts a questionnaire answer into a function from question id to answer, or null.
 */
package app.sync

import com.solbevia.fespli.model.QuestionnaireAnswer

class QuestionnaireAnswerLookup(private val answer: QuestionnaireAnswer) : (String) -> String? {
    override fun invoke(qid: String) = answer.answerFor(qid)
}
