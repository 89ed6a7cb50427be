package com.solbevia.fespli.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose content, background included, is clipped to a rectangle with [cornerRadius]
 * on the corners listed in [roundCorners] (all four unless set otherwise).
 */
open class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var roundCorners: Array<RectCorner> = RectCorner.values()
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        if (cornerRadius <= 0f || roundCorners.isEmpty()) {
            super.draw(canvas)
            return
        }
        // Path radii run clockwise from the top left, as RectCorner does, two values per corner.
        val radii = FloatArray(8)
        roundCorners.forEach {
            radii[it.ordinal * 2] = cornerRadius
            radii[it.ordinal * 2 + 1] = cornerRadius
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }
}
