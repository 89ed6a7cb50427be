/*
 * Builds a centred, horizontal, black-backed row by inflating the pass_block layout into itself,
 * then shows a block and section label through setTextOrHide.
 */
package app.pass.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch2.setTextOrHide
import com.galritro.app.R

class PassBlockView(context: Context) : LinearLayout(context, null, 0) {

    private val textView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.pass_block, this, true)
        this.textView = findViewById<AppCompatTextView>(R.id.pass_block_text).also {

            // Inside also the text view is only "it", so these unqualified calls set gravity,
            // orientation and background on this layout itself.
            gravity = Gravity.CENTER
            orientation = HORIZONTAL

            setBackgroundColor(Color.BLACK)
        }
    }

    fun setLabels(block: String, section: String) {
        // "A" and "12" give A, an ideographic space, then 12; two empty strings still leave a lone
        // separator.
        val label = listOf(block, section).joinToString("\u3000") // ideographic space
        textView.setTextOrHide(label)
    }

}
