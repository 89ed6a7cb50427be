/*
 * A Material toggle group that passes each newly checked button id to its own set of listeners.
 * The check listener is attached in onFinishInflate, and each notification is posted to the main
 * looper rather than run inside the check callback.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup
import androidx.annotation.IdRes

class ButtonToggleGroup(context: Context, attrs: AttributeSet?) :
  MaterialButtonToggleGroup(context, attrs, 0) {
  interface OnButtonSelectedListener {
    fun onButtonSelected(group: ButtonToggleGroup, @IdRes selectedId: Int)
  }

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

  override fun onFinishInflate() {
    super.onFinishInflate()
    val handler = Handler(Looper.getMainLooper())
    // Only a newly checked button is reported, posted so listeners run after the check has settled.
    addOnButtonCheckedListener { _, checkedId, isChecked ->
      if (isChecked) {
        // Iterating over a copy lets a listener remove itself while it is being notified.
        handler.post { listeners.toList().forEach { it.onButtonSelected(this, checkedId) } }
      }
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
