/*
 * Common base type that lets the adapter hold every row holder as one type.
 */
package com.solbevia.fespli.playlist_maker

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class PlaylistMakerParameterRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)
