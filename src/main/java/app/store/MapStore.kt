/*
 * Reads the bundled spots JSON from raw resources and turns it into map state. Nothing is cached,
 * so each call rereads and decodes the file again. The constructor's prefix is not used on this
 * path.
 */
package app.store

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.model.MapStateData
import com.galritro.app.R
import kotlinx.serialization.serializer

/**
 * マップのスポットデータ（埋め込みJSONから読み込む）
 */
data class MapStore constructor(override val prefix: String?) : Store<MapStateData> {
    fun loadSpots(context: Context): MapStateData {
        // use closes the reader even when reading fails, and the whole file is held in memory as
        // one string.
        val spotsJson = context.resources.openRawResource(R.raw.spots).bufferedReader().use { it.readText() }
        val apiSerializersModule = buildJson()
        val spotResource = apiSerializersModule.decodeFromString(apiSerializersModule.serializersModule.serializer<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>(), spotsJson)
        return MapStateData.fromResponse(spotResource)
    }
}
