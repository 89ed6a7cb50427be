/*
 * Wraps a URL string and derives from its query parameters how it should be opened, whether it
 * needs authentication, and what kind of link it is. Construction parses the opener and the
 * needs_auth flag once into mutable fields. value() classifies the URL, and the tenant helpers
 * pass that result the current app state. Each companion string parser first turns the string into
 * a Uri and checks for an opaque URI, then reads one parameter and matches it case-insensitively.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.customSchemeUrl
import com.solbevia.fespli.reducer.AppState
import java.util.Locale

class URLLink(
    val url: String,
    defaultOpener: Opener
) {
    enum class MediaType { REGULAR, HLS, DASH, SS }

    /**
     * Each constant is parcelled as its name and restored with valueOf, so the writer and the
     * reader must agree on the constant names.
     */
    enum class Opener : Parcelable {
        WEBVIEW,
        BROWSER,
        SYSTEM,
        VIEWER,
        PLAYER;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Opener> {
            /**
             * A null string fails at !!, and an unknown name makes valueOf throw
             * IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Opener?> = arrayOfNulls(size)
        }
    }

    /**
     * An opener query parameter wins over defaultOpener; an opaque URL such as mailto:a@b gets
     * SYSTEM whatever default is passed.
     */
    var by: Opener = parseOpener(url) ?: defaultOpener
    /**
     * A missing parameter or an unparsable URL leaves this false.
     */
    var needsAuthentication: Boolean = parseAsBool(url, "needs_auth") ?: false

    /**
     * A null state means no switch; otherwise the URLLinkValue decides, and it answers false for
     * every non-internal link.
     */
    fun needsSwitchTenant(context: Context, state: AppState?): Boolean {
        if (state == null) return false
        return value(context)?.needsSwitchTenant(state) ?: false
    }

    fun targetTenant(context: Context, state: AppState?): Tenant? {
        if (state == null) return null
        return value(context)?.targetTenant(state)
    }

    /**
     * Returns null if the string or its scheme can't be parsed. Schemes are compared exactly, so
     * "HTTP" falls through to ExternalApp.
     */
    fun value(context: Context): URLLinkValue? {
        var uri = url.asUri() ?: return null
        var scheme = uri.scheme ?: return null
        var urlScheme = FESPLIKit.customUrlScheme
        return when (scheme) {
            "http" -> URLLinkValue.Web(uri)
            "https" -> URLLinkValue.Web(uri)
            urlScheme -> {
                // A custom-scheme URL that InternalAppLink can't recognise makes value() return
                // null, not ExternalApp. The tenant and segue are read from the same query.
                val link = InternalAppLink.fromURL(uri) ?: return null
                URLLinkValue.InternalApp(link, uri.getQueryParameter("tenant"), parseSegue(url))
            }
            else -> URLLinkValue.ExternalApp(uri)
        }
    }

    companion object {
        fun parseOpener(url: String): Opener? {
            val uri = url.asUri() ?: return null
            // Android's Uri.getQueryParameter throws on opaque URIs, so this check must come
            // before the parameter is read.
            if (uri.isOpaque()) return Opener.SYSTEM
            val opener = uri.getQueryParameter("opener") ?: return null
            return when (opener.lowercase(Locale.getDefault())) {
                "webview" -> Opener.WEBVIEW
                "browser" -> Opener.BROWSER
                "system" -> Opener.SYSTEM
                "viewer" -> Opener.VIEWER
                "player" -> Opener.PLAYER
                else -> null
            }
        }
        /**
         * "push", "modal" and "overlay" map in any case; an opaque URL, a missing value or an
         * unknown value gives null.
         */
        fun parseSegue(url: String): InternalAppSegue? {
            val uri = url.asUri() ?: return null
            if (uri.isOpaque()) return null
            val segue = uri.getQueryParameter("segue") ?: return null
            return when (segue.lowercase(Locale.getDefault())) {
                "push" -> InternalAppSegue.PUSH
                "modal" -> InternalAppSegue.MODAL
                "overlay" -> InternalAppSegue.OVERLAY
                else -> null
            }
        }
        fun parseAsBool(url: String, name: String): Boolean? {
            val uri = url.asUri() ?: return null
            if (uri.isOpaque()) return null
            val value = uri.getQueryParameter(name) ?: return null
            // Only "true" or "1" give true; a present value such as "yes" gives false, while an
            // absent parameter gives null.
            return when (value.lowercase(Locale.getDefault())) {
                "true", "1" -> true
                else -> false
            }
        }
        /**
         * An explicit media_type parameter wins. Otherwise ExoPlayer infers the type from the URI,
         * for example .m3u8 gives HLS, and anything unrecognised is REGULAR.
         */
        fun parserMediaType(uri: Uri) =
            when (uri.getQueryParameter("media_type")?.lowercase(Locale.getDefault())) {
                "regular" -> MediaType.REGULAR
                "dash" -> MediaType.DASH
                "hls" -> MediaType.HLS
                "ss" -> MediaType.SS
                else -> null
            } ?: when (Util.inferContentType(uri)) {
                C.TYPE_DASH -> MediaType.DASH
                C.TYPE_SS -> MediaType.SS
                C.TYPE_HLS -> MediaType.HLS
                else -> MediaType.REGULAR
            }
        /**
         * SYSTEM is only the fallback, since an opener parameter in the built URL still overrides
         * it. Returns null when customSchemeUrl gives null.
         */
        fun internalLink(path: String, context: Context) =
            context.customSchemeUrl(path)
                ?.toString()
                ?.let { URLLink(it, Opener.SYSTEM) }
    }
}
