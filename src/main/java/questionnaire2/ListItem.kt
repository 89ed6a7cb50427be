/*
 * Row types for a questionnaire list: an optional title, a section and an inline choices field.
 * Being sealed, they make when expressions exhaustive.
 */
package questionnaire2

import app.binding.QuestionnaireItemSection
import com.solbevia.fespli.model.QuestionnaireField

sealed class ListItem {
    data class Title(
        val title: String?
    ) : ListItem()

    data class Section(
        val section: QuestionnaireItemSection
    ) : ListItem()

    data class ChoicesInline(
        val viewItem: QuestionnaireField.ChoicesInline
    ) : ListItem()
}
