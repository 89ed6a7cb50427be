package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.api.KeywordAttributes
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships

import kotlinx.serialization.Serializable

/**
 * Serializable snapshot of one map screen: the map, spots and their lookup lists, built in one
 * pass from an API response by fromResponse.
 */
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
        fun fromResponse(response: APIResource): MapStateData {
            // Meta is optional; when it or any nested section is absent the corresponding list
            // stays empty instead of failing.
            val meta = response.meta as MapMeta?
            val map = meta?.map?.data?.let { Map(it as APIResourceData) }

            // With no included section, the list is empty and so are the categories, which means
            // every spot is dropped below.
            val spotIncludedDataList = (response.included ?: emptyList<SpotIncludedData>()) as List<SpotIncludedData>

            val areaDataList = meta?.areas?.data as List<AreaData>?
            val areas = if (areaDataList != null) {
                areaDataList
                    .map { Area(it) }
                    .filter { it.coordinates != null && it.description != null && it.label != null }
                    .toMutableList()
            } else {
                mutableListOf<Area>()
            }

            val keywordDataList = meta?.keywords?.data as List<APIResourceData>?
            val keywords = if (keywordDataList != null) {
                keywordDataList
                    .map {
                        val attr = it.attributes as KeywordAttributes
                        Keyword(
                            id = attr.id,
                            priority = attr.priority,
                            parentId = attr.parentId,
                            name = attr.name,
                            kind = attr.kind,
                            note = attr.note,
                            color = attr.color
                        )
                    }
            } else {
                listOf()
            }

            val groundOverlayDataList = meta?.groundOverlays?.data as List<GroundOverlayData>?
            val groundOverlays = if (groundOverlayDataList != null) {
                groundOverlayDataList
                    .map { data ->
                        val areaId = (data.relationships.area.data as? PartialResourceData)
                            ?.id
                            ?.toIntOrNull()
                        // Areas are resolved here, before sorting, but the lookup matches by id so
                        // the later reordering does not change which area is found.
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

            // Only included entries that are SpotCategoryData become categories; other included
            // kinds are ignored.
            val categories = mutableListOf<SpotCategory>()
            for (data in spotIncludedDataList) {
                if (data is SpotCategoryData) {
                    categories.add(SpotCategory(data))
                }
            }

            // All three lists are sorted in descending order.
            if (categories.size > 1) {
                // Highest order first; ties keep response order because sortWith is stable.
                categories.sortWith(Comparator { a, b -> compareValues(b.order, a.order) })
            }

            if (groundOverlays.size > 1) {
                groundOverlays.sortWith(Comparator { a, b -> compareValues(b.priority, a.priority) })
            }

            if (areas.size > 1) {
                // Areas sort by name descending, in plain string comparison order.
                areas.sortWith(Comparator { a, b -> compareValues(b.name, a.name) })
            }

            // The unchecked cast assumes the primary data is a list of resources; a different
            // shape fails with ClassCastException.
            val spotDataList = response.data as List<APIResourceData>
            val spots = mutableListOf<Spot>()
            for (data in spotDataList) {
                val relationships = data.relationships as SpotRelationships?

                val categoryId = (relationships?.category?.data as? PartialResourceData)
                    ?.id
                    ?.toInt()
                val groundOverlayId = (relationships?.groundOverlay?.data as? PartialResourceData)
                    ?.id
                    ?.toInt()
                val areaId = (relationships?.area?.data as? PartialResourceData)
                    ?.id
                    ?.toInt()

                val category = categories.firstOrNull { category -> category.id == categoryId }
                val groundOverlay = groundOverlays.firstOrNull { overlay -> overlay.id == groundOverlayId }
                val area = areas.firstOrNull { area -> area.id == areaId }

                // A spot whose category id matches no included category is dropped entirely, while
                // a missing overlay or area only leaves that field null.
                if (category != null) {
                    val id = data.id.toInt()
                    val attributes = data.attributes as SpotAttributes

                    spots.add(
                        Spot(
                            id,
                            attributes.priority,
                            attributes.name,
                            attributes.summary,
                            attributes.placeholderIcon,
                            Location(attributes.latitude, attributes.longitude),
                            attributes.zoom,
                            attributes.areaName,
                            attributes.description,
                            attributes.image?.let { Image(it) },
                            category,
                            groundOverlay,
                            area,
                            false,
                            null,
                            attributes.tags?.let { tags -> tags.map { Tag(it) } },
                            attributes.keywords?.let { kw -> kw.map { Keyword(it) } },
                        )
                    )
                }
            }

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
