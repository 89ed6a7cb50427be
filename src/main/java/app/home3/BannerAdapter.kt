/*
 * Shows a list of banners in a RecyclerView, sizing each one to a column width and to its image's
 * aspect ratio. onCreateViewHolder inflates the row and rounds all four corners once per holder.
 * onBindViewHolder then loads the image, binds the banner with this adapter as its click listener
 * and replaces the layout params with the computed size. Clicks come back through onBannerClicked
 * and are passed on to the HomeActionListener.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.home.BannerView
import com.galritro.app.R
import app.home2.BannerClickListener
import ui.dpToPx
import app.home.CornerPosition

class BannerAdapter(
    private val banners: ArrayList<Banner>,
    private val itemWidth: Int,
    private val listener: HomeActionListener
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>(), BannerClickListener {

    class BannerViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val banner: BannerView = root.findViewById(R.id.home_banners_item_banner)
    }

    /**
     * Called by the bound BannerView, because bind receives this adapter; it only forwards the
     * banner to the home listener.
     */
    override fun onBannerClicked(banner: Banner) {
        listener.onBannerClicked(banner)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val ctx = holder.root.context
        val bannerView = holder.banner
        bannerView.tag = position
        val banner = banners[position]
        // The image is loaded before its bitmap is read below, so the height can use the bitmap's
        // real proportions when a bitmap is present.
        banner.image?.load(ctx)
        bannerView.bind(banner, this)
        val width = BannerSizer.computeColumnWidth(ctx, itemWidth)
        val factor = 6
        val bitmap = banner.image?.bitmap
        // アスペクト比
        val height =
            bitmap?.let { (it.height * width) / it.width } ?: ((width * (factor * 20)) / (335))
        // Height keeps the bitmap's ratio using integer math, so a 1000x500 bitmap at width 300
        // gives 150. Without a bitmap it falls back to width*120/335, so a width of 335 gives 120.
        bannerView.layoutParams = FrameLayout.LayoutParams(width, height)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val holder = BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.home_banners_item,
                    parent,
                    false
                )
        )
        val ctx = parent.context
        val cornerRadius = dpToPx(6f, ctx)
        val bannerView = holder.banner
        bannerView.setCornerRadius(cornerRadius)
        bannerView.setRoundCorners(
            arrayOf(
                CornerPosition.TOP_LEFT,
                CornerPosition.TOP_RIGHT,
                CornerPosition.BOTTOM_LEFT,
                CornerPosition.BOTTOM_RIGHT
            )
        )
        // These are placeholder params until onBindViewHolder sets the exact FrameLayout size.
        bannerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return holder
    }
}
