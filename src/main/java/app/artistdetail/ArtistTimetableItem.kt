/*
 * Defines the closed set of row kinds that the artist detail list can show, each carrying the data
 * its row needs. The sealed parent lets a `when` over these kinds be checked for completeness, and
 * the data classes give value equality for comparing rows.
 */
package app.artistdetail

import app.binding.ArtistDetail
import app.binding.LineupItem
import app.binding.LineupTimetableItem
import app.binding.MusicVideo

sealed class ArtistTimetableItem
{
    data class Header( val detail: ArtistDetail, val lineupItem: LineupItem ) : ArtistTimetableItem()
    data class Link( val link: app.binding.Link ) : ArtistTimetableItem()
    // seeAllDescription is a flag carried with the text.
    data class Description( val description: String, val seeAllDescription: Boolean ) : ArtistTimetableItem()
    data class Timetable( val timetableItem: LineupTimetableItem ) : ArtistTimetableItem()
    data class RelatedArtists( val lineupItems: List<LineupItem> ) : ArtistTimetableItem()
    data class Videos( val videos: List<MusicVideo> ) : ArtistTimetableItem()
    data class SectionHeader( val title: String ) : ArtistTimetableItem()
}
