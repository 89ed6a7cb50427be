/*
 * Merges local like records into freshly loaded map state, dispatches the result as
 * Action.LoadMap, then passes the original resource on to the emitter.
 */
package app.sync

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.MapStateData
import reducer.Action
import app.api2.AppState

class SpotSyncCallback(
    val state: AppState,
    val mapState: MapStateData,
    val resource: APIResource<*, *, *>
) : yk.h_2<APIResource<*, *, *>> {

    override fun g(emitter: jl.c_2.a_2<APIResource<*, *, *>>) {
        // A missing database or DAO yields an empty list, so every spot ends up not liked.
        val likes = state.database?.tagDao()?.getAll() ?: emptyList()

        MapResource.config?.let { store ->
            val likedSpots = mapState.spots.map { spot ->
                val like = likes.firstOrNull { it.id == spot.id }
                // Only isLiked is replaced; likedAt keeps its loaded value.
                spot.copy(
                    isLiked = like?.isLiked ?: false,
                )
            }

            store.dispatch(Action.LoadMap(
                MapStateData(
                    mapState.map,
                    likedSpots,
                    mapState.categories,
                    mapState.groundOverlays,
                    mapState.areas,
                    mapState.keywords
                )
            ))
        }

        // Emission happens even when no store is set and nothing was dispatched.
        emitter.c(resource)
        emitter.a()
    }
}
