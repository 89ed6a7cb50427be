/*
 * A list-row form of the lineup cell with the same flow: inflate once, fill views from a
 * LineupItem in bind, and route clicks through the item stored in view tags. This form differs in
 * three ways. A forCarousel flag sends item clicks to onLineupCarouselItemClick. An empty tag list
 * gets no dummy tag. The thumbnail height is worked out from its width and the tenant's aspect
 * ratio.
 */
package com.solbevia.fespli.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.TagView

class LineupRecyclerViewMerchListCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineupRecyclerViewCell(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Only bindForCarousel sets this to true, and bind never resets it.
     */
    private var forCarousel = false
    private var listener: LineupRecyclerViewListener? = null

    /**
     * The layout is added before the findViewById fields run, so their lookups succeed.
     */
    private val container: View = LayoutInflater.from(context)
        .inflate(R.layout.lineup_recycler_view_merch_list_cell, this, false).also {
            addView(it)
        }

    private val artistNameTextView: TextView = findViewById(R.id.lineup_recycler_view_merch_list_cell_artist_name_text)
    private val likeImageButton: ImageButton = findViewById(R.id.lineup_recycler_view_merch_list_cell_like_image_button)
    private val thumbImageView: ImageView = findViewById(R.id.lineup_recycler_view_merch_list_cell_thumb_image)
    private val tagsView: LinearLayout = findViewById(R.id.lineup_recycler_view_merch_list_cell_tags)

    override fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?) {
        this.listener = listener

        // The tag carries the item to onClick.
        container.tag = item
        container.setOnClickListener(this)

        // The named color is used first, with the resource color as the fallback.
        thumbImageView.setBackgroundColor(context.getColorByName("artistImageBackground") ?: context.getColorWithCompat(R.color.artistImageBackground))

        artistNameTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
        artistNameTextView.text = item.name

        // Old tags are cleared for reuse. Unlike the grid cell, an empty list adds no placeholder.
        tagsView.removeAllViews()
        item.tags.orEmpty().forEachIndexed { i, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            val tagParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only tags after the first get a 2dp start margin.
            if (i != 0) {
                tagParams.marginStart = context.dpToPx(2f).toInt()
            }
            tagParams.topMargin = context.dpToPx(2f).toInt()
            tagParams.bottomMargin = context.dpToPx(2f).toInt()
            tagView.layoutParams = tagParams
            tagsView.addView(tagView)
        }

        if (item.isLiked) {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_active")
        } else {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_inactive")
        }
        likeImageButton.tag = item
        likeImageButton.setOnClickListener(this)
        // The like button is hidden when the item has no timetable entries.
        if (item.timetableItems.isEmpty()) {
            likeImageButton.hide()
        } else {
            likeImageButton.show()
        }

        // The height is width divided by the ratio. For example, a width of 300 with a ratio of
        // 1.5 gives a height of 200. The cast expects a LinearLayout parent.
        context.getStore()?.state?.tenant?.artistImageAspectRatio?.let { ratio ->
            val layoutParams = thumbImageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = (layoutParams.width / ratio).toInt()
            thumbImageView.layoutParams = layoutParams
        }

        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        thumbImageView.setImage(item.thumbnail, placeholder = context.getDrawableByName("no_image"))
    }

    override fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?) {
        // The flag is set before bind so that later clicks use the carousel callback.
        forCarousel = true
        bind(item, true, listener)
    }

    override fun onClick(v: View?) {
        // Clicks on views without a LineupItem tag are dropped.
        val item = v?.tag as? LineupItem ?: return
        if (v.id == R.id.lineup_recycler_view_merch_list_cell_like_image_button) {
            listener?.onLineupLikeButtonClick(item)
        } else {
            // Item clicks go to the carousel callback when the cell was bound through
            // bindForCarousel.
            if (forCarousel) {
                listener?.onLineupCarouselItemClick(item)
            } else {
                listener?.onLineupItemClick(item)
            }
        }
    }

}
