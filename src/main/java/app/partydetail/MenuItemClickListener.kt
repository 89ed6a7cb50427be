/*
 * Toolbar menu listener that dismisses the given party detail dialog on any item click and reports
 * the click handled.
 */
package app.partydetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class MenuItemClickListener(private val dialog: PartyDetailDialog) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        dialog.dismiss()
        return true
    }
}
