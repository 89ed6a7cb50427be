/*
 * Shows one date's timetable from the host state, with a horizontal banner carousel above it, and
 * keeps it in step with host events. The date index from the arguments picks a sheet from the host
 * state. onDataChanged turns that sheet into cellMap, which maps each CellKey to a ScheduleItem.
 * refreshContent hands the same map to TimetableView, and the event subscription, like toggles and
 * long clicks all read or update it, so every cell lookup goes through cellMap. The subscription
 * is opened in onViewCreated and closed in onDestroyView, together with the HTML renderer.
 */
package app.timetable

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.q0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.TimetableItem
import app.api2.Action
import app.api2.AppEvent
import app.api2.LikeEffect
import com.solbevia.fespli.view.timetable.TimetableView
import com.galritro.app.R
import app.binding.TimetableSheet
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.merch2.MerchOrderFragment
import app.pass.holder.PassDetailFragment
import app.store.Store
import app.ui3.BannerUrlOpenEvent
import app.ui3.dpToPx
import app.ui3.hostInterface
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.makeInvisible
import app.ui3.makeVisible
import timetable.BaseCellView
import timetable.CellKey
import timetable.CellListener
import timetable.TimetableCellView

/**
 * Acts as the cell, banner and HTML-text callback target for its own TimetableView, banner adapter
 * and renderer.
 */
