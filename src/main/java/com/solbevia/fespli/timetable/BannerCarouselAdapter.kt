/*
 * Shows banners as RecyclerView rows of one fixed height and one shared margin. Each holder sizes
 * its BannerView from the banner's background image and forwards clicks from that view to the
 * BannerCarouselListener given to the adapter.
 */
package com.solbevia.fespli.timetable

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.home.BannerView
import com.solbevia.fespli.view.home.BannerViewClickListener

open class BannerCarouselAdapter(
        private val height: Float,
        private val margin: Rect,
        private val banners: List<Banner>,
        private val listener: BannerCarouselListener
) : RecyclerView.Adapter<BannerCarouselAdapter.ViewHolder>() {

    override fun getItemCount(): Int = banners.size

    /**
     * Every holder gets the same listener, so all banner clicks reach one callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.banner_carousel_item)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Height and margin are applied again on every bind, so a recycled holder always takes the
        // current banner's width.
        holder.bind(banners[position], height, margin)
    }

    class ViewHolder(
            val view: View,
            val listener: BannerCarouselListener
    ) : RecyclerView.ViewHolder(view), BannerViewClickListener {
        private val bannerView: BannerView = view.findViewById(R.id.banner_carousel_item_banner)

        fun bind(banner: Banner, height: Float, margin: Rect) {
            bannerView.configure(banner, this)
            // Width keeps the background image's aspect ratio at the fixed row height, e.g. a
            // 400x100 image at height 50 gives width 200; with no image or size the width falls back to
            // 200.
            val width = banner.bgImage?.size?.let { it.width * height / it.height } ?: 200f
            // Truncates rather than rounds, so a computed width of 200.7 becomes 200 pixels.
            val lp = FrameLayout.LayoutParams(width.toInt(), height.toInt()).apply {
                // Rect left and right map to start and end, so in right-to-left layouts the left
                // value lands on the right side.
                marginStart = margin.left
                marginEnd = margin.right
                topMargin = margin.top
                bottomMargin = margin.bottom
            }
            bannerView.layoutParams = lp
        }

        /**
         * Called by the BannerView because bind passed this holder to configure.
         */
        override fun onBannerViewClick(banner: Banner) {
            listener.onBannerClick(banner)
        }
    }
}
