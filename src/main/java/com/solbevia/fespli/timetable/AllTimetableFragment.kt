/*
 * A timetable page for one date index, which it reads from the fragment arguments. It subscribes
 * to the app store while its view exists and reloads on timetable, pass, merch order, congestion
 * and like events. reloadData turns each stage's items into spreadsheet cells stored in cellMap
 * and passes them, with zoom limits, to TimetableView. The tap handlers then look up the tapped
 * cell in that same map. reloadBanners either sizes a horizontal banner carousel or collapses it
 * to zero height.
 */
package com.solbevia.fespli.timetable

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.BannerUrlOpenEvent
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.screenHeight
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.aspectRatio
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.merch_order.MerchOrderFragment
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.TimetableEvent
import com.solbevia.fespli.view.timetable.SpreadSheetViewCell
import com.solbevia.fespli.view.timetable.TimetableItemCellEventListener
import com.solbevia.fespli.view.timetable.TimetableItemCellView
import com.solbevia.fespli.view.timetable.TimetableView

import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

class AllTimetableFragment : TimetablePageFragment(), TimetableItemCellEventListener, BannerCarouselListener {
    override lateinit var timetableView: TimetableView
    lateinit var bannerCarousel: RecyclerView
    private var subscription: Subscription? = null
    /**
     * -1 matches no sheet, because getOrNull returns null for it, and reloadData then stops before
     * building cells.
     */
    private var dateIndex: Int = -1
    /**
     * This map is replaced on each reloadData, and the tap handlers read it, so it always holds
     * the cells last passed to the adapter.
     */
    private var cellMap = HashMap<SpreadSheetViewCell, SlotItem>()
    private val marginUnit: Float = 8f

    private val numberOfMaxVisibleStages
        get() = this.store?.state?.tenant?.timetableNumberOfMaxVisibleStages ?: 6.0f

    private val numberOfMinVisibleStages
        get() = this.store?.state?.tenant?.timetableNumberOfMinVisibleStages ?: 2.0f

    /**
     * Scales the tenant default by the ratio of the screen width to 375 dp. For example, a 412 dp
     * wide screen with the default of 2 gives about 2 × 412 / 375 ≈ 2.2 stages.
     */
    fun numberOfDefaultVisibleStages(context: Context): Float {
        val scale = context.screenWidth().toFloat() / context.dpToPx(375.0f)
        return (this.store?.state?.tenant?.timetableNumberOfDefaultVisibleStages ?: 2.0f) * scale
    }

