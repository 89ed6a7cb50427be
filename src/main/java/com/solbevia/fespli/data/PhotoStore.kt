/*
 * Keeps photo data for one optional prefix in three JSON files in app storage, plus two ID lists
 * in SharedPreferences. File names go through withPrefix, so stores with different prefixes keep
 * separate files. The two preference keys are used as they stand, so stores sharing one
 * SharedPreferences share those lists. Call loadDefaultDataIfNeeded before fetchData so that all
 * three files exist; saveData and deleteData always handle all three together.
 */
package com.solbevia.fespli.data

import android.content.Context
import android.content.SharedPreferences

import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Photo

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class PhotoStore(
    val prefix: String?,
    val sharedPreferences: SharedPreferences
) {
    /**
     * With prefix "abc", "photos.json" becomes "abc_photos.json"; with a null prefix the key is
     * returned unchanged.
     */
    fun withPrefix(key: String): String {
        return if (prefix != null) "${prefix}_$key" else key
    }

    /**
     * Returns an empty list both when the key is absent and when the stored JSON is null. The
     * setter's apply() writes to disk asynchronously.
     */
    var albumRefNumbers: List<String>
        get() {
            val serializedRefNumbers =
                sharedPreferences.getString("album_ref_numbers", null)
            return serializedRefNumbers?.let {
                buildJson().decodeFromString<List<String>?>(it)
            } ?: listOf()
        }
        set(value) {
            sharedPreferences.edit()
                .putString(
                    "album_ref_numbers",
                    buildJson().encodeToString(value)
                )
                .apply()
        }

    /**
     * Same storage pattern as albumRefNumbers, under its own unprefixed key.
     */
    var cartPhotoIds: List<Int>
        get() {
            val serializedPhotoIds = sharedPreferences.getString("cart_photo_ids", null)
            return serializedPhotoIds?.let {
                buildJson().decodeFromString<List<Int>?>(it)
            } ?: listOf()
        }
        set(value) {
            sharedPreferences.edit()
                .putString(
                    "cart_photo_ids",
                    buildJson().encodeToString(value)
                )
                .apply()
        }

    /**
     * If even one of the three files is missing, all three are overwritten with empty lists, so
     * data in the files that did exist is lost.
     */
    fun loadDefaultDataIfNeeded(context: Context) {
        if (
            !context.doesFileExists(withPrefix("photos.json")) ||
            !context.doesFileExists(withPrefix("albums.json")) ||
            !context.doesFileExists(withPrefix("photo_banners.json"))
        ) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(
            context,
            listOf(),
            listOf(),
            listOf()
        )
    }

    /**
     * Each list is written to its own file in sequence; a failure partway leaves the earlier files
     * already replaced.
     */
    fun saveData(context: Context, photos: List<Photo>, albums: List<Album>, banners: List<Banner>) {
        context.writeFile(withPrefix("photos.json"), buildJson().encodeToString(photos))
        context.writeFile(withPrefix("albums.json"), buildJson().encodeToString(albums))
        context.writeFile(
            withPrefix("photo_banners.json"),
            buildJson().encodeToString(banners)
        )
    }

    /**
     * The three files are read and decoded inside one runCatching. A missing file or bad JSON in
     * any of them returns three empty lists, even if the other files decoded fine.
     */
    fun fetchData(context: Context): Triple<List<Photo>, List<Album>, List<Banner>> {
        return kotlin.runCatching {
            val photos = buildJson().decodeFromString<List<Photo>>(
                context.readFile(withPrefix("photos.json"))
            )
            val albums = buildJson().decodeFromString<List<Album>>(
                context.readFile(withPrefix("albums.json"))
            )
            val photoBanners =
                buildJson().decodeFromString<List<Banner>>(
                    context.readFile(
                        withPrefix("photo_banners.json")
                    )
                )
            Triple(photos, albums, photoBanners)
        }.getOrElse { Triple(listOf(), listOf(), listOf()) }
    }

    /**
     * After this, loadDefaultDataIfNeeded will recreate all three files as empty lists.
     */
    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("photos.json"))
        context.deleteFile(withPrefix("albums.json"))
        context.deleteFile(withPrefix("photo_banners.json"))
    }
}
