package com.solbevia.fespli.model

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.extension.toArrayList
import com.solbevia.fespli.map.MySpotItem
import io.reactivex.Observable

data class MapState(var sharedPreferences: SharedPreferences,
                   var database : AppDatabase?,
                   var currentLocation: Location?,
                   val modeStack : ArrayList<MapMode>,
                   var isModeChanging : Boolean,
                   val selectedGroundOverlays : HashMap<String, GroundOverlay>,
                   val eventMap : com.solbevia.fespli.model.Map?,
                   override val spots : ArrayList<Spot>,
                   val categories : ArrayList<SpotCategory>,
                   val groundOverlays : ArrayList<GroundOverlay>,
                   val areas : ArrayList<Area>,
                   val keywords : ArrayList<Keyword>,
                   val userSpots : ArrayList<UserSpot>) : MapInfo {
    val map : com.solbevia.fespli.model.Map?
        get() = eventMap

    /** The mode on top of the stack; an empty stack is the normal map. */
    val mode : MapMode
        get() = modeStack.lastOrNull() ?: MapMode.Normal

    /** The mode beneath the top of the stack, or the normal map. */
    val previousMode : MapMode
        get() = modeStack.getOrNull(modeStack.size - 2) ?: MapMode.Normal

    fun findSpotById(id: Int) : Spot? = spots.firstOrNull { it.id == id }

    /** The spots shown on the map; a spot chosen from a list keeps its list's spots. */
    val currentSpots : List<Spot>
        get() = spots

    /** Camera limits of the map: the smallest bounds holding every area's bounds. */
    val bounds : LatLngBounds?
        get() {
            val all = areas.mapNotNull { it.bounds }
            if (all.isEmpty()) return null
            val builder = LatLngBounds.Builder()
            all.forEach { builder.include(it.northeast); builder.include(it.southwest) }
            return builder.build()
        }

    /** Categories and areas shown as groups, highest featuredPriority first. */
    val featuredCategories : List<SpotCategory>
        get() = categories.filter { it.featuredPriority != null }.sortedByDescending { it.featuredPriority }
    val featuredAreas : List<Area>
        get() = areas.filter { it.featuredPriority != null }.sortedByDescending { it.featuredPriority }

    /** Categories and areas of the full lists: priority above 0, highest first. */
    val visibleCategories : List<SpotCategory>
        get() = categories.filter { it.priority > 0 }.sortedByDescending { it.priority }
    val visibleAreas : List<Area>
        get() = areas.filter { it.priority > 0 }.sortedByDescending { it.priority }

    override val spotsByKeywordId : kotlin.collections.Map<Int, List<Spot>>
        get() = keywords.associate { keyword -> keyword.id to spots.filter { it.keywords?.any { k -> k.id == keyword.id } == true } }

    override fun areas() : List<Area> = featuredAreas
    override fun areaList() : List<Area> = visibleAreas
    override fun categories() : List<SpotCategory> = featuredCategories
    override fun categoryList() : List<SpotCategory> = visibleCategories

    val groundOverlaysByGroup : HashMap<String, ArrayList<GroundOverlay>>
        get() = groupedGroundOverlays()

    val currentGroundOverlays : ArrayList<GroundOverlay>
        get() = visibleGroundOverlays()

    /** The site's own overlay: the primary one of no area (or shared by all areas). */
    val defaultGroundOverlay : GroundOverlay?
        get() = groundOverlays.firstOrNull { it.isPrimary && (it.area == null || it.isShared) }

    /** The overlay of an area for its space reservation: its primary one, else its first. */
    fun spaceReservationGroundOverlay(area: Area?) : GroundOverlay? {
        val overlays = groundOverlays.filter { area != null && it.area?.id == area.id }
        return overlays.firstOrNull { it.isPrimary } ?: overlays.firstOrNull()
    }

    /**
     * The saved spots (newest save first) that still stand on the map, then the user's own spots.
     */
    fun mySpotItems() : Observable<List<MySpotItem>> = Observable.fromCallable {
        val entities = database?.mySpotDao()?.all() ?: listOf()
        val saved = entities.filter { it.isLiked }.sortedByDescending { it.updatedAt }.mapNotNull { entity ->
            findSpotById(entity.id)?.let { MySpotItem.SpotItem(entity, it) }
        }
        saved + userSpots.map { MySpotItem.UserSpotItem(it) }
    }

    fun allListItems() : List<SpotListItem> {
        val userSpotItems = userSpots.map { SpotListItem.UserSpotItem(it) }
        return spots.map { SpotListItem.SpotItem(it) } + userSpotItems
    }
    fun selectedArea() : Area? {
        return when (val selection = mode) {
            is MapMode.SelectedList -> {
                when (val list = selection.list) {
                    is SpotList.SLArea -> list.area
                    is SpotList.SLCategoryArea -> list.area
                    is SpotList.SLAreaCategory -> list.area
                    else -> null
                }

            }
            is MapMode.Selected -> {
                // User spots carry no area, so selecting one yields no area and only shared or
                // area-less overlays stay visible.
                when (val item = selection.item) {
                    is SpotListItem.SpotItem -> item.spot.area
                    is SpotListItem.UserSpotItem -> null
                }
            }
            else -> {
                null
            }
        }
    }
    fun visibleGroundOverlays() : ArrayList<GroundOverlay> {
        val area = selectedArea()
        return groundOverlays
            .filter { it.groupKey == null || selectedGroundOverlays.values.any { overlay -> overlay.id == it.id }}
            .filter { it.area == area || it.isShared }
            .let {
                ArrayList(it)
            }
    }
    fun currentSpotItems() : List<SpotListItem> {
        val selection = when (val current = mode) {
            is MapMode.SelectedList -> {
                current
            }
            is MapMode.Selected -> {
                // A single selected item keeps showing the list it was picked from, taken from the
                // entry beneath it on the stack; if that entry is not a list, every item is shown.
                previousMode as? MapMode.SelectedList
                    ?: return allListItems()
            }
            else -> {
                return allListItems()
            }
        }
        return selection.list.items(this).spots
    }
    fun groupedGroundOverlays() : HashMap<String, ArrayList<GroundOverlay>> {
        val area = selectedArea()
        val result = hashMapOf<String, ArrayList<GroundOverlay>>()
        groundOverlays
            .filter { it.area == area || it.isShared }
            .forEach {
                // Overlays without a groupKey are skipped, so the result only holds grouped
                // overlays of the current area or shared ones.
                val key = it.groupKey ?: return@forEach
                if (result[key] == null) {
                    result[key] = arrayListOf()
                }
                result[key]?.add(it)
            }
        return result
    }
    fun updateCurrentLocation(location: Location) {
        currentLocation = location
    }
    /**
     * Every overlay group gets a selected overlay: a group already chosen keeps its choice;
     * otherwise its primary overlay is picked, or its first one when none is primary.
     */
    fun setCurrentGroundOverlayIfNeeded() {
        groupedGroundOverlays().forEach {
            if (selectedGroundOverlays[it.key] == null) {
                (it.value.firstOrNull { it.isPrimary } ?: it.value.firstOrNull())?.let { overlay ->
                    selectedGroundOverlays[it.key] = overlay
                }
            }
        }
    }

    companion object {
        /** The map state before any map data is loaded: no map, no spots, the normal mode. */
        fun initial(sharedPreferences: SharedPreferences, database: AppDatabase?) : MapState = MapState(
            sharedPreferences, database, null, arrayListOf(), false, hashMapOf(), null,
            arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())
    }
}
