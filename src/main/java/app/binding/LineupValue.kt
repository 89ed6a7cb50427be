/*
 * Groups the master map, lineups and filter sections into one value.
 */
package app.binding

data class LineupValue(
        val master: LineupMaster,
        val lineups: ArrayList<Lineup>,
        val filterSections: ArrayList<LineupFilterSection>)
