/*
 * Accepts every uri, shared through a single FILTER instance.
 */
package app.image

import android.net.Uri

class UriFilter : Function1<Uri, Boolean> {
    companion object {
        @JvmField
        val FILTER = UriFilter()
    }

    override fun invoke(it: Uri): Boolean {
        return true
    }
}
