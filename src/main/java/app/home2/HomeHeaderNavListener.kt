/*
 * Forwards toolbar navigation clicks to the header's listener, read at click time.
 */
package app.home2

import android.view.View

class HomeHeaderNavListener(val header: HomeHeaderView) : View.OnClickListener {

    override fun onClick(view: View) {
        header.listener?.onNavigationClick()
    }
}
