package com.solbevia.fespli.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup
import home.ToggleGroupCallback

/**
 * Toggle group whose checked-button events are handled by a callback given the main-thread
 * handler.
 */
class ButtonToggleGroup(context: Context, attrs: AttributeSet?) :
  MaterialButtonToggleGroup(context, attrs, 0) {
  interface OnSelectionListener {
    fun onSelectionChanged(group: ButtonToggleGroup, selectedIndex: Int)
  }

  var selectedIndex = -1
  private val listeners = mutableSetOf<OnSelectionListener>()

  override fun onFinishInflate() {
    super.onFinishInflate()
    val handler = Handler(Looper.getMainLooper())
    addOnButtonCheckedListener(ToggleGroupCallback(this, handler))
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
