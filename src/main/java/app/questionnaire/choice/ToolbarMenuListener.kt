/*
 * Handles every toolbar menu tap the same way: notifies the parent fragment if it is a
 * QuestionnaireHost, then opens search and consumes the click.
 */
package app.questionnaire.choice

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ui.QuestionnaireHost

class ToolbarMenuListener(
    private val fragment: SearchChoiceDialog,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (fragment.parentFragment as? QuestionnaireHost)?.onSearch()
        fragment.showSearch()
        return true
    }
}
