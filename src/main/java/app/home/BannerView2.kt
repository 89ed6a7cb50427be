/*
 * Inflates the banner layout into this RoundFrameLayout and exposes three of its child views as
 * public mutable properties, for callers to fill after construction.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R

class BannerView2 @JvmOverloads constructor(context: Context?) : RoundFrameLayout(context, null, 0) {
    var imageView: ImageView

    var backgroundImageView: ImageView
    var backgroundView: View
    init {
        // Attaching to this view makes the inflated views its children, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.banner, this, true)
        imageView = findViewById<View>(R.id.banner_image) as ImageView
        backgroundImageView = findViewById<View>(R.id.banner_background_image) as ImageView
        backgroundView = findViewById<View>(R.id.banner_background) as View
        setBackgroundColor(Color.TRANSPARENT)
    }
}
