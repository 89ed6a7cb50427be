/*
 * Shows one festival date of the user's own schedule, laying out liked timetable items, usable
 * passes and merch orders whose periods fall inside that date as cells in a TimetableView. The
 * date comes from an index read from the arguments in onCreate and is looked up among the store's
 * timetable sheets. onViewCreated filters passes and orders before calling the base class, then
 * subscribes render to the store. Store events refilter the lists as needed and rebuild the cell
 * map through ScheduleBuilder, either replacing the map or rebinding only the cells that changed.
 * Sharing runs off the main thread and is disposed with the view.
 */
package app.timetable

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.TimetableEffect.LikeEffect
import app.binding.TimetableSheet
import app.binding.UrlLink
import app.binding3.MyTimetableBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.links.openOrWarning
import app.map.TimetableShareTask
import app.merch2.MerchOrderFragment
import app.messaging.MathUtils
import app.pass.holder.PassDetailFragment
import app.store.Store
import app.ui3.getModule
import app.ui3.makeGone
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.view.timetable.TimetableView
import com.galritro.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min
import timetable.BaseCellView
import timetable.CellKey
import timetable.CellListener
import timetable.TimetableCellView

class MyTimetableFragment : BaseTimetableFragment(), CellListener, View.OnClickListener, HtmlTextHost {
    /**
     * -1 means no date is set; getOrNull then yields no sheet, so most methods return early.
     */
    private var dateIndex = -1
    private lateinit var timetableView: TimetableView
    /**
     * Set in refreshContent and 0 until then; the Rebooted branch of render skips its rebuild
     * while it is 0.
     */
    private var scale: Int = 0
    /**
     * Cell data keyed by position and handed to timetableView in refreshContent. onDataChanged
     * replaces it whole when its size changes, and otherwise updates it entry by entry and calls
     * bindCell.
     */
    private var cells: HashMap<CellKey, ScheduleItem> = HashMap()
    private lateinit var playlistButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton
    private lateinit var instructionMessageView: View
    private var passBundles: List<PassBundle> = emptyList()
    private var merchOrders: List<MerchOrder> = emptyList()
    /**
     * Made in onViewCreated and released in onDestroyView.
     */
    private var subscription: Store.Subscription? = null
    /**
     * The running share job; it is disposed before a new one starts and again in onDestroyView.
     */
    private var shareDisposable: Disposable? = null
    private lateinit var progressIndicator: CircularProgressIndicator

    companion object

    /**
     * After the first display, the share button and instruction message are matched to the current
     * cells, and the spinner is removed from the layout.
     */
    override fun onAfterFirstShow() {
        updateShareButton()
        progressIndicator.makeGone()

    }

    override fun getTimetableView(): TimetableView {
        return timetableView
    }

    /**
     * Starts empty, so updateShareButton shows the instruction message until cells arrive.
     */
    override fun initViews() {
        cells = HashMap()
    }

    /**
     * Configures the view for the current sheet, and returns without change when no sheet exists
     * for dateIndex.
     */
    override fun refreshContent() {
        val scrollingController = getScrollController() ?: return
        val timetableSheet = scrollingController.date
        // least common multiple of 1..n, n being the stage count plus one, at most 10
        val lcmSize =
                MathUtils.lcm(*(1..(min(timetableSheet.stages.size + 1, 10))).toList().toTypedArray())
        // With 3 stages n is 4 and lcm(1,2,3,4) = 12, which every count from 1 to 4 divides
        // evenly; 9 or more stages cap n at 10 and give 2520.
        scale = lcmSize

        // A Float copy for the zoom bounds. min and initial equal it, and max lifts it to at least
        // 1, so a scale of 12 gives 12 for all three.
        val scale = (this.scale).toFloat()
        val emptyViewsMap: Map<CellKey, View>? = null
        timetableView.setupTimetable(
                allowMoreThanZeroZoomFactor = false,
                keepZoomFactor = true,
                scale = lcmSize,
                min = scale,
                initial = scale,
                max = max(1f, scale),
                timetableSheet = scrollingController,
                emptyViewsMap = emptyViewsMap,
                cellDataMap = cells,
                viewBinder = this,
                cellListener = this
        )

        updateShareButton()
    }

