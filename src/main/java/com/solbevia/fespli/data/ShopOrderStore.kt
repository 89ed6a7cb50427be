/*
 * Keeps shop orders as one JSON list in a prefix-named file, and each save replaces the stored
 * list rather than appending to it. The file is seeded with an empty list only when missing, and
 * reads return an empty list on any failure.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.ShopOrder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class ShopOrderStore(val prefix: String?) {
    /**
     * For prefix "p" the file is "p_shop_orders.json", and a null prefix gives "shop_orders.json".
     */
    fun withPrefix(key: String) = prefix?.let { "${it}_$key" } ?: key

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("shop_orders.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    private fun defaultData(context: Context): List<ShopOrder> {
        return listOf()
    }

    fun saveData(context: Context, shops: List<ShopOrder>) {
        val json = buildJson()
        context.writeFile(withPrefix("shop_orders.json"), json.encodeToString(shops))
    }

    fun fetchData(context: Context): List<ShopOrder> {
        return runCatching {
            val json = buildJson()
            json.decodeFromString<List<ShopOrder>>(context.readFile(withPrefix("shop_orders.json")))
        }.getOrNull() ?: defaultData(context)
    }

    /**
     * Context.deleteFile returns false rather than throwing when nothing is removed, and that
     * result is discarded here.
     */
    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("shop_orders.json"))
    }
}
