/*
 * Small view and Compose helpers: layout inflation against a parent ViewGroup, a uniform-corner
 * check for RoundRect, and a Composer update that runs only when its value changes.
 */
package app.ui.viewext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.RoundRect
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun ViewGroup.inflateBinding(layout: Int, attachToRoot: Boolean): ViewDataBinding {
    val inflater = LayoutInflater.from(context)
    return DataBindingUtil.inflate(inflater, layout, this, attachToRoot)
}

/**
 * The parent supplies the layout params, but the view is never attached to it.
 */
fun ViewGroup.inflateView(layout: Int): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layout, this, false)
}

fun RoundRect.isUniformCorner(): Boolean {
    val topLeft = topLeftCornerRadius
    val topRight = topRightCornerRadius
    val bottomRight = bottomRightCornerRadius
    val bottomLeft = bottomLeftCornerRadius
    // True only when all eight radii equal topLeft.x. Corners of 8×8 pass, while a topLeft of 8×4
    // fails.
    return topLeft.x == topLeft.y &&
            topLeft.x == topRight.x &&
            topLeft.x == topRight.y &&
            topLeft.x == bottomRight.x &&
            topLeft.x == bottomRight.y &&
            topLeft.x == bottomLeft.x &&
            topLeft.x == bottomLeft.y
}

fun <V> Composer.updateIfChanged(newValue: V, block: Any?.(V) -> Unit) {
    // Runs on first composition or when the value differs from the remembered one, storing the new
    // value before recording block for the current node.
    if (inserting || rememberedValue() != newValue) {
        updateRememberedValue(newValue)
        apply(newValue, block)
    }
}
