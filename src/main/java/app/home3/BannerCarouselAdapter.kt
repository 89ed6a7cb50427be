/*
 * Lays out a horizontal strip of banners from one HomeItem.BannerCarousel, giving every cell the
 * same height and a width that keeps each image's proportions. Each holder is also the
 * BannerClickListener passed to BannerView.bind, so a tap reaches
 * HomeActionListener.onBannerSelected through the holder.
 */
package app.home3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home2.BannerClickListener
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.home.BannerView
import com.galritro.app.R
import extensions.inflateView
import util.toPx

class BannerCarouselAdapter(
  private val carousel: HomeItem.BannerCarousel,
  private val listener: HomeActionListener
) : RecyclerView.Adapter<BannerCarouselAdapter.BannerCarouselViewHolder>() {
  /**
   * Parsed from the metadata ratio text when it is a valid float, otherwise 120, and shared by
   * every item.
   */
  private val defaultHeight = carousel.metadata?.ratio?.toFloatOrNull() ?: 120f

  class BannerCarouselViewHolder(val container: View, private val listener: HomeActionListener) : RecyclerView.ViewHolder(container), BannerClickListener {
    val bannerView = container.findViewById<BannerView>(R.id.banner_carousel_item_banner)

    override fun onBannerClicked(banner: Banner) {
      listener.onBannerSelected(banner)
    }
  }

  override fun getItemCount(): Int = carousel.data.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerCarouselViewHolder =
    parent.inflateView(R.layout.banner_carousel_item).let { view ->
      BannerCarouselViewHolder(view, listener)
    }

  override fun onBindViewHolder(holder: BannerCarouselViewHolder, position: Int) {
    val banner = carousel.data[position]
    holder.bannerView.bind(banner, holder)
    // The wide image wins over the plain one. With height 120 and a 1000 by 500 image, the width
    // is 120 * 1000 / 500 = 240; with no image it is 200.
    val defaultWidth = (banner.wideImage ?: banner.image)?.let {
      defaultHeight * it.size.width / it.size.height
    } ?: 200f
    holder.bannerView.layoutParams = FrameLayout.LayoutParams(
      defaultWidth.toPx(holder.container.context).toInt(),
      defaultHeight.toPx(holder.container.context).toInt()
    )
  }
}
