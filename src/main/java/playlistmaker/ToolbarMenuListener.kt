/*
 * Any menu item, whatever its id, calls y4() on the sheet and returns true, which marks the click
 * as handled.
 */
package playlistmaker

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class ToolbarMenuListener(private val sheet: PlaylistMakerSheet) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        sheet.y4()
        return true
    }
}
