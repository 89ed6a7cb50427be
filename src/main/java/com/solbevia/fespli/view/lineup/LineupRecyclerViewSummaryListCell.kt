/*
 * Renders one lineup item as a list cell with a thumbnail, artist name, summary, two rows of tags
 * and a like button, and passes taps back to a LineupRecyclerViewListener. The init block inflates
 * the layout once and caches its child views. bind then fills them from a LineupItem and stores
 * the item in the tag of both the container and the like button, so onClick can recover it.
 * bindForCarousel sets a carousel flag before delegating to bind, and that flag decides which
 * callback a tap on the cell body reaches. Colors and drawables are looked up by name first, with
 * bundled resources as the fallback.
 */
package com.solbevia.fespli.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.TagView

open class LineupRecyclerViewSummaryListCell @JvmOverloads constructor(context: Context,
                                                                       attrs: AttributeSet? = null,
                                                                       defStyleAttr: Int = 0)
    : LineupRecyclerViewCell(context, attrs, defStyleAttr), View.OnClickListener {

    private val container: View
    private val thumbImageView: ImageView
    private val likeImageButton: ImageButton
    private val artistNameTextView: TextView
    private val summaryTextView: TextView
    private val featuredTagsView: LinearLayout
    private val tagsView: LinearLayout
    private var listener: LineupRecyclerViewListener? = null
    /**
     * Set by bindForCarousel; onClick reads it to choose between the carousel and regular item
     * callbacks.
     */
    private var forCarousel = false

    init {
        // The layout is inflated without attaching, so its root keeps its own layout params, and
        // is then added explicitly; the findViewById calls below search this cell's hierarchy, so
        // addView must run first.
        container = LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_summary_list_cell, this, false)
        addView(container)
        artistNameTextView = findViewById(R.id.lineup_recycler_view_summary_list_cell_artist_name_text)
        summaryTextView = findViewById(R.id.lineup_recycler_view_summary_list_cell_summary_text)
        likeImageButton = findViewById(R.id.lineup_recycler_view_summary_list_cell_like_image_button)
        thumbImageView = findViewById(R.id.lineup_recycler_view_summary_list_cell_thumb_image)
        featuredTagsView = findViewById(R.id.lineup_recycler_view_summary_list_cell_featured_tags)
        tagsView = findViewById(R.id.lineup_recycler_view_summary_list_cell_tags)
    }

    override fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?) {
        // Kept for onClick, which fires after bind has returned.
        this.listener = listener

        container.tag = item
        container.setOnClickListener(this)

        // A color found by name takes precedence; the bundled resource color is used only when the
        // named lookup returns null.
        thumbImageView.setBackgroundColor(context.getColorByName("artistImageBackground") ?:
                context.getColorWithCompat(R.color.artistImageBackground))
        artistNameTextView.setTextColor(context.getColorByName("textColorSecondary") ?:
                context.getColorWithCompat(R.color.textColorSecondary))
        summaryTextView.setTextColor(context.getColorByName("textColorTertiary") ?:
                context.getColorWithCompat(R.color.textColorTertiary))

        artistNameTextView.text = item.name
        summaryTextView.setTextOrNull(item.summary)

        // Tags are split into a featured row and a regular row; a null tag list leaves both rows
        // empty.
        val featuredTags = item.tags?.filter { it.featured } ?: emptyList()
        // Cells are bound again with other items, so old tag views are cleared before new ones are
        // added.
        featuredTagsView.removeAllViews()
        featuredTags.forEachIndexed { index, tag ->
            val tagView = TagView(context)
            tagView.bindAsShort(tag, context)

            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only tags after the first get a 2dp start gap, so three tags give two gaps; every
            // tag gets 2dp above and below.
            if (index != 0) {
                layoutParams.marginStart = context.dpToPx(2f).toInt()
            }
            layoutParams.topMargin = context.dpToPx(2f).toInt()
            layoutParams.bottomMargin = context.dpToPx(2f).toInt()
            tagView.layoutParams = layoutParams

            featuredTagsView.addView(tagView)
        }

        // Regular tags use bind instead of bindAsShort but follow the same spacing rule.
        val tags = item.tags?.filter { !it.featured } ?: emptyList()
        tagsView.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)

            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index != 0) {
                layoutParams.marginStart = context.dpToPx(2f).toInt()
            }
            layoutParams.topMargin = context.dpToPx(2f).toInt()
            layoutParams.bottomMargin = context.dpToPx(2f).toInt()
            tagView.layoutParams = layoutParams

            tagsView.addView(tagView)
        }

        if (item.isLiked) {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_active")
        } else {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_inactive")
        }
        likeImageButton.tag = item
        likeImageButton.setOnClickListener(this)
        // The like button is hidden for items with no timetable entries.
        if (item.timetableItems.isEmpty()) {
            likeImageButton.hide()
        } else {
            likeImageButton.show()
        }

        // Derive the thumbnail height from the tenant's artist image aspect ratio
        context.getStore()?.state?.tenant?.artistImageAspectRatio?.let {
            // The cast requires the thumbnail's parent to be a FrameLayout. Height is width
            // divided by the ratio, truncated: width 300 with ratio 1.5 gives 200. The block is
            // skipped when there is no store, tenant or ratio.
            val layoutParams = thumbImageView.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = (layoutParams.width / it).toInt()
            thumbImageView.layoutParams = layoutParams
        }
        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        thumbImageView.setImage(item.thumbnail, placeholder = context.getDrawableByName("no_image"))
    }

    override fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?) {
        forCarousel = true
        bind(item, true, listener)
        // Set after bind, so carousel cells show the summary on a single line.
        summaryTextView.maxLines = 1
    }

    override fun onClick(v: View?) {
        // Both the container and the like button carry the bound item in their tag; a view without
        // a LineupItem tag is ignored.
        val item = v?.tag as? LineupItem ?: return
        // The view id separates the like button from a tap on the container.
        if (v?.id == R.id.lineup_recycler_view_summary_list_cell_like_image_button) {
            listener?.onLineupLikeButtonClick(item)
        } else {
            if (forCarousel) {
                listener?.onLineupCarouselItemClick(item)
            } else {
                listener?.onLineupItemClick(item)
            }
        }
    }
}
