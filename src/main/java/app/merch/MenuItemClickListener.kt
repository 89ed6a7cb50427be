/*
 * Every toolbar menu click tells a parent CartListener, if any, that the cart was cleared, then
 * calls y4 on the dialog.
 */
package app.merch

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class MenuItemClickListener(private val fragment: MerchOrderableDialog) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            (parentFragment as? CartListener)?.onCartCleared()
            y4()
        }
        // Returning true marks the click as handled.
        return true
    }
}
