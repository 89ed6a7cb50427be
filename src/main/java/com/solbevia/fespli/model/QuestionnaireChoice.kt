package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.extension.getStringByName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A choice of a select item: the value that is sent as the answer; choices with the same group
 * are listed together in the choice dialog.
 */
@Serializable
@Parcelize
data class QuestionnaireChoice(
    val value: String,
    val group: String? = null,
) : Parcelable {
    /** The "questionnaire_<item name>_<value>" text; null when it is not set. */
    fun title(name: String, context: Context): String? =
        context.getStringByName("questionnaire_${name}_$value")
}
