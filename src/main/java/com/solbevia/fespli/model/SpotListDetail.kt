/*
 * Bundles featured spot groups, regular groups and spot list items into one value.
 */
package com.solbevia.fespli.model

data class SpotListDetail(
        val featuredGroups: List<SpotGroup>,
        val groups: List<SpotGroup>,
        val spots: List<SpotListItem>) {
}
