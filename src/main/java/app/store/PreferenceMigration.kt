/*
 * Keeps small flags, counters and per-resource timestamps in SharedPreferences through extension
 * functions, and upgrades stored data when the app's data version rises. Each setter builds its
 * key from a fixed string or from a lowercased RemoteResourceType name plus a suffix, then calls
 * apply(), which updates the in-memory values at once and writes to disk in the background.
 * migrate reads the stored version once and runs every numbered step above it in ascending order.
 * Each step uses the timestamp setters here and the stores reached through the context's app
 * state, and migrate records version 28 only at the very end.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import com.solbevia.fespli.api.buildJson
import app.ui3.fileExists
import app.ui3.getAppState
import app.ui3.writeTextFile
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.encodeToString
import java.util.Date
import unnamed.JsonFactory

/**
 * Returns false until setCoachedOnTimetable has run, because the key is absent on a fresh install
 * and the default here is false.
 */
fun SharedPreferences.isCoachedOnTimetable(): Boolean {
    return getBoolean("is_coached_on_timetable", false)
}

fun SharedPreferences.setCoachedOnTimetable() {
    edit().putBoolean("is_coached_on_timetable", true).apply()
}

/**
 * The key embeds screenKey, so each screen has its own flag; for screenKey "map" the key is
 * is_introduction_map_completed, and it must match the template in setIntroductionCompleted
 * character for character.
 */
fun SharedPreferences.isIntroductionCompleted(screenKey: String): Boolean {
    return getBoolean("is_introduction_${screenKey}_completed", false)
}

fun SharedPreferences.setIntroductionCompleted(screenKey: String) {
    edit().putBoolean("is_introduction_${screenKey}_completed", true).apply()
}

/**
 * One flag per questionnaire id, for example questionnaire_displayed_7; this function only ever
 * writes true, so it cannot clear a flag.
 */
fun SharedPreferences.setQuestionnaireDisplayed(questionnaireId: Int) {
    edit().putBoolean("questionnaire_displayed_${questionnaireId}", true).apply()
}

/**
 * Yields 0 when no version has been saved, which makes migrate treat the install as older than
 * every step and run them all.
 */
fun SharedPreferences.getVersion(): Int {
    return getInt("version", 0)
}

fun SharedPreferences.setUserLastModifiedAt(time: Long) {
    edit().putLong("user_last_modified_at", time).apply()
}

/**
 * The key is the enum name lowercased plus _version, so RemoteResourceType.MAP reads map_version;
 * returns null when nothing is stored under that key.
 */
fun SharedPreferences.getResourceVersion(resourceType: RemoteResourceType): String? {
    return getString("${resourceType.name.lowercase()}_version", null)
}

/**
 * Uses the same naming scheme as getResourceVersion: RemoteResourceType.HOME writes
 * home_last_updated_at. migrate passes 0L here to reset the value.
 */
fun SharedPreferences.setLastUpdatedAt(resourceType: RemoteResourceType, time: Long) {
    edit().putLong("${resourceType.name.lowercase()}_last_updated_at", time).apply()
}

/**
 * Companion of setLastUpdatedAt with the _last_modified_at suffix; migrate mostly resets the two
 * together, though step 5 zeroes only the updated time of TIMETABLE.
 */
fun SharedPreferences.setLastModifiedAt(resourceType: RemoteResourceType, time: Long) {
    edit().putLong("${resourceType.name.lowercase()}_last_modified_at", time).apply()
}

/**
 * A null tenant passes null to putString, which removes the tenant key instead of storing a
 * string; a non-null tenant is saved as JSON encoded by buildJson().
 */
fun SharedPreferences.setTenant(tenant: Tenant?) {
    edit().putString(
        "tenant",
        tenant?.let { buildJson().encodeToString(it) }
    ).apply()
}

fun SharedPreferences.setWalkthroughVersion(version: Int) {
    edit().putInt("walkthrough_version", version).apply()
}

