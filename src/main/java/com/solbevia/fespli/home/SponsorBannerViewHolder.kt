/*
 * Builds a sponsor section: a title picked by sponsor group and a grid of rounded, clickable
 * banners in rows of numberOfColumn. bind sets the title and clears the container. It sizes every
 * banner from the first banner's aspect ratio through calculateBannerViewSize, then adds one
 * horizontal LinearLayout per row, filled with views from createBannerView. Each banner carries
 * its Sponsor as the click tag, which onClick hands to the HomeRecyclerViewListener.
 */
package com.solbevia.fespli.home

import android.graphics.Color
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Sponsor
import com.solbevia.fespli.view.RectCorner
import com.solbevia.fespli.view.SimpleBannerView

import kotlin.math.ceil
import kotlin.math.min

class SponsorBannerViewHolder(val view: LinearLayout, val listener: HomeRecyclerViewListener) :
    HomeRecyclerViewHolder(view),
    View.OnClickListener {
    private val cornerRadius = 4f
    private val margin = 15f

    private val titleTextView: TextView = view.findViewById(R.id.home_sponsor_title_text)
    private val container: LinearLayout = view.findViewById(R.id.home_sponsor_banners_container)

    private fun calculateBannerViewSize(banner: Sponsor, numberOfColumn: Int, containerWidth: Int, spacing: Int): SizeF {
        // Uses a square ratio of 1 when the image size is unknown.
        val bannerAspectRatio = banner.bannerImage.realize(view.context).size?.aspectRatio ?: 1f
        // Removes 15 of outer margin on each side and the gaps between columns, then splits the
        // rest evenly: width 360, 2 columns and spacing 10 give (360-30-10)/2 = 160, and an aspect
        // ratio of 2 gives a height of 80. bind passes the result through dpToPx, so it is treated
        // as dp.
        val width = (containerWidth - margin * 2 - spacing * (numberOfColumn - 1)) / numberOfColumn.toFloat()
        return SizeF(width, width / bannerAspectRatio)
    }

    private fun createBannerView(banner: Sponsor): SimpleBannerView {
        return SimpleBannerView(view.context).apply {
            this.cornerRadius = view.context.dpToPx(this@SponsorBannerViewHolder.cornerRadius)
            roundCorners = arrayOf(RectCorner.TOP_LEFT, RectCorner.BOTTOM_LEFT, RectCorner.BOTTOM_RIGHT, RectCorner.TOP_RIGHT)
            backgroundView.tag = banner
            backgroundView.setOnClickListener(this@SponsorBannerViewHolder)
            imageView.adjustViewBounds = true
            imageView.setImage(banner.bannerImage, null, fit = false)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun bind(
        banners: HomeItem.Sponsors,
        numberOfColumn: Int,
        containerWidth: Int,
        spacing: Int,
    ) {
        val context = view.context

        val group = banners.metadata?.group
        // A null or empty group uses the string named sponsor_title, and a group x uses
        // sponsor_x_title.
        titleTextView.setTextOrNull(
            if (group.isNullOrEmpty()) {
                context.getStringByName("sponsor_title")
            } else {
                context.getStringByName("sponsor_${group}_title")
            }
        )
        titleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            view.context.resources.getDimension(R.dimen.sponsor_banner_title_text_size)
        )

        // Clears the rows from an earlier bind before the title-only early return below, so an
        // empty list leaves no stale banners.
        container.removeAllViews()

        val allBanners = banners.data

        // The first banner's size is reused for all banners. With no banners, the section shows
        // only the title.
        val bannerSize = calculateBannerViewSize(allBanners.firstOrNull() ?: return, numberOfColumn, containerWidth, spacing)

        // Rounds up so that a partial last row still gets built: 5 banners in 2 columns give
        // ceil(2.5) = 3 rows.
        val numberOfRows = ceil(allBanners.count() / numberOfColumn.toFloat()).toInt()
        (0 until numberOfRows).forEach { row ->
            var column = 0
            val startIndex = row * numberOfColumn
            // Clamps the last row, so with 5 banners and 2 columns, row 2 covers index 4 only.
            val endIndex = min(startIndex + numberOfColumn, allBanners.count()) // exclusive.

            val rowContainer = LinearLayout(view.context).apply {
                setBackgroundColor(Color.TRANSPARENT)
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Spacing goes only between rows, not above the first row.
                    if (row != 0) {
                        topMargin = context.dpToPx(spacing.toFloat()).toInt()
                    }
                }
            }

            (startIndex until endIndex).forEach { index ->
                val banner = allBanners[index]
                val bannerView = createBannerView(banner)
                // Converts the dp size to pixels here, so all banners have the same fixed size.
                bannerView.layoutParams = LinearLayout.LayoutParams(
                    context.dpToPx(bannerSize.width).toInt(),
                    context.dpToPx(bannerSize.height).toInt(),
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    // column restarts at 0 for each row, so only banners after the first in a row
                    // get a leading gap.
                    if (column != 0) {
                        marginStart = context.dpToPx(spacing.toFloat()).toInt()
                    }
                }

                rowContainer.addView(bannerView)
                column++
            }

            container.addView(rowContainer)
        }
    }

    /**
     * Taps on views whose tag is not a Sponsor are ignored.
     */
    override fun onClick(v: View?) {
        (v?.tag as? Sponsor)?.let { listener.onSponsorBannerClick(it) }
    }
}
