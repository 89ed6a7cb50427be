/*
 * Persists the notification list as one JSON file in app storage, named with an optional prefix so
 * stores with different prefixes use separate files. When the file is missing,
 * loadDefaultDataIfNeeded writes the list parsed from a bundled raw resource. saveData replaces
 * the file, and fetchData reads it back or falls back to the bundled list.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Notification
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class NotificationStore(val prefix: String?) {
    /**
     * With prefix "abc", "notifications.json" becomes "abc_notifications.json".
     */
    fun withPrefix(key: String): String {
        return if (prefix == null) key else "${prefix}_$key"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("notifications.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val notifications = defaultData(context)
        saveData(context, notifications)
    }

    private fun defaultData(context: Context): List<Notification> {
        val jsonText: String = context.resources.openRawResource(R.raw.notifications).bufferedReader().use { it.readText() }
        val json = buildJson()
        // The bundled file is decoded as an API response so Notification.fromAPIResponse can map
        // it like live data.
        val response = json.decodeFromString<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>(jsonText)
        return Notification.fromAPIResponse(response)
    }

    fun saveData(context: Context, items: List<Notification>) {
        val json = buildJson()
        context.writeFile(withPrefix("notifications.json"), json.encodeToString(items))
    }

    fun fetchData(context: Context): List<Notification> {
        // A missing or unreadable file yields the bundled defaults, which are not saved back, so
        // each such call parses the resource again.
        return runCatching {
            val json = buildJson()
            json.decodeFromString<List<Notification>>(context.readFile(withPrefix("notifications.json")))
        }.getOrElse { defaultData(context) }
    }
}
