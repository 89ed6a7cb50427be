/*
 * Decides whether the soft keyboard is showing. It compares the window's visible display frame
 * with the root view's height, taking the root view from findContentRootView.
 */
package app.ui2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Activityのキーボードが表示されているかを判定する
 *
 */
fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()
    val view = findContentRootView()
    view.getWindowVisibleDisplayFrame(r)

    val screenLocation = IntArray(2)
    view.getLocationOnScreen(screenLocation)

    val screenHeight = view.rootView.height
    // The gap is the root height minus the visible frame's height minus the view's top on screen.
    // For example, 2000 − 1200 − 100 = 700, which is above 0.15 × 2000 = 300, so the keyboard
    // counts as shown.
    val heightDiff = screenHeight - r.height() - screenLocation[1]
    return heightDiff > screenHeight * 0.15 // 15%以上の差があればキーボードが表示されていると判定
}

/**
 * Activityのcontentルートビューを取得
 *
 */
fun Activity.findContentRootView(): View {
    // If the content view is missing or is not a ViewGroup, this cast throws.
    return (findViewById<View>(android.R.id.content) as ViewGroup).rootView
}
