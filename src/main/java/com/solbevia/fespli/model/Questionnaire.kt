package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A questionnaire (survey, medical check, personal information, COVID certificates) and its
 * items. It can be answered between startAt and finishAt. Texts and images of its screens are
 * looked up by its type ("questionnaire_<type>_<key>").
 */
@Serializable
@Parcelize
data class Questionnaire(
    val id: Int,
    val priority: Int = 0,
    val questionnaireType: QuestionnaireType,
    val title: String? = null,
    val subtitle: String? = null,
    val group: String? = null,
    val description: String? = null,
    val message: String? = null,
    val completeMessage: String? = null,
    @Serializable(with = DateSerializer::class) val startAt: Date? = null,
    @Serializable(with = DateSerializer::class) val finishAt: Date? = null,
    val isEditable: Boolean = false,
    val isRequired: Boolean = false,
    val items: List<QuestionnaireItem> = emptyList(),
    val festivalDateId: Int? = null,
) : Parcelable {

    /**
     * Open for answers now; a missing bound leaves that side open.
     */
    val active: Boolean
        get() {
            val now = Date()
            return (startAt?.let { !now.before(it) } ?: true) && (finishAt?.let { !now.after(it) } ?: true)
        }

    /**
     * Listed in the settings; as with information categories, a priority of 0 or less hides it.
     */
    val visible: Boolean
        get() = priority > 0

    /** An open medical questionnaire: the one the medical check asks when none is named. */
    val activeAsMedical: Boolean
        get() = questionnaireType == QuestionnaireType.MEDICAL && active

    fun labelText(key: String, context: Context): String? =
        context.getStringByName("questionnaire_${questionnaireType.rawValue}_$key")
            ?: context.getStringByName("questionnaire_$key")

    fun imageFor(key: String, context: Context): Image =
        context.getImageByName("questionnaire_${questionnaireType.rawValue}_$key")

    fun notice(context: Context): String? = labelText("notice", context)

    /**
     * The rows of the survey screen: header, one row per item by its input type, and the submit
     * footer when the screen has one.
     */
    fun toViewItems(needsFooter: Boolean, canSubmit: Boolean): ArrayList<QuestionnaireViewItem> {
        val viewItems = arrayListOf<QuestionnaireViewItem>(QuestionnaireViewItem.Header(description, message))
        items.sortedBy { it.priority }.forEach { item ->
            when (item.inputType) {
                QuestionnaireItemInputType.SELECT_INLINE -> viewItems.add(QuestionnaireViewItem.ChoicesInline(item, ArrayList(item.choices)))
                QuestionnaireItemInputType.SELECT_DIALOG -> viewItems.add(QuestionnaireViewItem.ChoicesDialog(item, QuestionnaireChoiceSection.fromChoices(item.choices)))
                QuestionnaireItemInputType.TEXT_FIELD -> viewItems.add(QuestionnaireViewItem.TextField(item))
                QuestionnaireItemInputType.TEXTAREA -> viewItems.add(QuestionnaireViewItem.Textarea(item))
                else -> Unit
            }
        }
        if (needsFooter) {
            viewItems.add(QuestionnaireViewItem.Footer(canSubmit, isRequired))
        }
        return viewItems
    }

    /**
     * The items of the personal information form grouped by section, in priority order.
     */
    fun toPersonalInfoSections(): ArrayList<QuestionnaireItemSection> =
        ArrayList(items.sortedBy { it.priority }
            .groupBy { it.section }
            .map { (section, list) -> QuestionnaireItemSection(section, ArrayList(list)) }
            .sortedBy { it.priority })

    companion object {
        val empty: Questionnaire
            get() = Questionnaire(id = 0, questionnaireType = QuestionnaireType.SURVEY)

        fun fromAPIResponse(response: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): List<Questionnaire> =
            response.data.mapNotNull { data ->
                val id = data.id.toIntOrNull() ?: return@mapNotNull null
                with(data.attributes) {
                    Questionnaire(
                        id = id,
                        priority = priority,
                        questionnaireType = questionnaireType,
                        title = title,
                        subtitle = subtitle,
                        group = group,
                        description = description,
                        message = message,
                        completeMessage = completeMessage,
                        startAt = startAt,
                        finishAt = finishAt,
                        isEditable = isEditable ?: false,
                        isRequired = isRequired ?: false,
                        items = items,
                        festivalDateId = data.relationships?.festivalDate?.data?.id?.toIntOrNull(),
                    )
                }
            }.sortedBy { it.priority }
    }
}
