/*
 * A small rounded badge card with one text. init inflates the badge layout into the card and sets
 * the corner radius from dpToPx(4.0f). update then sets the text, its color and the card's
 * background color.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx

class BadgeView(context: Context): CardView(context, null, 0) {
    val titleView: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.badge, this, true)
        titleView = findViewById(R.id.tag_title)
        radius = context.dpToPx(4.0f)
    }

    fun update(title: String, titleColor: Int, backgroundColor: Int) {
        titleView.text = title
        titleView.setTextColor(titleColor)
        setCardBackgroundColor(backgroundColor)
    }
}