internal class TimetableFragment : BaseTimetableFragment(),
        CellListener,
        BannerClickListener,
        HtmlTextHost {

    /**
     * Stays -1 when no arguments bundle is present; getOrNull(-1) then gives null, so every path
     * that reads scrollController does nothing.
     */
    private var dateIndex: Int = DEFAULT_DATE_INDEX

    /**
     * Read fresh from host state on each access, so the sheet can change between two reads within
     * one method.
     */
    override val scrollController: TimetableSheet?
        get() = hostInterface?.state?.timetable?.sheets?.getOrNull(dateIndex)

    /**
     * Replaced as a whole in initViews and when the key set changes, and patched entry by entry
     * everywhere else; the view receives this same instance in refreshContent.
     */
    private var cellMap = HashMap<CellKey, ScheduleItem>()

    /**
     * total number of items over all stages of this date
     */
    override fun getDelayFactor(): Int {
        // Sums the items over every stage of the sheet, so two stages with 3 and 5 items give 8;
        // with no sheet the result is 0.
        var delayFactor = 0
        scrollController?.date?.stages?.forEach { stage ->
            delayFactor += stage.items.count()
        }
        return delayFactor
    }

    override fun initViews() {
        cellMap = HashMap()
    }

    override fun onAfterFirstShow() {
        mainContainer.makeVisible()
        progressIndicator.makeGone()
    }

    override fun onBeforeFirstShow() {
        mainContainer.makeInvisible()
        progressIndicator.show()
        progressIndicator.isIndeterminate = true
    }

    private var subscription: Store.Subscription2? = null
    private val edgePaddingDp = 8.0f

    override fun onImagesLoaded() {
    }

    private var carouselHelper: HtmlTextRenderer? = null
    private lateinit var mainContainer: LinearLayout
    private lateinit var progressIndicator: CircularProgressIndicator

    override fun getHtmlRenderer() = carouselHelper

    lateinit var bannerCarousel: RecyclerView
    private lateinit var timetableView: TimetableView

    override fun getTimetableView(): TimetableView {
        return timetableView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the -1 default only applies when there are
        // no arguments at all.
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: DEFAULT_DATE_INDEX
    }

    override fun refreshContent() {
        val sheet = scrollController
        val firstItemTime = sheet?.date?.startTime
        // Without a sheet or a start time for the date, the view is left as it was.
        if (sheet != null && firstItemTime != null) {
            val stageCount = sheet.date.stages.count()
            val context = requireContext()
            val screenWidth = context.resources.displayMetrics.widthPixels
            val baseWidth = dpToPx(375.0f, context)
            // Scales the default stage count to screen width against a 375 dp base; for example,
            // 1080 px at density 3 gives 1080 / 1125 = 0.96.
            val ratio = screenWidth / baseWidth
            val state = hostInterface?.state

            // default visible
            val displayedStageCount = state?.tenant?.timetableNumberOfDefaultVisibleStages ?: 2.0f
            // With the default of 2 and a ratio of 0.96, this gives 1.92, clamped to at most the
            // stage count and at least 1, so a date with zero stages still reports one stage.
            val adjustedStageCount = Math.max(1.0f, Math.min(displayedStageCount * ratio, stageCount.toFloat()))

            // max visible
            val maxStageCount = state?.tenant?.timetableNumberOfMaxVisibleStages ?: 6.0f
            // Tenant limits can exceed the real number of stages, so max and min are both capped
            // by stageCount and floored at 1.
            val adjustedMaxStageCount = Math.max(1.0f, Math.min(maxStageCount, stageCount.toFloat()))

            // min visible
            val minStageCount = state?.tenant?.timetableNumberOfMinVisibleStages ?: 2.0f
            val adjustedMinStageCount = Math.max(1.0f, Math.min(minStageCount, stageCount.toFloat()))

            timetableView.setupTimetable(
                scrollable = true,
                expandable = false,
                stageCount = stageCount,
                displayedStageCount = adjustedStageCount,
                maxStageCount = adjustedMaxStageCount,
                minStageCount = adjustedMinStageCount,
                sheet = sheet,
                congestions = state?.congestions,
                cellMap = cellMap,
                timetableListener = this,
                cellListener = this)
        }
    }

    override fun onDataChanged() {
        val context = requireContext()

        // compute banner layout size
        val margin = dpToPx(17.0f, context)
        val padding = dpToPx(8.0f, context)

        // The horizontal space left after the 17 dp margin and the 8 dp padding; the carousel
        // below sizes itself from the full screen width minus its own insets instead.
        val availableWidth = resources.displayMetrics.widthPixels - margin - padding
        val displayHeight = resources.displayMetrics.heightPixels

        val banners = hostInterface?.state?.timetableBanners ?: emptyList()
        val topBanner = banners.firstOrNull()
        // Only the first banner's image, or else its fallback, decides whether the carousel is
        // shown and how tall it is.
        val topBannerSize = (topBanner?.image ?: topBanner?.fallbackImage)?.size()

        // The ratio is availableWidth divided by q0_2.h of the image size, then by the screen
        // height in pixels; at 0.35 or more the carousel is collapsed.
        if (topBannerSize == null || (availableWidth / q0_2.h(topBannerSize) / displayHeight) >= 0.35) {
            // no banner image, or the banner would take too much of the screen height: hide banner
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        } else {
            // Insets are 16 dp on the left, 8 dp on the top and right, and none at the bottom; the
            // adapter receives them along with the height.
            val rect = Rect(dpToPx(2 * edgePaddingDp, context).toInt(),
                    dpToPx(edgePaddingDp, context).toInt(),
                    dpToPx(edgePaddingDp, context).toInt(),
                    0)

            // Starts from the full screen width minus the left and right insets, then divides by
            // q0_2.h of the first banner's size.
            val bannerHeight = resources.displayMetrics.widthPixels.let {
                it - rect.left - rect.right
            }.let {
                it / q0_2.h(topBannerSize)
            }

            val layoutManager = LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val adapter = BannerAdapter(bannerHeight,
                    rect,
                    banners,
                    this)

            bannerCarousel.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
            // needed top and down margin
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (bannerHeight + rect.top + rect.bottom).toInt())
        }

        // cell map
        val newCellMap = HashMap<CellKey, ScheduleItem>()
        scrollController?.let { sheet ->
            val date = sheet.date
            val firstItemTime = date.startTime
            if (firstItemTime != null) {
                date.stages.forEachIndexed { timetableStageIndex, stage ->
                    stage.items.forEach { item ->
                        val cellKey = createCellKey(item, timetableStageIndex, firstItemTime.time) ?: return@forEach
                        newCellMap[cellKey] = ScheduleItem.TimetableSlot(item)
                    }
                }
            }
        }

        // If cells are added to or removed from this timetable, we must perform re-scrolling.
        val requiresInitialScroll = !initialScrollDone
        // This is the live entry view of the current map, taken before any updates.
        val newItems = cellMap.entries
        // The compared sets use each ScheduleItem's key property, not the CellKey map keys.
        val oldCellKeys = cellMap.values.map { it.key }.toSet()
        val newCellKeys = newCellMap.values.map { it.key }.toSet()

        // A different key set replaces the whole map and redoes visibility instead of patching
        // cells one by one.
        if (oldCellKeys != newCellKeys) {
            // Some cells were added to or removed from the timetable.
            // We must set the visibility of all the cells again.
            initialScrollDone = false
            cellMap = newCellMap
            publishVisibility(requiresInitialScroll)
            return
        }

        // Reached only when the key sets match, so each new entry can be matched against an
        // existing entry by item key.
        newCellMap.entries.forEach { trackingEntry ->
            val af = newItems.filter { it.value.key == trackingEntry.value.key }
            // When the matched old entry holds a different value, its cell view is unbound and
            // removed from the spreadsheet and its CellKey is dropped from cellMap. This only
            // happens if the spreadsheet has an adapter.
            af.firstOrNull()?.let { a ->
                if (a.value != trackingEntry.value) {
                    val newValue = a.key
                    with(timetableView.spreadSheet) {
                        val licensedAdapter = adapter
                        if (licensedAdapter != null) {
                            val cellView = eventViews[newValue]
                            licensedAdapter.unbind(cellView, newValue)
                            removeView(cellView)
                            eventViews.remove(newValue)
                        }
                    }
                    cellMap.remove(a.key)
                }
            }

            // Any entry that is missing or changed is written back and rebound, so unchanged cells
            // keep their views.
            if (trackingEntry.value != cellMap[trackingEntry.key]) {
                cellMap[trackingEntry.key] = trackingEntry.value
                timetableView.bindCell(trackingEntry.key)
            }
        }

        // if the timetable sheet header has been updated, update stage header.
        if (scrollController?.header != timetableView.header) {
            timetableView.sheet = scrollController
            timetableView.rebuildStageHeader()
        }
    }

    override fun onSlotsRefreshed() {
        // Recomputes the no-open-time state from the view itself after its slots refresh.
        timetableView.publishNoOpenSellTime(timetableView.hasNoOpenTime())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_all_timetable, container, false).apply {
                mainContainer = findViewById(R.id.all_timetable_main)
                progressIndicator = findViewById(R.id.all_timetable_progress_indicator)
                bannerCarousel = findViewById(R.id.all_timetable_banner_carousel)
                timetableView = findViewById(R.id.all_timetable_timetable_view)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view never has two handlers on the
        // same host.
        subscription?.unsubscribe()
        subscription = hostInterface?.subscribe { appEvent, after ->
            when (appEvent) {
                is AppEvent.Reloaded -> {
                    onDataChanged()
                }
                is AppEvent.Timetable -> {
                    when (appEvent.timetable) {
                        is LikeEffect.LikedChangedEffect -> {
                            // The event carries date, stage and item indexes, and only events for
                            // this fragment's date are applied.
                            val i = appEvent.timetable.index
                            if (i.dateIndex == dateIndex) {
                                scrollController?.let { sheet ->
                                    val firstItemTime = sheet.date.startTime ?: return@let
                                    // Indexes straight into the current sheet; the key is rebuilt
                                    // with the same function onDataChanged uses, so it lands on
                                    // the same cell.
                                    val item = sheet.date.stages[i.stageIndex].items[i.itemIndex]
                                    val key = createCellKey(item, i.stageIndex, firstItemTime.time)
                                    if (key != null) {
                                        cellMap[key] = ScheduleItem.TimetableSlot(item)
                                        timetableView.bindCell(key)
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                is AppEvent.Rebooted -> {
                    val sheet = scrollController
                    if (sheet != null) {
                        // An id-to-item lookup over all stages; with duplicate ids the last item
                        // wins.
                        val itemsByDate = sheet.date.stages.flatMap { it.items }
                        val map = itemsByDate.map { Pair(it.id, it) }.toMap()
                        cellMap.entries.forEach entries@ { tasks ->
                            tasks.value.let {
                                if (it is ScheduleItem.TimetableSlot) it else null
                            }?.let { slot ->
                                val item = slot.item
                                val ta = map[item.id] ?: return@entries
                                // Copies the liked flag onto the item object already held in
                                // cellMap and rebinds only the cells whose flag differs.
                                if (item.liked != ta.liked) {
                                    item.liked = ta.liked

                                    with(timetableView) {
                                        bindCell(tasks.key)
                                    }
                                }
                            }
                        }
                    }
                }
                is AppEvent.Dismiss -> {
                    // update congestions
                    with(timetableView) {
                        // congestion map setup
                        congestions = hostInterface?.state?.congestions ?: ArrayList()
                        sheet?.header?.let { header ->
                            stageHeader.bind(header, buildStageCongestions())
                            updateLayoutSizes()
                        }
                    }
                }
                is AppEvent.Stopped,
                is AppEvent.Dismissed -> {
                    onDataChanged()
                }
                else -> Unit
            }
        }

        // Created after the subscription and released in onDestroyView, so getHtmlRenderer gives
        // null outside the view's lifetime.
        carouselHelper = HtmlTextRenderer(view.context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field lets the next onViewCreated subscribe again without an extra
        // unsubscribe.
        subscription?.unsubscribe()
        subscription = null

        carouselHelper?.cancelDownloads()
        carouselHelper = null
    }

    override fun onBannerClick(banner: Banner) {
        // The banner URL goes through a dispatched action, and the analytics event is logged only
        // while a context is attached.
        hostInterface?.dispatch(Action.OpenUrl(
                UrlLink(
                        banner.url,
                        UrlLink.LinkType.SYSTEM)))

        // banner analytics
        context?.let { it.logAnalyticsEvent(BannerUrlOpenEvent(banner)) }
    }

    override fun onLikeClick(view: TimetableCellView) {
        // Cells that are not timetable slots ignore like clicks. The toggle dispatches an action
        // and leaves cellMap unchanged here.
        val item = cellMap[view.cell]
        if (item is ScheduleItem.TimetableSlot) {
            val timetableItem = item.item
            // toggle the liked state of the item
            val action = if (timetableItem.liked) {
                Action.UnlikeTimetableItems(listOf(timetableItem.id))
            } else {
                Action.LikeTimetableItems(listOf(timetableItem.id))
            }
            hostInterface?.dispatch(action)
        }
    }

    override fun onCellLongClick(view: BaseCellView) {
        val item = cellMap[view.cell]
        // A timetable slot dispatches a selection action, a pass bundle or merch order opens a
        // dialog tagged "pass" or "merch_order", and any other item does nothing.
        if (item is ScheduleItem.TimetableSlot) {
            hostInterface?.dispatch(Action.TimetableItemSelect(item.item))
        } else {
            val dialog = when (item) {
                is ScheduleItem.PassBundleItem -> PassDetailFragment().also {
                    it.setPassBundleArgument(item.bundle)
                }.let {
                    it to "pass"
                }

                is ScheduleItem.MerchOrderItem2 -> MerchOrderFragment().also {
                    it.putOrder(item.order)
                }.let {
                    it to "merch_order"
                }

                else -> return@onCellLongClick
            }

            val (d, tag) = dialog
            // Showing the dialog on the child fragment manager ties its lifetime to this fragment.
            d.show(childFragmentManager, tag)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        hostInterface?.dispatch(
                Action.OpenUrl(UrlLink(
                        uri.toString(),
                        UrlLink.LinkType.SYSTEM)))
    }

    override fun setHtmlText(textView: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, textView, html)
    }

    override fun getAvailableWidth(view: TextView): Int = HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)

    override fun setLinkText(targetView: TextView, processedText: String) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, targetView, processedText)
    }

    companion object {

        private const val DEFAULT_DATE_INDEX = -1

        /**
         * Returns null when either time is missing. Start and duration are in whole minutes: with
         * the timetable at 10:00, an item from 10:30 to 11:15 gives an offset of 30 and a length
         * of 45. Millisecond differences are converted to Int before dividing, so only spans under
         * about 24.8 days keep their value.
         */
        internal fun createCellKey(item: TimetableItem, stageIndex: Int, timetableStartTime: Long): CellKey? {
            val start = item.startTime
            val end = item.endTime
            return if (start != null && end != null) {
                val startTime = start.time
                val endTime = end.time
                CellKey(
                        stageIndex,
                        ((startTime - timetableStartTime).toInt() / 1000 / 60),
                        1,
                        (endTime - startTime).toInt() / 1000 / 60)
            } else {
                null
            }
        }
    }
}
