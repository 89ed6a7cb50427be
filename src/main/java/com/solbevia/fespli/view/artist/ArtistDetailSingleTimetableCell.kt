/*
 * Renders one timetable entry for an artist detail list: a time label, a stage button, a like
 * toggle and a reserved badge. The constructor inflates the layout, feeds store colors and strings
 * into the binding, and then looks up the child views. The adapter calls bind for each item; bind
 * restyles the views and stores the item in each button's tag. onClick reads that tag back and
 * passes the item to the listener saved by the latest bind.
 */
package com.solbevia.fespli.view.artist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.artist.ArtistDetailItem
import com.solbevia.fespli.artist.ArtistDetailRecyclerViewListener
import com.solbevia.fespli.databinding.ArtistDetailTimetableCellBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.makeComplete
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupTimetableItem

class ArtistDetailSingleTimetableCell @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ArtistDetailTimetableCellView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Typed as View because the layout may supply either an ImageButton or a MaterialButton; bind
     * styles it according to which one it finds.
     */
    private val likeButton: View
    private val timeTextView: TextView
    private val stageButton: MaterialButton
    private val reservedButton: MaterialButton

    /**
     * Replaced on every bind, so clicks always go to the listener from the most recent bind.
     */
    private var listener: ArtistDetailRecyclerViewListener? = null

    init {
        // The view lookups below only work after this inflation, because the layout is attached to
        // this cell.
        val binding = bindingInflate<ArtistDetailTimetableCellBinding>(R.layout.artist_detail_timetable_cell, true)
        // If getStore() or its state returns null, the binding gets null colors and strings.
        binding.colors = context.getStore()?.state?.colors
        binding.strings = context.getStore()?.state?.strings
        binding.executePendingBindings()

        likeButton = findViewById(R.id.artist_detail_like_button)
        timeTextView = findViewById(R.id.artist_detail_timetable_time_text)
        stageButton = findViewById(R.id.artist_detail_timetable_stage_button)
        reservedButton = findViewById(R.id.artist_detail_timetable_reserved_button)
    }

    override fun bind(item: ArtistDetailItem.Timetable, listener: ArtistDetailRecyclerViewListener?) {
        this.listener = listener

        timeTextView.setTextOrNull(item.timetableItem.time)
        stageButton.setTextOrNull(item.timetableItem.stage)
        // onClick gets the item back from this tag, so each clickable button must be tagged with
        // the current item.
        stageButton.tag = item.timetableItem
        stageButton.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        likeButton.tag = item.timetableItem
        // A like button of any type other than ImageButton or MaterialButton keeps its previous
        // look.
        if (item.timetableItem.isLiked) {
            when (likeButton) {
                is ImageButton -> likeButton.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_active))
                is MaterialButton -> {
                    likeButton.text = context.getStringByName("artist_detail_remove_from_my_timetable")
                    // If a color name does not resolve, it falls back to Color.TRANSPARENT. The
                    // text or tint then becomes invisible instead of throwing.
                    likeButton.setTextColor(context.getColorByName("artistButtonTextActive") ?: Color.TRANSPARENT)
                    likeButton.icon = context.getDrawableWithCompat(R.drawable.like_artist_active)
                    likeButton.iconTint = ColorStateList.valueOf(context.getColorByName("artistButtonTextActive") ?: Color.TRANSPARENT)
                    likeButton.backgroundTintList = ColorStateList.valueOf(context.getColorByName("artistButtonBgActive") ?: Color.TRANSPARENT)
                }
            }
        } else {
            when (likeButton) {
                is ImageButton -> likeButton.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_inactive))
                is MaterialButton -> {
                    likeButton.text = context.getStringByName("artist_detail_add_to_my_timetable")
                    likeButton.setTextColor(context.getColorByName("artistButtonTextInactive") ?: Color.TRANSPARENT)
                    likeButton.icon = context.getDrawableWithCompat(R.drawable.like_artist_inactive)
                    likeButton.iconTint = ColorStateList.valueOf(context.getColorByName("artistButtonTextInactive") ?: Color.TRANSPARENT)
                    likeButton.backgroundTintList = ColorStateList.valueOf(context.getColorByName("artistButtonBgInactive") ?: Color.TRANSPARENT)
                }
            }
        }
        // The stage button is clickable and shows the spot icon only when a stageUrl exists.
        if (item.timetableItem.stageUrl != null) {
            stageButton.isEnabled = true
            stageButton.icon = context.getDrawableWithCompat(R.drawable.spot)
        } else {
            stageButton.isEnabled = false
            stageButton.icon = null
        }
        // The label is set even when the badge is hidden, so a recycled cell never keeps stale
        // text.
        reservedButton.setTextOrNull(context.getStringByName("timetable_reserved"))
        // Reserved items get the completed style and a visible badge; others hide it.
        if (item.timetableItem.isReserved) {
            reservedButton.makeComplete()
            reservedButton.show()
        } else {
            reservedButton.hide()
        }
        reservedButton.tag = item.timetableItem
        reservedButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from views with no tag, or a tag that is not a LineupTimetableItem, are ignored.
        val item = v?.tag as? LineupTimetableItem ?: return
        // The view ID decides which listener callback gets the item.
        when (v?.id) {
            R.id.artist_detail_timetable_stage_button -> listener?.onStageButtonClick(item)
            R.id.artist_detail_like_button -> listener?.onLikeButtonClick(item)
            R.id.artist_detail_timetable_reserved_button -> listener?.onReservedButtonClick(item)
        }
    }
}
