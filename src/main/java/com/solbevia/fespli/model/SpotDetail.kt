/*
 * Holds the full data for one spot and builds it from an API resource whose included list carries
 * categories, areas and ground overlays. fromAPIResponse first gathers categories and areas, then
 * builds ground overlays linked to those areas. It then picks the entries the spot's relationships
 * point to by numeric id and passes them to the API-data constructor. A lighter constructor copies
 * a Spot, which lacks a description and images.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.api.SpotDetailAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships

data class SpotDetail(
        val id: Int,
        val name: String,
        val colorName: String,
        val icon: String,
        val location: Location,
        val areaName: String,
        val thumbnail: Image?,
        val description: String?,
        val images: ArrayList<Image>,
        val category: SpotCategory,
        val groundOverlay: GroundOverlay?,
        val area: Area?,
        val tags: List<Tag>? = null
) {

    /**
     * Description starts as null and images as an empty list, since a Spot supplies neither; all
     * other fields are copied unchanged.
     */
    constructor(spot: Spot) : this(
            spot.id, spot.name, spot.colorName, spot.icon, spot.location, spot.areaName,
            spot.thumbnail, null, ArrayList(), spot.category, spot.groundOverlay, spot.area, spot.tags)

    /**
     * The resource id string is parsed with toInt, so a non-numeric id throws; lat and lng become
     * one Location, and thumbnail and tags are converted only when present, so null stays null.
     */
    constructor(data: APIResourceData<SpotDetailAttributes, SpotRelationships>,
                category: SpotCategory, groundOverlay: GroundOverlay?, area: Area?) : this(
            data.id.toInt(), data.attributes.name, data.attributes.colorName,
            data.attributes.icon, Location(data.attributes.lat, data.attributes.lng),
            data.attributes.area, data.attributes.thumbnail?.let { Image(it) },
            data.attributes.description,
            ArrayList(data.attributes.images.map { Image(it) }), category, groundOverlay,
            area, data.attributes.tags?.map { Tag(it) })

    companion object {
        fun fromAPIResponse(
                response: APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>,
                        List<SpotIncludedData>, Nothing>): SpotDetail? {
            val spotCategories = arrayListOf<SpotCategory>()
            val groundOverlays = arrayListOf<GroundOverlay>()
            val areas = arrayListOf<Area>()
            response.included?.forEach {
                when (it) {
                    is SpotCategoryData -> spotCategories.add(SpotCategory(it))
                    is AreaData -> areas.add(Area(it))
                }
            }
            // Ground overlays are resolved after all areas are collected so they can reference them
            response.included?.forEach {
                when (it) {
                    is GroundOverlayData -> {
                        val id = it.relationships.area.data?.id?.toInt()
                        // If no collected area has the related id, the overlay is built with a
                        // null area.
                        groundOverlays.add(GroundOverlay(it, areas.firstOrNull { it.id == id }))
                    }
                }
            }

            return SpotDetail(
                    response.data,
                    spotCategories.firstOrNull { response.data.relationships?.category?.data?.id?.toInt() == it.id } ?: return null,
                    groundOverlays.firstOrNull { response.data.relationships?.groundOverlay?.data?.id?.toInt() == it.id },
                    areas.firstOrNull { response.data.relationships?.area?.data?.id?.toInt() == it.id }
            )
        }
    }
}
