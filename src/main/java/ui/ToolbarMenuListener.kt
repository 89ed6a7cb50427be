/*
 * Any toolbar menu tap tells the parent choice host to close, then dismisses the dialog and
 * consumes the tap.
 */
package ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

internal class ToolbarMenuListener(private val owner: QuestionnaireChoiceDialog): Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        (owner.parentFragment as? QuestionnaireChoiceHost)?.onClose()
        owner.dismissDialog()
        return true
    }
}
