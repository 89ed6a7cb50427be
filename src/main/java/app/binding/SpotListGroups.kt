/*
 * Keeps featured spot groups apart from the regular groups for a spot list.
 */
package app.binding

import com.solbevia.fespli.model.SpotGroup

data class SpotListGroups(
    val featuredGroups: List<SpotGroup>,
    val groups: List<SpotGroup>)
