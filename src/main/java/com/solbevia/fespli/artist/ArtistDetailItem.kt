/*
 * Defines the artist detail rows as a sealed hierarchy in which each subclass carries only the
 * model data that its row binds.
 */
package com.solbevia.fespli.artist

import com.solbevia.fespli.model.ArtistDetail
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.LineupTimetableItem
import com.solbevia.fespli.model.MusicVideo

sealed class ArtistDetailItem {
    data class Header(val detail: ArtistDetail, val lineupItem: LineupItem) : ArtistDetailItem()
    data class Timetable(val timetableItem: LineupTimetableItem) : ArtistDetailItem()
    data class Description(val description: String, val seeAllDescription: Boolean) : ArtistDetailItem()
    data class SectionHeader(val title: String) : ArtistDetailItem()
    /**
     * The model class is written out in full because the name Link inside this class refers to
     * this nested class.
     */
    data class Link(val link: com.solbevia.fespli.model.Link) : ArtistDetailItem()
    data class Videos(val videos: List<MusicVideo>) : ArtistDetailItem()
    data class RelatedArtists(val lineupItems: List<LineupItem>) : ArtistDetailItem()
}
