/*
 * Renders one timetable entry on an artist's detail screen. bind fills the time, stage, like and
 * reserved buttons and a row of tags from an ArtistTimetableItem.Item, and stores the
 * LineupTimetableItem in each button's tag. onClick reads that tag back and, by view id, forwards
 * a stage, like or reserved click to the listener saved by bind. How the like button is styled
 * depends on whether the layout supplies an ImageButton or a MaterialButton.
 */
package artist.detail

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.artistdetail.ArtistTimetableItem
import app.artistdetail.TimetableClickListener
import app.binding.LineupTimetableItem
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.primaryColor
import app.ui3.setIconFromImage
import app.ui3.setTextColorPrimary
import app.ui3.setTextColorSecondary
import app.ui3.stylePrimaryButton
import b3.o_2
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import p0.j0_2

internal class ArtistDetailTimetableCellView(context: Context) :
    ArtistDetailBaseView(context, null, 0), View.OnClickListener {
    val tagsView: LinearLayout
    val likeButton: View
    val timeTextView: TextView
    val stageButton: MaterialButton
    val reservedButton: MaterialButton
    /**
     * Assigned on each bind and null until the first one, so taps before binding reach no
     * listener.
     */
    var listener: TimetableClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.artist_detail_two_column_timetable_cell, this, true)
        tagsView = findViewById(R.id.artist_detail_timetable_tags)
        likeButton = findViewById(R.id.artist_detail_like_button)
        timeTextView = findViewById(R.id.artist_detail_timetable_time_text)
        stageButton = findViewById(R.id.artist_detail_timetable_stage_button)
        reservedButton = findViewById(R.id.artist_detail_timetable_reserved_button)
    }


    override fun bind(item: ArtistTimetableItem.Item, listener: TimetableClickListener) {
        this.listener = listener
        timeTextView.setTextColorSecondary()
        item.lineup.let { lineupTimetableItem ->
            j0_2.d(timeTextView, lineupTimetableItem.time)
            j0_2.d(stageButton, lineupTimetableItem.stage)
            stageButton.tag = lineupTimetableItem
            stageButton.setOnClickListener(this)
            likeButton.setOnClickListener(this)
            likeButton.tag = lineupTimetableItem
            // When timetableItem is null, the like, stage-enabled and reserved styling below is
            // skipped, and those buttons keep whatever state they had before this bind.
            lineupTimetableItem.timetableItem?.let { timetableItem ->
                val context = context
                val likeButton = likeButton
                // An ImageButton only swaps its icon, while a MaterialButton also changes its
                // text, text colour, icon tint and background; a like view of any other type is
                // left unstyled.
                if (likeButton is ImageButton) {
                    val icon = if (timetableItem.isLiked)
                        R.drawable.like_artist_active
                    else R.drawable.like_artist_inactive
                    likeButton.setImageDrawable(context.getDrawableById(icon))
                } else if (likeButton is MaterialButton) {
                    if (timetableItem.isLiked) {
                        likeButton.setText(context.getStringResource("artist_detail_remove_from_my_timetable"))
                        // A missing named colour falls back to 0, which as an ARGB int is fully
                        // transparent.
                        likeButton.setTextColor(context.getColorByName("artistButtonTextActive") ?: 0)
                        likeButton.setIcon(context.getDrawableById(R.drawable.like_artist_active))
                        likeButton.iconTint = ColorStateList.valueOf(context.getColorByName("artistButtonTextActive") ?: 0)
                        likeButton.backgroundTintList = ColorStateList.valueOf(context.getColorByName("artistButtonBgActive") ?: 0)
                    } else {
                        likeButton.setText(context.getStringResource("artist_detail_add_to_my_timetable"))
                        likeButton.setTextColor(context.getColorByName("artistButtonTextInactive") ?: 0)
                        likeButton.setIcon(context.getDrawableById(R.drawable.like_artist_inactive))
                        likeButton.iconTint = ColorStateList.valueOf(context.getColorByName("artistButtonTextInactive") ?: 0)
                        likeButton.backgroundTintList =  ColorStateList.valueOf(context.getColorByName("artistButtonBgInactive") ?: 0)
                    }
                }


                // A stage with a URL gets an enabled button in the primary colour with the
                // spot_move icon; without a URL the button is disabled, loses its icon and uses
                // the secondary text colour.
                if (lineupTimetableItem.stageUrl != null) {
                    stageButton.isEnabled = true
                    stageButton.setIconFromImage(context.getNamedImage("spot_move"))
                    stageButton.setTextColor(Colors.primaryColor(stageButton.context))
                    o_2.v(stageButton, Colors.primaryColor(context))
                } else {
                    stageButton.isEnabled = false
                    stageButton.icon = null
                    stageButton.setTextColorSecondary()
                }

                reservedButton.setTextColorPrimary()
                // The label is set on every bind, but the button is shown only for reserved items;
                // otherwise it is gone and takes no space in the layout.
                j0_2.d(reservedButton, context.getStringResource("timetable_reserved"))
                if (timetableItem.isReserved) {
                    reservedButton.stylePrimaryButton()
                    reservedButton.makeVisible()
                } else {
                    reservedButton.makeGone()
                }
                reservedButton.tag = lineupTimetableItem
                reservedButton.setOnClickListener(this)
            }

            // Cleared first so a recycled cell does not keep tags from an earlier bind; this runs
            // even when timetableItem is null.
            tagsView.removeAllViews()
            lineupTimetableItem.timetableItem?.let { timetableItem ->
                timetableItem.tags?.withIndex()?.forEach { (i, tag) ->
                    val tagParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Only tags after the first get a 2dp start margin, so three tags are spaced
                    // 0, 2 and 2dp from their left neighbours; every tag gets a 1dp bottom margin.
                    if (i > 0) {
                        tagParam.marginStart = dpToPx(2f, context).toInt()
                    }
                    tagParam.bottomMargin = dpToPx(1f, context).toInt()
                    val tagView = TagView(context).apply {
                        bindTag(tag, context, false, TagSize.Small)
                        layoutParams = tagParam
                    }
                    tagsView.addView(tagView)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Views without a LineupTimetableItem tag are ignored, and ids other than the three
        // buttons match no branch.
        val lineup = v?.tag as? LineupTimetableItem ?: return
        when (v?.id) {
            R.id.artist_detail_timetable_stage_button -> listener?.onStageClick(lineup)
            R.id.artist_detail_like_button -> listener?.onLikeClick(lineup)
            R.id.artist_detail_timetable_reserved_button -> listener?.onReservedClick(lineup)
        }
    }
}
