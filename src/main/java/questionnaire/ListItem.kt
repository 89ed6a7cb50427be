/*
 * A questionnaire row is either a header with an optional title or a cell holding one choice.
 */
package questionnaire

import com.solbevia.fespli.model.QuestionnaireChoice

sealed class ListItem {
    data class Header(val title: String?) : ListItem()
    data class Cell(val choice: QuestionnaireChoice) : ListItem()

    fun choiceOrNull(): QuestionnaireChoice? {
        return when (this) {
            is Header -> null
            is Cell -> choice
        }
    }
}
