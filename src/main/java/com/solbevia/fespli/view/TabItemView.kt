/*
 * A tab view that inflates tab_item into itself and shows a title and a subtitle, hiding either
 * one when it is empty. setTextColors colours both texts from one state list, so they change
 * together. needsSubtileWidth reports whether the inflated layout places them side by side.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solbevia.fespli.R

class TabItemView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val linearLayout: LinearLayout
    private val titleTextView: TextView
    private val subtitleTextView: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this view, and the
        // findViewById calls below search them.
        LayoutInflater.from(context)
            .inflate(R.layout.tab_item, this, true)
        linearLayout = findViewById(R.id.tab_item_linear_layout)
        titleTextView = findViewById(R.id.tab_item_title_text)
        subtitleTextView = findViewById(R.id.tab_item_subtitle_text)
    }

    // Reads the orientation set by the inflated layout; true means the title and subtitle sit on
    // one horizontal line.
    fun needsSubtileWidth(): Boolean {
        return linearLayout.orientation == LinearLayout.HORIZONTAL
    }

    fun setTextColors(colors: ColorStateList?) {
        titleTextView.setTextColor(colors)
        subtitleTextView.setTextColor(colors)
    }

    fun update(title: String, subtitle: String) {
        titleTextView.text = title
        subtitleTextView.text = subtitle

        // GONE rather than INVISIBLE, so an empty text takes no space and the other text keeps the
        // layout to itself.
        titleTextView.visibility = if (title.isEmpty()) GONE else VISIBLE
        subtitleTextView.visibility = if (subtitle.isEmpty()) GONE else VISIBLE
    }
}
