/*
 * Click handler that asks the home fragment to show a new NotificationsFragment under the
 * notifications tag.
 */
package app.home3

import android.view.View
import app.notifications.NotificationsFragment

class NotificationsClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onTagSelected(NotificationsFragment(), "notifications")
    }
}
