/*
 * Task whose untyped state and input are cast per callback. Its main path loads map spot data for
 * d, preferring the saved map.json and flagging the spots the user has saved.
 */
package app.ui.tasks

import android.content.Context
import app.api2.AppState
import app.sync.MapResource
import app.ui3.readTextFile
import com.solbevia.fespli.model.MapStateData
import kotlinx.serialization.decodeFromString
import unnamed.JsonFactory

internal class MapStateLoadTask(private val state: Any?, private val input: Any?) :
    f7.b_2.a_2<Any?>, g9.s_2.a_2<Any?>, yk.h_2<Any> {
    override fun e(): Any? {
        val uploader = state as d7.p_2
        val transportContext = input as x6.s_2
        return uploader.c.J0(transportContext)
    }

    override fun g(d: jl.c_2.a_2<Any>) {
        val appState = state as AppState
        val context = input as Context
        val mapResource = MapResource.instance
        val mapStore = appState.stores.mapStore
        // Any failure here, such as a missing file hitting the !! or a decode error, is caught,
        // and the spots from mapStore.loadSpots are used instead.
        val json = runCatching {
            val json = JsonFactory.instance()
            val mapText = context.readTextFile(mapStore.prefixedKey("map.json"))
            json.decodeFromString<MapStateData>(mapText!!)
        }
        val data = json.getOrNull() ?: mapStore.loadSpots(context)
        // With no database, every spot ends up with isMySpot set to false.
        val mySpots = appState.database?.mySpotDao()?.getAll() ?: emptyList()
        // mark every spot that has a saved entry in the local database
        for (spot in data.spots) {
            // Only the first saved row with a matching spotId counts.
            val mySpot = mySpots.firstOrNull { it.spotId == spot.id }
            spot.isMySpot = mySpot?.isMySpot ?: false
        }
        d.c(data)
        d.a()
    }

    override fun invoke(t: Any?) {
        (t as j7.b_2).H()
    }
}
