/*
 * A tab that inflates tab_item into itself and exposes its layout, title and subtitle. bind sets
 * both texts and hides the empty ones, and setTextColors gives both texts one shared color list.
 */
package app.home

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galritro.app.R

class TabItemView(context: Context) : RelativeLayout(context) {

    val itemLayout: LinearLayout
    val titleText: TextView
    val subtitleText: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.tab_item, this, true)
        itemLayout = findViewById(R.id.tab_item_linear_layout)
        titleText = findViewById(R.id.tab_item_title_text)
        subtitleText = findViewById(R.id.tab_item_subtitle_text)
    }
    
    val isHorizontal: Boolean
            get() = itemLayout.orientation == LinearLayout.HORIZONTAL

    fun bind(title: String, subtitle: String) {
        this.titleText.text = title
        this.subtitleText.text = subtitle
        // GONE rather than INVISIBLE, so an empty text takes no space in the layout.
        this.titleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        this.subtitleText.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setTextColors(colors: ColorStateList) {
        this.titleText.setTextColor(colors)
        this.subtitleText.setTextColor(colors)
    }

}
