/*
 * A blank spacer row for order lists whose size and color are set only when bind is called.
 */
package com.solbevia.fespli.view.order_list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.groupedBackground
import com.solbevia.fespli.model.Colors

class OrderListSpace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    fun bind() {
        // Full width and 32 dp tall, converted to pixels and truncated to an Int by toInt.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(32.0f).toInt())
        setBackgroundColor(Colors.groupedBackground(context))
    }
}
