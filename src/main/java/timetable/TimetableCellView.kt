/*
 * Draws one ScheduleItem (a timetable slot, a pass bundle or a merch order) inside its timetable
 * cell. bind sets the colours, time, stage and title text, and the like and reserved markers. It
 * then picks a compact or regular layout from the cell's row count and tag count, and caps the
 * title's lines to the height left. Touches go through gestureDetector, and performClick tells
 * every registered CellListener. Both listeners and gestureDetector are lateinit, so they must be
 * set before addListener, touch handling or clicks.
 */
package timetable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import colors.ColorSpec
import com.solbevia.fespli.view.TagGridView
import com.solbevia.fespli.view.TagSize
import com.galritro.app.R
import dates.DateFormatter
import image.setTintColor
import m4.j_2
import app.timetable.ScheduleItem
import app.timetable.ScheduleItem.MerchOrderItem
import app.timetable.ScheduleItem.PassBundleItem
import app.timetable.ScheduleItem.TimetableSlot
import text.setTextOrHideIfNull
import ui.convertDpToPx
import ui.dpToPx
import ui.getColorByName
import ui.getStageColors
import ui.getStringResource
import ui.makeGone
import ui.makeVisible
import ui.pxToDp

class TimetableCellView : BaseCellView, View.OnTouchListener {
    /**
     * Key from the latest bind; stays null until the view is bound.
     */
    override var cell: CellKey? = null
    lateinit var backgroundView: View
    lateinit var subtitlesContainer: LinearLayout
    lateinit var timeTextView: TextView
    lateinit var stageNameTextView: AppCompatTextView
    lateinit var artistNameTextView: AppCompatTextView
    lateinit var tagsView: TagGridView
    lateinit var likeImage: ImageView
    lateinit var reservedView: View
    lateinit var reservedCheckIconImageView: ImageView
    lateinit var reservedTextView: AppCompatTextView

