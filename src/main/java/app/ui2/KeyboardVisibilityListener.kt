/*
 * On each global layout pass, rechecks keyboard visibility and calls the callback only when the
 * state changes. It calls onLoadStarted when the keyboard appears and onLoadFinished when it
 * hides. The shared BooleanRef keeps the last seen state between passes.
 */
package app.ui2

import android.app.Activity
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Visibility状態の変化を検知するリスナー
 *
 */
internal class KeyboardVisibilityListener(
    private val activity: Activity,
    private val visibleFlag: Ref.BooleanRef,
    private val listener: KeyboardVisibilityCallback
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val isVisible = activity.isKeyboardVisible()

        // キーボードの表示状態が変わった場合のみ処理
        if (visibleFlag.element != isVisible) {
            visibleFlag.element = isVisible

            if (isVisible) {
                listener.onLoadStarted()
            } else {
                listener.onLoadFinished()
            }
        }
    }
}
