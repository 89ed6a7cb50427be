package com.solbevia.fespli.view.pass

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.model.PassBundle

/**
 * Base for a pass bundle view; subclasses decide the layout.
 */
abstract class PassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(passBundle: PassBundle)
}
