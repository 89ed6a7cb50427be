/*
 * Shows Banner models as fixed-size cards in a RecyclerView. onCreateViewHolder inflates
 * banner_carousel_item into a BannerItemHolder. onBindViewHolder then hands the banner at each
 * position to that holder's BannerView and sizes the view from itemWidth and a fixed height, both
 * in dp.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home2.BannerClickListener
import app.ui.viewext.inflateView
import app.ui3.dpToPx
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.home.BannerView
import com.galritro.app.R

class BannerCarouselAdapter(private val banners: List<Banner>, private val listener: BannerClickListener, private val itemWidth: Float): RecyclerView.Adapter<BannerCarouselAdapter.BannerViewHolder>() {
    /**
     * Height in dp, the same for every banner, and converted to pixels on each bind.
     */
    private val itemHeight: Float = 116.0f

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun getItemViewType(position: Int): Int {
        return BannerViewType.BANNER.viewType
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.let {
            val banner = banners[position]
            when (it) {
                is BannerViewHolder.BannerItemHolder -> it.let {
                    val view = it.bannerView
                    // The holder itself is passed as the click listener here, not the adapter's
                    // listener.
                    view.bind(banner, it)
                    // toInt truncates the converted size, so 232.5 pixels becomes 232.
                    val w = dpToPx(itemWidth, it.itemView.context).toInt()
                    val h = dpToPx(itemHeight, it.itemView.context).toInt()
                    // New params are built on every bind, so a recycled view never keeps an
                    // earlier size.
                    val params = FrameLayout.LayoutParams(w, h)

                    view.layoutParams = params
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // first throws if no entry has the given number; only BANNER(0) exists, and
        // getItemViewType always returns it.
        val type = BannerViewType.values().first { it.viewType == viewType }
        return when (type) {
            BannerViewType.BANNER -> {
                val view = parent.inflateView(R.layout.banner_carousel_item)
                BannerViewHolder.BannerItemHolder(view, listener, itemWidth, itemHeight)
            }
        }
    }

    sealed class BannerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        class BannerItemHolder(view: View, private val listener: BannerClickListener,
                               private val itemWidth: Float, private val itemHeight: Float): BannerViewHolder(view), BannerClickListener {
            val bannerView: BannerView = itemView.findViewById(R.id.banner_carousel_item_banner)

            override fun onBannerClick(banner: Banner) {}
        }
    }

    enum class BannerViewType(val viewType: Int) {
        BANNER(0)
    }
}
