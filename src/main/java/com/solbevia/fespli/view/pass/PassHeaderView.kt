package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.PassBundle

/**
 * Base for the header of a pass bundle; subclasses decide the layout.
 */
abstract class PassHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(passBundle: PassBundle)
}
