/*
 * Gives the companion count answering alongside the main answerer: 0 for Single, n for Multiple.
 */
package com.solbevia.fespli.questionnaire

sealed class QuestionnaireCardinality {
    object Single : QuestionnaireCardinality()
    data class Multiple(val n: Int) : QuestionnaireCardinality()

    val numberOfCompaninons: Int
        get() {
            return when (this) {
                Single -> 0
                is Multiple -> n
            }
        }
}
