/*
 * Decodes a JSON object into a string map with default Json settings; null input yields null.
 */
package app.store

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

// Map serialization

// JSON文字列を Map<String, String> に復元する
internal fun decodeMap(data: String?): Map<String, String>? {
    val serializer = serializer<Map<String, String>>()
    return data?.let {
        Json.decodeFromString(serializer, it)
    }
}
