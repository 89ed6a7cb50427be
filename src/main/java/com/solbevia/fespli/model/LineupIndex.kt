/*
 * Four integer positions, lineup, section, row and item, compared by value.
 */
package com.solbevia.fespli.model

data class LineupIndex(
    val lineup: Int,
    val section: Int,
    val row: Int,
    val item: Int
)
