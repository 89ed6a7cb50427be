/*
 * Renders a spot's detail page as a list of SpotDetailItem rows of three kinds: action, images and
 * description. getItemViewType maps each item's kind to a ViewType raw value. onCreateViewHolder
 * turns that number back into a ViewType and builds the matching holder. onBindViewHolder passes
 * the item to the holder's bind only when the kinds match. Action rows inflate a layout, while
 * image and description rows start as a bare full-width FrameLayout that their holder fills. The
 * listener goes to the action and image holders, and the SimpleHtmlable goes only to description
 * holders.
 */
package com.solbevia.fespli.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.view.SimpleHtmlable

class SpotDetailAdapter(
    private val items: List<SpotDetailItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: SpotDetailRecylerViewListener
) : RecyclerView.Adapter<SpotDetailRecyclerViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotDetailRecyclerViewHolder {
        val context = parent.context
        // viewType here is a raw value produced by getItemViewType, so fromInt finds a match; any
        // other number would make first throw NoSuchElementException.
        return when (ViewType.fromInt(viewType)) {
            ViewType.ACTION -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.spot_detail_action, parent, false)
                SpotDetailRecyclerViewHolder.ActionViewHolder(root, listener)
            }
            ViewType.IMAGES -> {
                val container =
                    FrameLayout(context).apply {
                        // A height of WRAP_CONTENT lets the row grow to whatever the holder puts
                        // inside the container.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                SpotDetailRecyclerViewHolder.ImagesViewHolder(container, listener)
            }
            ViewType.DESCRIPTION -> {
                val container =
                    FrameLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                SpotDetailRecyclerViewHolder.DescriptionViewHolder(container, simpleHtmlable)
            }
        }
    }

    override fun onBindViewHolder(holder: SpotDetailRecyclerViewHolder, position: Int) {
        val item = items[position]
        // If the holder and item kinds differ, the holder is left unbound and no error is raised.
        when (holder) {
            is SpotDetailRecyclerViewHolder.ActionViewHolder -> if (item is SpotDetailItem.Action) holder.bind(item)
            is SpotDetailRecyclerViewHolder.ImagesViewHolder -> if (item is SpotDetailItem.Images) holder.bind(item)
            is SpotDetailRecyclerViewHolder.DescriptionViewHolder -> if (item is SpotDetailItem.Description) holder.bind(
                item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is SpotDetailItem.Action -> ViewType.ACTION.rawValue
            is SpotDetailItem.Images -> ViewType.IMAGES.rawValue
            is SpotDetailItem.Description -> ViewType.DESCRIPTION.rawValue
        }
    }

    /**
     * The raw values must stay distinct, because fromInt returns the first entry whose value
     * matches.
     */
    enum class ViewType(val rawValue: Int) {
        ACTION(0),
        IMAGES(1),
        DESCRIPTION(2);

        companion object {
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

}
