/*
 * Callbacks that the user-list view holder invokes with the clicked row's item, one for each
 * clickable area.
 */
package com.solbevia.fespli.user_list

interface UserListRecyclerViewListener {
    fun onItemClick(item: UserListItem)
    fun onTwitterItemClick(item: UserListItem)
    fun onFacebookItemClick(item: UserListItem)
    fun onSpotifyItemClick(item: UserListItem)
    fun onInstagramItemClick(item: UserListItem)
}
