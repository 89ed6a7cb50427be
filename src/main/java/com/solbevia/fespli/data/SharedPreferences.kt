/*
 * Extension functions and properties on SharedPreferences that store app settings and sync
 * bookkeeping under fixed string keys. Getters fall back to 0, false, null or an empty set when a
 * key is absent. Setters each open their own edit and call apply(), so every write is queued
 * asynchronously and no group of writes is atomic. Keys for remote resources come from the
 * lowercased enum name, while keys for my resources use "my_" plus the name unchanged. migrate
 * reads the stored version and runs upgrade steps that reset these keys and reset local data
 * through context.store.
 */
package com.solbevia.fespli.data

import android.content.Context
import android.content.SharedPreferences
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Each block runs only when the stored version is below its number. A fresh install (version 0)
 * runs all 23 blocks in order, and a stored 20 runs only the blocks for 21, 22 and 23. version is
 * written only at the end, so if a step throws, the next call repeats every block from the old
 * version. A new step needs a block for 24 and a matching final assignment.
 */
fun SharedPreferences.migrate(context: Context) {
    if (version < 1) {
        // Writing 0 to both timestamps sets a resource to the same values the getters return for a
        // key that was never written.
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
    }
    if (version < 2) {
        setResourceLastUpdatedAt(RemoteResourceType.TIMETABLE, 0)
        setResourceLastModifiedAt(RemoteResourceType.TIMETABLE, 0)
    }
    if (version < 3) {
        // Writes an empty GroundOverlay list, encoded with buildJson, to ground_overlays.json.
        val groundOverlays = listOf<GroundOverlay>()
        context.writeFile(
            "ground_overlays.json",
            buildJson().encodeToString(groundOverlays)
        )
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
    }
    if (version < 4) {
        // The store chain is null-safe, so if any link is null the data call is skipped silently.
        // The timestamps are still reset and version still advances to 23, so the skipped call is
        // not retried on a later launch.
        context.store?.state?.stores?.map?.loadDefaultData(context)
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
    }
    if (version < 5) {
        setResourceLastUpdatedAt(RemoteResourceType.TIMETABLE, 0)
    }
    if (version < 6) {
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
    }
    if (version < 7) {
        setResourceLastUpdatedAt(RemoteResourceType.CONGESTION, 0)
        setResourceLastModifiedAt(RemoteResourceType.CONGESTION, 0)
        // The data is deleted first and then loadDefaultDataIfNeeded runs, so that call sees a
        // store whose data was just removed.
        context.store?.state?.stores?.congestions?.deleteData(context)
        context.store?.state?.stores?.congestions?.loadDefaultDataIfNeeded(context)
    }
    if (version < 8) {
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
        context.store?.state?.stores?.map?.deleteData(context)
        context.store?.state?.stores?.map?.loadDefaultDataIfNeeded(context)
    }
    if (version < 9) {
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
        context.store?.state?.stores?.map?.deleteData(context)
        context.store?.state?.stores?.map?.loadDefaultDataIfNeeded(context)
    }
    if (version < 10) {
        // Unlike the other steps, this one writes the current time in epoch milliseconds rather
        // than 0.
        notificationLastCheckedAt = Date().time
    }
    if (version < 11) {
        setResourceLastUpdatedAt(RemoteResourceType.QUESTIONNAIRE, 0)
        setResourceLastModifiedAt(RemoteResourceType.QUESTIONNAIRE, 0)
        context.store?.state?.stores?.questionnaire?.deleteData(context)
    }
    if (version < 12) {
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
        context.store?.state?.stores?.map?.deleteData(context)
        context.store?.state?.stores?.map?.loadDefaultDataIfNeeded(context)
    }
    if (version < 13) {
        setResourceLastUpdatedAt(RemoteResourceType.MERCH, 0)
        setResourceLastModifiedAt(RemoteResourceType.MERCH, 0)
        context.store?.state?.stores?.merches?.deleteData(context)
        context.store?.state?.stores?.merches?.loadDefaultDataIfNeeded(context)
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
        context.store?.state?.stores?.home?.deleteData(context)
        context.store?.state?.stores?.home?.loadDefaultDataIfNeeded(context)
    }
    if (version < 14) {
        setResourceLastUpdatedAt(RemoteResourceType.MEDIA, 0)
        setResourceLastModifiedAt(RemoteResourceType.MEDIA, 0)
        context.store?.state?.stores?.media?.deleteData(context)
        context.store?.state?.stores?.media?.loadDefaultDataIfNeeded(context)
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
        context.store?.state?.stores?.home?.deleteData(context)
        context.store?.state?.stores?.home?.loadDefaultDataIfNeeded(context)
    }
    if (version < 15) {
        setResourceLastUpdatedAt(RemoteResourceType.TIMETABLE, 0)
        setResourceLastModifiedAt(RemoteResourceType.TIMETABLE, 0)
    }
    if (version < 16) {
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
        context.store?.state?.stores?.home?.deleteData(context)
        context.store?.state?.stores?.home?.loadDefaultDataIfNeeded(context)
    }
    if (version < 17) {
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
        setResourceLastUpdatedAt(RemoteResourceType.CONGESTION, 0)
        setResourceLastModifiedAt(RemoteResourceType.CONGESTION, 0)
    }
    if (version < 18) {
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
    }
    if (version < 19) {
        setResourceLastUpdatedAt(RemoteResourceType.TIMETABLE, 0)
        setResourceLastModifiedAt(RemoteResourceType.TIMETABLE, 0)
    }
    if (version < 20) {
        setResourceLastUpdatedAt(RemoteResourceType.QUESTIONNAIRE, 0)
        setResourceLastModifiedAt(RemoteResourceType.QUESTIONNAIRE, 0)
    }
    if (version < 21) {
        setResourceLastUpdatedAt(RemoteResourceType.TIMETABLE, 0)
        setResourceLastModifiedAt(RemoteResourceType.TIMETABLE, 0)
    }
    if (version < 22) {
        setResourceLastUpdatedAt(RemoteResourceType.MERCH, 0)
        setResourceLastModifiedAt(RemoteResourceType.MERCH, 0)
        context.store?.state?.stores?.merches?.deleteData(context)
        context.store?.state?.stores?.merches?.loadDefaultDataIfNeeded(context)
        setResourceLastUpdatedAt(RemoteResourceType.HOME, 0)
        setResourceLastModifiedAt(RemoteResourceType.HOME, 0)
        context.store?.state?.stores?.home?.deleteData(context)
        context.store?.state?.stores?.home?.loadDefaultDataIfNeeded(context)
    }
    if (version < 23) {
        setResourceLastUpdatedAt(RemoteResourceType.MAP, 0)
        setResourceLastModifiedAt(RemoteResourceType.MAP, 0)
        context.store?.state?.stores?.map?.deleteData(context)
        context.store?.state?.stores?.map?.loadDefaultDataIfNeeded(context)
    }
    // Written even when nothing ran. The value must equal the highest block number, or the newest
    // steps rerun on every call.
    version = 23
}