    /**
     * Rebuilds cells from the current sheet, passes and orders, then lets the base class publish
     * visibility.
     */
    override fun onDataChanged() {
        val scrollingController = getScrollController() ?: return

        // Captured before the comparison below, because a size change there resets
        // initialScrollDone.
        val firstPublishAfterLaunchSubscribing = !initialScrollDone
        val timetableSheet = scrollingController.date
        // Recomputed from the current stage count with the same formula as refreshContent instead
        // of being read from scale.
        val lcmSize =
                MathUtils.lcm(*(1..(min(timetableSheet.stages.size + 1, 10))).toList().toTypedArray())
        val newSlots = ScheduleBuilder.buildSlotMap(
                lcmSize,
                timetableSheet,
                passBundles,
                merchOrders
        )

        // Equal maps skip all work. A different size replaces the map and clears
        // initialScrollDone. With the same size, only keys already in cells are checked, and a key
        // missing from newSlots keeps its old value.
        if (cells != newSlots) {
            if (cells.size != newSlots.size) {
                cells = newSlots
                initialScrollDone = false
            } else {
                // instead of rebuilding, update only the changed cells
                for ((cellKey, originCell) in cells) {
                    val newCell = newSlots[cellKey]
                    if (originCell != newCell && newCell != null) {
                        // Replacing the value of an existing key is not a structural change, so
                        // the HashMap iteration can continue.
                        cells[cellKey] = newCell
                        timetableView.bindCell(cellKey)
                    }
                }
            }
        }
        publishVisibility(firstPublishAfterLaunchSubscribing)
    }

    /**
     * The spinner runs indeterminate here; onAfterFirstShow removes it again.
     */
    override fun onBeforeFirstShow() {
        updateShareButton()
        progressIndicator.show()
        progressIndicator.isIndeterminate = true
    }

    /**
     * The share handler passes true before its capture and restores this same hasNoOpenTime value
     * on error.
     */
    override fun onSlotsRefreshed() {
        timetableView.updateCurrentTimeIndicator(timetableView.hasNoOpenTime())
    }

