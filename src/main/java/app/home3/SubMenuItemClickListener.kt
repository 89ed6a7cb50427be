/*
 * Handles sub-menu clicks by matching the item id to a SubMenu and dispatching its url as a
 * browser link.
 */
package app.home3

import android.view.MenuItem
import app.binding.UrlLink
import app.ui3.getHostInterface
import com.solbevia.fespli.model.SubMenu
import app.api2.Action

class SubMenuItemClickListener(private val subMenus: List<SubMenu>, private val fragment: HomeFragment) : androidx.appcompat.widget.b1_2.a_2 {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        val menu = subMenus.find { it.id == item.itemId }
        val url = menu?.url

        // Returns false, leaving the click unhandled, when no SubMenu matches or its url is null
        // or empty. It returns true even if the host is absent.
        if (url.isNullOrEmpty())
            return false

        fragment.getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(url, UrlLink.LinkType.BROWSER)))

        return true
    }
}
