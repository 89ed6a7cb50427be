/*
 * One decision is made per gesture: the down stores the start point and clears the flag, and the
 * first move past touch slop that is wider than tall marks the gesture horizontal, after which
 * this layout does not intercept until the next down.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children, so a horizontal list
 * inside it can be swiped without starting a refresh.
 */
class SmartSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * Pixels a finger must travel before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (horizontalDrag) return false
                val dx = abs(ev.x - startX)
                // E.g. slop 16, dx 20, dy 10 marks it horizontal; dx 20, dy 25 goes on to refresh
                // handling.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