/**
 * Stored as a JSON string under "tenant". Setting null passes null to putString, which removes the
 * key, so a later read returns null. Decoding errors from decodeFromString are not caught here and
 * reach the caller.
 */
var SharedPreferences.tenant: Tenant?
    get() = getString("tenant", null)?.let{ buildJson().decodeFromString<Tenant?>(it) }
    set(value) {
        edit()
            .putString("tenant", value?.let{ buildJson().encodeToString(it) })
            .apply()
    }

/**
 * All three flags default to false, so before this runs both notification settings read as
 * disabled.
 */
fun SharedPreferences.initialize() {
    isInitialized = true
    isNewsNotificationEnabled = true
    isMyTimetableReminderEnabled = true
}

var SharedPreferences.isInitialized: Boolean
    get() = getBoolean("is_initialized", false)
    set(value) = edit().putBoolean("is_initialized", value).apply()

/**
 * Reads 0 when the key is missing, which is what makes migrate run every step on first launch.
 */
var SharedPreferences.version: Int
    get() = getInt("version", 0)
    set(value) = edit().putInt("version", value).apply()

var SharedPreferences.isCoachedOnTimetable: Boolean
    get() = getBoolean("is_coached_on_timetable", false)
    set(value) = edit().putBoolean("is_coached_on_timetable", value).apply()

/**
 * A null application or walkthrough gives 0, so with a non-negative stored value the result is
 * false. For example, stored 0 against walkthrough version 2 gives true, and after
 * walkthroughVersion is set to 2 it gives false.
 */
fun SharedPreferences.needsWalkthroughCompleted(application: FespliApplication?): Boolean {
    val version = application?.walkthrough?.version ?: 0
    return walkthroughVersion < version
}

var SharedPreferences.walkthroughVersion: Int
    get() = getInt("walkthrough_version", 0)
    set(value) = edit().putInt("walkthrough_version", value).apply()

/**
 * The name is embedded in the key, so "map" reads "is_introduction_map_completed". Each distinct
 * name gets its own flag, which defaults to false.
 */
fun SharedPreferences.getIntroductionCompleted(name: String): Boolean {
    return getBoolean("is_introduction_${name}_completed", false)
}

fun SharedPreferences.setIntroductionCompleted(name: String, value: Boolean) {
    edit().putBoolean("is_introduction_${name}_completed", value).apply()
}

/**
 * RemoteResourceType.HOME maps to "home_last_updated_at". The lowercase step means these keys do
 * not depend on how the constants are cased.
 */
fun SharedPreferences.getResourceLastUpdatedAt(resourceType: RemoteResourceType): Long {
    return getLong("${resourceType.name.lowercase()}_last_updated_at", 0L)
}

