/*
 * Callbacks shared by the parameter rows: choice clicks, Spotify and Apple Music button clicks,
 * and a query for whether a choice is selected.
 */
package com.solbevia.fespli.playlist_maker

import com.solbevia.fespli.model.PlaylistMakerParameterChoice

interface PlaylistMakerParameterRecyclerViewListener {
    fun onChoiceClick(item: PlaylistMakerParameterItem, choice: PlaylistMakerParameterChoice)

    fun isChoiceSelected(item: PlaylistMakerParameterItem, choice: PlaylistMakerParameterChoice): Boolean

    fun onSpotifyButtonClick()

    fun onAppleMusicButtonClick()
}
