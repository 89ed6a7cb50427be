/*
 * A grid cell for a lineup list that inflates its layout once, when it is built, and refills it
 * from a LineupItem on each bind. Each bind sets the artist name, the tags, the like button and
 * the thumbnail. bind stores the item as the tag of both the container and the like button.
 * onClick reads that tag back and uses the clicked view's id to choose the listener callback. The
 * listener is only set in bind, so clicks reach nobody until the cell has been bound.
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

import androidx.constraintlayout.widget.ConstraintLayout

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

class LineupRecyclerViewMerchGridCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineupRecyclerViewCell(context, attrs, defStyleAttr), View.OnClickListener {

    private var listener: LineupRecyclerViewListener? = null

    /**
     * The layout is inflated with attachToRoot false and then added by hand. It must be added
     * here, before the findViewById fields below run, or those lookups would find nothing.
     */
    private val container: View = LayoutInflater.from(context)
        .inflate(R.layout.lineup_recycler_view_merch_grid_cell, this, false).also {
            addView(it)
        }

    private val artistNameTextView: TextView = findViewById(R.id.lineup_recycler_view_merch_grid_cell_artist_name_text)
    private val likeImageButton: ImageButton = findViewById(R.id.lineup_recycler_view_merch_grid_cell_like_image_button)
    private val thumbImageView: ImageView = findViewById(R.id.lineup_recycler_view_merch_grid_cell_thumb_image)
    private val tagsView: LinearLayout = findViewById(R.id.lineup_recycler_view_merch_grid_cell_tags)

    override fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?) {
        // The listener is replaced on every bind, so a recycled cell reports to its newest owner.
        this.listener = listener

        // The item travels to onClick through this tag. Without it, onClick returns early.
        container.tag = item
        container.setOnClickListener(this)

        // The named color is used first, and the resource color is the fallback when the lookup
        // returns null.
        thumbImageView.setBackgroundColor(context.getColorByName("artistImageBackground") ?: context.getColorWithCompat(R.color.artistImageBackground))

        artistNameTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
        artistNameTextView.text = item.name

        // Cells are reused, so old tags must be cleared or they would pile up across binds.
        tagsView.removeAllViews()
        item.tags.orEmpty().forEachIndexed { i, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            val tagParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only tags after the first get a start margin, so three tags have two 2dp gaps
            // between them and none on the leading edge.
            if (i != 0) {
                tagParams.marginStart = context.dpToPx(2f).toInt()
            }
            tagParams.topMargin = context.dpToPx(2f).toInt()
            tagParams.bottomMargin = context.dpToPx(2f).toInt()
            tagView.layoutParams = tagParams
            tagsView.addView(tagView)
        }
        // When isHiddenTags is true, as in carousel binds, an empty tag list leaves the row empty
        // instead.
        if (item.tags.orEmpty().isEmpty() && !isHiddenTags) {
            // custom dummy view for layout
            val dummyView = TagView(context)
            dummyView.update(null, "dummy", 0, 0)
            val tagParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tagParams.marginStart = context.dpToPx(2f).toInt()
            tagParams.topMargin = context.dpToPx(2f).toInt()
            tagParams.bottomMargin = context.dpToPx(2f).toInt()
            dummyView.layoutParams = tagParams
            tagsView.addView(dummyView)
        }

        if (item.isLiked) {
            likeImageButton.background = context.getDrawableByName("like_lineup_active")
        } else {
            likeImageButton.background = context.getDrawableByName("like_lineup_inactive")
        }
        likeImageButton.tag = item
        likeImageButton.setOnClickListener(this)
        // The like button appears only for items with timetable entries.
        if (item.timetableItems.isEmpty()) {
            likeImageButton.hide()
        } else {
            likeImageButton.show()
        }

        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        thumbImageView.setImage(item.thumbnail, placeholder = context.getDrawableByName("no_image"))
        // When a ratio is present, it is passed to ConstraintLayout as a dimension ratio string.
        // Otherwise the thumbnail keeps whatever ratio its layout params already hold. The cast
        // expects the thumbnail's parent to be a ConstraintLayout.
        context.getStore()?.state?.tenant?.artistImageAspectRatio?.let { ratio ->
            val layoutParams = thumbImageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = ratio.toString()
            thumbImageView.layoutParams = layoutParams
        }
    }

    override fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?) {
        // This passes isHiddenTags as true, so no dummy tag is added.
        bind(item, true, listener)
    }

    override fun onClick(v: View?) {
        // Views without a LineupItem tag are ignored.
        val item = v?.tag as? LineupItem ?: return
        // The like button is told apart by id, and any other click counts as a tap on the whole
        // item.
        if (v.id == R.id.lineup_recycler_view_merch_grid_cell_like_image_button) {
            listener?.onLineupLikeButtonClick(item)
        } else {
            listener?.onLineupItemClick(item)
        }
    }

}