fun SharedPreferences.setResourceLastUpdatedAt(resourceType: RemoteResourceType, value: Long) {
    edit().putLong("${resourceType.name.lowercase()}_last_updated_at", value).apply()
}

/**
 * Uses the same lowercased prefix as the last-updated key but a separate suffix, so the two
 * timestamps are stored independently.
 */
fun SharedPreferences.getResourceLastModifiedAt(resourceType: RemoteResourceType): Long {
    return getLong("${resourceType.name.lowercase()}_last_modified_at", 0L)
}

fun SharedPreferences.setResourceLastModifiedAt(resourceType: RemoteResourceType, value: Long) {
    edit().putLong("${resourceType.name.lowercase()}_last_modified_at", value).apply()
}

/**
 * Stored as a nullable string. Setting null removes the key, and a missing key reads as null.
 */
fun SharedPreferences.getResourceVersion(resourceType: RemoteResourceType): String? {
    return getString("${resourceType.name.lowercase()}_version", null)
}

fun SharedPreferences.setResourceVersion(resourceType: RemoteResourceType, value: String?) {
    edit().putString("${resourceType.name.lowercase()}_version", value).apply()
}

/**
 * The enum name is used without lowercasing, so a constant named X gives "my_X_last_updated_at".
 * This casing differs from the remote resource keys.
 */
fun SharedPreferences.getMyResourceLastUpdatedAt(resourceType: MyResourceType): Long {
    return getLong("my_${resourceType.name}_last_updated_at", 0L)
}

fun SharedPreferences.setMyResourceLastUpdatedAt(resourceType: MyResourceType, value: Long) {
    edit().putLong("my_${resourceType.name}_last_updated_at", value).apply()
}

/**
 * Pairs with the last-updated key for the same MyResourceType and shares its "my_" prefix, but has
 * a different suffix.
 */
fun SharedPreferences.getMyResourceLastRetrievedAt(resourceType: MyResourceType): Long {
    return getLong("my_${resourceType.name}_last_retrieved_at", 0L)
}

fun SharedPreferences.setMyResourceLastRetrievedAt(resourceType: MyResourceType, value: Long) {
    edit().putLong("my_${resourceType.name}_last_retrieved_at", value).apply()
}

/**
 * These user timestamps live under fixed keys, separate from the per-resource keys, and
 * clearUserRelated resets both of them.
 */
var SharedPreferences.userLastUpdatedAt: Long
    get() = getLong("user_last_updated_at", 0L)
    set(value) = edit().putLong("user_last_updated_at", value).apply()

var SharedPreferences.userLastModifiedAt: Long
    get() = getLong("user_last_modified_at", 0L)
    set(value) = edit().putLong("user_last_modified_at", value).apply()

/**
 * migrate sets this to the current time at version 10, so an upgraded install does not start from
 * 0.
 */
var SharedPreferences.notificationLastCheckedAt: Long
    get() = getLong("notification_last_checked_at", 0L)
    set(value) = edit().putLong("notification_last_checked_at", value).apply()

var SharedPreferences.isMyTimetableReminderEnabled: Boolean
    get() = getBoolean("is_my_timetable_reminder_enabled", false)
    set(value) = edit().putBoolean("is_my_timetable_reminder_enabled", value).apply()

var SharedPreferences.isNewsNotificationEnabled: Boolean
    get() = getBoolean("is_news_notification_enabled", false)
    set(value) = edit().putBoolean("is_news_notification_enabled", value).apply()

/**
 * If the key is missing, the empty-set fallback and the elvis both yield an empty set. Android
 * requires that the set returned by getStringSet not be modified, so callers must copy it before
 * changing it.
 */
var SharedPreferences.myTimetableReminderUrls: Set<String>
    get() = getStringSet("my_timetable_reminder_urls", setOf()) ?: setOf()
    set(value) = edit().putStringSet("my_timetable_reminder_urls", value).apply()

/**
 * One flag per id, so id 5 reads "questionnaire_displayed_5" and defaults to false.
 */
fun SharedPreferences.getQuestionnaireDisplayed(id: Int): Boolean {
    return getBoolean("questionnaire_displayed_$id", false)
}

fun SharedPreferences.setQuestionnaireDisplayed(id: Int, value: Boolean) {
    edit().putBoolean("questionnaire_displayed_$id", value).apply()
}

/**
 * Resets only the user timestamps and the CART and MERCH_ORDER timestamps to 0. The tenant, the
 * flags and all other resource keys are left as they are.
 */
fun SharedPreferences.clearUserRelated() {
    userLastModifiedAt = 0L
    userLastUpdatedAt = 0L
    setResourceLastModifiedAt(RemoteResourceType.CART, 0)
    setResourceLastUpdatedAt(RemoteResourceType.CART, 0)
    setResourceLastModifiedAt(RemoteResourceType.MERCH_ORDER, 0)
    setResourceLastUpdatedAt(RemoteResourceType.MERCH_ORDER, 0)
}
