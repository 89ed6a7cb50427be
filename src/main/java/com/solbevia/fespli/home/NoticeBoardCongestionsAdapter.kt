/*
 * Feeds the notice board's horizontal strip of congestion tiles, each showing the icon and title
 * of one Congestion. The number of tiles may be capped. Tile width depends on the full list size:
 * short lists share the screen width evenly, while longer ones use fixed-width tiles.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.model.Congestion

import java.util.ArrayList

import kotlin.math.min

open class NoticeBoardCongestionsAdapter(
    private val congestions: ArrayList<Congestion>,
    private val maxItemCount: Int?,
    val listener: HomeRecyclerViewListener
) : RecyclerView.Adapter<NoticeBoardCongestionsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null cap shows every congestion; otherwise, for example, 6 congestions with a cap of 4
        // give 4 tiles.
        val maxItemCount = maxItemCount
        return maxItemCount?.let {
            min(congestions.size, it)
        } ?: congestions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = R.layout.home_congestion_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val congestionDrawable =
            congestions[position].iconDrawable(context)
        holder.labelTextView.text = congestions[position].title
        holder.iconImageView.setImageDrawable(congestionDrawable)

        // Width is based on congestions.size, not the capped count. For example, 3 congestions on
        // a 1080 px screen give 360 px each, while 5 or more give 80 dp tiles that run past the
        // screen and scroll.
        val containerWidth = run {
            if (congestions.size <= 4) {
                // max(1, …) keeps the division away from zero.
                context.screenWidth() / kotlin.math.max(1, congestions.size)
            } else {
                context.dpToPx(80f).toInt()
            }
        }
        holder.container.layoutParams = ViewGroup.LayoutParams(containerWidth, context.dpToPx(96f).toInt())
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.home_congestion_item_container)
        val iconImageView: ImageView = view.findViewById(R.id.home_congestion_item_icon)
        val labelTextView: TextView = view.findViewById(R.id.home_congestion_item_label)
    }
}
