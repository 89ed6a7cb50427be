/*
 * Defines the four kinds of row the answer adapter can show: a result summary, a section heading,
 * a tappable button and a spacer. Because the class is sealed, the adapter's when expressions can
 * cover every kind.
 */
package com.solbevia.fespli.questionnaire

sealed class QuestionnaireAnswerItem {
    data class Result(
        val numberOfAnswerers: Int,
        val message: String?,
        val backgroundColor: Int
    ) : QuestionnaireAnswerItem()

    data class Section(
        val title: String?,
        val description: String?
    ) : QuestionnaireAnswerItem()

    /**
     * The adapter never reads category; it reaches the listener as part of the clicked item.
     */
    data class Button(
        val category: String,
        val title: String?,
        val titleColor: Int,
        val detail: String?,
        val detailColor: Int
    ) : QuestionnaireAnswerItem()

    /**
     * Space carries no data, so a single object serves every spacer row.
     */
    object Space : QuestionnaireAnswerItem()
}
