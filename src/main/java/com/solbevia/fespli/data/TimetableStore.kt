/*
 * Stores the timetable's Banner list as JSON in timetable_banners.json under an optional prefix.
 * Seeding through loadDefaultDataIfNeeded writes defaultData only when the file is reported
 * missing. fetchData falls back to that same defaultData on any read or decode failure. deleteData
 * removes the file through Context.deleteFile.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Banner
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class TimetableStore(
    val prefix: String?
) {
    fun withPrefix(key: String): String =
        if (prefix == null) key else "${prefix}_$key"

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("timetable_banners.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    /**
     * Used both for seeding and as the fetch fallback, so a change here alters both paths.
     */
    private fun defaultData(context: Context): List<Banner> {
        return listOf()
    }

    fun saveData(context: Context, banners: List<Banner>) {
        context.writeFile(
            withPrefix("timetable_banners.json"),
            buildJson().encodeToString(banners)
        )
    }

    fun fetchData(context: Context): List<Banner> {
        return kotlin.runCatching {
            buildJson().decodeFromString<List<Banner>>(context.readFile(withPrefix("timetable_banners.json")))
        }.getOrNull() ?: defaultData(context)
    }

    fun deleteData(context: Context) {
        // The Boolean from deleteFile is discarded, so a file that did not exist goes unreported.
        context.deleteFile(withPrefix("timetable_banners.json"))
    }
}
