package com.solbevia.fespli.view.timetable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

import com.otaliastudios.zoom.ZoomApi
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TimetableViewBinding
import com.solbevia.fespli.extension.asTimetableStartTimeString
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.TimetableHeader
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.timetable.SlotItem

import java.util.Calendar
import java.util.Date

class TimetableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr),
        ZoomEngine.Listener {


    val hourColumnWidthDp = 26f
    /** Column width in dp at zoom 1. */
    var columnWidth: Float = 0f
    var numberOfColumn: Int = DEFAULT_VALUE
    val zoomLayout: ZoomLayout
    val topMarginDp = 10f
    val cellPaddingDp = 1f
    var adapter: TimetableSpreadSheetViewAdapter? = null
    private val columnScroll: ScrollView
    private val columnScrollRight: ScrollView
    private val rowScroll: HorizontalScrollView
    val contentSpreadSheetView: SpreadSheetView
    val hourHeader: HourHeader
    val hourHeaderRight: HourHeader
    private val stageHeader: StageHeader
    var congestions: List<Congestion>? = null
    private val openTimeText: TextView
    var sheet: TimetableSheet? = null
    private var isHiddenStageHeader = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val binding = DataBindingUtil.inflate<TimetableViewBinding>(
                LayoutInflater.from(context), R.layout.timetable_view, this, true)
        binding.colors = context.store?.state?.colors

        zoomLayout = findViewById(R.id.timetable_view_content_scroll)
        zoomLayout.engine.addListener(this)
        zoomLayout.engine.setTransformation(ZoomApi.TRANSFORMATION_CENTER_INSIDE, Gravity.TOP)

        columnScroll = findViewById(R.id.timetable_view_column_scroll)
        columnScrollRight = findViewById(R.id.timetable_view_column_scroll_right)
        rowScroll = findViewById(R.id.timetable_view_row_scroll)

        contentSpreadSheetView = findViewById(R.id.timetable_view_spread_sheet_view)
        hourHeader = findViewById(R.id.timetable_view_hour_header)
        hourHeaderRight = findViewById(R.id.timetable_view_hour_header_right)
        stageHeader = findViewById(R.id.timetable_view_stage_header)
        openTimeText = findViewById(R.id.timetable_view_open_time)

        // The side columns only follow the zoom pan (see onUpdate); touches never scroll them.
        @SuppressLint("ClickableViewAccessibility")
        val ignoreTouch = View.OnTouchListener { _, _ -> true }
        columnScroll.setOnTouchListener(ignoreTouch)
        columnScrollRight.setOnTouchListener(ignoreTouch)
    }

    fun getHeader(): TimetableHeader? {
        return sheet?.header
    }

    override fun onIdle(engine: ZoomEngine) {}

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        val adapter = this.adapter ?: return
        val zoom = engine.realZoom
        columnScroll.run {
            // The side columns cannot scroll by themselves, so they follow the zoom pan here. The
            // pan is negated and scaled by zoom to turn it into a scroll offset.
            scrollTo(0, (zoom * -engine.panY).toInt())
        }
        columnScrollRight.run {
            scrollTo(0, (zoom * -engine.panY).toInt())
        }
        rowScroll.run {
            // Stage columns follow the horizontal pan in the same way.
            scrollTo((zoom * -engine.panX).toInt(), 0)
        }
        layoutHeaders(adapter, zoom)
        // The current-time line is re-laid out on every pan or zoom so it stays on the matching
        // minute.
        updateCurrentTimeLine(isHiddenCurrentTimeLine)
    }

    /**
     * Badges over each stage: the congestion status (busy or restricted) and the lag, only on a
     * date that is today or going on.
     */
    fun buildStageCongestions(): HashMap<Int, List<Badge>> {
        val map = HashMap<Int, List<Badge>>()
        val date = sheet?.date ?: return map
        if (!date.isToday && !date.isOpen) return map
        getHeader()?.stages()?.forEach { stage ->
            val congestion = congestions?.firstOrNull { it.stageIds.contains(stage.id) }
            map[stage.id] = listOfNotNull(
                    when (congestion?.status?.ordinal) {
                        // Only congestion statuses with ordinal 1 or 2 show a status label. The
                        // lag label is added whenever a congestion matches the stage.
                        1, 2 -> congestion.getStatusLabel(context)
                        else -> null
                    },
                    congestion?.getLagLabel(context)
            )
        }
        return map
    }

    /** True when the date has no known opening time, so no current-time line is drawn. */
    val isHiddenCurrentTimeLine: Boolean
        get() = sheet?.date?.startAt == null

    fun updateCongestions(congestions: List<Congestion>) {
        this.congestions = congestions
        val header = getHeader() ?: return
        stageHeader.reloadBadges(header, buildStageCongestions())
    }

    /**
     * Lays the cells of one festival date out on the grid: one column per stage, one row per
     * minute from the date's opening.
     *
     * @param showGrid true for the grid of all stages, whose cells leave the stage name out since
     * the stage header names the column
     * @param supportsZooming true when the columns are no stages (my timetable): the stage header
     * is hidden
     * @param interval the number of grid columns
     * @param quantizedUnitHeight columns shown at first
     * @param quantizedUnitWidth columns shown at the smallest zoom (zoom 1)
     * @param quantizedZoomLv columns shown at the largest zoom
     * @param congestions the congestions shown as badges over the stages
     */
    @SuppressLint("SetTextI18n")
    fun setAdapter(
            showGrid: Boolean,
            supportsZooming: Boolean,
            interval: Int,
            quantizedUnitHeight: Float,
            quantizedUnitWidth: Float,
            quantizedZoomLv: Float,
            sheet: TimetableSheet,
            congestions: List<Congestion>?,
            cellMap: HashMap<SpreadSheetViewCell, SlotItem>,
            itemEventListener: TimetableItemCellEventListener) {
        this.sheet = sheet
        this.congestions = congestions
        this.isHiddenStageHeader = supportsZooming
        val festivalDate = sheet.date
        val openTime = festivalDate.startAt
        val closeTime = festivalDate.finishAt

        if (openTime != null) {
            openTimeText.setTextColorSecondary()
            openTimeText.text = context.getStringByName("timetable_open_time_text")
                    ?.format(openTime.asTimetableStartTimeString())
                    ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        } else {
            openTimeText.text = ""
        }

        val openCloseMinutes =
                if (openTime != null && closeTime != null) {
                    (closeTime.time - openTime.time).toInt() / 1000 / 60
                } else {
                    DEFAULT_VALUE
                }
        this.numberOfColumn = interval
        // Zoom limits and the initial zoom are applied only on the first setup. Later calls keep
        // the user's current zoom.
        if (adapter == null) {
            zoomLayout.engine.setMinZoom(1f, ZoomApi.TYPE_REAL_ZOOM)
            zoomLayout.engine.setMaxZoom(
                    Math.max(1f, quantizedUnitWidth / quantizedZoomLv), ZoomApi.TYPE_REAL_ZOOM)
            // Posted to run after the current layout pass, once sizes are known.
            post { zoomLayout.moveTo(Math.max(1f, quantizedUnitWidth / quantizedUnitHeight) * zoomLayout.zoom / zoomLayout.realZoom, zoomLayout.panX, zoomLayout.panY, false) }
        }

        val viewWidth =
                if (measuredWidth != 0) {
                    measuredWidth
                } else {
                    context.resources.displayMetrics.widthPixels
                }.toFloat()
        // This is the column width in dp at zoom 1. On a 360dp screen with 6 columns it is (360 -
        // 26) / 6, about 55.7dp.
        columnWidth = (viewWidth / context.resources.displayMetrics.density - hourColumnWidthDp) / quantizedUnitWidth
        // Minutes past the full hour of the opening time, from 0 to 59. The adapter gets the same
        // offset that the hour labels use.
        val openCalendar = Calendar.getInstance()
        openCalendar.time = openTime ?: Date(0)
        val openMinutes: Int = openCalendar[Calendar.HOUR_OF_DAY] * 60 + openCalendar[Calendar.MINUTE]
        val openMinuteOffset: Int = openMinutes % 60
        val adapter = TimetableSpreadSheetViewAdapter(
                context, showGrid, supportsZooming, resources.getDimension(R.dimen.timetable_stage_height),
                dpToPx(columnWidth),
                // One row is one minute; the dimension is the height of an hour.
                resources.getDimension(R.dimen.timetable_height_for_row) / 60f,
                dpToPx(cellPaddingDp),
                openCloseMinutes, interval, openMinuteOffset, cellMap, itemEventListener)
        this.adapter = adapter

        // Labels from a previous setup are removed before rebuilding, so calling setup again does
        // not duplicate them.
        hourHeader.hourLabels.forEach { hourHeader.removeView(it) }
        hourHeader.hourLabels.clear()
        // The first label sits at the next full hour after opening. With an opening time of 17:20
        // the first label reads 18. Later labels follow every 60 minutes until the close time is
        // reached.
        for (i in 60 - openMinuteOffset until openCloseMinutes step 60) {
            val label = TextView(hourHeader.context).apply {
                // The view id is the label's minute offset from opening, so each label in one
                // header gets a distinct id.
                id = i
                text = ((i + openMinutes) / 60).toString()
            }
            hourHeader.addView(label, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            })
            hourHeader.hourLabels.add(label)
        }

        // With the stage header hidden, the content no longer needs space above it.
        val topMargin = if (supportsZooming) {
            stageHeader.visibility = View.GONE
            0
        } else {
            stageHeader.visibility = View.VISIBLE
            // The top margin reserves room for every header row plus a fixed gap.
            (sheet.header.rowCount * adapter.headerHeight + dpToPx(topMarginDp)).toInt()
        }
        listOf(columnScroll, columnScrollRight, zoomLayout).forEach { view ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                this.topMargin = topMargin
                view.layoutParams = this
            }
        }

        stageHeader.loadHeader(sheet.header)
        stageHeader.reloadBadges(sheet.header, buildStageCongestions())
        contentSpreadSheetView.adapter = adapter
        updateLayoutSizes()
    }

    /**
     * This centres the target at 45% of the visible height, allowing for the top margin. It is
     * clamped between 0 and the scrollable range, then negated for the pan direction.
     */
    fun getScrollYForDate(date: Date): Float = -getOffsetForDate(date).let { offset ->
        val topMargin = ((zoomLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).toFloat()
        val containerHeight = zoomLayout.engine.containerHeight
        Math.max(0f, Math.min(
                offset - (containerHeight + topMargin) * 0.45f + topMargin,
                zoomLayout.engine.contentHeight - containerHeight))
    }

    /** The unzoomed vertical offset of a time from the date's opening, in pixels. */
    fun getOffsetForDate(date: Date): Float {
        val rowHeight = adapter?.heightUnit ?: 1f
        val openTime = sheet?.date?.startAt
        val targetMinutes: Int =
                if (openTime != null) {
                    ((date.time - openTime.time) / 1000 / 60).toInt()
                } else {
                    DEFAULT_VALUE
                }
        return rowHeight * targetMinutes
    }

    fun scrollToDate(date: Date) {
        zoomLayout.panTo(zoomLayout.engine.panX, getScrollYForDate(date), true)
    }

    fun scrollToCurrentTimeline() {
        scrollToDate(Date())
    }

    private fun layoutHeaders(adapter: TimetableSpreadSheetViewAdapter, zoom: Float) {
        val sheet = this.sheet ?: return
        val rowHeight = zoom * adapter.heightUnit
        // The header height is rounded so both hour headers match the zoomed content height
        // exactly.
        val headerHeight = Math.rint((adapter.numberOfRow * rowHeight).toDouble()).toInt()
        listOf(hourHeader, hourHeaderRight).forEach {
            it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        }
        val openCalendar = Calendar.getInstance()
        openCalendar.time = sheet.date.startAt ?: Date(0)
        val openMinuteOffset = (openCalendar[Calendar.HOUR_OF_DAY] * 60 + openCalendar[Calendar.MINUTE]) % 60
        hourHeader.layoutHourLabels(rowHeight, openMinuteOffset)
        if (!isHiddenStageHeader) {
            stageHeader.layoutHeader(sheet.header, zoom * adapter.widthUnit, adapter.headerHeight, dpToPx(cellPaddingDp * zoom))
        }
    }

    fun updateLayoutSizes() {
        val adapter = this.adapter ?: return
        layoutHeaders(adapter, zoomLayout.engine.realZoom)
        // The height stays unzoomed, since the zoom layout scales its content.
        contentSpreadSheetView.layoutParams = FrameLayout.LayoutParams(
                (adapter.widthUnit * numberOfColumn).toInt(),
                (adapter.numberOfRow * adapter.heightUnit).toInt())
        updateCurrentTimeLine(isHiddenCurrentTimeLine)
    }

    /** 時間ヘッダーにも現在時刻の線を表示する */
    val showHourHeaderSync = true

    /**
     * Places the current-time line on the grid and both hour headers; hidden hides it.
     */
    fun updateCurrentTimeLine(hidden: Boolean) {
        val zoom = zoomLayout.engine.realZoom
        val timeMinutes = getOffsetForDate(Date())
        val currentTimeIndicatorHeight = dpToPx(2f)
        contentSpreadSheetView.currentTimeLineView.run {
            // The content line is not scaled because it sits inside the zoomed content. The header
            // lines below are outside it, so they are multiplied by zoom.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.rint(currentTimeIndicatorHeight.toDouble()).toInt()).also {
                it.topMargin = Math.rint(timeMinutes.toDouble()).toInt()
            }
            // This keeps the time line drawn above the event cells.
            bringToFront()
            visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        }
        if (showHourHeaderSync) {
            listOf(hourHeader, hourHeaderRight).forEach { header ->
                header.currentTimeLineView.run {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.rint((currentTimeIndicatorHeight * zoom).toDouble()).toInt()).also {
                        it.topMargin = Math.rint((timeMinutes * zoom).toDouble()).toInt()
                    }
                    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }
}
