package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations map these fields to their snake_case JSON keys.
 */
@Serializable
data class MedicalQuestionnaireItemForm(
    var type: String,
    var name: String,
    @SerialName("place_holder")
    var placeHolder: String? = null,
    @SerialName("helper_text")
    var helperText: String? = null,
    @SerialName("value_type")
    var valueType: String? = null,
    @SerialName("value_max")
    var valueMax: Float? = null,
)
