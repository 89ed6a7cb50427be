/*
 * Identifies stored questionnaire answers by questionnaire id, optional category and optional
 * ticket id, and builds a text identifier from them.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships

data class QuestionnaireResultKey(
    var questionnaireId: Int,
    var category: String?,
    var ticketId: Int?
) {

    /**
     * All three fields must be equal; when relationships is null, only a key whose ticketId is
     * null matches.
     */
    fun match(data: APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>): Boolean {
        return questionnaireId == data.attributes.questionnaireId &&
                category == data.attributes.category &&
                ticketId == data.relationships?.ticketId
    }

    // Identifier built from the questionnaire id plus the optional category and ticket id
    val name: String
        get() {
            // For example, id 3 with category "a" and no ticket gives
            // "questionnaire_3_cateogry_a".
            var name = "questionnaire_$questionnaireId"
            if (category != null) name += "_cateogry_" + category
            if (ticketId != null) name += "_ticket_id_" + ticketId
            return name
        }
}
