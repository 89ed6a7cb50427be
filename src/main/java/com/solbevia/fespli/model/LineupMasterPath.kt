/*
 * Pairs an artist id with an index, compared by value.
 */
package com.solbevia.fespli.model

data class LineupMasterPath(val artistId: Int, val index: Int)
