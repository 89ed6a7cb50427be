/*
 * Drives a two-color GradientDrawable through three colors. On each animation frame, the first
 * gradient color is the evaluator's result between startColor and midColor, and the second is its
 * result between midColor and endColor, both at the current animated fraction.
 */
package app.home

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import b6.i_2

class GradientColorUpdater(private val evaluator: i_2, private val startColor: Int,
                           private val midColor: Int, private val endColor: Int, private val gradient: GradientDrawable): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        gradient.colors = intArrayOf(evaluator.evaluate(animation.animatedFraction, startColor, midColor) as Int,
                evaluator.evaluate(animation.animatedFraction, midColor, endColor) as Int)
    }
}
