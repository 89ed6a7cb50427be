/*
 * Shows a pass-style display. While active, it shows the current time, refreshed about every 10ms,
 * over a background gradient that cycles through four colors; while inactive, it shows a logo.
 * applyState switches between the two modes and owns a Timer and a ValueAnimator, which
 * stopAnimation tears down, including on detach. The animating flag and the shared index link the
 * animation runs: each finished run advances index and starts the next run only while animating is
 * still true.
 */
package com.solbevia.fespli.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.show

import com.google.android.material.animation.ArgbEvaluatorCompat

import com.solbevia.fespli.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TimeView(
        context: Context,
        attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * This init runs before the property initializers below, which must happen because they look
     * up views that exist only after inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.time_view, this, true)
    }

    private val layout: FrameLayout = findViewById(R.id.time_view)
    private val background: ImageView = findViewById(R.id.time_view_bg)
    private val pattern: ImageView = findViewById(R.id.time_view_pattern)
    private val logo: ImageView = findViewById(R.id.time_view_logo)
    private val text: TextView = findViewById(R.id.time_view_text)

    /**
     * Position in colors where the next gradient run starts; it advances by one after each run.
     */
    var index = 0
    private var timer: Timer? = null
    private var animator: ValueAnimator? = null
    /**
     * Set before the timer starts and cleared by stopAnimation before the animator is cancelled.
     */
    var animating = false

    init {
        val currentDrawable = background.drawable
        val gradientDrawable = if (currentDrawable is GradientDrawable) currentDrawable else null
        // getColors needs API 24, hence the check; copying the orientation and colors into a new
        // GradientDrawable gives this view its own drawable for startColorAnimation to recolor,
        // rather than one whose state may be shared with other users of the same resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gradientDrawable != null) {
            val orientation = gradientDrawable.orientation
            val gradientColors = gradientDrawable.colors
            background.setImageDrawable(GradientDrawable(orientation, gradientColors))
        }
    }

    fun applyState(active: Boolean) {
        val now = Date()
        val formatter = SimpleDateFormat("M.d HH:mm:ss.SS", Locale.ENGLISH)
        val str = formatter.format(now)
        // The text is set at once, so it is current before the first tick 10ms later.
        text.text = str
        pattern.setImage(context.getImageByName("pass_pattern"))
        if (active) {
            text.show()
            logo.hide()
            animating = true
            // Checking timer keeps repeated applyState(true) calls from starting a second timer
            // and a second chain of color animations.
            if (timer == null) {
                timer = Timer()
                // Updates are scheduled every 10ms, starting after 10ms.
                // Timer threads cannot touch views, so each tick posts the text update to the main
                // thread.
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        // Formatting happens inside the posted block, so the shared formatter is
                        // used only on the main thread.
                        Handler(Looper.getMainLooper()).post { text.text = formatter.format(Date()) }
                    }
                }, 10, 10)
                startColorAnimation()
            }
        } else {
            text.gone()
            logo.show()
            logo.setImage(context.getImageByName("pass_logo"))
            // Because timer is reset to null, a later applyState(true) starts both the timer and
            // the animation afresh.
            stopAnimation()
        }
    }

    @SuppressLint("RestrictedApi")
    fun startColorAnimation() {
        // The three colors are consecutive and wrap around the list: with index 3 of 4, start,
        // middle and end are colors 3, 0 and 1.
        val startColor = TimeView.colors[index]
        val middleColor = TimeView.colors[(index + 1) % TimeView.colors.size]
        val endColor = TimeView.colors[(index + 2) % TimeView.colors.size]

        val drawable = background.drawable
        val gradientDrawable: GradientDrawable? = if (drawable is GradientDrawable) drawable else null
        // If the background is not a GradientDrawable, nothing animates and index does not
        // advance.
        val gradient = gradientDrawable ?: return

        val evaluator = ArgbEvaluatorCompat()
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = TimeView.animationDuration
        animator.repeatCount = 0
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener({
            var fraction = it.animatedFraction
            // Each half of the run maps its fraction back onto 0 to 1, so the gradient blends
            // start to middle and middle to end twice per 3000ms run: fractions 0.25 and 0.75 both
            // evaluate at 0.5.
            if (fraction > 0.5f) {
                fraction -= 0.5f
                val first = evaluator.evaluate(fraction * 2, startColor, middleColor)
                val second = evaluator.evaluate(fraction * 2, middleColor, endColor)
                gradient.colors = intArrayOf(first, second)
            } else {
                val first = evaluator.evaluate(fraction * 2, startColor, middleColor)
                val second = evaluator.evaluate(fraction * 2, middleColor, endColor)
                gradient.colors = intArrayOf(first, second)
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // ValueAnimator.cancel also ends the animation, so index advances on stop too; since
            // animating is already false by then, no new run starts.
            override fun onAnimationEnd(animation: Animator) {
                index = (index + 1) % TimeView.colors.size
                if (animating) {
                    startColorAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
        this.animator = animator
    }

    fun stopAnimation() {
        // Must be cleared before the animator is cancelled, so the end callback that the cancel
        // triggers does not start another run.
        animating = false
        timer?.cancel()
        timer?.purge()
        timer = null
        animator?.cancel()
        animator = null
    }

    /**
     * Stops the timer and the animation when the view leaves the window, so ticks stop posting
     * text updates to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopAnimation()
    }

    companion object {
        /**
         * Opaque colors that the gradient steps through in order.
         */
        private val colors = listOf(
                Color.argb(255, 175, 82, 222),
                Color.argb(255, 238, 229, 15),
                Color.argb(255, 0, 122, 255),
                Color.argb(255, 255, 59, 48))

        /**
         * Length of one gradient run, in milliseconds.
         */
        private val animationDuration = 3000L
    }
}
