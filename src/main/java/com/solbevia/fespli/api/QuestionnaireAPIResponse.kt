/*
 * Serializable questionnaire response that carries only a message string.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAPIResponse(
    val message: String
)
