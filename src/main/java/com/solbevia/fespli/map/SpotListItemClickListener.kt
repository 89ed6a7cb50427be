/*
 * Receives taps from spot list rows, with one callback for group rows and one for spot items.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem

interface SpotListItemClickListener {
    fun onSpotListGroupItemClick(group: SpotGroup)

    fun onSpotListItemClick(item: SpotListItem)
}
