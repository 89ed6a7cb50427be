/*
 * Predicate that is true only for ChoicesInline list items whose field item id equals the given
 * questionnaire field's item id.
 */
package questionnaire2

import com.solbevia.fespli.model.QuestionnaireField

class InlineChoiceFilter constructor(
    private val questionnaire: QuestionnaireField
) : Function1<ListItem, Boolean> {
    override fun invoke(listItem: ListItem): Boolean {
        return listItem is ListItem.ChoicesInline && questionnaire.item?.id == listItem.viewItem.item.id
    }
}
