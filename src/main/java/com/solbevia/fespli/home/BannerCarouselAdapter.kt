/*
 * Turns a banner carousel's banners into horizontal items that all share one height from the
 * carousel metadata. Each item's width keeps its background image's aspect ratio. Each view holder
 * configures its BannerView with itself as the click listener and forwards clicks to the home list
 * listener.
 */
package com.solbevia.fespli.home

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.home.BannerView
import com.solbevia.fespli.view.home.BannerViewClickListener

class BannerCarouselAdapter(private val bannerCarousel: HomeItem.BannerCarousel, private val listener: HomeRecyclerViewListener) : RecyclerView.Adapter<BannerCarouselAdapter.ViewHolder>() {
    /**
     * Height in dp; falls back to 120 when the metadata, its height, or a numeric parse of it is
     * missing.
     */
    val height = bannerCarousel.metadata?.height?.toFloatOrNull() ?: 120f

    override fun getItemCount(): Int {
        return bannerCarousel.data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerCarouselAdapter.ViewHolder {
        val view = parent.inflate(R.layout.banner_carousel_item)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bannerCarousel.data[position], height)
    }

    class ViewHolder(val view: View, val listener: HomeRecyclerViewListener) : RecyclerView.ViewHolder(view), BannerViewClickListener {
        private val bannerView: BannerView = view.findViewById(R.id.banner_carousel_item_banner)

        fun bind(banner: Banner, height: Float) {
            bannerView.configure(banner, this)
            val imageSize = banner.bgImage?.size
            // Scales the image width to the shared height, e.g. a 300x150 image at height 120
            // gives 240dp; a banner without an image size gets 200dp.
            val width = imageSize?.let { size ->
                size.width * height / size.height
            } ?: 200f
            // Both sizes are in dp until here and are converted to pixels only for the layout
            // params.
            bannerView.layoutParams = FrameLayout.LayoutParams(view.context.dpToPx(width).toInt(), view.context.dpToPx(height).toInt())
        }

        override fun onBannerViewClick(banner: Banner) {
            listener.onBannerClick(banner)
        }
    }
}
