package com.solbevia.fespli.view.timetable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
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
import androidx.databinding.DataBindingUtil

import app.binding.Badge
import app.binding.TimetableSheet
import databinding.TimetableViewBinding
import app.home.CornerPosition
import app.home.HtmlTextHost
import app.timetable.ScheduleItem
import ui.disableScrolling
import ui.dpToPx
import ui.getAppState
import ui.getStringResource
import ui.setTextColorSecondary

import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomLayout
import com.solbevia.fespli.model.Congestion
import com.galritro.app.R

import format.DateFormatter

import java.util.Calendar
import java.util.Date

import timetable.BaseCellView
import timetable.CellKey
import timetable.CellListener
import timetable.StageCellView
import timetable.TimetableCellAdapter
import timetable.TimetableZoomRunnable

import unnamed.TimetableHeader

class TimetableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr),
        ZoomEngine.Listener {


    val hourColumnWidthDp = 26f
    var columnWidth: Float = 0f
    var selectedDay: Int = DEFAULT_VALUE
    val zoomLayout: ZoomLayout
    val topMarginDp = 10f
    val cellPaddingDp = 1f
    var timetableLayout: TimetableCellAdapter? = null
    private val columnScroll: ScrollView
    private val columnScrollRight: ScrollView
    private val rowScroll: HorizontalScrollView
    val contentSpreadSheetView: SpreadSheetView
    val hourHeader: HourHeader
    val hourHeaderRight: HourHeader
    private val stageHeader: StageHeader
    var maxZoom = 6f
    var congestions: List<Congestion>? = null
    private val openTimeText: TextView
    var sheet: TimetableSheet? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val binding = DataBindingUtil.inflate<TimetableViewBinding>(
                LayoutInflater.from(context), R.layout.timetable_view, this, true)
        binding.colors = context.getAppState()?.value?.colors

        zoomLayout = findViewById(R.id.timetable_view_content_scroll)
        zoomLayout.engine.addListener(this)
        zoomLayout.engine.setTransformation(0, Gravity.TOP)

        columnScroll = findViewById(R.id.timetable_view_column_scroll)
        columnScrollRight = findViewById(R.id.timetable_view_column_scroll_right)
        rowScroll = findViewById(R.id.timetable_view_row_scroll)

        contentSpreadSheetView = findViewById(R.id.timetable_view_spread_sheet_view)
        hourHeader = findViewById(R.id.timetable_view_hour_header)
        hourHeaderRight = findViewById(R.id.timetable_view_hour_header_right)
        stageHeader = findViewById(R.id.timetable_view_stage_header)
        openTimeText = findViewById(R.id.timetable_view_open_time)

        columnScroll.disableScrolling()
        columnScrollRight.disableScrolling()
        rowScroll.disableScrolling()
    }

    fun getHeader(): TimetableHeader? {
        return sheet?.header
    }

    override fun onIdle(engine: ZoomEngine) {}

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        val timetableLayout = this.timetableLayout
        val sheet = this.sheet
        if (timetableLayout == null || sheet == null) return
        val zoom = engine.realZoom
        val rowHeight = zoom * timetableLayout.rowHeight
        // The header height is rounded so both hour headers match the zoomed content height
        // exactly.
        val headerHeight = Math.rint((timetableLayout.startHour * rowHeight).toDouble()).toInt()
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
        hourHeader.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        }
        hourHeaderRight.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        }
        val date = sheet.date
        val openCalendar = Calendar.getInstance()
        openCalendar.time = date.startTime
        // This holds minutes past the full hour, not an hour. An opening time of 17:20 gives 20,
        // which places the hour labels at the same offset used when they were built.
        val openHour = (openCalendar[Calendar.HOUR_OF_DAY] * 60 + openCalendar[Calendar.MINUTE]) % 60
        hourHeader.layoutHourLabels(rowHeight, openHour)

        val w = dpToPx(columnWidth * zoom)
        val padding = dpToPx(cellPaddingDp * zoom)
        stageHeader.layoutHeader(sheet.header, w, timetableLayout.cellWidth, padding)
        // The current-time line is re-laid out on every pan or zoom so it stays on the matching
        // minute.
        updateCurrentTimeIndicator(hasNoOpenTime)
    }

    fun buildStageCongestions(): HashMap<Int, List<Badge>> {
        val map = HashMap<Int, List<Badge>>()
        val date = sheet?.date ?: return map
        date.stages.forEach { stage ->
            if (!date.isToday && !date.hasOpenTime) return@forEach
            val congestion = congestions?.firstOrNull { it.stageIds.contains(stage.id) }
            map.put(stage.id, listOf(
                    when (congestion?.status?.ordinal) {
                        // Only congestion statuses with ordinal 1 or 2 show a status label. The
                        // lag label is added whenever a congestion matches the stage.
                        1, 2 -> congestion?.getStatusLabel(context)
                        else -> null
                    },
                    congestion?.run { getLagLabel(context) }
            ).filterNotNull())
        }
        return map
    }

    val hasNoOpenTime: Boolean
        get() = !(sheet?.date?.hasOpenTime ?: false)

    fun rebuildStageHeader() {
        val header = getHeader() ?: return

        // Old stage cells are removed first so that repeated calls do not add duplicate columns.
        stageHeader.removeAllViews()
        header.items.forEachIndexed { index, item ->
            val cornerPositions = mutableListOf<CornerPosition>()
            // The first and last stage cells get rounded top corners. A single stage gets both.
            if (index == 0) cornerPositions += CornerPosition.TOP_LEFT
            if (index == header.items.size - 1) cornerPositions += CornerPosition.TOP_RIGHT
            stageHeader.addView(
                    StageCellView(stageHeader.context).apply {
                        bind(item, cornerPositions)
                    },
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            )
        }
        stageHeader.bindHeader(header, buildStageCongestions())

        updateLayoutSizes()
    }

    @SuppressLint("SetTextI18n")
    fun setupTimetable(
            hideStageName: Boolean,
            unlimitedRows: Boolean,
            selectedDay: Int,
            maxZoom: Float,
            winWidth: Float,
            minZoom: Float,
            sheet: TimetableSheet,
            congestions: List<Congestion>,
            cellMap: HashMap<CellKey, ScheduleItem>,
            itemCellListener: CellListener,
            simpleHtmlable: HtmlTextHost) {
        this.sheet = sheet
        this.congestions = congestions
        val festivalDate = sheet.date
        val openTime = festivalDate.startTime
        val closeTime = festivalDate.endTime

        if (openTime != null) {
            openTimeText.setTextColorSecondary()
            simpleHtmlable.setHtmlText(openTimeText, context.getStringResource("timetable_open_time_text")?.format(DateFormatter.formatTime(openTime)))
        } else {
            openTimeText.text = ""
        }

        val openCloseMinutes =
                if (openTime != null && closeTime != null) {
                    (closeTime.time - openTime.time).toInt() / 1000 / 60
                } else {
                    DEFAULT_VALUE
                }
        this.selectedDay = selectedDay
        this.maxZoom = maxZoom
        // Zoom limits and the initial zoom are applied only on the first setup. Later calls keep
        // the user's current zoom.
        if (timetableLayout == null) {
            zoomLayout.engine.setMinZoom(1f, 1)
            zoomLayout.engine.setMaxZoom(
                    Math.max(1f, maxZoom / minZoom), 1)
            // This is posted to run after the current layout pass, presumably once sizes are
            // known.
            Handler(Looper.getMainLooper()).post(TimetableZoomRunnable(this, maxZoom, winWidth))
        }

        val colWidth =
                if (measuredWidth != 0) {
                    measuredWidth
                } else {
                    context.resources.displayMetrics.widthPixels
                }.toFloat()
        // This is the column width in dp at max zoom. On a 360dp screen with maxZoom 6 it is (360
        // - 26) / 6, about 55.7dp.
        columnWidth = (colWidth / context.resources.displayMetrics.density - hourColumnWidthDp) / this.maxZoom
        val openCalendar = Calendar.getInstance()
        openCalendar.time = openTime
        // Minutes past the full hour of the opening time, from 0 to 59. The adapter gets the same
        // offset that the hour labels use.
        val openMinuteOffset: Int = (openCalendar[Calendar.HOUR_OF_DAY] * 60 + openCalendar[Calendar.MINUTE]) % 60
        this.timetableLayout = TimetableCellAdapter(
                context, hideStageName, unlimitedRows, resources.getDimension(R.dimen.timetable_stage_height),
                dpToPx(columnWidth),
                resources.getDimension(R.dimen.timetable_height_for_row),
                resources.getDimension(R.dimen.timetable_margin),
                openCloseMinutes, selectedDay, openMinuteOffset, cellMap, itemCellListener)

        val openCalendar1 = Calendar.getInstance()
        openCalendar1.time = openTime
        val openMinutes: Int = openCalendar1[Calendar.HOUR_OF_DAY] * 60 + openCalendar1[Calendar.MINUTE]
        val openCalendar2 = Calendar.getInstance()
        openCalendar2.time = openTime
        val openHour: Int = (openCalendar2[Calendar.HOUR_OF_DAY] * 60 + openCalendar2[Calendar.MINUTE]) % 60

        // Labels from a previous setup are removed before rebuilding, so calling setup again does
        // not duplicate them.
        hourHeader.hourLabels.forEach { hourHeader.removeView(it) }
        hourHeader.hourLabels.clear()
        // The first label sits at the next full hour after opening. With an opening time of 17:20,
        // openHour is 20 and openMinutes is 1040, so i starts at 40 and the first label reads (40
        // + 1040) / 60 = 18. Later labels follow every 60 minutes until the close time is reached.
        for (i in 60 - openHour until openCloseMinutes step 60) {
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

        // With unlimited rows the stage header is hidden, so the content no longer needs space
        // above it.
        if (unlimitedRows) {
            stageHeader.visibility = View.GONE
            (columnScroll.layoutParams as? LayoutParams)?.run {
                topMargin = 0
                columnScroll.layoutParams = this
            }
            (columnScrollRight.layoutParams as? LayoutParams)?.run {
                topMargin = 0
                columnScrollRight.layoutParams = this
            }
            (zoomLayout.layoutParams as? LayoutParams)?.run {
                topMargin = 0
                zoomLayout.layoutParams = this
            }
        } else {
            listOf(columnScroll, columnScrollRight, zoomLayout).forEach { view ->
                (view.layoutParams as LayoutParams).run {
                    // The top margin reserves room for every header row, using the cell width as
                    // the row height, plus a fixed gap.
                    topMargin = sheet.header.getRowCount() * (this@TimetableView.timetableLayout!!.cellWidth.toInt()) + dpToPx(topMarginDp).toInt()
                    view.layoutParams = this
                }
            }
        }

        // The header is rebuilt after timetableLayout is set, because updateLayoutSizes returns
        // early without it.
        rebuildStageHeader()
        contentSpreadSheetView.setAdapter(timetableLayout)
        updateCurrentTimeIndicator(hasNoOpenTime)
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

    fun getOffsetForDate(date: Date): Float {
        val rowHeight = timetableLayout?.rowHeight ?: 1f
        val openTime = sheet?.date?.startTime
        val targetMinutes: Int =
                if (openTime != null) {
                    (date.time - openTime.time).toInt() / 1000 / 60
                } else {
                    DEFAULT_VALUE
                }
        // rowHeight here is per minute, so the returned value is an unzoomed vertical pixel
        // offset.
        return rowHeight * targetMinutes
    }

    fun updateLayoutSizes() {
        val timetableLayout = this.timetableLayout
        val sheet = this.sheet
        if (timetableLayout == null || sheet == null) return
        val zoom = zoomLayout.engine.realZoom
        val rowHeight = zoom * timetableLayout.rowHeight
        val headerHeight = Math.rint((rowHeight * timetableLayout.startHour).toDouble()).toInt()
        hourHeader.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        }
        hourHeaderRight.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
        }
        val date = sheet.date
        val openCalendar = Calendar.getInstance()
        openCalendar.time = date.startTime
        val openHour = (openCalendar[Calendar.HOUR_OF_DAY] * 60 + openCalendar[Calendar.MINUTE]) % 60
        hourHeader.layoutHourLabels(rowHeight, openHour)

        val w = dpToPx(columnWidth * zoom)
        val padding = dpToPx(cellPaddingDp * zoom)
        stageHeader.layoutHeader(sheet.header, w, timetableLayout.cellWidth, padding)
        // When selectedDay is 0, the grid fills the view minus the hour column. Otherwise the
        // width is columnWidth times selectedDay.
        val chWidth = if (selectedDay == 0) {
            measuredWidth.toFloat() - dpToPx((hourColumnWidthDp - cellPaddingDp))
        } else {
            dpToPx(columnWidth * selectedDay)
        }
        // The height stays unzoomed, since the zoom layout scales its content.
        contentSpreadSheetView.layoutParams = FrameLayout.LayoutParams(chWidth.toInt(), (timetableLayout.startHour * timetableLayout.rowHeight).toInt())
        updateCurrentTimeIndicator(hasNoOpenTime)
    }

    /** 時間ヘッダーにも現在時刻の線を表示する */
    val showHourHeaderSync = true

    fun updateCurrentTimeIndicator(hasNoOpenTime: Boolean) {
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
            visibility = if (hasNoOpenTime) View.INVISIBLE else View.VISIBLE
        }
        if (showHourHeaderSync) {
            hourHeader.currentTimeLineView.run {
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.rint((currentTimeIndicatorHeight * zoom).toDouble()).toInt()).also {
                    it.topMargin = Math.rint((timeMinutes * zoom).toDouble()).toInt()
                }
                visibility = if (hasNoOpenTime) View.INVISIBLE else View.VISIBLE
            }
            hourHeaderRight.currentTimeLineView.run {
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.rint((currentTimeIndicatorHeight * zoom).toDouble()).toInt()).also {
                    it.topMargin = Math.rint((timeMinutes * zoom).toDouble()).toInt()
                }
                visibility = if (hasNoOpenTime) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    fun bindCell(cellKey: CellKey) {
        // A view is created the first time a key is bound, so later binds reuse it.
        val itemCellView: View = contentSpreadSheetView.eventViews[cellKey]
                ?: contentSpreadSheetView.addEventView(cellKey)
        // Without an adapter nothing is bound, even though the view was already added.
        val timetableLayout = this.timetableLayout ?: return
        val cell = timetableLayout.cellMap[cellKey]
        val cellView = itemCellView as? BaseCellView
        if (cellView != null && cell != null) {
            cellView.bind(cell, cellKey, timetableLayout)
        }
    }
}
