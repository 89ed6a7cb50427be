/*
 * A Material toggle group that gives its visible buttons equal widths across the parent's width
 * and tells its own listeners about newly checked buttons. adjustButtonPosition runs once after
 * inflation and is posted again whenever onLayout reports changed bounds. The check listener that
 * feeds the custom listeners is attached in onFinishInflate, so selections are only relayed once
 * inflation has finished.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.button.MaterialButtonToggleGroup
import androidx.annotation.IdRes
import com.solbevia.fespli.extension.dpToPx

class ActionBarButtonToggleGroup(context: Context, attrs: AttributeSet?) :
  MaterialButtonToggleGroup(context, attrs, 0) {
  interface OnButtonSelectedListener {
    fun onButtonSelected(group: ActionBarButtonToggleGroup, @IdRes selectedId: Int)
  }

  private val sideMarginDp = 16f
  var selectedIndex = -1
  /**
   * Held as a set, so adding the same listener twice registers it once.
   */
  private val listeners = mutableSetOf<OnButtonSelectedListener>()

  fun addOnButtonSelectedListener(listener: OnButtonSelectedListener) {
    listeners.add(listener)
  }

  fun removeOnButtonSelectedListener(listener: OnButtonSelectedListener) {
    listeners.remove(listener)
  }

  fun clearOnButtonSelectedListeners() {
    listeners.clear()
  }

  /**
   * Splits the available width, minus the same margin on both sides, evenly among the visible
   * children; for example, a parent 1080px wide with left 48 gives (1080 - 96) / 3 = 328px for
   * each of three buttons.
   */
  fun adjustButtonPosition() {
    // compute max
    val wantedWidth: Int =
      when (val p = parent) {
        is View -> {
          p.width
        }
        else -> {
          resources.displayMetrics.widthPixels
        }
      }
    // The group's own left offset is used as the side margin, and 16dp is used while that offset
    // is still 0, such as before the first layout.
    val paddingLeftRight =
      if (left != 0) {
        left
      } else {
        context.dpToPx(sideMarginDp).toInt()
      }
    val widthLeft = wantedWidth - (paddingLeftRight * 2)
    val visibleChildren =
      children.asIterable().filter {
        return@filter it.visibility == View.VISIBLE
      }
    val maxViewWidth = widthLeft / visibleChildren.count()
    // update all children width
    visibleChildren.forEach {
      // Fresh LinearLayout params keep only the old height, so any margins or weight set on a
      // child are dropped.
      it.layoutParams = LinearLayout.LayoutParams(maxViewWidth, it.layoutParams.height)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    val handler = Handler(Looper.getMainLooper())
    // Only a newly checked button is reported, posted so listeners run after the check has settled.
    addOnButtonCheckedListener { _, checkedId, isChecked ->
      if (isChecked) {
        // Iterating over a copy lets a listener add or remove listeners while it is being
        // notified.
        handler.post { listeners.toList().forEach { it.onButtonSelected(this, checkedId) } }
      }
    }
    adjustButtonPosition()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (changed) {
      // Posted so that the width changes ask for a new layout after this pass rather than during
      // it.
      handler.post(::adjustButtonPosition)
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
