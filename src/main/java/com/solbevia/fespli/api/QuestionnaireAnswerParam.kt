/*
 * Carries a questionnaire answer for serialization, with name and value required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * group and image default to null, so callers may omit them.
 */
@Serializable
data class QuestionnaireAnswerParam(
    var name: String,
    var value: String,
    var group: String? = null,
    var image: String? = null
)
