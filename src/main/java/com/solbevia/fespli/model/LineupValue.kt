/*
 * Bundles the master map, the lineups and the filter sections as one value.
 */
package com.solbevia.fespli.model

data class LineupValue(
    val master: LineupMaster,
    val lineups: ArrayList<Lineup>,
    val filterSections: ArrayList<LineupFilterSection>
)
