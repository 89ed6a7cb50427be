/*
 * Inflates a banner layout into a rounded frame and fills it from a Banner model. `configure` must
 * run before any click is delivered: it stores the banner as the tag of the selectable view and
 * keeps the listener only weakly. `onClick` reads that tag back and passes it to the listener if
 * the listener is still alive. Missing colours fall back to white text and a transparent
 * background, and a banner with only a main image shows it as the background.
 */
package com.solbevia.fespli.view.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.view.RoundFrameLayout
import java.lang.ref.WeakReference

class BannerView(context: Context, attrs: AttributeSet?) : RoundFrameLayout(context, attrs, 0), View.OnClickListener {
    private val selectableView: View
    private val backgroundView: View
    private val backgroundImageView: ImageView
    private val imageView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    /**
     * Held weakly so this view does not keep the listener alive; once it has been collected, taps
     * are dropped silently.
     */
    var clickListener: WeakReference<BannerViewClickListener>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_view, this, true)
        findViewById<View>(R.id.banner_view_container)
        selectableView = findViewById(R.id.banner_view_selectable)
        backgroundView = findViewById(R.id.banner_view_background)
        backgroundImageView = findViewById(R.id.banner_view_background_image)
        imageView = findViewById(R.id.banner_view_image)
        titleView = findViewById(R.id.banner_view_title)
        subtitleView = findViewById(R.id.banner_view_subtitle)

        // A 4dp corner radius, converted to pixels for the current screen density.
        cornerRadius = context.dpToPx(4f)
        // The frame itself draws no colour; the banner's colour goes onto backgroundView in
        // `configure`.
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun configure(banner: Banner, listener: BannerViewClickListener) {
        this.clickListener = WeakReference(listener)
        // The banner rides on the view's tag so `onClick` can recover which banner was tapped;
        // each `configure` call replaces it.
        selectableView.tag = banner
        selectableView.setOnClickListener(this@BannerView)
        titleView.setTextOrNull(banner.title)
        // A banner without a title colour gets white text, and the subtitle below follows the same
        // rule.
        titleView.setTextColor(banner.titleColor(context) ?: Color.WHITE)
        subtitleView.setTextOrNull(banner.subtitle)
        subtitleView.setTextColor(banner.subtitleColor(context) ?: Color.WHITE)
        var imageSpec: Image? = banner.image
        var backgroundImageSpec: Image? = banner.backgroundImage
        // Without a dedicated background image, the main image is shown as the background instead
        if (backgroundImageSpec == null) {
            backgroundImageSpec = imageSpec
            imageSpec = null
        }
        // Cleared first so the previous banner's drawable is not left showing while the new image
        // is set.
        imageView.setImageDrawable(null)
        imageView.setImageOrNull(imageSpec, scaleType = ImageView.ScaleType.FIT_CENTER)
        backgroundImageView.setImageDrawable(null)
        // Made visible on every configure, which undoes any earlier hiding of this view.
        backgroundImageView.show()
        // Center-crop fills the whole frame for the background, while the foreground image used
        // fit-center to stay whole.
        backgroundImageView.setImageOrNull(backgroundImageSpec, scaleType = ImageView.ScaleType.CENTER_CROP)
        backgroundView.setBackgroundColor(banner.backgroundColor(context) ?: Color.TRANSPARENT)
    }

    override fun onClick(view: View?) {
        // Taps from views whose tag is not a Banner are ignored.
        val banner = view?.tag as? Banner ?: return
        (clickListener?.get() ?: return).onBannerViewClick(banner)
    }
}