    /**
     * The adapter adds its listener when it creates the view and removes it on recycle;
     * performClick calls the listeners in the order they were added.
     */
    lateinit var listeners: ArrayList<CellListener>
    lateinit var gestureDetector: GestureDetector

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun bind(m: ScheduleItem, c: CellKey, adapter: TimetableCellAdapter) {
        cell = c

        val ctx = context
        // Slots use their stage colour, with ColorSpec.DEFAULT when getStageColors returns null;
        // the other two kinds use the named colour timetableOtherBg, falling back to the resource
        // of that name.
        setBackgroundColor(
            when (m) {
                is TimetableSlot -> (getStageColors(ctx, m.item.stage.colorKey) ?: ColorSpec.DEFAULT).backgroundColor
                is PassBundleItem -> ctx.getColorByName("timetableOtherBg") ?: ContextCompat.getColor(ctx, R.color.timetableOtherBg)
                is MerchOrderItem -> ctx.getColorByName("timetableOtherBg") ?: ContextCompat.getColor(ctx, R.color.timetableOtherBg)
            }
        )
        // Each kind reads a different date; a null at any step of the chain leaves the time empty.
        timeTextView.text = when (m) {
            is TimetableSlot -> m.item.startDate?.let { DateFormatter.formatTime(it) } ?: ""
            is PassBundleItem -> m.bundle.passRecord?.date?.let { DateFormatter.formatTime(it) } ?: ""
            is MerchOrderItem -> m.order.pickupDate?.passRecord?.date?.let { DateFormatter.formatTime(it) } ?: ""
        }
        timeTextView.setTextColor(m.getTextColor(ctx))
        // The flag comes from the adapter, so it is the same for every cell; when shown, non-slot
        // items get an empty stage name.
        if (adapter.hideStageName) {
            stageNameTextView.makeGone()
        } else {
            stageNameTextView.makeVisible()
            stageNameTextView.text = when (m) {
                is TimetableSlot -> m.item.stage.name
                is PassBundleItem -> ""
                is MerchOrderItem -> ""
            }
            stageNameTextView.setTextColor(m.getTextColor(ctx))
        }
        // The title is the artist name, the first pass's reservation category (empty when there
        // are no passes), or a string resource for merch orders.
        artistNameTextView.text = when (m) {
            is TimetableSlot -> m.item.artist.name
            is PassBundleItem -> m.bundle.passes.firstOrNull()?.reservationCategory?.name ?: ""
            is MerchOrderItem -> ctx.getStringResource("timetable_merch_order") ?: ""
        }
        artistNameTextView.setTextColor(m.getTextColor(ctx))
        // getFlag has three states: null hides the heart, while true or false picks the active or
        // inactive drawable.
        val isFave = m.getFlag()
        if (isFave == null) {
            likeImage.makeGone()
        } else {
            likeImage.makeVisible()
            likeImage.setImageResource(if (isFave) R.drawable.like_timetable_active else R.drawable.like_timetable_inactive)
        }
        // Pass bundles always show the reserved badge, merch orders never do, and slots follow
        // isReserved.
        val showReserveIcon = when (m) {
            is TimetableSlot -> m.item.isReserved
            is PassBundleItem -> true
            is MerchOrderItem -> false
        }
        if (showReserveIcon) {
            reservedView.makeVisible()
            reservedCheckIconImageView.setTintColor(m.getTextColor(ctx))
            reservedTextView.setTextOrHideIfNull(ctx.getStringResource("timetable_reserved"))
            reservedTextView.setTextColor(m.getTextColor(ctx))
        } else {
            reservedView.makeGone()
        }
        // Set only in the compact branch; it later picks the tag size and the padding subtracted
        // from the title height.
        var short = false
        val tags = when (m) {
            is TimetableSlot -> m.item.tags
            is PassBundleItem -> null
            is MerchOrderItem -> null
        } ?: emptyList()
        val tagLabels = tags.map { it.name }.filterNotNull()
        // Compact layout is used when the cell is not tall enough for the time row plus one line per tag
        val minTopMargin = dpToPx(30f) + tagLabels.size * dpToPx(9f)
        tagLabels.run {
            // For example, rowCount 2 with rowHeight 100 gives 150 px.
            val maxTopMargin = (c.rowCount - 0.5) * adapter.rowHeight
            // For example, with 2 named tags minTopMargin is 30dp + 18dp = 48dp; if the row
            // dimension were 40dp, 1 row (40 ≤ 48) goes compact and 2 rows (80) stay regular.
            if (resources.getDimension(R.dimen.timetable_height_for_row) * c.rowCount <= minTopMargin) {
                short = true
                (subtitlesContainer.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = dpToPx(2f).toInt()
                (tagsView.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin = 0
                (artistNameTextView.layoutParams as? RelativeLayout.LayoutParams)?.let { artistNameTextViewLP ->
                    artistNameTextViewLP.topMargin = 0
                    artistNameTextViewLP.bottomMargin = 2
                }
                (likeImage.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 1
                // The textSize setter takes sp, while the read on the maxHeight line returns px.
                timeTextView.textSize = 8.0f
                j_2.c(artistNameTextView, 6, 9, 1, 2)
            }
            val lineHeight = j_2.a(artistNameTextView)
            // For example, 150 - 24 px of text - 20 px of padding = 106; with a line height of 30
            // that gives 3 lines after truncation.
            val maxHeight = maxTopMargin - timeTextView.textSize - convertDpToPx(if (short) 5f else 10f, context)
            artistNameTextView.maxLines = (maxHeight / lineHeight).toInt()
        }
        when {
            // The grid gets all tags, including those with a null name, even though only named
            // tags count toward the compact check.
            tags.isEmpty() -> tagsView.makeGone()
            else -> {
                tagsView.makeVisible()
                tagsView.populateTagGrid(tags, true, size = if (short) TagSize.Small else TagSize.Regular)
            }
        }
    }

    fun addListener(listener: CellListener) {
        listeners.add(listener)
    }

    /**
     * Sends the touch to the same gestureDetector, for any view that registers this as its touch
     * listener.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onTouchEvent(ev)

        val result = gestureDetector.onTouchEvent(ev)
        // Taking ACTION_DOWN keeps the rest of the gesture coming to this view even when the
        // detector ignores the down.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) return true
        return result
    }

    /**
     * super.performClick still runs the standard click handling before the listeners are told; the
     * method always reports the click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        for (listener in listeners) {
            listener.onCellClick(this)
        }
        return true
    }

    companion object
}
