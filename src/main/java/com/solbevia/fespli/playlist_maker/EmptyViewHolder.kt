/*
 * Holder for rows that show nothing; it binds no data.
 */
package com.solbevia.fespli.playlist_maker

import android.view.View

class EmptyViewHolder(view: View) : PlaylistMakerParameterRecyclerViewHolder(view)
