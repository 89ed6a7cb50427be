/*
 * Renders one timetable slot as a tappable cell and reports taps to registered listeners. bind
 * fills the inflated layout from a SlotItem: colours, like and reserved states, text sizing from
 * the cell's height, and a freshly built column of tags. bind can run again on the same view.
 * Touches on the background view and on the cell itself feed one GestureDetector, which tells a
 * single tap from a double tap. Single taps go through performClick, and both kinds are sent to
 * every entry in listeners.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.timetable.SlotItem
import com.solbevia.fespli.view.TagView

open class TimetableItemCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TimetableItemCellView(context, attrs, defStyleAttr), View.OnTouchListener {

    override var cell: SpreadSheetViewCell? = null
    /**
     * Listeners are notified in insertion order; adding the same listener twice makes it fire
     * twice, and removeListener drops only the first occurrence.
     */
    var listeners = ArrayList<TimetableItemCellEventListener>()
    protected var backgroundView: View
    protected var tagsView: LinearLayout
    protected var timeTextView: TextView
    protected var stageNameTextView: AppCompatTextView
    protected var reservedView: View
    protected var reservedCheckIconImageView: ImageView
    protected var reservedTextView: AppCompatTextView
    protected var likeImage: ImageView
    protected var artistNameTextView: AppCompatTextView
    protected var gestureDetector: GestureDetector

    init {
        // Inflating with attachToRoot true makes the layout's children children of this
        // RelativeLayout, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.timetable_item_cell, this, true)

        backgroundView = findViewById(R.id.timetable_item_cell_background)
        tagsView = findViewById(R.id.timetable_item_cell_tags)
        timeTextView = findViewById(R.id.timetable_item_cell_time_text)
        stageNameTextView = findViewById(R.id.timetable_item_cell_stage_name)
        reservedView = findViewById(R.id.timetable_item_cell_reserved)
        reservedCheckIconImageView = findViewById(R.id.timetable_item_cell_reserved_check_icon)
        reservedTextView = findViewById(R.id.timetable_item_cell_reserved_text)
        likeImage = findViewById(R.id.timetable_item_cell_like_image)
        artistNameTextView = findViewById(R.id.timetable_item_cell_artist_name_text)

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Fires only once the double-tap timeout passes without a second tap, so a double tap
            // never also produces a single tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                performClick()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Iterates over a copy so a listener may add or remove listeners during the
                // callback without a ConcurrentModificationException.
                listeners.toList().forEach { it.onDoubleTap(this@TimetableItemCell) }
                return true
            }
        })

        // Touches that land on the background view reach the same detector through onTouch.
        backgroundView.setOnTouchListener(this)
    }

    override fun bind(item: SlotItem, cell: SpreadSheetViewCell, adapter: TimetableSpreadSheetViewAdapter) {
        this.cell = cell
        setBackgroundColor(item.bgColor(context))

        timeTextView.text = item.startTimeText
        timeTextView.setTextColor(item.textColor(context))

        // The flag applies to the whole grid; show() is needed because a rebound view may have
        // been hidden by an earlier bind.
        if (adapter.isHiddenStageName) {
            stageNameTextView.gone()
        } else {
            stageNameTextView.show()
            stageNameTextView.text = item.subtitle(context)
            stageNameTextView.setTextColor(item.textColor(context))
        }

        artistNameTextView.text = item.title(context)
        artistNameTextView.setTextColor(item.textColor(context))

        // isLiked has three states: null hides the heart entirely, while true and false pick the
        // active or inactive drawable.
        when (item.isLiked) {
            null -> likeImage.gone()
            true -> {
                likeImage.show()
                likeImage.setImageResource(R.drawable.like_timetable_active)
            }
            false -> {
                likeImage.show()
                likeImage.setImageResource(R.drawable.like_timetable_inactive)
            }
        }

        if (item.isReserved) {
            reservedView.show()
            ColorBindingAdapter.setTint(reservedCheckIconImageView, item.textColor(context))
            reservedTextView.setTextOrNull(context.getStringByName("timetable_reserved"))
            reservedTextView.setTextColor(item.textColor(context))
        } else {
            reservedView.gone()
        }

        // Usable slot height holds back half a row unit, e.g. cell.height 30 with heightUnit 2
        // gives (30 - 0.5) * 2 = 59.
        val h = (cell.height - 0.5) * adapter.heightUnit
        if (cell.height <= 15) {
            // Short slots get tighter margins and a smaller, auto-sized artist name
            (timeTextView.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 2
            val artistNameLayoutParams = artistNameTextView.layoutParams as? RelativeLayout.LayoutParams
            artistNameLayoutParams?.topMargin = 1
            artistNameLayoutParams?.bottomMargin = 2
            (likeImage.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 1

            // The textSize setter takes sp, and the auto-size range below is 4 to 6 sp in 1 sp
            // steps.
            timeTextView.textSize = 5f
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                artistNameTextView,
                4,
                6,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

            // Line count is how many lines of the smallest auto-size text fit below the time text
            // after a 5dp allowance; e.g. h 59, time text 15px, 5dp as 10px and minimum 12px give
            // (59 - 15 - 10) / 12 = 2.83, truncated to 2.
            artistNameTextView.maxLines =
                ((h - timeTextView.textSize - context.dpToPx(5f)) / TextViewCompat.getAutoSizeMinTextSize(
                    artistNameTextView
                )).toInt()
        } else {
            // Taller slots hold back 10dp instead of 5dp and divide by whatever auto-size minimum
            // the artist name already has, since this branch configures no auto-size itself.
            artistNameTextView.maxLines =
                ((h - timeTextView.textSize - context.dpToPx(10f)) / TextViewCompat.getAutoSizeMinTextSize(
                    artistNameTextView
                )).toInt()
        }

        // Cleared first because bind can run again on an existing view through updateView, which
        // would otherwise stack duplicate tags.
        tagsView.removeAllViews()
        item.tags?.forEachIndexed { index, tag ->
            val view = TagView(context).apply {
                bind(tag, context)
                forTimetable()
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The 2dp gap goes only between tags, not above the first one.
            if (index > 0) {
                layoutParams.topMargin = context.dpToPx(2f).toInt()
            }
            view.layoutParams = layoutParams
            tagsView.addView(view)
        }
    }

    override fun addListener(listener: TimetableItemCellEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TimetableItemCellEventListener) {
        listeners.remove(listener)
    }

    /**
     * ACTION_DOWN is claimed whatever the detector returns, so Android keeps delivering the rest
     * of the gesture to this view; later events report the detector's result, and a null event
     * falls back to default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            val result = gestureDetector.onTouchEvent(it)
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    true
                }
                else -> {
                    result
                }
            }
        } ?: super.onTouchEvent(event)
    }

    /**
     * Returns the detector's result as is; unlike onTouchEvent, it does not force ACTION_DOWN to
     * be consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * super.performClick runs any OnClickListener and the accessibility click event before
     * listeners get onSingleTap; the click is always reported as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        listeners.toList().forEach {
            it.onSingleTap(this)
        }
        return true
    }
}
