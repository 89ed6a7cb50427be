/*
 * Shows one rally as a grid of spacers, banners, a progress row, the description, a spot link and
 * one cell per quest, rebuilt from the app store state and from achievement files kept on the
 * device. The view subscribes to the store in onViewCreated; store events, image loads and the
 * first global layout all lead to refreshContent, which looks the rally up again by rallyId and
 * recomputes progress. A quest can be completed from deep-link arguments in onStart, from a
 * scanned QR code in deliverResult, or from the quest action sheet. completeQuest either saves an
 * offline achievement to a file or calls the API, and on success it dispatches AchieveQuest.
 * Location updates are requested only when at least one quest has a positive radius.
 */
package app.rally

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import barcode.ScanResult
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.api.CreateAchievementParams
import com.solbevia.fespli.model.Achievement
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Quest
import com.solbevia.fespli.model.QuestStatus
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import common.ActionSheet
import common.DeepLink
import app.ui2.ItemActionListener
import app.ui2.MainActivity
import common.failedObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.binding.Destination
import link.HtmlLinkTarget
import app.binding.LinkTarget
import location.LocationHelper
import location.LocationListener
import navigation.openWith
import network.apiJson
import redux.Store
import resource.AchievementResource
import app.sync.RallyResource
import app.sync.RewardResource
import app.reward.RewardDetailSheet
import app.qrscan.analyzer.ScanResultHandler
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SlideUpDialogFragment
import ui.SpacingItemDecoration
import app.home.ToggleItemTable
import ui.ToggleSpanSizeLookup
import app.home.ViewStateListener
import unnamed.createJson
import unnamed.toArrayList
import app.ui3.DialogPresenter
import util.addTo
import util.appStateOrNull
import util.applySchedulers
import util.applyThemeBackground
import util.applyThemeColors
import util.dpToPx
import util.getImageResource
import util.getStringByName
import util.getStringResource
import util.getThemeColor
import util.loadImage
import util.primaryColor
import util.readFileText
import util.screenWidthPixels
import util.textSecondaryColor
import util.writeFileText
import widget.setBackgroundTintColor
import widget.setImageTintColor

/**
 * Implements many listener interfaces so the fragment can pass itself as the callback to the
 * adapter, HTML renderer, location helper, scanner and dialogs.
 */
