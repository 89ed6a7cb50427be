/*
 * Event questionnaire_view with no url that reports the questionnaire id and name under content
 * type questionnaire.
 */
package app.ui3

import com.solbevia.fespli.model.Questionnaire

data class QuestionnaireViewEvent(val questionnaire: Questionnaire) : AnalyticsEvent {
    override val eventName: String = "questionnaire_view"

    override val url: String? = null

    /**
     * A null questionnaire name is reported as NO NAME, so every map value is a non-null String.
     */
    override val parameters: Map<String, String> = mapOf(
        "item_id" to questionnaire.id.toString(),
        "item_name" to (questionnaire.name ?: "NO NAME"),
        "content_type" to "questionnaire"
    )
}
