/*
 * Click handler for a TimetableFragment that opens the URI held in the string named developer_url.
 * The clicked view is ignored.
 */
package app.home3

import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import app.ui3.getStringByName
import app.ui3.openUri

class DeveloperClickListener(private val fragment: TimetableFragment) : OnClickListener {
  override fun onClick(v: View?) {
    fragment.openUri(Uri.parse(fragment.getStringByName("developer_url")))
  }
}
