/*
 * Shows a name and a value as one line of text in a centered, horizontal strip on a black
 * background. Callers set the content through bind.
 */
package com.solbevia.fespli.view.pass

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull

class PassBlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val textView: AppCompatTextView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.pass_block, this, true)
        textView = findViewById(R.id.pass_block_text)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setBackgroundColor(Color.BLACK)
    }

    fun bind(name: String, value: String) {
        // The name and value are joined by one ideographic space (U+3000), so "Block" and "A" show
        // as the name, a full-width gap, then the value.
        textView.setTextOrNull(listOf(name, value).joinToString("\u3000"))
    }
}
