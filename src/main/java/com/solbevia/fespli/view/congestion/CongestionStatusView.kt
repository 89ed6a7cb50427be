/*
 * Shows a fixed-height row of congestion statuses, each an icon with a label, inside the
 * congestions_statuses layout. The view's height and background are set once at construction.
 * update then rebuilds the row from a list of CongestionStatus values. The views that update adds
 * are kept in items, so the next call removes exactly those views from the row container.
 */
package com.solbevia.fespli.view.congestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getResolvedColor
import com.solbevia.fespli.model.CongestionStatus

class CongestionStatusView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val congestionsStatusItemsView: LinearLayout
    /**
     * Holds only the views that update adds. Any other children that the layout puts in the items
     * container are left alone on rebuild.
     */
    private var items: ArrayList<View> = arrayListOf()

    /**
     * Both values are in dp and are passed through dpToPx where used.
     */
    private val height = 152f
    private val itemTopMargin = 32f

    init {
        this.orientation = VERTICAL
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(height).toInt())
        LayoutInflater.from(context).inflate(R.layout.congestions_statuses, this, true)
        congestionsStatusItemsView = findViewById(R.id.congestions_statuses_items)
        // Resolves the theme's windowBackground attribute so the row matches the screen behind it.
        setBackgroundColor(context.getResolvedColor(android.R.attr.windowBackground))
    }

    fun update(statuses: List<CongestionStatus>, group: String?) {
        val context = this.context ?: return

        // Removes the previous batch first, so repeated updates do not stack duplicates. An empty
        // statuses list leaves the row empty.
        items.forEach {
            congestionsStatusItemsView.removeView(it)
        }
        items.clear()

        statuses.forEach { status ->
            val itemView = LayoutInflater.from(this.context).inflate(R.layout.congestions_statuses_item, this, false)
            val iconView: ImageView = itemView.findViewById(R.id.congestions_statuses_item_icon)
            val labelView: TextView = itemView.findViewById(R.id.congestions_statuses_item_label)
            iconView.setImageDrawable(status.iconDrawable(this.context))
            // group is passed through unchanged to label and may be null.
            labelView.text = status.label(group, this.context)

            // Width 0 with weight 1 splits the row equally, so four statuses each take a quarter
            // of its width.
            itemView.layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f).apply {
                topMargin = dpToPx(itemTopMargin).toInt()
            }
            congestionsStatusItemsView.addView(itemView)
            items.add(itemView)
        }
    }
}
