/*
 * Shows one timetable entry on an artist detail screen: time, stage, reserved state, tag chips,
 * and either a like button or a reserve button. Bind stores the listener and puts the
 * LineupTimetableItem on each clickable button's tag. It then points every click at this cell's
 * onClick, which picks the listener callback from the view id. The shared reservationTagId
 * decides, for every cell, whether the reserve button replaces the like button.
 */
package com.solbevia.fespli.view.artist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.artist.ArtistDetailItem
import com.solbevia.fespli.artist.ArtistDetailRecyclerViewListener
import com.solbevia.fespli.databinding.ArtistDetailReservationTimetableCellBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.makeComplete
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupTimetableItem
import com.solbevia.fespli.view.TagView

open class ArtistDetailReservationTimetableCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ArtistDetailTimetableCellView(context, attrs, defStyleAttr), View.OnClickListener {
    private val tagsView: LinearLayout
    private val timeTextView: TextView
    private val stageButton: MaterialButton
    private val reservedButton: MaterialButton
    private val likeButton: ImageButton
    private val reserveButton: MaterialButton

    /**
     * This is replaced on every bind. While it is null, clicks reach onClick but nothing is
     * called.
     */
    private var listener: ArtistDetailRecyclerViewListener? = null

    companion object {
        /**
         * The companion holds this, so one value applies to every cell. Null always shows the like
         * button. Zero shows the reserve button for every item. Any other value shows it only
         * where the tag id matches.
         */
        var reservationTagId: Int? = null
    }

    init {
        // Colors and strings come from the store state. executePendingBindings applies them right
        // away instead of waiting for the next frame.
        val binding = bindingInflate(R.layout.artist_detail_reservation_timetable_cell, true)
            as ArtistDetailReservationTimetableCellBinding
        binding.colors = context.getStore()?.state?.colors
        binding.strings = context.getStore()?.state?.strings
        binding.executePendingBindings()

        tagsView = findViewById(R.id.artist_detail_timetable_tags)
        timeTextView = findViewById(R.id.artist_detail_timetable_time_text)
        stageButton = findViewById(R.id.artist_detail_timetable_stage_button)
        reservedButton = findViewById(R.id.artist_detail_timetable_reserved_button)
        likeButton = findViewById(R.id.artist_detail_like_button)
        reserveButton = findViewById(R.id.artist_detail_timetable_reserve_button)
    }

    override fun bind(item: ArtistDetailItem.Timetable, listener: ArtistDetailRecyclerViewListener?) {
        this.listener = listener
        timeTextView.setTextOrNull(item.timetableItem.time)
        with(stageButton) {
            setTextOrNull(item.timetableItem.stage)
            // The item stored in the tag is how onClick finds out which entry was tapped.
            tag = item.timetableItem
            setOnClickListener(this@ArtistDetailReservationTimetableCell)
        }
        with(likeButton) {
            setOnClickListener(this@ArtistDetailReservationTimetableCell)
            tag = item.timetableItem
        }
        if (item.timetableItem.isLiked) {
            (likeButton as? ImageButton)?.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_active))
        } else {
            (likeButton as? ImageButton)?.setImageDrawable(context.getDrawableWithCompat(R.drawable.like_artist_inactive))
        }
        // The stage button can be tapped only when the entry has a stage URL. Without one it is
        // disabled and has no icon.
        if (item.timetableItem.stageUrl != null) {
            stageButton.isEnabled = true
            stageButton.icon = context.getDrawableWithCompat(R.drawable.spot)
        } else {
            stageButton.isEnabled = false
            stageButton.icon = null
        }
        reservedButton.setTextOrNull(context.getStringByName("timetable_reserved"))
        // The "timetable_reserved" label is styled as complete and shown only for reserved
        // entries.
        if (item.timetableItem.isReserved) {
            reservedButton.makeComplete()
            reservedButton.show()
        } else {
            reservedButton.hide()
        }
        reservedButton.tag = item.timetableItem
        reservedButton.setOnClickListener(this)
        tagsView.removeAllViews()
        // Chips are rebuilt from scratch. The first chip has no start margin and each later one
        // gets 2dp, so chips are spaced only between each other. Every chip gets a 1dp bottom
        // margin.
        item.timetableItem.timetableItem.tags?.forEachIndexed { index, tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            if (index > 0) {
                params.marginStart = context.dpToPx(2f).toInt()
            }
            params.bottomMargin = context.dpToPx(1f).toInt()
            tagView.layoutParams = params
            tagsView.addView(tagView)
        }

        item.timetableItem.timetableItem.artist.tags
        // A reservation tag id of 0 shows the reserve button for every item; otherwise the artist
        // or the timetable item must carry that tag.
        if (reservationTagId == null || reservationTagId != 0 &&
            (item.timetableItem.timetableItem.artist.tags ?: emptyList()).none { it.id == reservationTagId }
            && (item.timetableItem.timetableItem.tags ?: emptyList()).none { it.id == reservationTagId }
        ) {
            // This branch runs when the id is null, or when it is non-zero and neither tag list
            // contains it. For example, id 5 with artist tags [3] and item tags [5] skips this
            // branch, because the item carries 5.
            likeButton.show()
            reserveButton.gone()
        } else {
            likeButton.gone()
            reserveButton.show()
            with (reserveButton) {
                setOnClickListener(this@ArtistDetailReservationTimetableCell)
                tag = item.timetableItem
            }
            // The reserve button's style and text follow isReserved: complete plus the "completed"
            // string, or primary plus the "ready" string.
            if (item.timetableItem.isReserved) {
                reserveButton.makeComplete()
                reserveButton.setTextOrNull(context.getStringByName("reservation_detail_orderable_first_come_completed"))
            } else {
                reserveButton.makePrimary()
                reserveButton.setTextOrNull(context.getStringByName("reservation_detail_orderable_first_come_ready"))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or a tag that is not a LineupTimetableItem, ends the click with no
        // callback.
        val clickedItem = v?.tag as? LineupTimetableItem ?: return
        // Ids that match none of these branches are ignored.
        when (v?.id) {
            R.id.artist_detail_timetable_stage_button -> listener?.onStageButtonClick(clickedItem)
            R.id.artist_detail_like_button -> listener?.onLikeButtonClick(clickedItem)
            R.id.artist_detail_timetable_reserved_button -> listener?.onReservedButtonClick(clickedItem)
            R.id.artist_detail_timetable_reserve_button -> listener?.onReserveButtonClick(clickedItem)
        }
    }
}
