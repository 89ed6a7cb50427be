/*
 * Identifies one questionnaire result by its questionnaire id plus an optional category and ticket
 * id. buildKey turns it into a string key, and equals and hashCode give it value semantics over
 * the same three fields.
 */
package app.binding

class QuestionnaireResultKey(
    val questionnaireId: Int,
    val category: String?,
    val ticketId: Int?) {
    /**
     * Starts from the questionnaire id and appends a segment only for each non-null optional
     * field, so a key with neither field is just the prefix.
     */
    fun buildKey(): String {
        var result = "questionnaire_$questionnaireId"
        category?.let {
            result += "${result}_cateogry_$category"
        }
        ticketId?.let {
            result += "${result}_ticket_id_$ticketId"
        }
        return result
    }

    override fun toString(): String = "QuestionnaireResultKey(questionnaireId=$questionnaireId, category=$category, ticketId=$ticketId)"
    /**
     * Folds the three fields with multiplier 31, counting null as 0, so keys that are equal under
     * equals hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * questionnaireId.hashCode() + (category?.hashCode() ?: 0)) + (ticketId?.hashCode() ?: 0)
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is QuestionnaireResultKey) { return false }
        if (questionnaireId != other.questionnaireId) { return false }
        if (category != other.category) { return false }
        if (ticketId != other.ticketId) { return false }
        return true
    }
}
