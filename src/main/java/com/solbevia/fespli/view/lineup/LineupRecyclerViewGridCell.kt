/*
 * Renders one lineup item as a grid cell. The layout is inflated once, and bind fills it with the
 * artist name, the first timetable slot, tags, a like button and a thumbnail. bind stores the
 * listener and sets the item as the tag of both the cell container and the like button, so the
 * single onClick can recover the item and tell which view was tapped. Because a cell can be bound
 * again, bind sets most views both ways: it clears the tags and toggles visibility and like state.
 * bindForCarousel is bind with the placeholder tag suppressed.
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

open class LineupRecyclerViewGridCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineupRecyclerViewCell(context, attrs, defStyleAttr),
    View.OnClickListener {
    /**
     * Replaced on every bind. When it is null, clicks do nothing, because onClick only calls it
     * through safe calls.
     */
    private var listener: LineupRecyclerViewListener? = null

    private val container: View = LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_grid_cell, this, false)

    private val artistNameTextView: TextView
    private val startTimeTextView: TextView
    private val stageTextView: TextView
    private val moreTextView: TextView
    private val likeImageButton: ImageButton
    private val thumbImageView: ImageView
    private val tagsView: LinearLayout

    init {
        // This must run before the lookups below, because findViewById searches this view's
        // children. Without the container attached, assigning to the non-null fields would fail.
        this.addView(container)
        artistNameTextView = findViewById(R.id.lineup_recycler_view_grid_cell_artist_name_text)
        startTimeTextView = findViewById(R.id.lineup_recycler_view_grid_cell_start_time_text)
        stageTextView = findViewById(R.id.lineup_recycler_view_grid_cell_stage_text)
        moreTextView = findViewById(R.id.lineup_recycler_view_grid_cell_more_text)
        likeImageButton = findViewById(R.id.lineup_recycler_view_grid_cell_like_image_button)
        thumbImageView = findViewById(R.id.lineup_recycler_view_grid_cell_thumb_image)
        tagsView = findViewById(R.id.lineup_recycler_view_grid_cell_tags)
    }

    override fun bind(item: LineupItem, isHiddenTags: Boolean, listener: LineupRecyclerViewListener?) {
        this.listener = listener
        container.tag = item
        container.setOnClickListener(this)

        // Each color is first looked up by name. The bundled resource is used only when that
        // lookup gives null.
        thumbImageView.setBackgroundColor(context.getColorByName("artistImageBackground") ?: context.getColorWithCompat(R.color.artistImageBackground))
        artistNameTextView.setTextColor(context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary))
        startTimeTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
        stageTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
        moreTextView.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))

        artistNameTextView.text = item.name
        // Only the first slot is shown. With no slots, both texts are set to null and the views
        // show nothing.
        val timetableItem = item.timetableItems.firstOrNull()
        startTimeTextView.text = timetableItem?.time
        stageTextView.text = timetableItem?.stage
        tagsView.removeAllViews()
        // isHiddenTags does not affect real tags; it only suppresses the placeholder below.
        val tags = item.tags ?: emptyList()
        tags.forEachIndexed { index, tag ->
            TagView(context).also {
                it.bind(tag, context)
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first tag gets no start margin. For example, three tags get start
                    // margins of 0, 2dp and 2dp.
                    if (index != 0) {
                        marginStart = context.dpToPx(2f).toInt()
                    }
                    topMargin = context.dpToPx(2f).toInt()
                    bottomMargin = context.dpToPx(2f).toInt()
                }
                tagsView.addView(it)
            }
        }
        // Placeholder tag shown when the item has no tags
        if (tags.isEmpty() && !isHiddenTags) {
            TagView(context).also {
                it.update(null, "dummy", 0, 0)
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Unlike the first real tag, the placeholder always gets the 2dp start margin.
                    marginStart = context.dpToPx(2f).toInt()
                    topMargin = context.dpToPx(2f).toInt()
                    bottomMargin = context.dpToPx(2f).toInt()
                }
                tagsView.addView(it)
            }
        }

        // For example, with two slots the first is shown above and this label is made visible.
        if (item.timetableItems.size > 1) {
            moreTextView.show()
        } else {
            moreTextView.hide()
        }
        if (item.isLiked) {
            likeImageButton.background = context.getDrawableByName("like_lineup_active")
        } else {
            likeImageButton.background = context.getDrawableByName("like_lineup_inactive")
        }
        // The item tag lets onClick recover the item from the button itself.
        likeImageButton.tag = item
        likeImageButton.setOnClickListener(this)
        // The like button is hidden for an item with no timetable slots.
        if (item.timetableItems.isEmpty()) {
            likeImageButton.hide()
        } else {
            likeImageButton.show()
        }
        thumbImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        thumbImageView.setImage(
            item.thumbnail,
            placeholder = context.getDrawableByName("no_image")
        )

        // The ratio is applied only when the store, state, tenant and ratio are all present.
        // Otherwise the ratio from the layout or an earlier bind stays. For example, a ratio of
        // 1.5 becomes the string "1.5".
        context.getStore()
            ?.state
            ?.tenant
            ?.artistImageAspectRatio
            ?.also {
                val params = thumbImageView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = it.toString()
                // Reassigning the params makes the view apply the changed ratio.
                thumbImageView.layoutParams = params
            }
    }

    override fun bindForCarousel(item: LineupItem, listener: LineupRecyclerViewListener?) {
        // Passing true means the placeholder tag never appears in carousel cells.
        bind(item, true, listener)
    }

    override fun onClick(v: View?) {
        (v?.tag as? LineupItem)?.also {
            // Both clickable views carry the item as their tag, so the view id alone decides which
            // callback runs. A null view, or a tag that is not a LineupItem, is ignored.
            if (v.id == R.id.lineup_recycler_view_grid_cell_like_image_button) {
                this.listener?.onLineupLikeButtonClick(it)
            } else {
                this.listener?.onLineupItemClick(it)
            }
        }
    }
}
