/*
 * Binds a fixed list of spot groups to RecyclerView rows, one FeaturedSpotCategoryMenuItem per
 * row, and reports taps to the listener. Each bind stores the row's group in the view's tag and
 * registers the adapter itself as the click listener. onClick then recovers the tapped group from
 * the tag rather than from the adapter position.
 */
package com.solbevia.fespli.view.map

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.SpotGroup

/**
 * Featured Spot Groupのアダプター
 *
 */
open class FeaturedSpotGroupAdapter(
    private val items: List<SpotGroup>,
    private val listener: FeaturedSpotGroupMenuListener,
    private val itemWidth: Int,
    private val itemTopMargin: Int
) :
    RecyclerView.Adapter<FeaturedSpotGroupAdapter.ViewHolder>(),
    View.OnClickListener {

    override fun getItemCount() = items.size

    class ViewHolder(val menuItem: FeaturedSpotCategoryMenuItem) :
        RecyclerView.ViewHolder(menuItem)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layout =
            FeaturedSpotCategoryMenuItem(parent.context)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        index: Int
    ) {
        val featured = items[index]
        with(holder.menuItem) {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            tag = featured
            setOnClickListener(this@FeaturedSpotGroupAdapter)
            update(featured)
        }
        // Width is the fixed itemWidth in pixels and height wraps content, with itemTopMargin
        // pixels above each row. These params are reassigned on every bind.
        holder.menuItem.layoutParams =
            FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = itemTopMargin
            }
    }

    // ボタンをクリックした時にタグで設定してあったオブジェクトを返す
    override fun onClick(v: View?) {
        (v?.tag as? SpotGroup)?.let {
            // A null view, or a view whose tag is not a SpotGroup, is ignored.
            listener.onFeaturedSpotGroupItemClick(it)
        }
    }
}
