/*
 * The common base type for every holder that HomeAdapter creates and binds.
 */
package com.solbevia.fespli.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class HomeRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)
