/*
 * Predicate that matches a QuestionnaireAnswer only when both its question id and its value equal
 * the stored ones.
 */
package app.binding

import com.solbevia.fespli.model.QuestionnaireAnswer

/**
 * QuestionnaireAnswer 用マッチャ
 */
class AnswerMatcher(
    val questionId: String,
    val value: String): (QuestionnaireAnswer) -> Boolean {
    override fun invoke(answer: QuestionnaireAnswer) =
        answer.questionId == questionId &&
            answer.value == value
}
