/*
 * Emits a Pair of the spot filter built from a group search and the map items matching it.
 */
package app.map

import android.content.Context
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.MapSearch

class MapSearchAction(private val query: MapSearch, private val mapState: MapInfo, private val context: Context) : yk.h_2 {
    override fun g(emitter: jl.c_2.a_2) {
        // The query must be a MapSearchGroup; any other subtype throws ClassCastException.
        val filter = (query as MapSearch.MapSearchGroup).group.toSpotFilter()
        val items = mapState.itemsFor(filter, context)
        emitter.c(Pair(filter, items))
    }
}
