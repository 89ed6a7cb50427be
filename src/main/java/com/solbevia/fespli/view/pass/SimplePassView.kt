/*
 * Shows a pass screen with a three-frame image animation that advances once per second while the
 * first pass in the bundle has shouldAnimate set, and stops otherwise. Setup inflates the layout
 * with colors and strings from the context's store state, finds the image view and loads the
 * frames. bind starts or stops a Timer whose task posts updateImage through the view's handler, so
 * the image changes on the UI thread. Detaching from the window cancels the timer.
 */
package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.SimplePassBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PassBundle
import java.util.Timer
import java.util.TimerTask

class SimplePassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : PassView(context, attrs, defStyleAttr) {

    /**
     * The frame shown last; updateImage increments before drawing, so from 0 the first tick shows
     * frame 1, and from 2 it wraps to 0.
     */
    var index: Int = 0
    private var timer: Timer? = null
    private lateinit var animImageView: ImageView
    var images: List<Image> = listOf()

    init {
        bindingInflate<SimplePassBinding>(R.layout.simple_pass, true)
            .apply {
                this.colors = context.store?.state?.colors
                this.strings = context.store?.state?.strings
            }
            .executePendingBindings()

        animImageView = findViewById(R.id.simple_pass_anim_image)
        images = listOf("pass_anim0", "pass_anim1", "pass_anim2").map {
            context.getImageByName(it)
        }
    }

    override fun bind(passBundle: PassBundle) {
        val pass = passBundle.passes.firstOrNull()
        if (pass?.shouldAnimate == true) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun updateImage() {
        index = (index + 1) % images.size
        animImageView.setImage(images[index], scaleType = ImageView.ScaleType.CENTER_CROP)
    }

    // Cycles through the animation frames once per second on the UI thread
    private fun startAnimation() {
        // Repeated bind calls with an animating pass keep the one running timer instead of
        // stacking more.
        if (timer != null) return

        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // View.getHandler is null while detached, so ticks in that state change
                    // nothing.
                    handler?.post { updateImage() }
                }
            }, 1000, 1000)
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startAnimation
     * creates a fresh one.
     */
    private fun stopAnimation() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }
}
