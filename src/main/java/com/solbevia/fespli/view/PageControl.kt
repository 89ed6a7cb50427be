/*
 * Each call to set throws away the dots and builds them again, one per page, colouring a dot by
 * comparing its position with the index. attachToRecyclerView calls set with page 0 and then on
 * every scroll callback, so the dot count follows the layout manager's item count at that moment.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.extension.colorPrimary
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.tertiaryFill
import com.solbevia.fespli.model.Colors

/**
 * A row of dots, one per page, with the current page's dot in the primary colour.
 */
class PageControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Dot diameter in dp, converted to pixels on each set.
     */
    private val dotSize = 6f
    /**
     * Gap in dp before each dot but the first, e.g. 3 pages give a row 3 × 6 + 2 × 8 = 34dp wide.
     */
    private val dotSpacing = 8f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun set(index: Int, numberOfPages: Int) {
        // Clearing first keeps repeated calls from adding dots.
        removeAllViews()
        for (i in 0 until numberOfPages) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // An index outside 0 until numberOfPages leaves every dot in the tertiary colour.
                setColor(if (i == index) Colors.colorPrimary(context) else Colors.tertiaryFill(context))
            }
            addView(dot, LayoutParams(context.dpToPx(dotSize).toInt(), context.dpToPx(dotSize).toInt()).apply {
                if (i > 0) marginStart = context.dpToPx(dotSpacing).toInt()
            })
        }
    }

    /**
     * Shows the pages of the recycler view and follows its scrolling; the current page is the
     * first one completely visible.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView, layoutManager: LinearLayoutManager) {
        set(0, layoutManager.itemCount)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // No position while no item fits fully, e.g. between two pages mid-swipe; the
                // previous dots then stay.
                val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (index != RecyclerView.NO_POSITION) {
                    set(index, layoutManager.itemCount)
                }
            }
        })
    }
}
