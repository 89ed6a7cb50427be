/*
 * Loads one Tenant from a JSON file in app storage and returns null on any read or decode failure.
 * The file name follows the form of prefixedKey: prefix "x" gives "x_tenant.json", and null gives
 * "tenant.json".
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import app.ui3.readTextFile
import com.solbevia.fespli.model.Tenant
import kotlinx.serialization.decodeFromString

/**
 * TenantStore - Tenantデータの読み込み
 */
data class TenantStore(val prefix: String?) {
  fun loadTenant(context: Context): Tenant? {
    return runCatching {
      val json = createJsonWithSerializersModule()
      val tenantJson = readTextFile(context, tenantFileName())
      json.decodeFromString<Tenant>(tenantJson)
    }.getOrNull()
  }

  fun tenantFileName(): String =
    if (prefix != null) "${prefix}_tenant.json" else "tenant.json"
}
