/*
 * Shows the user's own timetable for one festival date, chosen by the date index passed in the
 * fragment arguments. The timetable is built from the stored sheet, the user's passes and merch
 * orders through myTimetableCellMap. While the view exists, a store subscription re-renders it
 * when likes change for this date or when passes or merch orders finish loading. Taps on a cell
 * select or like an item, or open a pass or merch order dialog. The share button captures the
 * visible views into one PNG, writes it off the main thread and offers it through a share chooser.
 */
package com.solbevia.fespli.timetable

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMyTimetableBinding
import com.solbevia.fespli.extension.MyTimetableShareEvent
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.captureView
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getBitmap
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUriForFile
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.myTimetableImageFile
import com.solbevia.fespli.extension.resizeBitmap
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.merch_order.MerchOrderFragment
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.TimetableEvent
import com.solbevia.fespli.util.lcm
import com.solbevia.fespli.view.timetable.SpreadSheetViewCell
import com.solbevia.fespli.view.timetable.TimetableItemCellEventListener
import com.solbevia.fespli.view.timetable.TimetableItemCellView
import com.solbevia.fespli.view.timetable.TimetableView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

class MyTimetableFragment : TimetablePageFragment(),
    TimetableItemCellEventListener,
    View.OnClickListener {
    companion object {
        /**
         * Request code passed to startActivityForResult when the share chooser is opened.
         */
        private const val resultCodeShare = 0
    }

    private lateinit var instructionMessageView: View
    private lateinit var playlistButton: FloatingActionButton
    private lateinit var shareButton: FloatingActionButton

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    /**
     * Stays -1 until onCreate reads the argument; getOrNull(-1) yields null, so sheet is null and
     * every reload method returns early.
     */
    private var dateIndex = -1
    /**
     * Links each cell placed in the timetable view to the item it shows; rebuilt by every
     * reloadData and read by the tap handlers to find what was tapped.
     */
    private var cellMap: HashMap<SpreadSheetViewCell, SlotItem> = hashMapOf()
    var passBundles: List<PassBundle> = listOf()
    var merchOrders: List<MerchOrder> = listOf()

    override lateinit var timetableView: TimetableView
    /**
     * Read again from the store on each access, so it follows the latest state; null when the
     * store, timetable or sheets are missing or the index is out of range.
     */
    override val sheet: TimetableSheet?
        get() = store?.state?.timetable?.sheets?.getOrNull(dateIndex)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, so -1 is kept only when there are no
        // arguments at all.
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentMyTimetableBinding>(
            inflater, R.layout.fragment_my_timetable, container, false
        )
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.drawables = store?.state?.drawables

        val layout = binding.root
        timetableView = layout.findViewById(R.id.my_timetable_timetable_view)
        playlistButton = layout.findViewById(R.id.my_timetable_playlist_button)
        shareButton = layout.findViewById(R.id.my_timetable_share_button)
        instructionMessageView = layout.findViewById(R.id.my_timetable_instruction_message_view)
        playlistButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        timetableView.contentSpreadSheetView.background = null

        return layout
    }

    /**
     * Passes and merch orders are refreshed before super runs, so they are already in place for
     * any table built during the base class's onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reloadPassBundles()
        reloadMerchOrders()
        super.onViewCreated(view, savedInstanceState)

        // Drops an earlier subscription first, so a recreated view never gets two render callbacks
        // per event.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state ->
            this.render(event, state)
        }

        // Only an explicit false hides the button; a null application or flag leaves it shown.
        if (application?.isPlaylistMakerEnabled == false) {
            playlistButton.gone()
        } else {
            playlistButton.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Pass and merch events refresh their list before rebuilding, because reloadData reads
     * passBundles and merchOrders; every other event is ignored.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Timetable -> renderTimetable(event.timetable)

            is AppEvent.PassLoaded -> {
                reloadPassBundles()
                reloadData()
            }
            is AppEvent.MerchOrderLoaded ->{
                reloadMerchOrders()
                reloadData()
            }
            else -> {}
        }
    }

    private fun renderTimetable(event: TimetableEvent) = when (event) {
        is TimetableEvent.LikedChanged -> {
            // Likes on another date's sheet don't touch this table, so no rebuild is done for
            // them.
            if (event.index.date == dateIndex) {
                reloadData()
            } else {}
        }
        else -> {
            // NOP
        }
    }

    /**
     * Keeps passes that are visible here and fall on this sheet's date, ordered by nearness; if
     * the sheet or passes are missing, the previous list is left unchanged.
     */
    private fun reloadPassBundles() {
        val sheet = sheet ?: return
        val passes = store?.state?.passes ?: return
        passBundles = PassBundle.sortedByNearness(
            passes.filter {
                it.visibleOnMyTimetable && it.atFestivalDate(sheet.date)
            })
    }

    /**
     * Same as reloadPassBundles but for merch orders, with no visibility filter.
     */
    private fun reloadMerchOrders() {
        val sheet = sheet ?: return
        val merchOrders = store?.state?.merchOrders ?: return
        this.merchOrders = MerchOrder.orderByNearness(
            merchOrders.filter {
                it.atFestivalDate(sheet.date)
            }
        )
    }

    override fun reloadData() {
        val sheet = sheet ?: return
        // One more than the stage count, capped at 10; with 3 stages this gives 4.
        val capacityLeft = Math.min(sheet.date.stages.size + 1, 10)

        // NOTE: Find most appropriate interval
        val capacityVatiations = (1..capacityLeft).toList().toTypedArray()
        // Least common multiple of 1 through capacityLeft, so the interval divides evenly by each
        // of those counts; for 4 it is 12, and at the cap of 10 it is 2520.
        val interval = capacityVatiations.lcm()

        cellMap = myTimetableCellMap(interval, sheet.date, passBundles, merchOrders)

        // The interval also sets the unit height and width, and the zoom level is never below 1.
        val amplification = interval.toFloat()
        timetableView.setAdapter(
            showGrid = false,
            supportsZooming = true,

            interval = interval,
            quantizedUnitHeight = amplification,
            quantizedUnitWidth = amplification,
            quantizedZoomLv = maxOf(1f, amplification),

            sheet = sheet,
            congestions = null,
            cellMap = cellMap,

            itemEventListener = this
        )

        // An empty table can't be shared, so the share button is hidden and the instruction
        // message is shown on top instead.
        if (cellMap.isEmpty()) {
            shareButton.visibility = View.INVISIBLE

            instructionMessageView.visibility = View.VISIBLE
            instructionMessageView.bringToFront()
        } else {
            shareButton.visibility = View.VISIBLE
            shareButton.bringToFront()

            instructionMessageView.visibility = View.INVISIBLE
        }
    }

    override fun updateCurrentTimeLine() {
        timetableView.updateCurrentTimeLine(timetableView.isHiddenCurrentTimeLine)
    }

    /**
     * Cells with no entry in cellMap do nothing; pass and merch dialogs are shown through the
     * child fragment manager.
     */
    override fun onSingleTap(view: TimetableItemCellView) {
        val item = cellMap[view.cell]
        when(item) {
            is SlotItem.TimetableItemSlot ->
                store?.dispatch(AppAction.TimetableItemSelect(item.value))
            is SlotItem.PassBundleSlot ->
                PassFragment().prepare(item.value).show(childFragmentManager, "pass")
            is SlotItem.MerchOrderSlot ->
                MerchOrderFragment().prepare(item.value).show(childFragmentManager, "merch_order")
            else -> {}
        }
    }

    override fun onDoubleTap(view: TimetableItemCellView) {
        val item = cellMap[view.cell]
        // Toggles the like state by dispatching Unlike or Like with the single item id; other slot
        // kinds ignore double taps.
        if (item is SlotItem.TimetableItemSlot) {
            if (item.value.isLiked) {
                store?.dispatch(AppAction.Unlike(listOf(item.value.id)))
            } else {
                store?.dispatch(AppAction.Like(listOf(item.value.id)))
            }
        }
        // NOOP if PassBundle
    }

    // region Capturing & Sharing MyTimetable

    private fun myTimetableTabLayout(): TabLayout? {
        // The host activity must be a MainActivity, since this cast throws otherwise; the result
        // is null when the current fragment isn't a TimetableFragment.
        val fragment = (activity as MainActivity).currentFragment()
        return (fragment as? TimetableFragment)?.myTimetableTabLayout
    }

    /**
     * Fills the strip with the named color, or transparent if it is missing, then centres the
     * resized logo. When the logo can't be loaded or resized, the plain filled strip is returned.
     * For a 1080 wide strip and a 400 wide logo, the logo is drawn at x = 340.
     */
    private fun generateLogoBitmap(context: Context, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(context.getColorByName("navigationBarBackground") ?: Color.TRANSPARENT)

        val src = context.getBitmap(R.drawable.navi_logo) ?: return bitmap
        val resized = resizeBitmap(src, Size(width, height)) ?: return bitmap
        canvas.drawBitmap(
            resized,
            (width - resized.width) / 2f,
            (height - resized.height) / 2f,
            null
        )
        return bitmap
    }

    /**
     * Stacks the logo strip, the tab layout when one is found, and then one row made of the left
     * hour header, the content and the right hour header. The width is the sum of those three
     * widths; the height is logo plus tabs plus content height. The logo strip takes the action
     * bar height, or 120 when there is none.
     */
    private fun generateMyTimetableBitmap(context: Context): Bitmap {
        val contentBitmap = timetableView.contentSpreadSheetView.captureView()
        val hourHeaderBitmap = timetableView.hourHeader.captureView()
        val hourHeaderRightBitmap = timetableView.hourHeaderRight.captureView()
        val tabLayoutBitmap =
            myTimetableTabLayout()?.captureView()

        val logoBitmap =
            generateLogoBitmap(
                context,
                contentBitmap.width + hourHeaderBitmap.width + hourHeaderRightBitmap.width,
                (activity as MainActivity).supportActionBar?.height ?: 120
            )

        val bitmap = Bitmap.createBitmap(
            contentBitmap.width + hourHeaderBitmap.width + hourHeaderRightBitmap.width,
            logoBitmap.height + (tabLayoutBitmap?.height ?: 0) + contentBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Draw logo
        canvas.drawBitmap(logoBitmap, 0f, 0f, null)
        // y tracks the top of the next band, so the header row shifts down by the tab bar height
        // only when a tab bar was captured.
        var y = logoBitmap.height.toFloat()
        tabLayoutBitmap?.let {
            canvas.drawBitmap(it, 0f, y, null)
            y += it.height.toFloat()
        }
        canvas.drawBitmap(hourHeaderBitmap, 0f, y, null)
        canvas.drawBitmap(contentBitmap, hourHeaderBitmap.width.toFloat(), y, null)
        canvas.drawBitmap(
            hourHeaderRightBitmap,
            (hourHeaderBitmap.width + contentBitmap.width).toFloat(),
            y,
            null
        )
        return bitmap
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output.
     */
    private fun saveBitmapTo(file: File, bitmap: Bitmap) {
        val out = FileOutputStream(file.absolutePath)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    }

    private fun shareMyTimetable(context: Context, uri: Uri) {
        // Returns without sharing when the fragment is no longer attached to an activity.
        val intentBuilder = ShareCompat.IntentBuilder.from(activity ?: return) ?: return
        // The read-URI flag lets the receiving app open the file URI, which comes from
        // getUriForFile.
        val intent = intentBuilder
            .setChooserTitle(getStringByName("app_name") ?: "")
            .setSubject(getStringByName("my_timetable_title"))
            .setText(getStringByName("share_my_timetable_text") ?: "")
            .setStream(uri)
            .setType("image/png")
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The chooser is started only when something can handle it, so startActivityForResult is
        // never called with an unresolvable intent.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivityForResult(intent, resultCodeShare)
        }
    }
    // endregion

    //region OnClickListener
    override fun onClick(v: View?) {
        // Clicks are ignored once the fragment has no context.
        val context = context ?: return
        when (v?.id) {
            R.id.my_timetable_playlist_button -> showPlaylistMaker()
            R.id.my_timetable_share_button -> shareMyTimetable()
        }
    }
    //endregion

    fun showPlaylistMaker() {
        val context = context ?: return
        // Opening the playlist maker is routed through the store as an OpenUrl action on an
        // internal link; nothing happens if the link can't be built.
        val url = URLLink.internalLink("playlist_maker", context) ?: return
        store?.dispatch(AppAction.OpenUrl(url))
    }

    fun shareMyTimetable() {
        val context = context ?: return

        /* NOTE: Share MyTimetable as image
         * 1. Reset zoom level
         * 2. Capture bitmap
         * 3. Save Image File to Cache
         * 4. Use FileProvider and invoke Intent
         */

        // reset current
        timetableView.zoomLayout.realZoomTo(1f, false)
        // The zoom is reset without animation and the current time line is hidden before
        // capturing, so the image shows the table at zoom 1 without the line.
        timetableView.updateCurrentTimeLine(hidden = true)

        disposable?.disposeIfNeeded()
        // The capture draws the views here on the main thread; PNG encoding and the file write run
        // on the io scheduler. The share intent is started on the main thread. Any earlier pending
        // share is disposed first, so only the latest capture is shared.
        val bitmap = generateMyTimetableBitmap(context)
        disposable = Completable.create { emitter ->
            val file = context.myTimetableImageFile()
            if (bitmap != null) {
                saveBitmapTo(file, bitmap)
                emitter.onComplete()
            } else {
                emitter.onError(Exception("Failed to create bitmap"))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the chooser is opened, a share event is logged and the time line
                    // is restored to its own hidden state.
                    shareMyTimetable(context, context.getUriForFile(context.myTimetableImageFile()))
                    context.logEvent(MyTimetableShareEvent)
                    timetableView.updateCurrentTimeLine(timetableView.isHiddenCurrentTimeLine)
                },
                { e ->
                    timetableView.updateCurrentTimeLine(timetableView.isHiddenCurrentTimeLine)
                }
            )
    }


}