// Applies every pending step from the stored version up to 28, resetting cached remote resources.
fun SharedPreferences.migrate(context: Context) {
    // Read once, so every check below compares against this snapshot and not against later writes.
    // Starting from 25, for example, only steps 26, 27 and 28 run, zeroing the MAP, TIMETABLE and
    // again MAP timestamps.
    val version = getVersion()
    // Steps are separate ifs, not else-ifs, so an install at version 0 passes through all 28 in
    // order, and a resource reset by several steps is simply set to 0 each time.
    if (version < 1) {
        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
    }
    if (version < 2) {
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
        setLastModifiedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    if (version < 3) {
        // Writes an empty JSON list under a fixed file name with no store prefix, replacing any
        // ground overlay data held there.
        context.writeTextFile(
            "ground_overlays.json",
            buildJson().encodeToString(
                emptyList<GroundOverlay>()
            )
        )
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
    }
    if (version < 4) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
    }
    if (version < 5) {
        // Only the last-updated time of TIMETABLE is reset in this step; its last-modified time
        // keeps its old value.
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    if (version < 6) {
        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
    }
    if (version < 7) {
        setLastUpdatedAt(RemoteResourceType.CONGESTION, 0L)
        setLastModifiedAt(RemoteResourceType.CONGESTION, 0L)
        // getAppState() and the store chain are evaluated afresh for each block. If any link is
        // null, the delete is skipped, and separately so is the rewrite, with no error raised.
        context.getAppState()?.state?.stores?.congestions?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "congestions.json"))
        }
        context.getAppState()?.state?.stores?.congestions?.also {
            // If deleteFile removed the file, it is absent now and an empty Congestion list is
            // written. If the file survived the delete, the write is skipped and the old content
            // stays.
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "congestions.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "congestions.json"),
                    JsonFactory.createJson().encodeToString(
                        emptyList<Congestion>()
                    )
                )
            }
        }
    }
    if (version < 8) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
        // The stored map.json is deleted and then regenerated from it.loadSpots(context), encoded
        // with JsonFactory's Json. Steps 9, 12 and 23 repeat this same sequence.
        context.getAppState()?.state?.stores?.map?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "map.json"))
        }
        context.getAppState()?.state?.stores?.map?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "map.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "map.json"),
                    JsonFactory.createJson().encodeToString(it.loadSpots(context)),
                )
            }
        }
    }
    if (version < 9) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
        context.getAppState()?.state?.stores?.map?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "map.json"))
        }
        context.getAppState()?.state?.stores?.map?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "map.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "map.json"),
                    JsonFactory.createJson().encodeToString(it.loadSpots(context)),
                )
            }
        }
    }
    if (version < 10) {
        // Stores the current time in epoch milliseconds rather than 0, so this key holds the
        // moment the migration ran.
        edit().putLong("notification_last_checked_at", Date().time).apply()
    }
    if (version < 11) {
        setLastUpdatedAt(RemoteResourceType.QUESTIONNAIRE, 0L)
        setLastModifiedAt(RemoteResourceType.QUESTIONNAIRE, 0L)
        // Questionnaire data is only deleted here; this step writes no replacement file.
        context.getAppState()?.state?.stores?.questionnaires?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "questionnaires.json"))
        }
    }
    if (version < 12) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
        context.getAppState()?.state?.stores?.map?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "map.json"))
        }
        context.getAppState()?.state?.stores?.map?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "map.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "map.json"),
                    JsonFactory.createJson().encodeToString(it.loadSpots(context)),
                )
            }
        }
    }
    if (version < 13) {
        // This step handles two stores in turn: merches first, then home. Each gets its timestamps
        // zeroed and its file rebuilt from that store's own load call.
        setLastUpdatedAt(RemoteResourceType.MERCH, 0L)
        setLastModifiedAt(RemoteResourceType.MERCH, 0L)
        context.getAppState()?.state?.stores?.merches?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "merches.json"))
        }
        context.getAppState()?.state?.stores?.merches?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "merches.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "merches.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadMerchState(context)
                    ),
                )
            }
        }

        // The home half of step 13 follows the same delete-then-write order, with content taken
        // from it.loadHomeItems(context).
        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
        context.getAppState()?.state?.stores?.home?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "home.json"))
        }
        context.getAppState()?.state?.stores?.home?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "home.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "home.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadHomeItems(context)
                    ),
                )
            }
        }
    }
    if (version < 14) {
        // Media is reset to an empty list rather than to a value loaded from the store; home is
        // then rebuilt exactly as in step 13.
        setLastUpdatedAt(RemoteResourceType.MEDIA, 0L)
        setLastModifiedAt(RemoteResourceType.MEDIA, 0L)
        context.getAppState()?.state?.stores?.media?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "media.json"))
        }
        context.getAppState()?.state?.stores?.media?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "media.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "media.json"),
                    JsonFactory.createJson().encodeToString(
                        emptyList<Media>()
                    ),
                )
            }
        }

        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
        context.getAppState()?.state?.stores?.home?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "home.json"))
        }
        context.getAppState()?.state?.stores?.home?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "home.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "home.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadHomeItems(context)
                    ),
                )
            }
        }
    }
    if (version < 15) {
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
        setLastModifiedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    // Repeats the home rebuild from steps 13 and 14, so an install below 13 regenerates home.json
    // three times before reaching step 22.
    if (version < 16) {
        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
        context.getAppState()?.state?.stores?.home?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "home.json"))
        }
        context.getAppState()?.state?.stores?.home?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "home.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "home.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadHomeItems(context)
                    ),
                )
            }
        }
    }
    if (version < 17) {
        // Only timestamps change here; no files are touched for MAP or CONGESTION.
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
        setLastUpdatedAt(RemoteResourceType.CONGESTION, 0L)
        setLastModifiedAt(RemoteResourceType.CONGESTION, 0L)
    }
    if (version < 18) {
        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
    }
    if (version < 19) {
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
        setLastModifiedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    if (version < 20) {
        setLastUpdatedAt(RemoteResourceType.QUESTIONNAIRE, 0L)
        setLastModifiedAt(RemoteResourceType.QUESTIONNAIRE, 0L)
    }
    if (version < 21) {
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
        setLastModifiedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    if (version < 22) {
        // Repeats the merch-then-home rebuild of step 13 in the same order and with the same file
        // names.
        setLastUpdatedAt(RemoteResourceType.MERCH, 0L)
        setLastModifiedAt(RemoteResourceType.MERCH, 0L)
        context.getAppState()?.state?.stores?.merches?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "merches.json"))
        }
        context.getAppState()?.state?.stores?.merches?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "merches.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "merches.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadMerchState(context)
                    ),
                )
            }
        }

        setLastUpdatedAt(RemoteResourceType.HOME, 0L)
        setLastModifiedAt(RemoteResourceType.HOME, 0L)
        context.getAppState()?.state?.stores?.home?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "home.json"))
        }
        context.getAppState()?.state?.stores?.home?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "home.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "home.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadHomeItems(context)
                    ),
                )
            }
        }
    }
    if (version < 23) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
        context.getAppState()?.state?.stores?.map?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "map.json"))
        }
        context.getAppState()?.state?.stores?.map?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "map.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "map.json"),
                    JsonFactory.createJson().encodeToString(it.loadSpots(context)),
                )
            }
        }
    }
    if (version < 24) {
        setLastUpdatedAt(RemoteResourceType.CART, 0L)
        setLastModifiedAt(RemoteResourceType.CART, 0L)
        // Nothing is deleted in this step: it.saveCarts(context) runs first, and the empty Cart
        // list below is written only if carts.json is still absent afterwards.
        context.getAppState()?.state?.stores?.carts?.also {
            it.saveCarts(context)
        }
        context.getAppState()?.state?.stores?.carts?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "carts.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "carts.json"),
                    JsonFactory.createJson().encodeToString(
                        emptyList<Cart>()
                    ),
                )
            }
        }
    }
    if (version < 25) {
        // Third merch rebuild, after steps 13 and 22; home is left alone this time.
        setLastUpdatedAt(RemoteResourceType.MERCH, 0L)
        setLastModifiedAt(RemoteResourceType.MERCH, 0L)
        context.getAppState()?.state?.stores?.merches?.also {
            context.deleteFile(Store.StoreKeys.prefixedKey(it, "merches.json"))
        }
        context.getAppState()?.state?.stores?.merches?.also {
            if (!context.fileExists(Store.StoreKeys.prefixedKey(it, "merches.json"))) {
                context.writeTextFile(
                    Store.StoreKeys.prefixedKey(it, "merches.json"),
                    JsonFactory.createJson().encodeToString(
                        it.loadMerchState(context)
                    ),
                )
            }
        }
    }
    if (version < 26) {
        // The last three steps only zero timestamps and touch no files.
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
    }
    if (version < 27) {
        setLastUpdatedAt(RemoteResourceType.TIMETABLE, 0L)
        setLastModifiedAt(RemoteResourceType.TIMETABLE, 0L)
    }
    if (version < 28) {
        setLastUpdatedAt(RemoteResourceType.MAP, 0L)
        setLastModifiedAt(RemoteResourceType.MAP, 0L)
    }

    // Written last, so if any step above throws, the stored version stays old and every pending
    // step runs again on the next call. Adding a step needs a new if block above and a matching
    // higher number here.
    edit().putInt("version", 28).apply()
}
