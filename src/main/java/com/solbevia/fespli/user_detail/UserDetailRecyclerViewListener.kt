/*
 * Declares the callbacks that the user detail holders make on taps: four social links, the edit
 * button, and an artist's row or like button.
 */
package com.solbevia.fespli.user_detail

import com.solbevia.fespli.model.LineupItem

interface UserDetailRecyclerViewListener {
    fun onTwitterLinkClick()
    fun onFacebookLinkClick()
    fun onSpotifyLinkClick()
    fun onInstagramLinkClick()
    fun onEditButtonClick()
    fun onArtistClick(item: LineupItem)
    fun onArtistLikeButtonClick(item: LineupItem)
}
