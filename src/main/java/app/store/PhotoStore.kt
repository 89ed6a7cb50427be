/*
 * Persists photo-related lists as JSON strings in the given SharedPreferences, building a fresh
 * Json instance for every access and caching nothing.
 */
package app.store

import android.content.SharedPreferences
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.model.PhotoResource
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * 写真
 */
data class PhotoStore constructor(
    val sharedPreferences: SharedPreferences,
    override val prefix: String?,
) : Store<PhotoResource> {
    /**
     * アルバムの参照番号。
     */
    var albumRefNumbers: List<String>
        get() = sharedPreferences.getString("album_ref_numbers", null)?.let {
            // Runs only when the key exists, and an absent key falls through to an empty list. A
            // stored value that is not a JSON string array makes decoding throw.
            val apiSerializersModule = buildJson()
            apiSerializersModule.decodeFromString(
                apiSerializersModule.serializersModule.serializer(),
                it
            )
        } ?: emptyList()
        set(value) {
            val apiSerializersModule = buildJson()
            val valueJson = apiSerializersModule
                .encodeToString(apiSerializersModule.serializersModule.serializer(), value)
            sharedPreferences.edit().putString("album_ref_numbers", valueJson).apply()
        }

    fun setCartPhotoIds(ids: List<Int>) {
        val apiSerializersModule: Json = buildJson()
        val json = apiSerializersModule
            .encodeToString(apiSerializersModule.serializersModule.serializer(), ids)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString("cart_photo_ids", json).apply()
    }
}
