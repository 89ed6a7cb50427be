package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether a questionnaire item's condition values are the valid ones (include) or the invalid ones (exclude). */
@Serializable
enum class ConditionType {
    @SerialName("include")
    INCLUDE,

    @SerialName("exclude")
    EXCLUDE,
}
