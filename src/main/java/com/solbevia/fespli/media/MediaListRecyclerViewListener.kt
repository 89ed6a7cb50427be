/*
 * Receives the media item whose grid cell was tapped.
 */
package com.solbevia.fespli.media

import com.solbevia.fespli.model.Media

interface MediaListRecyclerViewListener {
    fun onItemClick(item: Media)
}