    /**
     * With empty cells, the share button is hidden but keeps its space and the instruction message
     * is raised on top; otherwise the reverse.
     */
    private fun updateShareButton() {
        if (cells.isEmpty()) {
            shareButton.visibility = View.INVISIBLE
            instructionMessageView.visibility = View.VISIBLE
            instructionMessageView.bringToFront()
        } else {
            shareButton.visibility = View.VISIBLE
            shareButton.bringToFront()
            instructionMessageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Keeps orders whose pickup pass period lies wholly inside the date's startAt..finishAt,
     * bounds included. A pickup from 10:00 to 12:00 on a 09:00–23:00 date is kept, while one
     * ending at 23:30 is dropped. An order missing any of the four times is dropped too.
     */
    private fun loadMerchOrders() {
        val scrollingController: TimetableSheet = getScrollController() ?: return
        val timetableSheet: FestivalDate = scrollingController.date

        val state: AppState = getModule()?.state ?: return
        val filteredOrders = state.merchOrders.filter { mo ->
            val period = mo.pickupDate?.passRecord ?: return@filter false
            val passStartTime = period.startAt ?: return@filter false
            val passEndTime = period.finishAt ?: return@filter false
            val festivalStartTime = timetableSheet.startAt ?: return@filter false

            val festivalEndTime = timetableSheet.finishAt ?: return@filter false
            return@filter festivalStartTime <= passStartTime && passEndTime <= festivalEndTime
        }
        this.merchOrders = MerchOrder.sortForDisplay(filteredOrders)
    }

    /**
     * Uses the same inclusive window test, but only for usable passes whose record type is not
     * "timetable"; the survivors are turned into bundles by PassBundle.fromPasses.
     */
    private fun loadPassBundles() {
        val scrollingController: TimetableSheet = getScrollController() ?: return
        val timetableSheet: FestivalDate = scrollingController.date

        val state: AppState = getModule()?.state ?: return
        val filteredPasses = state.passes.filter { p ->
            p.isUsable &&
                    p.record?.type != "timetable" &&
                    run {
                        val period = p.record
                        val passStartTime = period?.startAt ?: return@run false
                        val passEndTime = period.finishAt ?: return@run false
                        val festivalStartTime =
                                timetableSheet.startAt ?: return@run false
                        val festivalEndTime = timetableSheet.finishAt ?: return@run false
                        return@run festivalStartTime <= passStartTime && passEndTime <= festivalEndTime
                    }
        }
        this.passBundles = PassBundle.fromPasses(filteredPasses)
    }

    /**
     * A tap toggles the like on a timetable slot and ignores pass and merch cells. The cell itself
     * isn't changed here; it only changes when a later store event reaches render.
     */
    override fun onCellClick(cellView: TimetableCellView) {
        val scheduleItem = cells[cellView.cell] ?: return
        if (scheduleItem !is ScheduleItem.TimetableSlot) {
            return
        }

        val item = scheduleItem.item

        val store: Store<AppState> = getModule() ?: return
        if (item.liked) {
            store.dispatch(Action.Unlike(listOf(item.id)))
        } else {
            store.dispatch(Action.Like(listOf(item.id)))
        }
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return null
    }

    override fun onImagesLoaded() {
    }

    /**
     * This check covers both branches, and each branch reads context again to get a non-null
     * local.
     */
    override fun onClick(v: View?) {
        context ?: return
        when (v?.id) {
            R.id.my_timetable_playlist_button -> {
                val context = context ?: return
                val link = UrlLink.fromKey(context, "playlist_maker") ?: return
                val store = getModule() ?: return
                link.openOrWarning(store)
            }
            R.id.my_timetable_share_button -> {
                val context = context ?: return
                // Resets zoom to 1 without animation and calls updateCurrentTimeIndicator with
                // true before the capture starts.
                timetableView.zoomLayout.zoomEngine.zoomTo(1f, false)
                timetableView.updateCurrentTimeIndicator(true)

                // Disposing the earlier job first keeps repeated taps from running two shares at
                // once.
                shareDisposable?.dispose()
                // StageDao runs as the callable on the io scheduler, and its result reaches
                // TimetableShareTask on the main thread. On error, the indicator gets the
                // hasNoOpenTime value back.
                shareDisposable = Single.fromCallable(StageDao(context, this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TimetableShareTask(context, this)) {
                            timetableView.updateCurrentTimeIndicator(timetableView.hasNoOpenTime())
                        }
            }
        }
    }

    /**
     * Walks store, state, timetable and sheets and returns null at the first missing link. An
     * out-of-range dateIndex, -1 included, also gives null.
     */
    override fun getScrollController(): TimetableSheet? {
        val store: Store<AppState> = getModule() ?: return null

        val state: AppState = store.state ?: return null
        val timetable = state.timetable ?: return null
        val sheets = timetable.sheets ?: return null

        return sheets.getOrNull(dateIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle leaves -1, while a bundle without the key gives getInt's
        // default of 0.
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<MyTimetableBinding>(
                inflater,
                R.layout.fragment_my_timetable,
                container,
                false
        )
        // Without state, all three binding variables are set to null.
        val state = getModule()?.state
        binding.colors = state?.colors
        binding.strings = state?.strings
        binding.drawables = state?.drawables

        val view = binding.root
        progressIndicator = view.findViewById(R.id.my_timetable_progress_indicator)
        timetableView = view.findViewById<TimetableView>(R.id.my_timetable_timetable_view)
        playlistButton = view.findViewById<FloatingActionButton>(R.id.my_timetable_playlist_button)
        shareButton = view.findViewById<FloatingActionButton>(R.id.my_timetable_share_button)
        instructionMessageView =
                view.findViewById<View>(R.id.my_timetable_instruction_message_view)
        // Both buttons route to onClick, which tells them apart by id.
        playlistButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        timetableView.contentSpreadSheetView.background = null
        return view
    }

    /**
     * Releases the store subscription and any running share job, so neither outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        shareDisposable?.dispose()
        shareDisposable = null
    }

    /**
     * Filtering runs before super.onViewCreated, so passBundles and merchOrders are already filled
     * when the base class handles the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadPassBundles()
        loadMerchOrders()
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is dropped first, which leaves a single active one after
        // repeated view creation.
        subscription?.unsubscribe()
        subscription = getModule()?.subscribe(::render)

        val state = getModule()?.state
        val tenant = state?.tenant
        // The flag is compared with true, so a null value counts as disabled.
        if (tenant != null && tenant.isPlaylistMakerEnabled == true) {
            playlistButton.show()
        } else {
            playlistButton.makeGone()
        }
    }

    /**
     * Reloaded rebuilds the cells. Stopped refilters merch orders first, and Dismissed refilters
     * passes first. Rebooted rebuilds with the stored scale, and a LikeEffect rebuilds only for
     * this fragment's date.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Reloaded -> {
                onDataChanged()
            }
            is AppEvent.Stopped -> {
                loadMerchOrders()
                onDataChanged()
            }
            is AppEvent.Dismissed -> {
                loadPassBundles()
                onDataChanged()
            }
            is AppEvent.Rebooted -> {
                val scrollingController = getScrollController() ?: return
                // No layout is built before refreshContent sets scale, so there is nothing to
                // rebuild yet.
                if (scale == 0) {
                    return
                }

                val newSlots = ScheduleBuilder.buildSlotMap(
                        scale,
                        scrollingController.date,
                        passBundles,
                        merchOrders
                )
                // Unlike onDataChanged, a size change here publishes with false and leaves
                // initialScrollDone untouched.
                if (cells.entries.size != newSlots.entries.size) {
                    cells = newSlots
                    publishVisibility(false)
                } else {
                    // Pairs that aren't timetable slots on both sides are skipped without
                    // rebinding. Every other pair is rebound against the current map, and newSlots
                    // replaces the map after the loop.
                    for ((cellKey, originCell) in cells) {
                        val newCell = newSlots[cellKey]
                        val grottoCell = (originCell as? ScheduleItem.TimetableSlot) ?: continue
                        val reboonedCell = (newCell as? ScheduleItem.TimetableSlot) ?: continue

                        // same item in a changed state: carry the new liked flag over
                        if (grottoCell.item.id == reboonedCell.item.id && grottoCell.contentKey != reboonedCell.contentKey) {
                            grottoCell.item.liked = reboonedCell.item.liked
                        }
                        timetableView.bindCell(cellKey)
                    }
                    cells = newSlots
                }
            }
            is AppEvent.Timetable -> {
                when (val e = event.timetable) {
                    is LikeEffect -> {
                        // Effects aimed at another date index leave this fragment's cells alone.
                        val timetableDate = e.index.dateIndex
                        if (timetableDate == dateIndex) {
                            onDataChanged()
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * A timetable slot is dispatched to the store as a selection. A pass bundle or merch order
     * opens its dialog in the child fragment manager under the tag "pass" or "merch_order".
     */
    override fun onCellLongClick(cellView: BaseCellView) {
        val scheduleItem = cells[cellView.cell] ?: return

        when (scheduleItem) {
            is ScheduleItem.TimetableSlot -> {
                val s: Store<AppState>? = getModule()
                s?.dispatch(Action.TimetableItemSelect(scheduleItem.item))
            }
            is ScheduleItem.PassBundleItem -> {
                val fragment = PassDetailFragment()
                fragment.setPassBundleArgument(scheduleItem.bundle)
                fragment.show(childFragmentManager, "pass")
            }
            is ScheduleItem.MerchOrderItem -> {
                val fragment = MerchOrderFragment()
                fragment.putOrder(scheduleItem.order)
                fragment.show(childFragmentManager, "merch_order")
            }
        }

    }

    override fun onUrlClick(widget: TextView, url: Uri) {
        // Links from HTML text are sent to the store as SYSTEM links.
        getModule()?.dispatch(Action.OpenUrl(UrlLink(url.toString(), UrlLink.LinkType.SYSTEM)))
    }

    /**
     * Counts liked items across all stages of the current sheet, or 0 when there is none; stages
     * with 3 and 1 liked items give 4.
     */
    override fun getDelayFactor(): Int =
            getScrollController()?.date?.stages?.flatMap { stage ->
                stage.items.filter {
                    it.liked
                }
            }?.size ?: 0
}
