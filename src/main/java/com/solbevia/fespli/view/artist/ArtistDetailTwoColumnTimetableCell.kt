/*
 * Renders one timetable entry of an artist's detail list as a cell showing a time, a stage button,
 * a like button, an optional reserved button and a row of tags. bind fills every child view from
 * the item. It stores the same timetable item in the tag of each clickable view and registers this
 * cell as their click listener. onClick reads that tag back and forwards it to the listener saved
 * by the latest bind. Colours and strings from the context's store state go into the data binding
 * once, at construction. Because a cell can be bound again, bind sets each view's state in both
 * branches rather than only the one that applies.
 */
package com.solbevia.fespli.view.artist

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.artist.ArtistDetailItem
import com.solbevia.fespli.artist.ArtistDetailRecyclerViewListener
import com.solbevia.fespli.databinding.ArtistDetailTwoColumnTimetableCellBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.makeComplete
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.LineupTimetableItem
import com.solbevia.fespli.view.TagView

open class ArtistDetailTwoColumnTimetableCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ArtistDetailTimetableCellView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflating with attach set to true puts the layout's children inside this view. Property
     * initializers run in order, so the findViewById calls below depend on this line running
     * first.
     */
    private val binding: ArtistDetailTwoColumnTimetableCellBinding =
        bindingInflate(R.layout.artist_detail_two_column_timetable_cell, true)

    protected val tagsView: LinearLayout =
        findViewById(R.id.artist_detail_timetable_tags)
    /**
     * Typed as View because the inflated layout may hold either an ImageButton or a MaterialButton
     * here, and bind branches on which one it is.
     */
    protected val likeButton: View =
        findViewById(R.id.artist_detail_like_button)
    protected val timeTextView: TextView =
        findViewById(R.id.artist_detail_timetable_time_text)
    protected val stageButton: MaterialButton =
        findViewById(R.id.artist_detail_timetable_stage_button)
    protected val reservedButton: MaterialButton =
        findViewById(R.id.artist_detail_timetable_reserved_button)

    /**
     * Replaced on every bind, so clicks always go to the most recent listener. While it is null,
     * clicks are ignored.
     */
    private var listener: ArtistDetailRecyclerViewListener? = null

    init {
        binding.apply {
            // If the store or its state is null, colors and strings are bound as null.
            colors = context.store?.state?.colors
            strings = context.store?.state?.strings
            // Applies the pending binding values now instead of waiting for the next frame.
            executePendingBindings()
        }
    }

    override fun bind(
        item: ArtistDetailItem.Timetable,
        listener: ArtistDetailRecyclerViewListener?
    ) {
        this.listener = listener

        timeTextView.setTextOrNull(item.timetableItem.time)

        stageButton.setTextOrNull(item.timetableItem.stage)
        stageButton.tag = item.timetableItem
        stageButton.setOnClickListener(this)

        likeButton.setOnClickListener(this)
        likeButton.tag = item.timetableItem
        if (item.timetableItem.isLiked) {
            // An ImageButton only gets its drawable swapped. A MaterialButton also gets its text,
            // text colour, icon, icon tint and background tint. A colour name that does not
            // resolve falls back to 0, which is a fully transparent colour.
            when (likeButton) {
                is ImageButton ->
                    likeButton.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_active))
                is MaterialButton -> {
                    likeButton.text = context.getStringByName("artist_detail_remove_from_my_timetable")
                    likeButton.setTextColor(context.getColorByName("artistButtonTextActive") ?: 0)
                    likeButton.icon = context.getDrawableWithCompat(R.drawable.like_artist_active)
                    likeButton.iconTint = ColorStateList.valueOf(
                        context.getColorByName("artistButtonTextActive") ?: 0
                    )
                    likeButton.backgroundTintList = ColorStateList.valueOf(
                        context.getColorByName("artistButtonBgActive") ?: 0
                    )
                }
            }
        } else {
            when (likeButton) {
                is ImageButton ->
                    likeButton.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_inactive))
                is MaterialButton -> {
                    likeButton.text = context.getStringByName("artist_detail_add_to_my_timetable")
                    likeButton.setTextColor(context.getColorByName("artistButtonTextInactive") ?: 0)
                    likeButton.icon = context.getDrawableWithCompat(R.drawable.like_artist_inactive)
                    likeButton.iconTint = ColorStateList.valueOf(
                        context.getColorByName("artistButtonTextInactive") ?: 0
                    )
                    likeButton.backgroundTintList = ColorStateList.valueOf(
                        context.getColorByName("artistButtonBgInactive") ?: 0
                    )
                }
            }
        }

        // The stage button is only enabled, and only shows the spot icon, when the item has a
        // stage URL. Otherwise the icon is cleared so it does not carry over from an earlier bind.
        if (item.timetableItem.stageUrl != null) {
            stageButton.isEnabled = true
            stageButton.icon = context.getDrawableWithCompat(R.drawable.spot)
        } else {
            stageButton.isEnabled = false
            stageButton.icon = null
        }

        // The label is set on every bind, even when the button is then hidden.
        reservedButton.setTextOrNull(context.getStringByName("timetable_reserved"))
        if (item.timetableItem.isReserved) {
            reservedButton.makeComplete()
            reservedButton.show()
        } else {
            reservedButton.gone()
        }
        reservedButton.tag = item.timetableItem
        reservedButton.setOnClickListener(this)

        // Clears the tag views from any earlier bind so they do not pile up.
        tagsView.removeAllViews()
        val tags = item.timetableItem.timetableItem.tags
        tags?.forEachIndexed { index, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)

            val tagLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only tags after the first get a start margin. For example, three tags get start
            // margins of 0, 2dp and 2dp, and each gets a 1dp bottom margin. Pixel values are
            // truncated by toInt.
            if (index > 0) {
                tagLayoutParams.marginStart = context.dpToPx(2f).toInt()
            }
            tagLayoutParams.bottomMargin = context.dpToPx(1f).toInt()
            tagView.layoutParams = tagLayoutParams

            tagsView.addView(tagView)
        }
    }

    override fun onClick(v: View?) {
        // Clicks on views whose tag is not a LineupTimetableItem stop here.
        val item = v?.tag as? LineupTimetableItem ?: return
        // The view id decides which listener callback receives the item.
        when (v?.id) {
            R.id.artist_detail_timetable_stage_button -> {
                listener?.onStageButtonClick(item)
            }
            R.id.artist_detail_like_button -> {
                listener?.onLikeButtonClick(item)
            }
            R.id.artist_detail_timetable_reserved_button -> {
                listener?.onReservedButtonClick(item)
            }
        }
    }
}
