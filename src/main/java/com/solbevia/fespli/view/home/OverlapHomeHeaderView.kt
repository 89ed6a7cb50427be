package com.solbevia.fespli.view.home

import android.content.Context
import android.util.AttributeSet
import com.solbevia.fespli.R

/**
 * A home header whose only difference from SimpleHomeHeaderView is its layout, where the menu
 * overlaps the header image.
 */
class OverlapHomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleHomeHeaderView(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.home_overlap_header
}
