/*
 * Helpers for text views. setTextOrNull hides the view when there is nothing to show.
 * disableAutoSizing and enableAutoSizing form a pair: the Triple returned by the first call
 * restores the auto-size setup when passed to the second.
 */
package com.solbevia.fespli.extension

import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

fun TextView.setTextOrNull(textOrNull: String?) {
    if (!textOrNull.isNullOrEmpty()) {
        this.setText(textOrNull)
        this.show()
    } else {
        // Text is still set here so that a previous value does not linger in the hidden view.
        this.setText(textOrNull)
        this.gone()
    }
}

/**
 * The triple holds min size, max size and step, all in pixels, which matches the unit
 * enableAutoSizing passes back. The step is kept at least 1.
 */
fun AppCompatTextView.disableAutoSizing(): Triple<Int, Int, Int> =
    Triple(
        TextViewCompat.getAutoSizeMinTextSize(this),
        TextViewCompat.getAutoSizeMaxTextSize(this),
        Math.max(1, TextViewCompat.getAutoSizeStepGranularity(this))
    ).also {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            this,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE //TextView.AUTO_SIZE_TEXT_TYPE_NONEではなく、こちらを使う
        )
    }

fun AppCompatTextView.enableAutoSizing(triple: Triple<Int, Int, Int>) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, triple.first, triple.second, triple.third, TypedValue.COMPLEX_UNIT_PX)
}
