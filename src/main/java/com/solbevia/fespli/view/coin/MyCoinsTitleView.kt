/*
 * Shows a horizontal row with a label, a coin icon and a coin quantity, built from the
 * my_coins_title_view layout. The constructor inflates the layout, finds the three child views and
 * styles them once. After that, callers only call update to change the number shown.
 */
package com.solbevia.fespli.view.coin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary

class MyCoinsTitleView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are public so callers can set the label text or restyle the views. The label text is
     * not set here.
     */
    lateinit var labelTextView: TextView
    lateinit var iconImageView: ImageView
    lateinit var quantityTextView: TextView

    init {
        this.orientation = HORIZONTAL
        // Defaults to full width and content height; a parent can replace these params when it
        // adds the view.
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        LayoutInflater.from(context).inflate(R.layout.my_coins_title_view, this, true).apply {
            labelTextView = findViewById(R.id.my_coins_title_view_label)
            iconImageView = findViewById(R.id.my_coins_title_view_icon)
            quantityTextView = findViewById(R.id.my_coins_title_view_quantity)
        }
        labelTextView.setTextColorTertiary()
        iconImageView.setImage(context.getImageByName("coin_icon"))
        quantityTextView.setTextColorSecondary()
    }

    /**
     * Writes the plain decimal form, so 1500 shows as "1500", without the coin formatting asCoin
     * gives the home header.
     */
    fun update(quantity: Int) {
        quantityTextView.text = quantity.toString()
    }
}
