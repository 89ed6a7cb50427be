/*
 * Places a box in free space by a bias per axis: -1 gives offset 0, 0 centers it, and 1 gives all
 * the free space. Horizontal bias is negated for right-to-left layouts, so start and end swap.
 */
package app.ui.modifier

import androidx.compose.ui.unit.LayoutDirection
import g3.g_2

import kotlin.math.roundToInt

data class BiasAlignment(private val horizontalBias: Float, private val verticalBias: Float)
    : Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // Sizes pack the width into the high and the height into the low 32 bits
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f
        val centerY = ((space and 0xffffffffL).toInt() - (size and 0xffffffffL).toInt()) / 2f
        val direction = if (layoutDirection == LayoutDirection.Ltr) 1 else -1

        // For space width 100 and box width 40, centerX is 30, so bias 0.5 gives round(1.5 × 30) =
        // 45 left-to-right and round(0.5 × 30) = 15 right-to-left.
        return g_2.a(horizontalBias.times(direction).plus(1).times(centerX).roundToInt(),
                     verticalBias.plus(1).times(centerY).roundToInt())
    }

    data class Horizontal(private val bias: Float) : Alignment.Horizontal {

        override fun align(size: Int, layoutDirection: LayoutDirection): Int {
            val centerX = size / 2f
            val direction = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
            return centerX.times(bias.times(direction).plus(1)).roundToInt()
        }
    }

    data class Vertical(private val bias: Float) : Alignment.Vertical {

        override fun align(size: Int): Int {
            val centerY = size / 2f
            return centerY.times(1.plus(bias)).roundToInt()
        }
    }
}
