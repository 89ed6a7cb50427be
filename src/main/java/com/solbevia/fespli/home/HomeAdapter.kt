package com.solbevia.fespli.home

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solbevia.fespli.extension.dpToPx

/**
 * Height is given in dp and converted to pixels; width always matches the parent.
 */
internal fun createView(context: Context, height: Float): FrameLayout {
  val view = FrameLayout(context)
  val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(height).toInt())
  view.layoutParams = layoutParams
  return view
}
