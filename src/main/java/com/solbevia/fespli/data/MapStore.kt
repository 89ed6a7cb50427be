/*
 * Persists one map's state as six JSON files in app-private storage, with data decoded from a
 * bundled raw resource as the fallback. Every file name passes through withPrefix, so stores with
 * different prefixes keep separate file sets side by side. loadDefaultDataIfNeeded seeds the
 * files, fetchData reads them back, and saveData replaces each file whole rather than merging.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Keyword
import com.solbevia.fespli.model.Map
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotCategory
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Stores map, spots, categories, ground overlays, and areas to app's internal storage.
 */
data class MapStore(val prefix: String?) {
    /**
     * Builds the file name: prefix "fest" and key "spots.json" give "fest_spots.json", while a
     * null prefix leaves the key unchanged.
     */
    fun withPrefix(key: String): String {
        return prefix?.let {
            "${it}_$key"
        } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // Only spots.json is checked, so the other five files are not looked at here.
        if (!context.doesFileExists(withPrefix("spots.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        // Overwrites all six files with the bundled data, discarding whatever was saved under this
        // prefix.
        saveData(context = context, data = defaultData(context = context))
    }

    private fun defaultData(context: Context): MapStateData {
        val spotsData = context
            .resources
            .openRawResource(R.raw.spots)
            .bufferedReader()
            .use { it.readText() }
        // The raw resource is decoded into the API response type and then converted by
        // MapStateData.fromAPIResponse; a malformed resource throws here.
        val spotsApiResponse = buildJson().decodeFromString<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>(spotsData)
        return MapStateData.fromAPIResponse(spotsApiResponse)
    }

    fun saveData(context: Context, data: MapStateData) {
        val json = buildJson()
        // A null map is written as Map.empty, so map.json always holds a Map object for fetchData
        // to decode.
        context.writeFile(withPrefix("map.json"), json.encodeToString<Map>(data.map ?: Map.empty))
        context.writeFile(withPrefix("spots.json"), json.encodeToString<List<Spot>>(data.spots))
        context.writeFile(withPrefix("spot_categories.json"), json.encodeToString<List<SpotCategory>>(data.categories))
        context.writeFile(withPrefix("ground_overlays.json"), json.encodeToString<List<GroundOverlay>>(data.groundOverlays))
        context.writeFile(withPrefix("areas.json"), json.encodeToString<List<Area>>(data.areas))
        context.writeFile(withPrefix("keywords.json"), json.encodeToString<List<Keyword>>(data.keywords))
    }

    /**
     * Any failure in reading or decoding any of the six files returns the bundled defaults as a
     * whole, never a partial mix of saved and default data.
     */
    fun fetchData(context: Context): MapStateData {
        return kotlin.runCatching {
            val json = buildJson()
            val map = json.decodeFromString<Map>(context.readFile(withPrefix("map.json")))
            // A stored map with id 0 is read back as no map.
            MapStateData(
                map = if (map.id == 0) null else map,
                spots = json.decodeFromString<List<Spot>>(context.readFile(withPrefix("spots.json"))),
                categories = json.decodeFromString<List<SpotCategory>>(context.readFile(withPrefix("spot_categories.json"))),
                groundOverlays = json.decodeFromString<List<GroundOverlay>>(context.readFile(withPrefix("ground_overlays.json"))),
                areas = json.decodeFromString<List<Area>>(context.readFile(withPrefix("areas.json"))),
                keywords = json.decodeFromString<List<Keyword>>(context.readFile(withPrefix("keywords.json"))),
            )
        }.getOrElse {
            // Defaults are returned but not written back, so the saved files stay as they were; an
            // exception from defaultData itself reaches the caller.
            defaultData(context = context)
        }
    }

    fun deleteData(context: Context) {
        // With spots.json gone, a later loadDefaultDataIfNeeded writes the defaults again.
        context.deleteFile(withPrefix("map.json"))
        context.deleteFile(withPrefix("spots.json"))
        context.deleteFile(withPrefix("spot_categories.json"))
        context.deleteFile(withPrefix("ground_overlays.json"))
        context.deleteFile(withPrefix("areas.json"))
    }
}
