/*
 * Builds questionnaire API params from the given answer list plus the result's questionnaire id,
 * category and ticket id, then returns the client's submit call.
 */
package app.sync

import app.api.QuestionnaireApi
import com.solbevia.fespli.api.QuestionnaireAPIParams
import com.solbevia.fespli.model.QuestionnaireResult

class QuestionnaireSubmitter(private val client: QuestionnaireApi, private val result: QuestionnaireResult) : (ArrayList<*>) -> Any {
  override fun invoke(it: ArrayList<*>): Any {
    val params
        = QuestionnaireAPIParams(result.questionnaireId, result.category, result.ticketId, it as List<QuestionnaireAnswer>?)
    return client.submitQuestionnaireAnswers(params)
  }
}
