/*
 * Fills the banner grid, one rounded BannerView per banner, each cell the column width and a
 * height taken from its image's aspect ratio. Column width and fallback ratio match
 * BannerViewHolder.calcHeight, so cells fit the container height fixed there. Clicks reach the
 * adapter as BannerViewClickListener and go on to the home list listener.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.RectCorner
import com.solbevia.fespli.view.home.BannerView
import com.solbevia.fespli.view.home.BannerViewClickListener

class BannersAdapter(private val items: ArrayList<Banner>, val numberOfColumn: Int, val listener: HomeRecyclerViewListener) : RecyclerView.Adapter<BannersAdapter.ViewHolder>(), BannerViewClickListener {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannersAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_banners_item, parent, false)
        // Corner radius and all four rounded corners are set once per created holder, not on every
        // bind.
        val holder = ViewHolder(view).apply {
            this.bannerView.cornerRadius = parent.context.dpToPx(6f)
            this.bannerView.roundCorners = arrayOf(RectCorner.TOP_LEFT, RectCorner.TOP_RIGHT, RectCorner.BOTTOM_LEFT, RectCorner.BOTTOM_RIGHT)
            this.bannerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BannersAdapter.ViewHolder, position: Int) {
        val context = holder.view.context
        val bannerView = holder.bannerView
        // The tag holds the adapter position.
        bannerView.tag = position

        val item = items[position]
        item.image?.realize(context)
        bannerView.configure(item, this)
        // Same width BannerViewHolder uses when sizing the container.
        val layoutWidth = BannerViewHolder.calcWidth(context, numberOfColumn)
        // E.g. width 480 with a 670x240 image gives 240 * 480 / 670 = 171; no image size uses
        // 120:335, giving 480 * 120 / 335 = 171.
        val layoutViewHeight = item?.image?.size?.let { size -> size.height * layoutWidth / size.width } ?: (layoutWidth * 120 / 335)
        // Replaces the match-parent/wrap-content params set at creation with the exact computed
        // size.
        bannerView.layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutViewHeight)
    }

    override fun onBannerViewClick(banner: Banner) {
        listener.onBannerClick(banner)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: BannerView

        init {
            bannerView = view.findViewById<BannerView>(R.id.home_banners_item_banner)
        }
    }
}
