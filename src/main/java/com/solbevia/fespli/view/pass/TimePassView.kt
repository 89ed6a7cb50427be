/*
 * Shows a pass as a TimeView inside a container sized by bind. The layout is inflated with colors
 * and strings taken from the context's store state. bind tells the TimeView whether to animate and
 * sets the container's height.
 */
package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TimePassBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.view.TimeView

class TimePassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : PassView(context, attrs, defStyleAttr) {
    private lateinit var container: FrameLayout
    private lateinit var timeView: TimeView

    init {
        bindingInflate<TimePassBinding>(R.layout.time_pass, true)
            .apply {
                this.colors = context.store?.state?.colors
                this.strings = context.store?.state?.strings
            }
            .executePendingBindings()

        container = findViewById(R.id.time_pass_view_container)
        timeView = findViewById(R.id.time_pass_view)
    }

    override fun bind(passBundle: PassBundle) {
        // True only when a first pass exists and has shouldAnimate set; an empty bundle gives
        // false.
        timeView.applyState(passBundle.passes.firstOrNull()?.shouldAnimate == true)
        // Either branch yields dpToPx(120f), whether or not the first pass has a thumbnail image.
        val height = passBundle.passes.firstOrNull()?.thumbnailImage(context)?.let {
            dpToPx(120f)
        } ?: dpToPx(120f)

        // Replaces the container's params with match-parent width; toInt truncates any fraction of
        // the pixel height.
        container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height.toInt())
    }
}
