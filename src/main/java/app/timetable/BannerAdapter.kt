/*
 * Fills the horizontal banner carousel: each row inflates a banner item, binds one Banner into its
 * BannerView and sizes that view to a fixed height, with a width that follows the banner's own
 * image proportions. The holder itself is handed to BannerView as the home banner click callback
 * and forwards taps to the adapter's listener. Clicks therefore reach whichever
 * BannerClickListener created the adapter.
 */
package app.timetable

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home2.BannerClickListener as HomeBannerClickListener
import app.ui.viewext.inflateView
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.home.BannerView
import com.galritro.app.R

internal class BannerAdapter(
    private val itemHeight: Float,
    private val margin: Rect,
    private val banners: List<Banner>,
    private val listener: BannerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  class BannerViewHolder(
      servicePassthrough: View,
      val listener: BannerClickListener
  ) : RecyclerView.ViewHolder(servicePassthrough), HomeBannerClickListener {

    val bannerView: BannerView = itemView.findViewById(R.id.banner_carousel_item_banner)

    override fun onBannerClicked(banner: Banner) {
      listener.onBannerClick(banner)
    }
  }

  override fun getItemCount() = banners.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // onCreateViewHolder only ever creates BannerViewHolder, so this cast holds; it also
    // smart-casts holder for the layoutParams assignment at the end.
    val bannerHolder = holder as BannerViewHolder
    val banner = banners[position]
    bannerHolder.bannerView.bind(banner, bannerHolder)
    val wideImage = banner.wideImage ?: banner.image
    // Width keeps the image's aspect ratio at the fixed item height: a height of 300 with a
    // 1200x600 image gives 600 px. Banners with neither a wide nor a plain image fall back to 200
    // px.
    val bannerWidth = if (wideImage != null) {
      (itemHeight * wideImage.size.width / wideImage.size.height)
    } else {
      200f
    }

    val layoutParams = FrameLayout.LayoutParams(bannerWidth.toInt(), itemHeight.toInt())
    layoutParams.marginStart = margin.left
    layoutParams.marginEnd = margin.right
    layoutParams.topMargin = margin.top
    layoutParams.bottomMargin = margin.bottom
    holder.bannerView.layoutParams = layoutParams
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BannerViewHolder(parent.inflateView(R.layout.banner_carousel_item), listener)
  }
}
