/*
 * Persists a list of Cart values as JSON in carts.json, and stores with different prefixes use
 * separate files. Reads and writes share the buildJson configuration. loadDefaultDataIfNeeded
 * creates a file holding an empty list only when none exists. Any failed read yields an empty list
 * instead of an error.
 */
package com.solbevia.fespli.data

import android.content.Context

import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Cart

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class CartStore(
    val prefix: String?
) {
    fun withPrefix(key: String): String {
        // A prefix of "shop" gives "shop_carts.json", and a null prefix gives plain "carts.json".
        return if (prefix == null) key else "${prefix}_$key"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // An existing file is left untouched, so saved carts survive repeated calls.
        if (!context.doesFileExists(withPrefix("carts.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, emptyList())
    }

    /**
     * Overwrites the whole file. Nothing is merged with what was stored before.
     */
    fun saveData(context: Context, data: List<Cart>) {
        val json = buildJson()

        context.writeFile(
            withPrefix("carts.json"),
            json.encodeToString(data)
        )
    }

    fun fetchData(context: Context): List<Cart> {
        return try {
            val json = buildJson()
            json.decodeFromString(context.readFile(withPrefix("carts.json")))
        } catch (e: Throwable) {
            emptyList()
        }
    }

    fun clear(context: Context) {
        // Has the same effect as loadDefaultData: the file stays and holds an empty JSON array.
        saveData(context, emptyList())
    }
}
