/*
 * Detects whether the soft keyboard is open from how much of the root view the visible display
 * frame leaves hidden, and reports open/close changes to an OnKeyboardListener.
 * setOnKeyboardListener returns the layout listener it registers, and the caller passes that
 * listener to removeOnKeyboardListener to detach it.
 */
package com.solbevia.fespli

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Treats the keyboard as open when the hidden part of the root view is
 * more than 15% of its height.
 */
fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    val rootView = rootView()
    rootView.getWindowVisibleDisplayFrame(visibleBounds)
    val locationOfViewArea = IntArray(2)
    rootView.getLocationOnScreen(locationOfViewArea)
    // For example, a root height of 2000, a visible height of 1100 and a top offset of 0 give 900,
    // which is above 300 (15%), so the keyboard counts as open.
    val heightDiff = rootView.rootView.height - (visibleBounds.height() + locationOfViewArea[1])
    val marginOfError = 0.15 * rootView.rootView.height
    return heightDiff > marginOfError
}

fun Activity.rootView(): View {
    return (findViewById<View>(android.R.id.content) as ViewGroup).rootView
}

fun Activity.setOnKeyboardListener(listener: OnKeyboardListener): ViewTreeObserver.OnGlobalLayoutListener {
    // Captured closure state seeded with the current state, so callbacks fire only on a change and
    // not on every layout pass.
    var isOpen = isKeyboardOpen()
    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val nowOpen = isKeyboardOpen()
        if (isOpen != nowOpen) {
            isOpen = nowOpen
            if (isOpen) {
                listener.onKeyboardOpen()
            } else {
                listener.onKeyboardClose()
            }
        }
    }
    rootView().viewTreeObserver.addOnGlobalLayoutListener(
        globalLayoutListener
    )
    return globalLayoutListener
}

/**
 * A null listener is ignored.
 */
fun Activity.removeOnKeyboardListener(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
    if (listener != null) {
        rootView().viewTreeObserver.removeOnGlobalLayoutListener(
            listener
        )
    }
}
