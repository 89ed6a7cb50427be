/*
 * Models which set of map spots a list shows: one area, one category, an area narrowed to a
 * category, a category narrowed to an area, or the saved spots. Each method takes the current
 * MapState and branches on the variant to give a title, camera bounds and bearing, and the list
 * contents. The contents are built from map.spots and the featured and visible area or category
 * lists. next() moves from a broad list to a narrower one when a group is picked. Each variant
 * parcels its fields in declaration order and reads them back in that same order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.map.MySpotItem

import io.reactivex.Observable

sealed class SpotList : Parcelable {
    /**
     * 展示用タイトル取得
     */
    fun title(context: Context): String {
        // Combined variants join both titles with " | ", in field order, so SLCategoryArea puts
        // the category first and SLAreaCategory puts the area first.
        return when (this) {
            is SLArea -> this.area.title(context)
            is SLCategory -> this.category.title(context)
            is SLCategoryArea -> listOf(this.category.title(context), this.area.title(context)).joinToString(" | ")
            is SLAreaCategory -> listOf(this.area.title(context), this.category.title(context)).joinToString(" | ")
            // SLSaved is a singleton object, so it is matched by equality rather than by `is`; a
            // missing "saved" string resource becomes an empty title.
            SLSaved -> context.getStringByName("saved") ?: ""
        }
    }

    /**
     * カメラの移動範囲を取得
     */
    fun bounds(map: MapState): LatLngBounds? {
        // SLArea and SLAreaCategory always use their area's bounds. SLCategoryArea uses them only
        // when the previous map mode was MapMode.Normal, and gives null otherwise.
        return when (this) {
            is SLArea -> this.area.bounds
            is SLAreaCategory -> this.area.bounds
            is SLCategoryArea ->
                when (map.previousMode) {
                    is MapMode.Normal -> this.area.bounds
                    else -> null
                }
            else ->
                when (FESPLIKit.isSpotCategoryBoundsEnabled) {
                    // SLCategory and SLSaved get null bounds for either value of the flag.
                    true -> null
                    else -> null
                }
        }
    }

    /**
     * カメラの方向を取得
     */
    fun bearing(map: MapState): Double? {
        // Follows the same branching as bounds(), so a list that moves the camera also rotates it
        // to the area's bearing.
        return when (this) {
            is SLArea -> this.area.bearing
            is SLAreaCategory -> this.area.bearing
            is SLCategoryArea ->
                when (map.previousMode) {
                    is MapMode.Normal -> this.area.bearing
                    else -> null
                }
            else -> null
        }
    }

    /**
     * グループから次のSpotListを取得
     */
    fun next(group: SpotGroup): SpotList = when (group) {
        is SpotGroup.CategoryGroup ->
            when (this) {
                is SLArea -> SLCategoryArea(group.value, this.area)
                is SLCategoryArea -> SLCategoryArea(group.value, this.area)
                else -> SLCategory(group.value)
            }
        is SpotGroup.AreaGroup ->
            when (this) {
                is SLCategory -> SLAreaCategory(group.value, this.category)
                is SLAreaCategory -> SLAreaCategory(group.value, this.category)
                else -> SLArea(group.value)
            }
        else -> group.toList()
    }

    /**
     * SpotListに含まれるItemのObservableを取得
     */
    fun itemsObservable(map: MapState): Observable<SpotListDetail> {
        // The saved branch follows a live stream, while every other branch wraps a one-time
        // snapshot of map.spots taken at call time.
        return when (this) {
            // Saved entries come from mySpotItems() rather than map.spots, so they can include
            // user spots that the other variants never return.
            SLSaved -> map.mySpotItems()
                    .forDb()
                    .map { items ->
                        val spotItems = items.map {
                            // Each MySpotItem subtype maps one-to-one onto the matching
                            // SpotListItem, carrying the spot or user spot through unchanged.
                            when (it) {
                                is MySpotItem.SpotItem -> SpotListItem.SpotItem(spot = it.spot)
                                is MySpotItem.UserSpotItem -> SpotListItem.UserSpotItem(userSpot = it.userSpot)
                            }
                        }
                        // Saved lists offer no groups to drill into, so both group lists are
                        // empty.
                        SpotListDetail(emptyList(), emptyList(), spotItems)
                    }
            is SLArea -> {
                // Keeps only featured categories that have at least one spot in this area, in
                // featuredCategories order. Example: spots in this area have categories X and Y
                // and featured is [X, Z], which gives [CategoryGroup(X)].
                val featuredGroups = map.featuredCategories.filter { category ->
                    map.spots.filter { it.area?.id == this.area.id && it.category == category }.isNotEmpty()
                }.map { SpotGroup.CategoryGroup(it) }
                // Same test as the featured groups, applied to visibleCategories. A category in
                // both lists appears in both results.
                val visibleGroups = map.visibleCategories.filter { category ->
                    map.spots.filter { it.area?.id == this.area.id && it.category == category }.isNotEmpty()
                }.map { SpotGroup.CategoryGroup(it) }
                // Items cover every spot in the area whatever its category. A spot with a null
                // area yields a null id, so it is left out unless this area's id is null too.
                val items = map.spots
                    .filter { it.area?.id == this.area.id }
                    .map { SpotListItem.SpotItem(it) }
                // Observable.just emits this single detail once, so later changes to map.spots are
                // not reflected.
                Observable.just(SpotListDetail(featuredGroups, visibleGroups, items))
            }
            is SLAreaCategory -> {
                // Narrowed lists are leaves: only spots matching both area and category, and no
                // further groups.
                val items = map.spots.filter {
                    it.area?.id == this.area.id && it.category == this.category
                }.map { SpotListItem.SpotItem(it) }
                Observable.just(SpotListDetail(emptyList(), emptyList(), items))
            }
            is SLCategory -> {
                // Mirror of the SLArea branch with the roles swapped: keeps featured areas that
                // contain at least one spot of this category.
                val featuredGroups = map.featuredAreas.filter { area ->
                    map.spots.filter { it.area?.id == area.id && it.category == this.category }.isNotEmpty()
                }.map { SpotGroup.AreaGroup(it) }
                // Same area test applied to visibleAreas.
                val visibleGroups = map.visibleAreas.filter { area ->
                    map.spots.filter { it.area?.id == area.id && it.category == this.category }.isNotEmpty()
                }.map { SpotGroup.AreaGroup(it) }
                // Items are every spot of this category, in any area.
                val items = map.spots
                    .filter { it.category == this.category }
                    .map { SpotListItem.SpotItem(it) }
                Observable.just(SpotListDetail(featuredGroups, visibleGroups, items))
            }
            is SLCategoryArea -> {
                // Uses the same filter as SLAreaCategory. The two variants differ only in field
                // order, title order and camera behavior.
                val items = map.spots.filter {
                    it.area?.id == this.area.id && it.category == this.category
                }.map { SpotListItem.SpotItem(it) }
                Observable.just(SpotListDetail(emptyList(), emptyList(), items))
            }
        }
    }

    /**
     * 現在読み込まれているリストからSpotListに含まれるItemsを取得
     */
    fun items(map: MapState): SpotListDetail {
        // Synchronous form of itemsObservable with the same filters on each branch, except for the
        // saved list.
        return when (this) {
            // The saved list has no snapshot form here and yields an empty detail. Saved items are
            // only available through itemsObservable.
            SLSaved -> SpotListDetail(emptyList(), emptyList(), emptyList())
            is SLArea -> {
                val featuredGroups = map.featuredCategories.filter { category ->
                    map.spots.filter { it.area?.id == this.area.id && it.category == category }.isNotEmpty()
                }.map { SpotGroup.CategoryGroup(it) }
                val visibleGroups = map.visibleCategories.filter { category ->
                    map.spots.filter { it.area?.id == this.area.id && it.category == category }.isNotEmpty()
                }.map { SpotGroup.CategoryGroup(it) }
                val items = map.spots
                    .filter { it.area?.id == this.area.id }
                    .map { SpotListItem.SpotItem(it) }
                SpotListDetail(featuredGroups, visibleGroups, items)
            }
            is SLAreaCategory -> {
                // Same area-and-category leaf filter as the matching itemsObservable branch.
                val spots = map.spots.filter {
                    it.area?.id == this.area.id && it.category == this.category
                }.map { SpotListItem.SpotItem(it) }
                SpotListDetail(emptyList(), emptyList(), spots)
            }
            is SLCategory -> {
                // Areas are kept only if they hold a spot of this category, in the order of
                // featuredAreas, and then of visibleAreas below.
                val featuredGroups = map.featuredAreas.filter { area ->
                    map.spots.filter { it.area?.id == area.id && it.category == this.category }.isNotEmpty()
                }.map { SpotGroup.AreaGroup(it) }
                val visibleGroups = map.visibleAreas.filter { area ->
                    map.spots.filter { it.area?.id == area.id && it.category == this.category }.isNotEmpty()
                }.map { SpotGroup.AreaGroup(it) }
                val items = map.spots
                    .filter { it.category == this.category }
                    .map { SpotListItem.SpotItem(it) }
                SpotListDetail(featuredGroups, visibleGroups, items)
            }
            is SLCategoryArea -> {
                val spots = map.spots.filter {
                    it.area?.id == this.area.id && it.category == this.category
                }.map { SpotListItem.SpotItem(it) }
                SpotListDetail(emptyList(), emptyList(), spots)
            }
        }
    }

    /**
     * SpotListでFilterする。SpotListに含まれないものをExcludeする。
     */
    fun filterSpots(spots: List<Spot>): List<Spot> = when (this) {
        // Saved membership is judged by each spot's isLiked flag, not by mySpotItems. Every branch
        // keeps the input order.
        SLSaved -> spots.filter { it.isLiked }
        is SLArea -> spots.filter { it.area?.id == this.area.id }
        is SLAreaCategory -> spots.filter { it.area?.id == this.area.id && it.category == this.category }
        is SLCategory -> spots.filter { it.category == this.category }
        is SLCategoryArea -> spots.filter { it.area?.id == this.area.id && it.category == this.category }
    }

    /**
     * Parcels only its area, with no variant tag, so a reader must use SLArea.CREATOR to read it
     * back.
     */
    data class SLArea(val area: Area) : SpotList() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Delegates to Area's own parceling, which createFromParcel reverses through
            // Area.CREATOR.
            area.writeToParcel(dest, flags)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SLArea> = object : Parcelable.Creator<SLArea> {
                override fun createFromParcel(source: Parcel): SLArea {
                    // Reads exactly what writeToParcel wrote: one Area.
                    return SLArea(Area.CREATOR.createFromParcel(source))
                }

                // Android calls this to size arrays of this type; the slots start as null.
                override fun newArray(size: Int): Array<SLArea?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcels only its category, through SpotCategory's own writer and CREATOR.
     */
    data class SLCategory(val category: SpotCategory) : SpotList() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            category.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SLCategory> = object : Parcelable.Creator<SLCategory> {
                override fun createFromParcel(source: Parcel): SLCategory {
                    // Must stay symmetric with writeToParcel above: one SpotCategory.
                    return SLCategory(
                        SpotCategory.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<SLCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A singleton, so unparceling returns the same instance instead of building a new one.
     */
    object SLSaved : SpotList() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int that createFromParcel reads and discards. The write and the read must
            // stay paired so that data after this object is read from the right position.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField val CREATOR: Parcelable.Creator<SLSaved> = object : Parcelable.Creator<SLSaved> {

            override fun createFromParcel(source: Parcel): SLSaved {
                // Consumes the int written by writeToParcel; its value is ignored.
                source.readInt()
                return SLSaved
            }

            override fun newArray(size: Int): Array<SLSaved?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels the area first, then the category.
     */
    data class SLAreaCategory(val area: Area, val category: SpotCategory) : SpotList() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            area.writeToParcel(dest, flags)
            // Written after the area, so the reader must read an Area before the SpotCategory.
            category.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SLAreaCategory> = object : Parcelable.Creator<SLAreaCategory> {
                override fun createFromParcel(source: Parcel): SLAreaCategory {
                    // Read order matches the write order: Area, then SpotCategory.
                    return SLAreaCategory(
                            Area.CREATOR.createFromParcel(source),
                            SpotCategory.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<SLAreaCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Field and parcel order are the reverse of SLAreaCategory: category first, then area.
     */
    data class SLCategoryArea(val category: SpotCategory, val area: Area) : SpotList() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            category.writeToParcel(dest, flags)
            // Written second, so Area.CREATOR must run after SpotCategory.CREATOR when reading.
            area.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SLCategoryArea> = object : Parcelable.Creator<SLCategoryArea> {
                override fun createFromParcel(source: Parcel): SLCategoryArea {
                    // Read order matches writeToParcel, and swapping these calls would misread
                    // both fields.
                    return SLCategoryArea(
                            SpotCategory.CREATOR.createFromParcel(source),
                            Area.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<SLCategoryArea?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
