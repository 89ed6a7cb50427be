/*
 * Renders one lineup entry as a list row and forwards taps to a LineupRecyclerViewListener. The
 * init block inflates the row layout and caches its child views. bind then fills them from a
 * LineupItem: theme colors with resource fallbacks, the first timetable slot, tag chips, the like
 * state and the thumbnail. The row container and the like button both hold the item as their view
 * tag and use this cell as their click listener, so onClick gets the item back from whichever view
 * was tapped.
 */
package com.solbevia.fespli.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.TagView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, defaulting to null
 * attributes and style 0.
 */
class LineupRecyclerViewListCell @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LineupRecyclerViewCell(context, attrs, defStyleAttr), View.OnClickListener {

    private val container: View
    private val artistNameTextView: TextView
    private val startTimeTextView: TextView
    private val stageTextView: TextView
    private val moreTextView: TextView
    private val likeImageButton: ImageButton
    private val thumbImageView: ImageView
    private val tagsView: LinearLayout
    /**
     * Replaced on every bind; while null, taps reach no callback.
     */
    private var listener: LineupRecyclerViewListener? = null
    /**
     * Set by bindForCarousel and read in onClick to pick the callback for row taps.
     */
    private var forCarousel: Boolean = false

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout root gets
        // layout params generated by this cell.
        container = LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_list_cell, this, false)
        addView(container)
        artistNameTextView = findViewById(R.id.lineup_recycler_view_list_cell_artist_name_text)
        startTimeTextView = findViewById(R.id.lineup_recycler_view_list_cell_start_time_text)
        stageTextView = findViewById(R.id.lineup_recycler_view_list_cell_stage_text)
        moreTextView = findViewById(R.id.lineup_recycler_view_list_cell_more_text)
        likeImageButton = findViewById(R.id.lineup_recycler_view_list_cell_like_image_button)
        thumbImageView = findViewById(R.id.lineup_recycler_view_list_cell_thumb_image)
        tagsView = findViewById(R.id.lineup_recycler_view_list_cell_tags)
    }

    override fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?) {
        this.listener = listener
        container.tag = item
        container.setOnClickListener(this)
        // Each color first tries a lookup by name and falls back to the bundled resource when that
        // lookup yields null.
        thumbImageView.setBackgroundColor(context.getColorByName("artistImageBackground") ?: context.getColorWithCompat(R.color.artistImageBackground))
        artistNameTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
        startTimeTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
        stageTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
        moreTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))

        artistNameTextView.text = item.name

        // Only the first timetable slot is shown; the more label below marks any further slots.
        val timetableItem = item.timetableItems.firstOrNull()
        startTimeTextView.setTextOrNull(timetableItem?.time)
        stageTextView.setTextOrNull(timetableItem?.stage)

        // Cleared first because a cell is bound again for other items; otherwise chips from
        // earlier items would pile up. A null tag list yields no chips.
        tagsView.removeAllViews()
        (item.tags ?: emptyList()).forEachIndexed { index, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only chips after the first get a 2 dp start gap, so the row starts flush; every chip
            // gets 2 dp above and below.
            if (index != 0) {
                layoutParams.marginStart = context.dpToPx(2f).toInt()
            }
            layoutParams.topMargin = context.dpToPx(2f).toInt()
            layoutParams.bottomMargin = context.dpToPx(2f).toInt()

            tagView.layoutParams = layoutParams

            tagsView.addView(tagView)
        }

        //more
        moreTextView.setTextOrNull(context.getStringByName("more_label"))
        // For example, two timetable slots show the label, while one or none hide it.
        if (item.timetableItems.size > 1) {
            moreTextView.show()
        } else {
            moreTextView.hide()
        }

        if (item.isLiked) {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_active")
        } else {
            likeImageButton.background = context.getDrawableByName("like_lineup_single_inactive")
        }
        likeImageButton.setTag(item)
        likeImageButton.setOnClickListener(this)
        // The like button is hidden for items that have no timetable slot.
        if (item.timetableItems.isEmpty()) {
            likeImageButton.hide()
        } else {
            likeImageButton.show()
        }

        // When the store provides a ratio, the height is derived from the current width. A width
        // of 120 px with a ratio of 1.5 gives 80, and fractions are truncated.
        val aspectRatio = context.getStore()?.state?.tenant?.artistImageAspectRatio
        if (aspectRatio != null) {
            val layoutParams = thumbImageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = (layoutParams.width / aspectRatio).toInt()
            thumbImageView.layoutParams = layoutParams
        }
        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        thumbImageView.setImage(item.thumbnail, placeholder = context.getDrawableByName("no_image"))
    }

    /**
     * Marks the cell as a carousel item before the regular bind, passing true for isHiddenTags.
     */
    override fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?) {
        forCarousel = true
        bind(item, true, listener)
    }

    override fun onClick(v: View?) {
        // Views without a LineupItem tag are ignored. The like button is recognized by its id, and
        // every other tagged view counts as a row tap.
        val item = v?.getTag() as? LineupItem ?: return
        when (v?.id) {
            R.id.lineup_recycler_view_list_cell_like_image_button -> {
                listener?.onLineupLikeButtonClick(item)
            }
            else -> {
                if (forCarousel) {
                    listener?.onLineupCarouselItemClick(item)
                } else {
                    listener?.onLineupItemClick(item)
                }
            }
        }
    }

}
