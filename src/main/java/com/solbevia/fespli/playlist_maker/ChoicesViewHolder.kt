/*
 * Binds a Choices item as a title above a nested grid of choice buttons. Every bind rebuilds the
 * grid's layout manager, spacing decoration and adapter for the given column count.
 */
package com.solbevia.fespli.playlist_maker

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.GridSpaceItemDecoration

class ChoicesViewHolder(
    val view: View,
    val listener: PlaylistMakerParameterRecyclerViewListener
) : PlaylistMakerParameterRecyclerViewHolder(view) {

    private var titleTextView: TextView =
        view.findViewById(R.id.playlist_maker_parameter_choices_title)

    private var recyclerView: RecyclerView =
        view.findViewById(R.id.playlist_maker_parameter_choices_recycler_view)

    /**
     * Converted from dp to px for the grid spacing; since it stays 0F here, the spacing is 0 px.
     */
    private var spaceHeight = 0F

    fun bind(
        item: PlaylistMakerParameterItem.Choices,
        numberOfColumn: Int
    ) {
        val type = item.type
        titleTextView.setTextOrNull(type.title(view.context))
        recyclerView.layoutManager = GridLayoutManager(view.context, numberOfColumn)
        // Drops the decoration from an earlier bind so recycled holders do not stack spacing; only
        // index 0 is removed.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                view.context.dpToPx(spaceHeight).toInt(),
                numberOfColumn
            )
        )
        // A new adapter on every bind means rebinding this row redraws every choice button with
        // current selection.
        recyclerView.adapter = ChoicesAdapter(item, listener)
    }
}
