/*
 * Callbacks the artist-detail rows send back to their host, covering link, video and
 * related-artist taps and the timetable like, stage and reserve buttons. Each timetable callback
 * gets the row's LineupTimetableItem, and the description's see-all callback takes no argument.
 */
package com.solbevia.fespli.artist

import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.LineupTimetableItem
import com.solbevia.fespli.model.Link
import com.solbevia.fespli.model.MusicVideo

interface ArtistDetailRecyclerViewListener {
    fun onLinkClick(link: Link)
    fun onMusicVideoClick(video: MusicVideo)
    fun onLikeButtonClick(item: LineupTimetableItem)
    fun onStageButtonClick(item: LineupTimetableItem)
    fun onReserveButtonClick(item: LineupTimetableItem)
    fun onReservedButtonClick(item: LineupTimetableItem)
    fun onDescriptionSeeAllButtonClick()
    fun onRelatedArtistClick(lineupItem: LineupItem)
    fun onRelatedArtistLikeButtonClick(lineupItem: LineupItem)

}
