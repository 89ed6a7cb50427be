package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import com.solbevia.fespli.extension.getStringByName
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The choices of one group in the choice dialog, under the group's title.
 */
data class QuestionnaireChoiceSection(
    val title: String?,
    val choices: ArrayList<QuestionnaireChoice>,
) : Parcelable {
    /** The "questionnaire_<item name>_<title>" text, else the title itself. */
    fun title(name: String, context: Context): String? =
        title?.let { context.getStringByName("questionnaire_${name}_$it") ?: it }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(choices)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionnaireChoiceSection> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireChoiceSection {
                val title = parcel.readString()
                val choices = ArrayList<QuestionnaireChoice>()
                parcel.readTypedList(choices, parcelableCreator<QuestionnaireChoice>())
                return QuestionnaireChoiceSection(title, choices)
            }

            override fun newArray(size: Int): Array<QuestionnaireChoiceSection?> = arrayOfNulls(size)
        }

        /**
         * Choices grouped by their group, in the order the groups first appear.
         */
        fun fromChoices(choices: List<QuestionnaireChoice>): ArrayList<QuestionnaireChoiceSection> =
            ArrayList(choices.groupBy { it.group }.map { (group, list) -> QuestionnaireChoiceSection(group, ArrayList(list)) })
    }
}
