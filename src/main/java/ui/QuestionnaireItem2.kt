/*
 * Defines the closed set of row kinds the questionnaire confirm list can show, so a when over them
 * can cover every case. EndMarker is one shared object that the confirm fragment appends after the
 * last row.
 */
package ui

sealed class QuestionnaireItem2 {
    object EndMarker: QuestionnaireItem2()
    data class Identity(val nameValue: String, val email: String): QuestionnaireItem2()
    data class TextArea(val name: String, val value: String, val detailValue: String, val isValid: Boolean): QuestionnaireItem2()
    data class TextField private constructor(val name: String, val value: String, val isValid: Boolean): QuestionnaireItem2() {
        // Always bound to the "today_temp" answer
        constructor(value: String, isValid: Boolean) : this("today_temp", value, isValid)
    }
    data class Normal(val name: String, val value: String, val isValid: Boolean): QuestionnaireItem2()


}
