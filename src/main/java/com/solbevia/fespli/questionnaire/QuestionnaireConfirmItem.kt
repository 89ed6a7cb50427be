/*
 * Defines the row kinds of the confirmation list: an identity row, three kinds of named answer
 * that each carry an isValid flag, with TextArea adding a detail value, and a single data-free
 * Button row.
 */
package com.solbevia.fespli.questionnaire

sealed class QuestionnaireConfirmItem {
    data class Identity(val nameValue: String,
                        val email: String): QuestionnaireConfirmItem()

    data class TextField(val name: String,
                         val value: String,
                         val isValid: Boolean): QuestionnaireConfirmItem()

    data class TextArea(val name: String,
                         val value: String,
                         val detailValue: String,
                         val isValid: Boolean): QuestionnaireConfirmItem()

    data class Normal(val name: String,
                      val value: String,
                      val isValid: Boolean): QuestionnaireConfirmItem()

    object Button: QuestionnaireConfirmItem()
}
