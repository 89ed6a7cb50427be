/*
 * Banner view built on RoundFrameLayout that inflates its own layout in the constructor. It
 * exposes the foreground image, background image and background views found in that layout.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.solbevia.fespli.R

class SimpleBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundFrameLayout(context, attrs, defStyleAttr) {
    var imageView: ImageView
    var backgroundImageView: ImageView
    var backgroundView: View

    init {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.banner, this, true)
        imageView = findViewById(R.id.banner_image)
        backgroundImageView = findViewById(R.id.banner_background_image)
        backgroundView = findViewById(R.id.banner_background)
        // Clears the frame's own background colour, so only the inflated children paint.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
