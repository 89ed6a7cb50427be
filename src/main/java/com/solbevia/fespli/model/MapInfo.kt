package com.solbevia.fespli.model

/**
 * What the spot list needs to know of the map: its spots, the areas and categories offered as
 * groups (featured) and as the full lists, and the spots of each keyword.
 */
interface MapInfo {
    val spots: List<Spot>
    val spotsByKeywordId: kotlin.collections.Map<Int, List<Spot>>

    fun areas(): List<Area>
    fun areaList(): List<Area>
    fun categories(): List<SpotCategory>
    fun categoryList(): List<SpotCategory>
}
