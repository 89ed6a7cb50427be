/*
 * Holds a questionnaire's attributes as decoded by kotlinx.serialization, mapping snake_case keys
 * such as questionnaire_type and finish_at onto the properties and parsing both date fields
 * through DateSerializer. Only group, description, completeMessage and isRequired have defaults,
 * so only those may be left out of the input.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireType
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The items list has no default and is not nullable, so input that lacks items or sets it to null
 * fails to decode.
 */
@Serializable
data class QuestionnaireAttributes(
    val priority: Int,
    @SerialName("questionnaire_type")
    val questionnaireType: QuestionnaireType,
    val title: String?,
    val subtitle: String?,
    val group: String? = null,
    val description: String? = null,
    val message: String?,
    @SerialName("complete_message")
    val completeMessage: String? = null,
    @SerialName("start_at")
    @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @SerialName("finish_at")
    @Serializable(with = DateSerializer::class)
    val finishAt: Date?,
    @SerialName("is_editable")
    val isEditable: Boolean?,
    @SerialName("is_required")
    val isRequired: Boolean? = null,
    val items: ArrayList<QuestionnaireItem>
)
