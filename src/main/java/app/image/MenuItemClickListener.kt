/*
 * Forwards every toolbar menu item click to the fragment's A4(false, false) and reports it as
 * handled.
 */
package app.image

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class MenuItemClickListener(private val fragment: ImageViewerFragment) : Toolbar.h_2 {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.A4(false, false)
        return true
    }
}
