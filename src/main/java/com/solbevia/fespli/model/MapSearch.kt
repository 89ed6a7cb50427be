/*
 * Represents a map search result as either a spot group or a spot list item, which
 * kotlinx.serialization encodes polymorphically.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MapSearch {
    @Serializable
    data class MapSearchGroup(val group: SpotGroup) : MapSearch()

    @Serializable
    data class MapSearchSpotListItem(val item: SpotListItem) : MapSearch()
}
