/*
 * Base type that every artist-detail row holder extends.
 */
package com.solbevia.fespli.artist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ArtistDetailRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)
