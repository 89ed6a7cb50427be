/*
 * Handles a dialog button click by opening the Play Store details page for the app's own package,
 * whichever button was pressed.
 */
package app.binding

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import app.ui3.openUri

class StoreLinkClickListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        context.openUri(uri)
    }
}
