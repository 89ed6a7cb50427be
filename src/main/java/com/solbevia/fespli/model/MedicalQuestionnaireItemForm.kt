package com.solbevia.fespli.model

import android.content.Context
import android.text.InputType
import com.solbevia.fespli.extension.getStringByName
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
) {
    /** The label: the "medical_questionnaire_<name>" text. */
    fun text(context: Context): String? = context.getStringByName("medical_questionnaire_$name")

    fun placeHolder(context: Context): String? =
        placeHolder ?: context.getStringByName("medical_questionnaire_${name}_place_holder")

    fun helperText(context: Context): String? =
        helperText ?: context.getStringByName("medical_questionnaire_${name}_helper_text")

    /** A "number" form takes a number only; other forms take any text. */
    fun isAcceptable(value: String): Boolean =
        valueType != "number" || value.toFloatOrNull() != null

    fun notAcceptableMessage(context: Context): String =
        context.getStringByName("medical_questionnaire_${name}_not_acceptable_message")
            ?: context.getStringByName("questionnaire_not_acceptable_message") ?: ""

    /** "ng" for a number above valueMax, else "ok". */
    fun group(value: String): String {
        val max = valueMax ?: return "ok"
        val number = value.toFloatOrNull() ?: return "ok"
        return if (number > max) "ng" else "ok"
    }

    /** The EditText input type: decimal numbers for a "number" value type, else text. */
    fun inputType(): Int =
        if (valueType == "number") InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else InputType.TYPE_CLASS_TEXT
}
