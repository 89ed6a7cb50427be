/*
 * Opens the "photo_cart" link through the hosting ListPresenter when tapped, and does nothing if
 * either the link or the presenter is missing.
 */
package app.velsarix

import android.view.View
import app.binding.UrlLink
import app.ui2.ListPresenter
import app.ui3.getHostInterface
import links.LinkOpener

internal class CartClickListener(private val fragment: PhotoAlbumFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val urlLink = UrlLink.forKey(fragment.requireContext(), "photo_cart") ?: return
        fragment.getHostInterface<ListPresenter>()?.let { listPresenter ->
            LinkOpener.open(urlLink, listPresenter)
        }
    }
}
