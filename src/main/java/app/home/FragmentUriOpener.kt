package app.home

import android.net.Uri
import androidx.fragment.app.n_2
import app.api2.Action
import app.binding.UrlLink
import app.ui3.getHostInterface

/**
 * Open a URI through the host of the receiver.
 *
 * @param uri The URI to open
 */
fun <T : n_2> T.openUri(uri: Uri) {
    // The URI opens as a system link through the host; with no host nothing happens.
    getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
}
