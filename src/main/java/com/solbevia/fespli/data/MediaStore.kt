/*
 * Persists the media list as one JSON file in app-private storage, falling back to a list decoded
 * from a bundled raw resource. withPrefix namespaces the file name, and loadDefaultDataIfNeeded,
 * the only public route to the defaults, writes them only when media.json is absent.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Media
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Stores media list to app's internal storage.
 */
data class MediaStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        return prefix?.let {
            "${it}_$key"
        } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("media.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context = context, items = defaultData(context = context))
    }

    private fun defaultData(context: Context): List<Media> {
        val mediaData = context
            .resources
            .openRawResource(R.raw.media)
            .bufferedReader()
            .use { it.readText() }
        // Decodes an API-shaped response with no included data and converts it with
        // Media.fromAPIResponse; a malformed resource throws here.
        val mediaApiResponse = buildJson().decodeFromString<APIResource<List<MediaData>, com.solbevia.fespli.api.Nothing, APIResourceMeta>>(mediaData)
        return Media.fromAPIResponse(mediaApiResponse)
    }

    fun saveData(context: Context, items: List<Media>) {
        val json = buildJson()
        // Replaces media.json whole with the given list.
        context.writeFile(withPrefix("media.json"), json.encodeToString(items))
    }

    fun fetchData(context: Context): List<Media> {
        return kotlin.runCatching {
            val json = buildJson()
            json.decodeFromString<List<Media>>(context.readFile(withPrefix("media.json")))
        }.getOrElse {
            // Falls back to the bundled media without saving it, so each failed read decodes the
            // resource again.
            defaultData(context = context)
        }
    }

    fun deleteData(context: Context) {
        // Afterwards fetchData returns the defaults until the file is written again.
        context.deleteFile(withPrefix("media.json"))
    }
}