class RallyFragment :
    Fragment(),
    DeepLink,
    DialogPresenter,
    ApiClientLike,
    ScanResultHandler,
    ViewTreeObserver.OnGlobalLayoutListener,
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener,
    HtmlTextHost,
    LocationListener,
    ItemActionListener,
    ViewStateListener {

    companion object

    /**
     * Store subscription, replaced in onViewCreated and released in onDestroyView, so a recreated
     * view does not receive each event twice.
     */
    private var subscription: Store.Subscription? = null

    /**
     * Read from arguments in onAttach, with 0 when absent; every refresh finds the rally by this
     * id.
     */
    private var rallyId = 0

    /**
     * Reloaded from the store on each refreshContent; while null, getTitle falls back and
     * completeQuest and requestLocationPermission return early.
     */
    private var rally: Rally? = null

    /**
     * Matched by the rally's rewardItem id in refreshContent; null makes showRewardDialog show the
     * retrieving message instead of the detail sheet.
     */
    private var reward: Reward? = null

    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise the
     * spacing would stack up on every refresh.
     */
    private var itemDecoration: SpacingItemDecoration? = null

    private var locationHelper: LocationHelper? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var qrcodeButton: FloatingActionButton

    private var dialog: AlertDialog? = null

    private var htmlRenderer: HtmlTextRenderer? = null

    /**
     * Recomputed by refreshContent; render reads it right after its own refreshContent call to
     * choose between the completion dialog and a short message.
     */
    private var rallyCompleted: Boolean = false

    /**
     * Refresh requests from store events and image loads go through here and are coalesced by the
     * debounce set up in onViewCreated.
     */
    private val refreshSignal = PublishSubject.create<Boolean>()

    /**
     * Runs the delayed deep-link quest completion on the main thread; onStop clears all of its
     * pending callbacks.
     */
    private val questHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_rally, container, false)
        view.applyThemeBackground()
        swipeRefreshLayout = view.findViewById(R.id.rally_swipe_refresh_layout)
        swipeRefreshLayout.applyThemeColors()
        recyclerView = view.findViewById(R.id.rally_recycler_view)
        val button = view.findViewById<FloatingActionButton>(R.id.rally_qrcode_button)
        qrcodeButton = button
        // The theme attribute is tried first, and the R.color entry is used only when
        // getThemeColor returns null; the background tint below follows the same order.
        button.setImageTintColor(
            getThemeColor(button.context, "fabTintColor")
                ?: u3.a_2.b(button.context, R.color.fabTintColor),
        )
        button.setBackgroundTintColor(
            getThemeColor(button.context, "fabBackgroundColor")
                ?: u3.a_2.b(button.context, R.color.fabBackgroundColor),
        )
        qrcodeButton.loadImage(getImageResource(requireContext(), "qrcode"))
        return view
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        htmlRenderer = HtmlTextRenderer(view.context, this)
        // Drops any earlier subscription before making a new one, so render is never registered
        // twice.
        subscription?.unsubscribe()
        subscription = appStateOrNull?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        qrcodeButton.setOnClickListener(this)

        // Columns are the screen width divided by 128 dp in pixels, at least 1. For example, 1080
        // px at density 2.625 gives 1080 / 336 = 3 columns; with 16 dp = 42 px spacing, cellSize =
        // (1080 - 42 * 4) / 3 = 304 px.
        val widthDps = 128f
        val context = requireContext()
        val columnCount = max(context.resources.displayMetrics.widthPixels / widthDps.dpToPx(context).toInt(), 1)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val spacing = 16f.dpToPx(context).toInt()
        val cellSize = (screenWidth - (spacing * (columnCount + 1))) / columnCount
        val adapter =
            RallyAdapter(
                cellSize,
                items,
                this,
                this,
            )
        recyclerView.setHasFixedSize(true)
        // The grid's span count uses the same formula that refreshContent gives ToggleItemTable,
        // so the span table and the grid agree.
        recyclerView.layoutManager =
            GridLayoutManager(
                requireContext(),
                max(requireContext().screenWidthPixels / widthDps.dpToPx(requireContext()).toInt(), 1),
            )
        recyclerView.adapter = adapter
        // Fires after the first layout pass; onGlobalLayout removes the listener, so this refresh
        // happens only once per view.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        refreshContent()
        // Location permission is requested after the first refresh because it depends on rally
        // quests, which are only known once the rally is loaded.
        requestLocationPermission()

        // Several signals within 100 ms produce a single refreshContent call on the main thread.
        refreshSignal
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshContent()
            }
    }

    /**
     * Store callback. Remote resource events only request a debounced refresh, while QuestAchieved
     * refreshes right away and then notifies the user.
     */
    private fun render(
        event: AppEvent,
        state: AppState,
    ) {
        if (event is AppEvent.RetrievedRemoteResource) {
            // Resource types at ordinals 28 to 30 trigger a refresh
            when (event.type.ordinal) {
                28, 29, 30 -> {
                    refreshSignal.onNext(true)
                }

                else -> {}
            }
        } else if (event is AppEvent.QuestAchieved) {
            // Runs before rallyCompleted is read, so the choice of message reflects the newly
            // achieved quest.
            refreshContent()
            if (rallyCompleted) {
                val msg = getStringByName("rally_completed_message")
                SlideUpDialogFragment().apply {
                    setup(null, msg, getStringByName("ok_button"), null)
                }.E4(childFragmentManager, "ALERT")
            } else {
                (activity as? MainActivity)?.showMessage(
                    getStringByName("rally_quest_achieved").orEmpty(),
                )
            }
        }
    }

    /**
     * Returns if the view is already gone; otherwise the listener unregisters itself so later
     * layouts do not refresh again.
     */
    override fun onGlobalLayout() {
        view ?: return
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        refreshContent()
    }

    /**
     * A pending deep-link quest arrives as hashid_id and code_id arguments. Completion waits one
     * second, and the arguments are removed only when it runs, so a stop before then leaves them
     * in place and the next onStart schedules it again.
     */
    override fun onStart() {
        super.onStart()
        val hashid = arguments?.getString("hashid_id") ?: return
        val code = arguments?.getString("code_id")
        questHandler.postDelayed({
            arguments?.remove("hashid_id")
            arguments?.remove("code_id")
            completeQuest(hashid, code)
        }, 1000)
    }

    /**
     * Cancels the pending deep-link completion so it cannot run while the fragment is stopped.
     */
    override fun onStop() {
        questHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Stops the renderer's downloads and drops the store subscription so neither calls back into a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        htmlRenderer?.cancelDownloads()
        htmlRenderer = null

        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * The rally is looked up here as well as in refreshContent, so getTitle can return its title
     * before the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        rallyId = arguments?.getInt("rally_id", 0) ?: 0

        rally = appStateOrNull?.state?.rallyState?.rallies?.firstOrNull { it.id == rallyId }
    }

    /**
     * Uses the rally title, or the rally_title string while the rally is unknown.
     */
    override fun getTitle(): String? {
        return rally?.title ?: getStringByName("rally_title")
    }

    override fun getTitleColor(): Int? = null

    /**
     * Stores the dialog so that completeQuest's success path and showRewardDialog can dismiss it
     * later.
     */
    override fun showDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    override fun getCurrentDialog(): AlertDialog? = dialog

    /**
     * With a known reward, opens RewardDetailSheet with the reward_id argument. Otherwise it
     * dismisses the stored dialog and builds an alert from the rally_retrieving_reward_message
     * text, with the ok_button label or "OK" when that string is missing.
     */
    override fun showRewardDialog() {
        val reward = reward
        if (reward != null) {
            RewardDetailSheet().apply {
                arguments =
                    Bundle().apply {
                        putInt("reward_id", reward.id)
                    }
            }.E4(childFragmentManager, "REWARD")
        } else {
            val context = requireContext()
            val msg =
                getStringResource(
                    context,
                    "rally_retrieving_reward_message",
                )
            dialog?.dismiss()
            val builder = qb.b_2(context).j(msg)
            builder.i(
                getStringResource(
                    context,
                    "ok_button",
                ) ?: "OK",
                null,
            )
            builder.d()
        }
    }

    /**
     * Returns silently when there is no rally or no quest with this hashid. It shows a progress
     * dialog, then picks one of three sources: an error when the resource store or API is missing,
     * a local achievement for offline quests, or an API create call. The user's last known
     * location is attached when present; otherwise latitude and longitude are null.
     */
    fun completeQuest(
        hashid: String,
        code: String?,
    ) {
        val context = requireContext()
        val quests = rally?.quests ?: return
        val quest = quests.firstOrNull { it.hashid == hashid } ?: return
        val location = appStateOrNull?.state?.user?.location
        showMessageDialog(context, null, getStringResource(context, "progress_title"))
        val resourceState = AchievementResource.store?.state
        val api = resourceState?.api
        val source: Observable<Achievement> =
            if (resourceState == null || api == null) {
                failedObservable("FespliApi isn't initialized")
            } else if (quest.offline) {
                // An offline achievement is stamped with the current time and the quest's points
                // and code, then emitted at once without any network call.
                val appContext = resourceState.context
                val achievement =
                    Achievement(
                        quest.id,
                        quest.hashid,
                        quest.points,
                        code,
                        location?.latitude,
                        location?.longitude,
                        Date(),
                        null,
                    )
                // Read-modify-write: loads the stored offline list, appends the new achievement
                // and rewrites the whole offline_achievements.json file.
                AchievementResource.store?.state?.storage?.achievementStore?.let { achievementStore ->
                    val offlineAchievements = toArrayList(achievementStore.loadOfflineAchievements(appContext))
                    offlineAchievements.add(achievement)
                    writeFileText(
                        appContext,
                        achievementStore.filePath("offline_achievements.json"),
                        apiJson().encodeToString(offlineAchievements),
                    )
                }
                AchievementResource.assureCompleted()
                Observable.just(achievement)
            } else {
                // Online path: sends hashid, code and location and maps the response envelope to
                // its data.
                api.achievements.create(
                    CreateAchievementParams(
                        quest.hashid,
                        code,
                        location?.latitude,
                        location?.longitude,
                    ),
                ).map { it.data }
            }
        // On success the progress dialog is dismissed and AchieveQuest is dispatched, which leads
        // to the QuestAchieved handling in render; on failure an error dialog is shown.
        source
            .applySchedulers()
            .subscribe(
                {
                    dialog?.dismiss()
                    appStateOrNull?.dispatch(Action.AchieveQuest(it))
                },
                {
                    showErrorDialog(requireContext(), null, it)
                },
            )
    }

    /**
     * HTML links from the renderer open in the browser, while onLinkClicked below uses the SYSTEM
     * link type.
     */
    override fun openUrl(url: String) {
        appStateOrNull?.dispatch(Action.OpenUrl(HtmlLinkTarget(url, HtmlLinkTarget.LinkType.BROWSER)))
    }

    override fun onBackgroundSync() {
    }

    override fun onBannerClicked(banner: Banner) {
        appStateOrNull?.dispatch(Action.OpenUrl(HtmlLinkTarget(banner.url, HtmlLinkTarget.LinkType.BROWSER)))
    }

    override fun onLinkClicked(
        widget: TextView,
        uri: Uri,
    ) {
        appStateOrNull?.dispatch(Action.OpenUrl(HtmlLinkTarget(uri.toString(), HtmlLinkTarget.LinkType.SYSTEM)))
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return htmlRenderer
    }

    /**
     * Image loads go through the debounced signal so a burst of loaded images causes one refresh.
     */
    override fun onImagesLoaded() {
        refreshSignal.onNext(true)
    }

    /**
     * Both buttons of the slide-up dialog are handled the same way.
     */
    override fun onPositiveClick(dialog: SlideUpDialogFragment) {
        dialog.z4()
    }

    override fun onNegativeClick(dialog: SlideUpDialogFragment) {
        dialog.z4()
    }

    /**
     * The adapter receives this list object in onViewCreated, and refreshContent clears and
     * refills it in place, so the reference must never be replaced.
     */
    private val items = ArrayList<Item>()

    /**
     * Rebuilt on every refresh, with one addItem per entry added to items, so span positions stay
     * aligned with list indices.
     */
    private var spanSizeLookup = ToggleItemTable(0)

    /**
     * Index i matches row i of the last action sheet; onItemChanged looks the tapped position up
     * here.
     */
    private var actionOptions = ArrayList<RallyAction>()

    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        this.onLocationPermissionResult(it)
    }

    /**
     * Also runs on pull-to-refresh, so it starts all three resource syncs first. It returns unless
     * some quest has a radius above zero, with a null radius counting as none; otherwise it
     * creates a fresh LocationHelper and asks for fine and coarse location.
     */
    private fun requestLocationPermission() {
        RallyResource.assureCompleted()
        AchievementResource.assureCompleted()
        RewardResource.assureCompleted()
        val quests = rally?.quests ?: return
        if (!quests.any { quest -> quest.radius?.let { it > 0 } ?: false }) return
        locationHelper = LocationHelper(requireContext(), this, this)
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }

    /**
     * Sends the latest fix to the store, or null when the result carries no last location.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        val latLng = locationResult.lastLocation?.let { Location(it.latitude, it.longitude) }
        appStateOrNull?.dispatch(Action.CurrentLocation(latLng))
    }

    override fun onItemClick(dialog: ActionSheet) {
    }

    /**
     * A Spot option opens the spots/<id> link when one resolves; a Qr option opens the scanner in
     * rally_container, as the floating button does.
     */
    override fun onItemChanged(
        dialog: ActionSheet,
        position: Int,
    ) {
        val option = actionOptions.getOrNull(position) ?: return
        if (option is RallyAction.Spot) {
            val spot = option.spot
            if (spot != null) {
                val linkTarget = HtmlLinkTarget.fromSpot(requireContext(), "spots/${spot.id}")
                if (linkTarget != null) {
                    appStateOrNull?.let { linkTarget.openWith(it) }
                }
            }
        } else if (option is RallyAction.Qr) {
            addTo(R.id.rally_container, QRScannerFragment(), "QR")
        }
    }

    /**
     * Rebuilds actionOptions: the spot entry comes first when the quest has a spot, followed by
     * the QR entry depending on status.
     */
    override fun showQuestActions(
        quest: Quest,
        questStatus: QuestStatus,
    ) {
        val context = context ?: return
        actionOptions = ArrayList()
        quest.spot?.let { spot ->
            actionOptions.add(RallyAction.Spot(spot))
        }
        // Quests at status ordinals 1 and 2 offer no QR action
        val ordinal = questStatus.ordinal
        if (ordinal != 1 && ordinal != 2) {
            actionOptions.add(RallyAction.Qr)
        }
        val actionSheet = ActionSheet()
        actionSheet.setup(
            toArrayList(
                actionOptions.mapNotNull { option ->
                    val key =
                        when (option) {
                            is RallyAction.Spot -> "rally_quest_action_spot"
                            is RallyAction.Qr -> "rally_quest_action_qr"
                        }
                    getStringResource(context, key)
                },
            ),
            true,
            null,
        )
        actionSheet.E4(childFragmentManager, "action_sheet")
    }

    /**
     * Starts location updates unless both permissions come back false; a key missing from the
     * result does not count as denied.
     */
    private fun onLocationPermissionResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.ACCESS_FINE_LOCATION] != false || result[Manifest.permission.ACCESS_COARSE_LOCATION] != false) {
            locationHelper?.start()
        }
    }

    /**
     * Stops the swipe spinner first, even when a later early return skips the rebuild. Three
     * achievement lists are read: achievements.json, parsed to an empty list when missing or
     * unreadable, plus the offline and cached stores.
     */
    private fun refreshContent() {
        swipeRefreshLayout.isRefreshing = false
        val context = view?.context ?: return
        val appState = appStateOrNull?.state ?: return
        rally = appState.rallyState.rallies.firstOrNull { it.id == rallyId }
        val item = rally ?: return
        val achievementStore = appState.storage.achievementStore
        val userManifestRead =
            runCatching {
                createJson().decodeFromString<List<Achievement>>(
                    readFileText(context, achievementStore.filePath("achievements.json")),
                )
            }.getOrNull() ?: emptyList()
        val userManifestCompleted =
            appState.storage.achievementStore.loadOfflineAchievements(context)
        val userVolunteeredManifest =
            appState.storage.achievementStore.loadCachedAchievements(context)
        val quests = item.quests
        val totalCompletedQuests =
            quests.filter {
                // Quest states at ordinals 1 and 2 count as done
                val ordinal = it.status(userManifestRead, userManifestCompleted, userVolunteeredManifest).ordinal
                ordinal == 1 || ordinal == 2
            }.size
        // Points come from achievements.json plus offline achievements, and entries with null
        // points are skipped. For example, 30 + 20 gives 50.
        val readCount = userManifestRead.mapNotNull { it.points }.sum()
        val completedCount = userManifestCompleted.mapNotNull { it.points }.sum()
        val totalCount = readCount + completedCount
        var questCounter = ""
        // Completion rule ordinal 1 shows points against required points, for example "50/100", or
        // "50/?" when requiredPoints is null; any other rule shows done quests over all quests,
        // for example "2/5".
        if (item.completionRule?.ordinal == 1) {
            val redeemCount =
                item.requiredPoints?.let {
                    "$it"
                } ?: "?"
            questCounter = "$totalCount/$redeemCount"
        } else {
            questCounter = "$totalCompletedQuests/${quests.size}"
        }
        rallyCompleted = item.isCompleted(userManifestRead, userManifestCompleted)
        reward = appState.rewards.firstOrNull { it.itemId == item.rewardItem.id }
        // Each item added below is matched by an addItem call on spanSizeLookup, which keeps both
        // in step.
        items.clear()
        val widthDps = 128f
        val context1 = requireContext()
        val columnCount = max(context1.screenWidthPixels / widthDps.dpToPx(context1).toInt(), 1)
        // Uses the same column formula as the grid's span count, so the table and the grid agree.
        spanSizeLookup = ToggleItemTable(columnCount)
        items.add(Item.Spacer(16f))
        spanSizeLookup.addItem()
        val banners = appState.rallyState.banners
        if (banners.isNotEmpty()) {
            items.add(Item.Banners(banners))
            spanSizeLookup.addItem()
            items.add(Item.Spacer(16f))
            spanSizeLookup.addItem()
        }
        // A completed rally shows the reward button label in the primary color with false;
        // otherwise the counter appears in the secondary text color with true.
        if (rallyCompleted) {
            items.add(
                Item.Achievement(
                    getStringResource(context, "rally_achievement_status") ?: "",
                    getStringResource(context, "rally_reward_button") ?: "",
                    Colors.primaryColor(context),
                    false,
                ),
            )
        } else {
            items.add(
                Item.Achievement(
                    getStringResource(context, "rally_achievement_status") ?: "",
                    questCounter,
                    Colors.textSecondaryColor(context),
                    true,
                ),
            )
        }
        spanSizeLookup.addItem()
        items.add(Item.Spacer(16f))
        spanSizeLookup.addItem()
        if (!item.description.isNullOrBlank()) {
            items.add(Item.Text(item.description))
            spanSizeLookup.addItem()
            items.add(Item.Spacer(16f))
            spanSizeLookup.addItem()
        }
        if (!item.spotUrl.isNullOrBlank()) {
            items.add(Item.Link(getStringResource(context, "rally_spot_button") ?: "", item.spotUrl))
            spanSizeLookup.addItem()
        }
        // Each quest becomes one cell with its status computed from the three achievement lists,
        // and addItems records all of them at once.
        val questItems = rally?.quests ?: emptyList()
        if (questItems.isNotEmpty()) {
            items.add(Item.Spacer(0f))
            spanSizeLookup.addItem()
            items.addAll(
                questItems.map { quest ->
                    Item.QuestItem(quest, quest.status(userManifestRead, userManifestCompleted, userVolunteeredManifest))
                },
            )
            spanSizeLookup.addItems(questItems.size)
        }
        items.add(Item.Spacer(64f))
        spanSizeLookup.addItem()
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = ToggleSpanSizeLookup(spanSizeLookup)
        // Removes the old decoration before adding one built on the new table.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val spacing = 16f.dpToPx(context).toInt()
        val itemDecoration = SpacingItemDecoration(spacing / 2, spacing, spacing, spacing, spanSizeLookup)
        recyclerView.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration
        // The whole list is reported as changed.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Only triggers resource syncs and the location request; the spinner is turned off when
     * refreshContent next runs.
     */
    override fun onRefresh() {
        requestLocationPermission()
    }

    /**
     * The floating QR button opens the scanner in rally_container.
     */
    override fun onClick(v: View) {
        addTo(R.id.rally_container, QRScannerFragment(), "QR")
    }

    /**
     * Parses the scanned value as a SYSTEM link and returns when there is no state, no raw value,
     * no resolved target, or when matchesTenant is true. Web links are ignored; only an internal
     * Quest destination leads to completeQuest with the link's hashid and code.
     */
    override fun deliverResult(
        result: ScanResult,
        fragment: QRScannerFragment,
    ) {
        val context = requireContext()
        val currentState = appStateOrNull?.state ?: return
        val raw = result.barcode.rawValue ?: return
        val linkTarget = HtmlLinkTarget(raw, HtmlLinkTarget.LinkType.SYSTEM).resolve(context) ?: return
        if (linkTarget.matchesTenant(currentState)) {
            return
        }
        when (linkTarget) {
            is LinkTarget.WebLink -> {
                return
            }
            is LinkTarget.InternalLink -> {
                when (val link = linkTarget.link) {
                    is Destination.Quest -> {
                        childFragmentManager.I()
                        completeQuest(link.hashid, link.code)
                    }

                    else -> return
                }
            }
            else -> {}
        }
    }
}
