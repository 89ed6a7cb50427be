/*
 * Turns a Questionnaire into a questionnaire_view analytics event with no URL.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Questionnaire

data class QuestionnaireViewEvent(
    val questionnaire: Questionnaire
) : AnalyticsEvent {
    override val event = "questionnaire_view"
    /**
     * A null title is reported as NO NAME, not as an empty string like the news events.
     */
    override val parameters = mapOf(
        "item_id" to questionnaire.id.toString(),
        "item_name" to (questionnaire.title ?: "NO NAME"),
        "content_type" to "questionnaire"
    )
    override val url: String? get() = null
}
