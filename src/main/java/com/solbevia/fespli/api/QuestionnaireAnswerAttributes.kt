/*
 * Holds one questionnaire answer's attributes for kotlinx.serialization, mapping snake_case keys
 * to camelCase properties and reading both timestamps through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdAt, updatedAt and questionnaireId are non-null with no default, so decoding fails when
 * any of their keys is absent.
 */
@Serializable
data class QuestionnaireAnswerAttributes(
    val name: String?,
    val value: String?,
    val group: String?,
    @SerialName("created_at")
    @Serializable(DateSerializer::class)
    val createdAt: Date,
    @SerialName("updated_at")
    @Serializable(DateSerializer::class)
    val updatedAt: Date,
    val category: String?,
    @SerialName("questionnaire_id")
    val questionnaireId: Int,
    val image: ImageAttribute?
)
