/*
 * Saves and loads per-spot bitmap images as files, naming each file from the spot name plus a
 * "_local" suffix, with an optional key prefix in front.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import app.util.loadBitmapFromFile
import app.util.saveBitmapToFile

data class UserSpotStore(
    private val sharedPreferences: SharedPreferences,
    val keyPrefix: String?,
) {
    fun loadUserSpotImage(context: Context, name: String): Bitmap? {
        val key = "${name}_local"
        // Any error while loading, such as a missing file, is caught and turned into null.
        val bitmap = kotlin.runCatching {
            context.loadBitmapFromFile(stored("user_spot_image_$key"))
        }.getOrNull()
        return bitmap
    }

    fun saveUserSpotImage(context: Context, image: Bitmap, userSpotId: String) {
        val key = "${userSpotId}_local"
        context.saveBitmapToFile(image, stored("user_spot_image_$key"))
    }

    // Prepends the key prefix, when one is set
    fun stored(key: String): String {
        // For example, prefix "a" with key "k" gives "a_k", and a null prefix returns the key
        // unchanged.
        val prefix = keyPrefix ?: return key
        return "${prefix}_$key"
    }
}