    override val sheet: TimetableSheet?
        get() = this.store?.state?.timetable?.sheets?.getOrNull(dateIndex)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -1 only results when there are no
        // arguments at all.
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_all_timetable, container, false)
        bannerCarousel = view.findViewById(R.id.all_timetable_banner_carousel)
        timetableView = view.findViewById(R.id.all_timetable_timetable_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view never keeps two live
        // subscriptions.
        subscription?.unsubscribe()
        subscription = this.store?.subscribe(this::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        // Pass and merch order loads trigger a full reload just like timetable loads, while
        // congestion loads only refresh the congestion overlay.
        when (event) {
            is AppEvent.Timetable -> renderTimetable(event.timetable)
            is AppEvent.TimetableLoaded -> reloadData()
            is AppEvent.CongestionLoaded -> reloadCongestions()
            is AppEvent.PassLoaded -> reloadData()
            is AppEvent.MerchOrderLoaded -> reloadData()
            else -> {}
        }
    }

    private fun renderTimetable(event: TimetableEvent) {
        when (event) {
            is TimetableEvent.LikedChanged -> {
                // Like changes on other dates are ignored, so only the affected page reloads.
                if (event.index.date != dateIndex) return
                reloadData()
            }
            else -> {
            }
        }
    }

    override fun reloadData() {
        // Banners are refreshed before the sheet checks, so the carousel updates even when this
        // date has no sheet or start time.
        reloadBanners()
        val sheet = sheet ?: return
        val date = sheet.date ?: return
        val startAt = date.startAt ?: return
        cellMap = HashMap()
        date.stages.onEachIndexed { index, stage ->
            stage.timetableItems.forEach { item ->
                if (item.startAt == null) return@forEach
                // Items without a start or finish time get no cell and never appear in the grid.
                if (item.finishAt == null) return@forEach
                // Row offset and length in minutes from the start of the day
                val from = ((item.startAt!!.time - startAt.time).toInt() / 1000 / 60)
                // Example: the day starts at 10:00 and an item runs 11:30–12:15, so from = 90 and
                // duration = 45 for the cell in this stage's column.
                val duration = ((item.finishAt!!.time - item.startAt!!.time).toInt() / 1000 / 60)
                val to = SpreadSheetViewCell(index, from, 1, duration)
                cellMap[to] = SlotItem.TimetableItemSlot(item)
            }
        }

        val columnCount = date.stages.size
        // Each visible-stage count is clamped between 1 and the stage count. With 3 stages, a
        // maximum of 6 becomes 3 and a minimum of 2 stays 2. With 0 stages, every count becomes 1.
        timetableView.setAdapter(
                true, false, columnCount,
                max(1f, min(numberOfDefaultVisibleStages(requireContext()), columnCount.toFloat())),
                max(1f, min(numberOfMaxVisibleStages, columnCount.toFloat())),
                max(1f, min(numberOfMinVisibleStages, columnCount.toFloat())),
                sheet, this.store?.state?.congestions, cellMap, this)
    }

    fun reloadBanners() {
        val context = requireContext()
        // The banner width is reduced by 17 dp plus one 8 dp margin unit.
        val padding = context.dpToPx(17.0f) + context.dpToPx(marginUnit)
        val maxBannerWidth = context.screenWidth() - padding
        val maxBannerHeight = context.screenHeight()
        val timetableBanners = this.store?.state?.timetableBanners ?: emptyList<Banner>()
        val bgImageSize = timetableBanners.firstOrNull()?.bgImage?.size

        // Hide the carousel when the banner would take 35% or more of the screen height
        if (bgImageSize == null || ((maxBannerWidth / bgImageSize.aspectRatio) / maxBannerHeight) >= 0.35) {
            // Zero height hides the carousel while leaving its adapter in place.
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        } else {
            // The padding is 16 dp on the left, 8 dp at the top and right, and 0 at the bottom.
            val carouselPadding = Rect(context.dpToPx(marginUnit * 2).toInt(), context.dpToPx(marginUnit).toInt(), context.dpToPx(marginUnit).toInt(), 0)
            val finalBannerHeight = (context.screenWidth() - carouselPadding.left - carouselPadding.right) / bgImageSize.aspectRatio
            val bannerLayoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
            val bannerAdapter = BannerCarouselAdapter(finalBannerHeight, carouselPadding, timetableBanners, this)
            bannerCarousel.setHasFixedSize(true)
            bannerCarousel.layoutManager = bannerLayoutManager
            bannerCarousel.adapter = bannerAdapter
            // The carousel height is the banner height plus the vertical padding, truncated to
            // whole pixels.
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (finalBannerHeight + carouselPadding.top + carouselPadding.bottom).toInt())
        }
    }

    fun reloadCongestions() {
        // When there are no congestions in the state, an empty list clears the overlay.
        timetableView.updateCongestions(this.store?.state?.congestions ?: arrayListOf())
    }

    override fun updateCurrentTimeLine() {
        // Passes the view's own hidden flag back to it, so the line is redrawn without changing
        // whether it is shown.
        timetableView.updateCurrentTimeLine(timetableView.isHiddenCurrentTimeLine)
    }

    override fun onSingleTap(view: TimetableItemCellView) {
        // A cell with no entry in cellMap falls into the else branch, so the tap does nothing.
        val slot = cellMap[view.cell]
        when (slot) {
            is SlotItem.TimetableItemSlot -> {
                store?.dispatch(AppAction.TimetableItemSelect(slot.value))
            }
            is SlotItem.PassBundleSlot -> {
                // Pass and merch order slots open their detail dialogs in the child fragment
                // manager, tagged "pass" and "merch_order".
                PassFragment()
                        .prepare(slot.value)
                        .show(childFragmentManager, "pass")
            }
            is SlotItem.MerchOrderSlot -> {
                MerchOrderFragment()
                        .prepare(slot.value)
                        .show(childFragmentManager, "merch_order")
            }
            else -> {}
        }
    }

    override fun onDoubleTap(view: TimetableItemCellView) {
        val slot = cellMap[view.cell]
        when (slot) {
            is SlotItem.TimetableItemSlot -> {
                // A double tap toggles the like by dispatching Unlike or Like with the item's id.
                if (slot.value.isLiked) {
                    store?.dispatch(AppAction.Unlike(listOf(slot.value.id)))
                } else {
                    store?.dispatch(AppAction.Like(listOf(slot.value.id)))
                }
            }
            else -> {}
        }
    }

    override fun onBannerClick(banner: Banner) {
        // Banner links open with the system opener, and each open is also logged as an analytics
        // event.
        store?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: "", URLLink.Opener.SYSTEM)))
        context?.logEvent(BannerUrlOpenEvent(banner))
    }
}
