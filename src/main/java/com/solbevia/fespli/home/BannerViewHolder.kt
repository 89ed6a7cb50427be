/*
 * Lays out a home row of banners as a grid and fixes the row container's height in advance from
 * the banners' image sizes. Column width comes from calcWidth, which BannersAdapter also uses, so
 * the precomputed height matches the cells it lays out. bind must run for each banner set because
 * it resizes the container, rebuilds the grid manager and swaps the spacing decoration.
 */
package com.solbevia.fespli.home

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.GridSpaceItemDecoration

class BannerViewHolder(val view: View, val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view), View.OnClickListener {
    companion object {
        // 画面幅から左右マージンと列間の間隔を引いて列数で割る
        fun calcWidth(c: Context, numberOfColumn: Int): Int {
            // E.g. 1080px at density 3 with 2 columns gives (1080 - 90 - 30) / 2 = 480.
            return (c.resources.displayMetrics.widthPixels - c.dpToPx(30f).toInt() - c.dpToPx(10f).toInt() * (numberOfColumn - 1)) / numberOfColumn
        }
    }

    private val spaceHeight = 10f
    val container: LinearLayout
    private var recyclerView: RecyclerView

    init {
        container = view.findViewById(R.id.home_banners_container)
        recyclerView = view.findViewById(R.id.home_banners_recycler_view)
    }

    /**
     * Sums each row's tallest cell, adds spacing for filled rows after the first, then adds 50dp
     * more.
     */
    private fun calcHeight(items: ArrayList<Banner>, numberOfColumn: Int): Int {
        val context = view.context
        var height = 0
        val numberOfRow = items.size / numberOfColumn
        // One row more than size / columns, which covers a partial last row; when items divide
        // evenly, e.g. 4 in 2 columns, the extra row has no items, adds 0 and gets no spacing.
        val viewHeight = numberOfRow + 1
        val layoutWidth = calcWidth(context, numberOfColumn)
        for (row in 0 until viewHeight) {
            var layoutViewHeight = 0
            for (col in 0 until numberOfColumn) {
                items.getOrNull(row * numberOfColumn + col)?.let {
                    // Row height is the tallest image in the row scaled to the column width; a
                    // banner with no image size uses the 335:120 ratio the grid lays it out at.
                    layoutViewHeight = Math.max(layoutViewHeight, it.image?.size?.let { size -> size.height * layoutWidth / size.width } ?: (layoutWidth * 120 / 335))
                }
            }
            height += layoutViewHeight
            // Row 0 gets no spacing, so n filled rows add n - 1 gaps.
            if (row != 0 && layoutViewHeight > 0) {
                height += context.dpToPx(spaceHeight).toInt()
            }
        }
        return height + context.dpToPx(50f).toInt()
    }

    fun bind(banners: HomeItem.Banners, numberOfColumn: Int) {
        // Set before the grid lays out, so the container does not wait on the grid's own
        // measurement.
        container.layoutParams.height = calcHeight(banners.data, numberOfColumn)

        recyclerView.layoutManager = GridLayoutManager(view.context, numberOfColumn)
        // Drops the decoration from an earlier bind so gaps do not accumulate across recycles.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(GridSpaceItemDecoration(view.context.dpToPx(spaceHeight).toInt(), numberOfColumn))

        val adapter = BannersAdapter(banners.data, numberOfColumn, listener)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {
        // Clicks on views with no tag, or a tag that is not a Banner, are ignored.
        val tag = v?.tag ?: return
        if (tag is Banner) {
            listener.onBannerClick(tag)
        }
    }
}
