/*
 * Keeps a single Tenant as JSON in the file tenant.json, under an optional name prefix so stores
 * with different prefixes use different files. loadDefaultDataIfNeeded writes Tenant.default only
 * when the file is reported missing. saveData overwrites the whole file, and fetchData decodes it
 * again.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Tenant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class TenantStore(val prefix: String?) {

    /**
     * With prefix "x" the name becomes "x_tenant.json"; with a null prefix it stays "tenant.json".
     */
    fun withPrefix(key: String): String =
        if (prefix == null) key else "${prefix}_$key"

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("tenant.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, Tenant.default)
    }

    fun saveData(context: Context, data: Tenant) {
        context.writeFile(withPrefix("tenant.json"), buildJson().encodeToString(data))
    }

    fun fetchData(context: Context): Tenant? {
        // Any read or decode exception turns into null, so callers must handle a missing tenant.
        return kotlin.runCatching {
            buildJson().decodeFromString<Tenant>(context.readFile(withPrefix("tenant.json")))
        }.getOrNull()
    }
}
