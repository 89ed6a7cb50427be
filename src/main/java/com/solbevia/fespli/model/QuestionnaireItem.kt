package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A question of a questionnaire. name is the answer's key; answerType says where the answer is
 * stored (the user, a user property, the questionnaire answer) and inputType how it is asked.
 * metadata limits the value (valueType "number", max) and names the values that count as valid
 * (conditionValues, comma-separated; conditionType "exclude" turns them into the invalid ones).
 */
@Serializable
data class QuestionnaireItem(
    val name: String,
    val priority: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val label: String? = null,
    @SerialName("helper_text") val helperText: String? = null,
    @SerialName("not_acceptable_message") val notAcceptableMessage: String? = null,
    val section: String? = null,
    @SerialName("answer_type") val answerType: QuestionnaireItemAnswerType,
    @SerialName("input_type") val inputType: QuestionnaireItemInputType,
    @SerialName("is_required") val isRequired: Boolean = false,
    val choices: List<QuestionnaireChoice> = emptyList(),
    val metadata: QuestionnaireItemMetadata? = null,
    val id: Int = 0,
) : Parcelable {

    fun title(context: Context): String? = title

    fun message(context: Context): String? = message

    fun label(context: Context): String? = label ?: title

    fun helperText(context: Context): String? = helperText

    /** The "questionnaire_<name>_place_holder" text; null when it is not set. */
    fun placeHolder(context: Context): String? = context.getStringByName("questionnaire_${name}_place_holder")

    /** The "questionnaire_<name>_unit" text shown after the value; null when it is not set. */
    fun unit(context: Context): String? = context.getStringByName("questionnaire_${name}_unit")

    fun notAcceptableMessage(context: Context): String =
        notAcceptableMessage ?: context.getStringByName("questionnaire_not_acceptable_message") ?: ""

    /**
     * Whether the value may be entered at all: a number item takes a number, up to max; other
     * items take at most max characters.
     */
    fun isAcceptable(value: String): Boolean {
        val max = metadata?.max?.toIntOrNull()
        return if (metadata?.valueType == "number") {
            value.isEmpty() || value.toFloatOrNull()?.let { max == null || it <= max } == true
        } else {
            max == null || value.length <= max
        }
    }

    /**
     * Whether the value meets the item's condition; with no condition every value is valid.
     */
    fun isValid(value: String): Boolean {
        val values = metadata?.conditionValues?.split(",")?.map { it.trim() } ?: return true
        val listed = values.contains(value)
        return if (metadata.conditionType == "exclude") !listed else listed
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(label)
        parcel.writeString(helperText)
        parcel.writeString(notAcceptableMessage)
        parcel.writeString(section)
        answerType.writeToParcel(parcel, flags)
        inputType.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeTypedList(choices)
        parcel.writeInt(if (metadata == null) 0 else 1)
        metadata?.writeToParcel(parcel, flags)
        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionnaireItem> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireItem {
                val name = parcel.readString()!!
                val priority = parcel.readInt()
                val title = parcel.readString()
                val message = parcel.readString()
                val label = parcel.readString()
                val helperText = parcel.readString()
                val notAcceptableMessage = parcel.readString()
                val section = parcel.readString()
                val answerType = QuestionnaireItemAnswerType.CREATOR.createFromParcel(parcel)
                val inputType = QuestionnaireItemInputType.CREATOR.createFromParcel(parcel)
                val isRequired = parcel.readInt() == 1
                val choices = ArrayList<QuestionnaireChoice>()
                parcel.readTypedList(choices, kotlinx.parcelize.parcelableCreator<QuestionnaireChoice>())
                val metadata = if (parcel.readInt() == 0) null else QuestionnaireItemMetadata.CREATOR.createFromParcel(parcel)
                val id = parcel.readInt()
                return QuestionnaireItem(name, priority, title, message, label, helperText, notAcceptableMessage, section,
                    answerType, inputType, isRequired, choices, metadata, id)
            }

            override fun newArray(size: Int): Array<QuestionnaireItem?> = arrayOfNulls(size)
        }
    }
}
