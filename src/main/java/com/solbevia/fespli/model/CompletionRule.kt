package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a rally is completed: by reaching a score; any other rule needs every quest.
 */
@Serializable
enum class CompletionRule {
    @SerialName("score") SCORE,
}
