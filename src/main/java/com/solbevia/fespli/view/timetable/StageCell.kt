/*
 * Renders one timetable header item as a nested tree of stage cells: a rounded title band showing
 * text or a logo loaded with Picasso, one badge column per stage, and one child StageCell per
 * visible sub-item. loadCells builds this tree and must run first. reloadBadges and updateCells
 * then walk the same tree, indexing children and badge columns by position, so they need an item
 * whose visible items and stages match those seen at load time. updateCells sizes everything from
 * a unit width, the total height and the header height, recursing with the height left below each
 * header.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TimetableStageCellBinding
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.view.BadgeView
import com.solbevia.fespli.view.RectCorner
import com.solbevia.fespli.view.RoundFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import com.solbevia.fespli.model.TimetableHeaderItem

class StageCell : FrameLayout {

    private lateinit var titleTextView: AppCompatTextView
    private lateinit var titleContainer: RoundFrameLayout
    private lateinit var badgesContainer: FrameLayout
    private lateinit var imageView: ImageView

    /**
     * Child cells in the same order as the item's visible items; updateCells and reloadBadges pair
     * them by index.
     */
    private val cells: ArrayList<StageCell> = ArrayList()
    /**
     * One vertical column per entry of item.stages(), in that order, held inside badgesContainer.
     */
    private val badgesViews: ArrayList<LinearLayout> = ArrayList()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding: TimetableStageCellBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timetable_stage_cell, this, true)
        binding.colors = context.store?.state?.colors
        binding.executePendingBindings()

        titleContainer = findViewById(R.id.timetable_stage_cell_title_container)
        titleTextView = findViewById(R.id.timetable_stage_cell_title)
        imageView = findViewById(R.id.timetable_stage_cell_image)
        badgesContainer = findViewById(R.id.timetable_stage_cell_badges)
    }

    /**
     * Rebuilds this cell and its whole subtree; roundCorners apply only to this title band, since
     * children are loaded with an empty list.
     */
    fun loadCells(item: TimetableHeaderItem, roundCorners: List<RectCorner>) {
        // Children from an earlier load are dropped first, so calling this again does not stack
        // duplicate cells.
        cells.forEach(this::removeView)
        cells.clear()
        val colors = item.colors(context)
        titleContainer.also {
            it.cornerRadius = dpToPx(6f)
            it.roundCorners = roundCorners.toTypedArray()
        }

        // The logo is requested only when its value parses as a Uri. Success swaps the title text
        // for the image and failure does the reverse; without a usable logo, the visibility of
        // both views is left as it was.
        if (item.logoImage?.value?.asUri() != null) {
            Picasso.get()
                    .load(item.logoImage?.value)
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            imageView.show()
                            titleTextView.hide()
                        }
                        override fun onError(e: Exception?) {
                            imageView.hide()
                            titleTextView.show()
                        }
                    })
        }

        titleTextView.also {
            it.text = item.name
            it.setTextColor(colors.headerText)
        }
        titleContainer.setBackgroundColor(colors.headerBg)

        // Each child loads its own subtree recursively, so the nesting follows the item hierarchy
        // to any depth.
        for (child in item.getVisibleItems()) {
            val cell = StageCell(context)
            cell.loadCells(child, arrayListOf())
            addView(cell)
            cells.add(cell)
        }

        this.badgesViews.forEach(this.badgesContainer::removeView)
        this.badgesViews.clear()
        item.stages().forEach {
            // This local shadows the field, which is why the add below goes through
            // this.badgesContainer.
            val badgesContainer = LinearLayout(context)
            badgesContainer.orientation = LinearLayout.VERTICAL
            badgesContainer.gravity = Gravity.CENTER
            this.badgesContainer.addView(badgesContainer)
            badgesViews.add(badgesContainer)
        }
    }

    /**
     * A stage item fills its single column 0; a category fills one column per stage and recurses
     * into its children. Stages missing from the map get an empty list, and other item kinds
     * change nothing.
     */
    fun reloadBadges(item: TimetableHeaderItem, badgesOfStage: HashMap<Int, List<Badge>>) {
        if (item is TimetableHeaderItem.StageValue) {
            updateBadges(0, badgesOfStage[item.stage.id] ?: emptyList())
        } else if (item is TimetableHeaderItem.CategoryValue) {
            val children = item.getVisibleItems()
            var index = 0
            item.stages().forEach {
                updateBadges(index++, badgesOfStage[it.id] ?: emptyList())
            }
            // The loop runs up to the number of cells, so children must still hold at least that
            // many items or the lookup throws.
            var i = 0
            val size = cells.size
            while (i < size) {
                cells[i].reloadBadges(children[i], badgesOfStage)
                i++
            }
        }
    }

    /**
     * Replaces the badges in column index. Each badge is 16dp high and wraps its width, with 2dp
     * side and 1dp vertical margins; if windowBackground cannot be resolved, a fully transparent
     * color is used.
     */
    private fun updateBadges(index: Int, badges: List<Badge>) {
        val badgesContainer = badgesViews[index]
        badgesContainer.removeAllViews()
        badges.forEach { badge ->
            val height = dpToPx(16f).toInt()
            val lpWidth = LinearLayout.LayoutParams.WRAP_CONTENT
            val lpHeight = height
            val layoutParams = LinearLayout.LayoutParams(lpWidth, lpHeight).also {
                it.marginStart = dpToPx(2f).toInt()
                it.marginEnd = dpToPx(2f).toInt()
                it.topMargin = dpToPx(1f).toInt()
                it.bottomMargin = dpToPx(1f).toInt()
            }
            val badgeView = BadgeView(context).also {
                it.update(badge.title, badge.titleColor, context.getColorByName("windowBackground") ?: 0x00000000)
                it.layoutParams = layoutParams
                it.cardElevation = 8f
            }
            badgesContainer.addView(badgeView)
        }
    }

    /**
     * width is the size of one width unit. With width 100, children widths 1 and 2 and margin 4,
     * child 0 is 96 wide at left 0 and child 1 is 196 wide at left 100. With height 300 and
     * stageHeight 60, each child gets 240, and a child of height 3 gets a header 80 high.
     */
    fun updateCells(item: TimetableHeaderItem, width: Float, height: Float, stageHeight: Float, margin: Float) {
        var totalWidth = 0f
        val children = item.getVisibleItems()
        cells.indices.forEach { i ->
            val cellWidth = children[i].width * width
            val currentHeight = (height - stageHeight)
            cells[i].layoutParams = FrameLayout.LayoutParams((cellWidth - margin).toInt(), FrameLayout.LayoutParams.MATCH_PARENT).also {
                it.leftMargin = totalWidth.toInt()
                it.topMargin = stageHeight.toInt()
            }

            cells[i].updateCells(children[i], width, currentHeight, currentHeight / children[i].height, margin)
            totalWidth += cellWidth
        }

        titleContainer.layoutParams = titleContainer.layoutParams.apply {
            // Resolves to FrameLayout.LayoutParams here; the cast throws if the title container
            // holds any other kind.
            this as LayoutParams
            this.height = (stageHeight - margin).toInt()
            this.topMargin = margin.toInt()
        }
        badgesContainer.layoutParams = badgesContainer.layoutParams.apply {
            this as LayoutParams
            // Badges start 4dp below the header band.
            this.topMargin = stageHeight.toInt() + dpToPx(4f).toInt()
        }

        // Column i is one width unit wide and starts i units from the left, e.g. width 100 puts
        // column 2 at 200.
        item.stages().indices.forEach { i ->
            badgesViews[i].layoutParams = LayoutParams(width.toInt(), LayoutParams.WRAP_CONTENT).also {
                it.marginStart = i * width.toInt()
            }
        }
    }
}
