/*
 * Builds a vertical panel that inflates its own layout into itself, keeps the inner items
 * container for callers to fill, and paints the theme's window background behind it.
 */
package app.congestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galritro.app.R

import app.ui3.dpToPx
import app.ui3.resolveThemeAttr

class CongestionStatusView(context: Context) : LinearLayout(context, null, 0) {

    val defaultHeight = 32f

    val itemViews = ArrayList<View>()

    val itemsContainer: LinearLayout

    init {
        orientation = VERTICAL
        // The fixed height is four rows of defaultHeight plus 24, so 32 * 4 + 24 = 152 before
        // dpToPx converts it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(defaultHeight * 4 + 24).toInt())

        LayoutInflater.from(context).inflate(R.layout.congestions_statuses, this, true)

        itemsContainer = findViewById(R.id.congestions_statuses_items)

        setBackgroundColor(context.resolveThemeAttr(android.R.attr.windowBackground))
    }
}
