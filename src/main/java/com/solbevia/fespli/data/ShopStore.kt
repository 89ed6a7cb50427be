/*
 * Keeps a list of shops and a list of shop banners as two JSON files in app storage, with the file
 * names optionally scoped by a prefix. Seed data comes from a bundled raw resource: it is decoded
 * as one API response, split into shops and banners, and then written out by saveData. fetchData
 * reads both files back. deleteData removes both files, after which fetchData serves the bundled
 * data again.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class ShopStore(val prefix: String?) {
    /**
     * With prefix "t1", "shops.json" becomes "t1_shops.json". A null prefix leaves the key
     * unchanged, so stores built with different prefixes use separate files.
     */
    fun withPrefix(key: String): String {
        return if (prefix != null) "${prefix}_$key" else key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        val shopsFileName = withPrefix("shops.json")
        // Only the shops file is checked, so a missing banners file on its own does not cause the
        // data to be reseeded.
        val doesFileExists = context.doesFileExists(shopsFileName)
        if (!doesFileExists) loadDefaultData(context)
    }

    fun loadDefaultData(context: Context) {
        val (shops, banners) = defaultData(context)
        saveData(context, shops, banners)
    }

    private fun defaultData(context: Context): Pair<List<Shop>, List<Banner>> {
        val json = context.resources.openRawResource(R.raw.shops).bufferedReader().use { it.readText() }
        // Shops and banners are both built from this one decoded response, so the two seeded lists
        // always come from the same resource.
        val response = buildJson().decodeFromString<APIResource<List<ShopData>, Nothing, MerchMeta>>(json)
        val shops = Shop.fromCollectionResponse(response)
        val banners = Banner.fromShopsResponse(response)
        return shops to banners
    }

    fun saveData(context: Context, shops: List<Shop>, banners: List<Banner>) {
        val json = buildJson()
        val shopsFile = withPrefix("shops.json")
        // The shops file is written first. If the banners write then fails, the shops file stays
        // in place, and loadDefaultDataIfNeeded will not reseed.
        context.writeFile(shopsFile, json.encodeToString(shops))
        val bannersFile = withPrefix("shop_banners.json")
        context.writeFile(bannersFile, json.encodeToString(banners))
    }

    // Falls back to the bundled data when the saved files are missing or unreadable.
    fun fetchData(context: Context): Pair<List<Shop>, List<Banner>> {
        // Any exception from reading or decoding either file makes the result null. In that case
        // the bundled data is returned but is not written back to storage.
        return runCatching {
            val json = buildJson()
            
            val shopsFile = withPrefix("shops.json")
            val shops = json.decodeFromString<List<Shop>>(context.readFile(shopsFile))
            
            val bannersFile = withPrefix("shop_banners.json")
            val banners = json.decodeFromString<List<Banner>>(context.readFile(bannersFile))
            
            shops to banners
        }.getOrNull() ?: defaultData(context)
    }

    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("shops.json"))
        context.deleteFile(withPrefix("shop_banners.json"))
    }
}
