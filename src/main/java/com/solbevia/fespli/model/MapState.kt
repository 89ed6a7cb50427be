package com.solbevia.fespli.model

import android.content.Context
import android.content.SharedPreferences
import binding.ListenerContract
import com.solbevia.fespli.data.AppDatabase
import app.store.MapStore
import util.containsNormalized

data class MapState(var context : Context,
                   var sharedPreferences: SharedPreferences,
                   var database : AppDatabase?,
                   private var store : MapStore?,
                   var currentLocation: Location?,
                   private val modeStack : ArrayList<SelectionState>,
                   private var currentTransition : ListenerContract?,
                   val selectedGroundOverlays : HashMap<String, GroundOverlay>,
                   val map : com.solbevia.fespli.model.Map?,
                   val spots : ArrayList<Spot>,
                   val categories : ArrayList<SpotCategory>,
                   val groundOverlays : ArrayList<GroundOverlay>,
                   val areas : ArrayList<Area>,
                   val keywords : ArrayList<Keyword>,
                   val userSpots : ArrayList<UserSpot>,
                   var searchHistories : ArrayList<MapSearchHistory>,
                   var spotsOfKeyword : HashMap<Int, ArrayList<Spot>>,
                   var aliasOfKeyword : HashMap<Int, ArrayList<String>>) {
    fun allListItems() : List<SpotListItem> {
        val userSpotItems = userSpots.map { SpotListItem.UserSpotItem(it) }
        return spots.map { SpotListItem.SpotItem(it) } + userSpotItems
    }
    fun selectedArea() : Area? {
        return when (val selection = currentSelection()) {
            is SelectionState.SelectedList -> {
                when (val list = selection.list) {
                    is SpotFilter.AreaFilter -> list.area
                    is SpotFilter.CategoryAreaFilter -> list.area
                    is SpotFilter.AreaCategoryFilter -> list.area
                    else -> null
                }

            }
            is SelectionState.Selected -> {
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
        val selection = when (val current = currentSelection()) {
            is SelectionState.SelectedList -> {
                current
            }
            is SelectionState.Selected -> {
                // A single selected item keeps showing the list it was picked from, taken from the
                // entry beneath it on the stack; if that entry is not a list, every item is shown.
                previousSelection() as? SelectionState.SelectedList
                    ?: return allListItems()
            }
            else -> {
                return allListItems()
            }
        }
        return selection.items
    }
    fun sortedAreas() : List<Area> {
        // Entries with a null or non-positive order are dropped; the rest are sorted by descending
        // order, so order 5 comes before 2.
        return areas.filter { it.order != null && it.order!! > 0 }.sortedWith(Comparator { p0, p1 ->
            compareValues(p1.order, p0.order)
        })
    }
    fun sortedCategories() : List<SpotCategory> {
        return categories.filter { it.order != null && it.order!! > 0 }.sortedWith(Comparator { p0, p1 ->
            compareValues(p1.order, p0.order)
        })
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
    fun currentSelection() : SelectionState {
        // An empty stack means nothing is selected.
        return modeStack.lastOrNull() ?: SelectionState.Unselected
    }
    fun previousSelection() : SelectionState {
        // The selection below the top of the stack; with fewer than two entries getOrNull yields
        // null, so this falls back to Unselected.
        return modeStack.getOrNull(modeStack.size - 2) ?: SelectionState.Unselected
    }
    fun areasWithCount() : ArrayList<Area> {
        // Only areas with at least one counted spot are kept; the copy is a new list, so changes
        // to it leave areas untouched.
        return areas.filter { it.count > 0 }.let {
            ArrayList(it)
        }
    }
    fun categoriesWithCount() : ArrayList<SpotCategory> {
        return categories.filter { it.count > 0 }.let {
            ArrayList(it)
        }
    }
    fun filterListItems(list: SpotFilter, context: Context) : List<SpotListItem> {
        // User spots are only filtered for search, keyword and saved lists; every other filter
        // returns no user spots, only regular ones.
        val userSpots = when (list) {
            is SpotFilter.SearchFilter -> {
                val keywords = keywords
                    .filter {
                        it.matchesQuery(list.query, this)
                    }
                userSpots.filter {
                    it.matches(list.query, keywords, this)
                }
            }
            is SpotFilter.KeywordFilter -> {
                userSpots.filter {
                    it.matches(list.getLabel(context) ?: "", listOf(list.keyword), this)
                }
            }
            is SpotFilter.SavedFilter -> {
                userSpots
            }
            else -> {
                listOf()
            }
        }.map {
            SpotListItem.UserSpotItem(it)
        }
        val spots = when (list) {
            // SavedFilter is matched by equality rather than type, unlike the other branches, so
            // only that exact value keeps liked spots.
            SpotFilter.SavedFilter -> {
                spots.filter { it.isLiked }
            }
            is SpotFilter.CategoryFilter -> {
                spots.filter { it.category == list.category }
            }
            is SpotFilter.AreaFilter -> {
                spots.filter { it.area?.id == list.area.id }
            }
            is SpotFilter.AreaCategoryFilter -> {
                spots.filter { it.area?.id == list.area.id && it.category == list.category }
            }
            is SpotFilter.CategoryAreaFilter -> {
                spots.filter { it.area?.id == list.area.id && it.category == list.category }
            }
            is SpotFilter.TagFilter -> {
                spots.filter { it.tags?.any{tag->tag.id == list.tag.id} == true }
            }
            is SpotFilter.KeywordFilter -> {
                spots.filter { it.keywords?.any{keyword->keyword.id == list.keyword.id} == true }
            }
            is SpotFilter.SearchFilter -> {
                val allKeywords = keywords.filter {
                    it.matchesQuery(list.query, this)
                }
                // A spot matches when a matching keyword points at it, or when its name or
                // summary contains the query or one of the matching keywords' aliases.
                spots.filter {
                    allKeywords.flatMap {
                        spotsOfKeyword[it.id] ?: listOf()
                    }.any {
                        spot -> spot.id == it.id
                    }
                    || (allKeywords.let { allKeywords ->
                        arrayListOf(list.query)
                            .apply { allKeywords.forEach { addAll(it.getAliases(this@MapState)) }  }
                            .distinct()
                            .toArrayList()
                    }.let {
                        // With no query text and no aliases there is nothing to match by name or
                        // summary, so the spot is dropped unless a keyword already linked it.
                        if (it.isNotEmpty()) {
                            it
                        } else {
                            return@filter false
                        }
                    }.any { q ->
                        it.name.containsNormalized(q) || (it.summary ?: "").containsNormalized(q)
                    })
                }
            }
        }.map { SpotListItem.SpotItem(it) }
        // Regular spots always come before user spots in the result, matching the order of
        // allListItems.
        return spots + userSpots
    }
    fun updateCurrentLocation(location: Location) {
        currentLocation = location
    }
    /**
     * Spot search reads spotsOfKeyword and aliasOfKeyword, so this must run again after spots or
     * keywords change, or search uses stale indexes.
     */
    fun rebuildIndexes() {
        groupedGroundOverlays().forEach {
            // A group already chosen keeps its choice; otherwise its primary overlay is picked, or
            // its first one when none is primary.
            if (selectedGroundOverlays[it.key] == null) {
                (it.value.firstOrNull { it.isPrimary } ?: it.value.firstOrNull())?.let { overlay ->
                    selectedGroundOverlays[it.key] = overlay
                }
            }
        }
        this.spotsOfKeyword = hashMapOf()
        keywords.forEach { keyword ->
            spotsOfKeyword[keyword.id] = spots.filter { it.keywords?.any { it.id == keyword.id } == true }.toArrayList()
        }
        aliasOfKeyword = hashMapOf()
        keywords.forEach { keyword ->
            aliasOfKeyword[keyword.id] = keyword.aliasText?.split(",")?.toArrayList() ?: arrayListOf()
        }
    }

    companion object
}
