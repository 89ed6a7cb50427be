/*
 * Fills a LinearLayout with one rounded SimpleBannerView per social media account and reports taps
 * to the HomeRecyclerViewListener. bind rebuilds the layout from scratch on each call. Every
 * banner gets a black placeholder of its image size, then the real image, and it carries its
 * account as the click tag, which onClick reads back. AlignMode picks the layout: AlignToTheEdge
 * stretches banners equally with a dp gap between them, and AlignCenter gives each a fixed dp
 * width and shares out the spare screen width.
 */
package com.solbevia.fespli.home

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.solbevia.fespli.extension.createBitmapWithColor
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.SocialMediaAccount
import com.solbevia.fespli.view.RectCorner
import com.solbevia.fespli.view.SimpleBannerView

class SocialBannerViewHolder(val view: LinearLayout, val listener: HomeRecyclerViewListener) : HomeRecyclerViewHolder(view),
    View.OnClickListener {
    private val cornerRadius = 4f
    fun bind(items: HomeItem.SocialMediaAccounts, alignMode: AlignMode) {
        // Drops the banners from an earlier bind, so rebinding replaces them and does not append.
        view.removeAllViews()
        for (item in items.data) {
            item.bannerImage?.realize(view.context)
            val bannerView = SimpleBannerView(view.context)
            bannerView.cornerRadius = view.context.dpToPx(cornerRadius)
            bannerView.roundCorners =
                arrayOf(RectCorner.TOP_LEFT, RectCorner.BOTTOM_LEFT, RectCorner.BOTTOM_RIGHT, RectCorner.TOP_RIGHT)
            // onClick reads the account back from this tag.
            bannerView.backgroundView.tag = item
            bannerView.backgroundView.setOnClickListener(this)
            bannerView.imageView.adjustViewBounds = true
            // Black placeholder of the banner's size until the image is loaded
            item.bannerImage?.size?.let { bannerSize ->
                bannerView.imageView.setImageBitmap(createBitmapWithColor(bannerSize, Color.BLACK))
            }
            bannerView.imageView.setImage(item.bannerImage, null, fit = false)

            bannerView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            when (alignMode) {
                is AlignMode.AlignToTheEdge -> {
                    // A width of 0 with weight 1 makes all banners share the row width equally.
                    val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Only banners after the first get a start margin, so the gap appears between
                    // banners and not at the outer edge.
                    if (items.data.indexOf(item) != 0) {
                        layoutParams.marginStart = view.context.dpToPx(alignMode.margin.toFloat()).toInt()
                    }
                    layoutParams.weight = 1f
                    view.addView(bannerView, layoutParams)
                }
                is AlignMode.AlignCenter -> {
                    val width = view.dpToPx(alignMode.width.toFloat()).toInt()
                    // Splits the spare width into items+1 equal gaps, all in pixels: a 1080 screen
                    // with 3 banners of 300 gives (1080-900)/4 = 45.
                    val calcMargin = (view.context.screenWidth() - items.data.size * width) / (items.data.size + 1)

                    val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The first banner takes a gap on both sides and the rest take one on the end,
                    // giving 45+300+45+300+45+300+45 = 1080.
                    if (items.data.indexOf(item) == 0) {
                        layoutParams.marginStart = calcMargin
                        layoutParams.marginEnd = calcMargin
                    } else {
                        layoutParams.marginEnd = calcMargin
                    }

                    view.addView(bannerView, layoutParams)
                }
            }
        }
    }

    /**
     * Taps on views whose tag is not a SocialMediaAccount are ignored.
     */
    override fun onClick(v: View?) {
        (v?.tag as? SocialMediaAccount)?.let { listener.onSocialBannerClick(it) }
    }

    sealed class AlignMode {
        data class AlignToTheEdge(val margin: Int) : AlignMode()
        data class AlignCenter(val width: Int) : AlignMode()
    }
}
