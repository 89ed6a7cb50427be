/*
 * Builds one map-screen snapshot from an API spot-list response. The map, areas, keywords and
 * ground overlays come from the response meta, categories come from the included items, and spots
 * come from the primary data. Areas are built first so that overlays can link to them. Categories,
 * overlays and areas are then sorted before each spot looks up its category, overlay and area by
 * numeric id.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships

import kotlinx.serialization.Serializable

@Serializable
data class MapStateData(
    val map: Map?,
    val spots: List<Spot>,
    val categories: List<SpotCategory>,
    val groundOverlays: List<GroundOverlay>,
    val areas: List<Area>,
    val keywords: List<Keyword>,
) {
    companion object {
        /**
         * When meta or included is absent, the result has a null map and empty lists instead of
         * failing; only response.data is always read.
         */
        fun fromAPIResponse(response: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>): MapStateData {
            val meta = response.meta
            val map = meta?.map?.data?.let { Map(it) }

            val spotIncludedDataList = response.included ?: emptyList()

            val areaDataList = meta?.areas?.data
            // Kept mutable so it can be sorted in place later; overlays linked before the sort
            // still hold the same Area objects.
            val areas = areaDataList?.map { Area(it) }?.toMutableList() ?: mutableListOf()

            val keywords = meta?.keywords?.data?.map { Keyword(it.attributes) } ?: listOf()

            val groundOverlayDataList = meta?.groundOverlays?.data
            val groundOverlays = if (groundOverlayDataList != null) {
                groundOverlayDataList
                    .map { data ->
                        val areaId = data.relationships.area.data?.id?.toIntOrNull()
                        val area = areaId?.let { id ->
                            areas.firstOrNull { area -> area.id == id }
                        }
                        GroundOverlay(
                            data = data,
                            area = area,
                        )
                    }
                    .toMutableList()
            } else {
                mutableListOf<GroundOverlay>()
            }

            val categories = mutableListOf<SpotCategory>()
            for (data in spotIncludedDataList) {
                // Only category entries are taken from included; other included kinds are ignored
                // here.
                if (data is SpotCategoryData) {
                    categories.add(SpotCategory(data))
                }
            }

            // All three lists are sorted in descending order.
            if (categories.size > 1) {
                // Putting b before a reverses the natural order, so orders 1, 3, 2 become 3, 2, 1.
                // Ties keep their input order because sortWith is stable.
                categories.sortWith(Comparator { a, b -> compareValues(b.order, a.order) })
            }

            if (groundOverlays.size > 1) {
                groundOverlays.sortWith(Comparator { a, b -> compareValues(b.priority, a.priority) })
            }

            if (areas.size > 1) {
                // Names are compared as strings, so "Bay" comes before "Alder".
                areas.sortWith(Comparator { a, b -> compareValues(b.name, a.name) })
            }

            val spots = mutableListOf<Spot>()
            for (data in response.data) {
                val relationships = data.relationships

                val categoryId = relationships?.category?.data?.id?.toIntOrNull()
                val groundOverlayId = relationships?.groundOverlay?.data?.id?.toIntOrNull()
                val areaId = relationships?.area?.data?.id?.toIntOrNull()

                // These are linear scans over the sorted lists, so with duplicate ids the entry
                // earliest in the sorted order wins.
                val category = categories.firstOrNull { category -> category.id == categoryId }
                val groundOverlay = groundOverlays.firstOrNull { overlay -> overlay.id == groundOverlayId }
                val area = areas.firstOrNull { area -> area.id == areaId }

                // A spot whose category doesn't match is dropped entirely, while a missing overlay
                // or area only leaves that field null.
                if (category != null) {
                    // Unlike the relationship ids, the spot id is parsed with toInt, so a
                    // non-numeric id throws NumberFormatException and aborts the whole conversion.
                    val id = data.id.toInt()
                    val attributes = data.attributes

                    spots.add(
                        Spot(
                            id = id,
                            priority = attributes.priority,
                            name = attributes.name,
                            colorName = attributes.colorName,
                            icon = attributes.icon,
                            location = Location(attributes.lat, attributes.lng),
                            zoom = attributes.zoom,
                            areaName = attributes.areaName,
                            summary = attributes.summary,
                            thumbnail = attributes.thumbnail?.let { Image(it) },
                            category = category,
                            groundOverlay = groundOverlay,
                            area = area,
                            isLiked = false,
                            likedAt = null,
                            tags = attributes.tags?.let { tags -> tags.map { Tag(it) } },
                            keywords = attributes.keywords?.let { kw -> kw.map { Keyword(it) } },
                        )
                    )
                }
            }

            // Categories, overlays and areas are returned in their sorted order, while spots keep
            // the response order.
            return MapStateData(
                map,
                spots,
                categories,
                groundOverlays,
                areas,
                keywords,
            )
        }
    }
}
