/*
 * On any click, parses the string resource named credit_url as a URI and asks the host to open it.
 */
package app.home3

import android.net.Uri
import android.view.View
import ui.getStringByName
import ui.openUri

class CreditClickListener(private val host: HomeHost): View.OnClickListener {
    override fun onClick(view: View?) {
        host.openUri(Uri.parse(host.getStringByName("credit_url")))
    }
}
