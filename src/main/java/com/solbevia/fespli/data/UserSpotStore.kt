/*
 * Stores and loads spot images through the context's bitmap helpers. Each name has a local copy
 * and a remote copy, saved under keys built by withPrefix. fetchBitmap reads the local copy first
 * and falls back to the remote one.
 */
package com.solbevia.fespli.data

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import com.solbevia.fespli.extension.readBitmap
import com.solbevia.fespli.extension.writeBitmap

data class UserSpotStore(
    val keyPrefix: String?,
    val sharedPreferences: SharedPreferences
) {
    fun withPrefix(key: String): String {
        // With keyPrefix "p" and key "b" the result is "p_b", and a null prefix leaves the key
        // unchanged.
        return if (keyPrefix == null) key else "${keyPrefix}_$key"
    }

    private fun setBitmap(context: Context, bitmap: Bitmap, name: String) {
        // The key becomes user_spot_image_<name> plus the optional prefix, so name "x_local" with
        // prefix "p" gives "p_user_spot_image_x_local".
        context.writeBitmap(withPrefix("user_spot_image_$name"), bitmap)
    }

    fun saveLocalBitmap(context: Context, bitmap: Bitmap, name: String) {
        setBitmap(context, bitmap, "${name}_local")
    }

    fun saveRemoteBitmap(context: Context, bitmap: Bitmap, name: String) {
        setBitmap(context, bitmap, "${name}_remote")
    }

    private fun getImage(context: Context, name: String): Bitmap? {
        // Any exception thrown while reading is caught and reported as null, the same as a missing
        // image.
        return runCatching {
            context.readBitmap(withPrefix("user_spot_image_$name"))
        }.getOrNull()
    }

    fun fetchLocalBitmap(context: Context, name: String): Bitmap? {
        return getImage(context, "${name}_local")
    }

    fun fetchRemoteBitmap(context: Context, name: String): Bitmap? {
        return getImage(context, "${name}_remote")
    }

    fun fetchBitmap(context: Context, name: String): Bitmap? {
        // The remote copy is read only when the local one is null or failed to load.
        return fetchLocalBitmap(context, name) ?: fetchRemoteBitmap(context, name)
    }
}
