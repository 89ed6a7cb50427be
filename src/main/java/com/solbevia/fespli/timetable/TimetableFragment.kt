/*
 * Shows the festival timetable in up to three modes: a full list, a personal list and an image
 * view. Each mode has its own pager with one page per festival date, and an action bar toggle
 * group switches between them. It subscribes to the app store while its view exists. Store events
 * rebuild the pagers, show the coach dialog, open artist details or scroll to the top. The
 * selected mode and day are kept in `currentTab` and `currentPage`, shared by every pager and
 * saved with the instance state. Internal links wait in `pendingURLLink` until the context, toggle
 * group and dates all exist.
 */
package com.solbevia.fespli.timetable

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentTimetableBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.findFragmentByArgument
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showCustomView
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.toArrayList
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.TimetableIndex
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.TimetablePage
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.TimetableEvent
import com.solbevia.fespli.view.ActionBarButtonToggleGroup
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TabItemView

/**
 * タイムテーブル機能
 *
 * このFragmentでは以下を管理します。
 *
 * - TBAの表示・非表示
 * - MY TIMETABLEのCoachの表示
 * - タイムテーブルのタブ機能（一覧/MY/画像）
 * - タイムテーブル一覧の日付別タブ機能
 * - アーティスト詳細の表示機能
 */
class TimetableFragment : Fragment(),
        BottomNavigationableFragment,
        ActionBarButtonToggleGroup.OnButtonSelectedListener,
        ViewPager.OnPageChangeListener,
        FragmentManager.OnBackStackChangedListener,
        CoachDialogListener,
        View.OnLayoutChangeListener,
        SimpleHtmlable {
    /**
     * Read from `FESPLIKit.timetablePages` on each access. It decides which toggle buttons are
     * visible and whether the action bar shows the toggle group or a plain title.
     */
    val pages: List<TimetablePage>
        get() {
            return FESPLIKit.timetablePages
        }

    /**
     * Root of the inflated layout, set in `onCreateView`. `changeTab` finds the mode containers
     * inside it, so it must not run before the view is created.
     */
    private lateinit var frame: FrameLayout

    /**
     * Rebuilt from the store's sheets on every access, in sheet order, so index i is pager
     * position i. It is empty with no store or no sheets, which makes `handleURLLink` defer links.
     */
    private val festivalDates: ArrayList<FestivalDate>
        get() = getStore()?.state?.timetable?.sheets?.map { it.date }?.toArrayList() ?: ArrayList()

    /**
     * 一覧/MY/画像のタブ選択状態
     */
    private var currentTab = TimetableTab.ALL

    /**
     * 日付ごとのタブ選択状態
     */
    private var currentPage: Int = 0

    /**
     * Store subscription for the current view, replaced in `onViewCreated` and cleared in
     * `onDestroyView` so events stop reaching `render` once the view is gone.
     */
    private var subscription: Subscription? = null

    /**
     * Built lazily in `updateActionBar` and kept until `onDestroy`. `handleURLLink` treats null as
     * not ready.
     */
    private var toggleGroup: ActionBarButtonToggleGroup? = null

    /**
     * Last coach dialog shown; `onPause` dismisses it.
     */
    private var coachDialog: CoachDialogFragment? = null

    /**
     * Panel shown while no timetable sheets exist; `updateTbaView` toggles it.
     */
    private lateinit var tbaView: FrameLayout

    private lateinit var tbaMessageTextView: TextView

    /**
     * Main-thread handler that defers work until the current layout or selection pass has
     * finished.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * MY TIMETABLEのタブレイアウトを保持
     */
    lateinit var myTimetableTabLayout: TabLayout

    /**
     * Created in `onCreateView` with this fragment as its listener, and disposed and nulled in
     * `onDestroyView`.
     */
    override var simpleHtml: SimpleHtml? = null

    /**
     * True only when the store has at least one sheet and the MY page is configured;
     * `coachIfLoaded` requires both.
     */
    private fun doesTimetableExist(): Boolean {
        val sheetSize = getStore()?.state?.timetable?.sheets?.size ?: 0
        return sheetSize > 0 && pages.contains(TimetablePage.MY)
    }

    /**
     * An artist detail is open when a child fragment with the artist detail tag exists.
     */
    private fun hasChildFragment(): Boolean {
        return childFragmentManager.findFragmentByTag(ARTIST_DETAIL_FRAGMENT_TAG) != null
    }

    /**
     * The tab is stored by its `rawValue` and restored through `TimetableTab.fromInt` in
     * `onCreateView`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_KEY, currentTab.rawValue)
        outState.putInt(SELECTED_PAGE_KEY, currentPage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState == null) {
            val indexedDates = festivalDates.withIndex()
            // On a fresh start the first open date wins, then the first date that is today, then
            // 0. Example: dates [A, B open, C today] gives 1; with none open but C today it gives
            // 2; an empty list gives 0.
            currentPage = indexedDates.firstOrNull { (_, date) -> date.isOpen }?.index ?: indexedDates.firstOrNull { (_, date) -> date.isToday }?.index ?: 0
        } else {
            val tab = TimetableTab.fromInt(savedInstanceState.getInt(SELECTED_TAB_KEY))
            currentTab = tab
            currentPage = savedInstanceState.getInt(SELECTED_PAGE_KEY)
        }

        val binding: FragmentTimetableBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_timetable, container, false)
        binding.colors = getStore()?.state?.colors
        // Bindings are applied at once so the colors are in place before the views are looked up
        // and laid out.
        binding.executePendingBindings()
        frame = binding.root as FrameLayout
        tbaView = binding.root.findViewById(R.id.timetable_tba)
        tbaMessageTextView = binding.root.findViewById(R.id.timetable_tba_message)

        val fragmentManager = childFragmentManager
        // Pushing or popping an artist detail changes the back stack, and `onBackStackChanged`
        // refreshes the action bar title.
        fragmentManager.addOnBackStackChangedListener(this)
        myTimetableTabLayout = binding.root.findViewById(R.id.my_timetable_tab_layout)
        simpleHtml = SimpleHtml(frame.context, this)
        return binding.root
    }

    fun updateTbaView() {
        // The timetable-specific message replaces the general one only when it is non-empty. When
        // neither is present the text is empty.
        var text = context?.run { getStringByName("tba_message") } ?: ""

        val textTimetable = (context?.run { getStringByName("tba_message_timetable") } ?: "")
        if (textTimetable.isNotEmpty()) {
            text = textTimetable
        }
        setSimpleHtmlOrNullWithTextView(tbaMessageTextView, text)

        val sheetSize = getStore()?.state?.timetable?.sheets?.size ?: 0
        // The TBA panel is visible only while the store has no sheets.
        if (sheetSize > 0) {
            tbaView.hide()
        } else {
            tbaView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first, so a recreated view receives each event once.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe { event, state ->
            render(event, state)
        }
        // Every layout change runs `performClickIfNeeded`, which re-selects the current tab when
        // the page width no longer matches.
        view.addOnLayoutChangeListener(this)
        updateTbaView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as? MainActivity ?: return
        val actionBar = activity.supportActionBar ?: return
        // The action bar belongs to whichever fragment MainActivity reports as current, so it is
        // only changed when that is this one.
        if (this == activity.currentFragment()) {
            updateActionBar(activity.toolbar, actionBar, layoutInflater)
        }
        // The shown tab is the one not hidden: while showTab commits it, currentFragment() is still the
        // previous tab. Without sheets yet (a link that starts the app) the coach waits for TimetableLoaded.
        coachWhenLoaded = !isHidden
        coachIfLoaded()
        // Posted so that it runs after the posts `updateActionBar` queued, including the initial
        // button check. The field is cleared before handling so `handleURLLink` can defer the link
        // again.
        handler.post {
            pendingURLLink?.let {
                pendingURLLink = null
                handleURLLink(it)
            }
        }
        updateTbaView()
    }

    /**
     * Set on resume and consumed by the first successful `coachIfLoaded`, so the coach check is
     * dispatched at most once per resume.
     */
    private var coachWhenLoaded = false

    private fun coachIfLoaded() {
        // Called from `onResume` and after `TimetableLoaded`, so the dispatch happens at whichever
        // of the two comes last with a visible, resumed fragment and a loaded timetable.
        if (coachWhenLoaded && isResumed && !isHidden && doesTimetableExist()) {
            coachWhenLoaded = false
            getStore()?.dispatch(AppAction.CoachOnTimetableIfNeeded)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is non-cancelable, so it is dismissed here rather than left over the paused
        // screen.
        coachDialog?.dismiss()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        performClickIfNeeded()
    }

    /**
     * True whenever the view, the pager, its adapter, the shown page fragment or that fragment's
     * view is missing, or when the page width differs from this fragment's width. Example: root
     * 1920 px against a page laid out at 1080 px gives true, and the current tab's button is
     * clicked again.
     */
    private fun needsPerformClick(): Boolean {
        val view = view ?: return true
        val viewPager = view.findViewById<ViewPager>(currentTab.pagerId)
        val adapter = viewPager?.adapter as? TimetableFragmentStatePagerAdapter ?: return true
        val fragment = findFragmentAt(viewPager.currentItem, currentTab, adapter)
        val width = fragment?.view?.width ?: return true
        return view.width != width
    }

    private fun performClickIfNeeded() {
        if (needsPerformClick()) {
            toggleGroup?.findViewById<View>(currentTab.toggleButtonId)?.performClick()
        }
    }

    override fun onDestroy() {
        // Listeners are detached before the group is dropped, so the group kept by the action bar
        // no longer calls into a destroyed fragment.
        toggleGroup?.also {
            it.removeOnButtonSelectedListener(this)
            it.clearOnButtonSelectedListeners()
            toggleGroup = null
        }
        super.onDestroy()
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.setHomeAsUpIndicator(null)
        if (toggleGroup == null) {
            // The toggle group is built once and kept. Each button is removed and re-added in
            // `TimetablePage.all()` order, so the on-screen order follows that list; buttons for
            // pages not in `pages` are gone.
            toggleGroup = (inflater.inflate(R.layout.timetable_toggle_group, null, false) as ActionBarButtonToggleGroup).also { toggleGroup ->
                TimetablePage.all().forEach { timetablePage ->
                    val view = toggleGroup.findViewById<View>(page2Tab(timetablePage).toggleButtonId)
                    toggleGroup.removeView(view)
                    toggleGroup.addView(view)
                    if (pages.contains(timetablePage)) {
                        view.show()
                    } else {
                        view.gone()
                    }
                }
                toggleGroup.adjustButtonPosition()
                // The first configured page is checked in a post, after the group has become the
                // action bar's custom view; with no pages nothing is checked.
                pages.firstOrNull()?.also {
                    val buttonId = page2Tab(it).toggleButtonId
                    handler.post {
                        // A tab already selected (by a link or a re-layout) is kept.
                        if (toggleGroup.checkedButtonId == View.NO_ID) toggleGroup.check(buttonId)
                    }
                }
                // A link that came before the toggle group existed runs after its initial check.
                handler.post {
                    pendingURLLink?.let {
                        pendingURLLink = null
                        handleURLLink(it)
                    }
                }
                // The listener is added last, so building and ordering the buttons raises no
                // selection callbacks.
                actionBar.customView = toggleGroup
                toggleGroup.addOnButtonSelectedListener(this)
            }
        }

        // Title choice: the artist detail title with an up arrow while a detail is open; otherwise
        // the toggle group only when sheets exist and more than one page is configured. Example:
        // `pages` = [ALL] shows the plain title even with sheets.
        if (isAdded && hasChildFragment()) {
            actionBar.showTitle(getStringByName("artist_detail_title"))
            actionBar.setDisplayHomeAsUpEnabled(true)
        } else {
            val sheetSize = getStore()?.state?.timetable?.sheets?.size ?: 0
            if (sheetSize > 0 && pages.size > 1) {
                actionBar.showCustomView()
                actionBar.setDisplayHomeAsUpEnabled(false)
            } else {
                actionBar.showTitle(getStringByName("timetable_title"))
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    /**
     * Child fragments are placed in `timetable_frame`.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.timetable_frame, fragment, tag)
    }

    /**
     * Holds one deferred link; a newer deferred link replaces an older one.
     */
    private var pendingURLLink: URLLink? = null

    override fun handleURLLink(urlLink: URLLink) {
        // The context, the toggle group and at least one festival date are all required before a
        // link can be applied.
        val context: Context = context?.takeIf { toggleGroup != null && festivalDates.isNotEmpty() } ?: run {
            // Contextかトグルか日付がまだない場合は、onResume()かupdateActionBar()かTimetableLoadedのタイミングでhandleURLLink()を呼ぶために保留する
            pendingURLLink = urlLink
            return
        }

        val value = urlLink.value(context)
        // Only internal app links are handled; any other value is ignored.
        if (value is URLLinkValue.InternalApp) {
            when (val link = value.link) {
                is InternalAppLink.TimetableItem -> {
                    val view = view ?: return

                    // The item id is turned into a date and item index, and the first match is
                    // used; without a match nothing changes.
                    val index: TimetableIndex = getStore()?.state?.timetable?.findIndices(listOf(link.id))
                            ?.firstOrNull() ?: return

                    val item: TimetableItem = getStore()?.state?.timetable?.itemAt(index) ?: return

                    // This local value shadows the field and is derived from the link's page.
                    val currentTab = page2Tab(link.page)

                    val viewPager = view.findViewById<ViewPager>(currentTab.pagerId)

                    removeArtistDetailFragment()
                    changePage(page = link.page, festivalDateIndex = index.date)
                    // The adapter is read after `changePage`, because `changeTab` inside it may
                    // create the adapter first. `index.date` is used as the pager position.
                    val adapter = viewPager?.adapter as? TimetableFragmentStatePagerAdapter ?: return
                    findFragmentAt(index.date, currentTab, adapter)?.scrollTo(item)
                }
                is InternalAppLink.Timetable -> {
                    removeArtistDetailFragment()
                    // The date position is looked up by `festivalDateId` and handed to
                    // `changePage` as the day to show.
                    val position = festivalDates.findIndex { it.id == link.festivalDateId }
                    changePage(page = link.page, festivalDateIndex = position)
                }
                else -> {
                    // No op
                }
            }
        }
    }

    /**
     * A null page or any other value falls back to the full list.
     */
    private fun page2Tab(page: TimetablePage?): TimetableTab = when (page) {
        TimetablePage.MY -> TimetableTab.MY
        TimetablePage.IMAGE -> TimetableTab.IMAGE
        else -> TimetableTab.ALL
    }

    private fun changePage(page: TimetablePage?, festivalDateIndex: Int?) {
        // The button click moves the toggle group, and `changeTab` makes the tab current at once.
        val tab = page2Tab(page)

        toggleGroup?.findViewById<View>(tab.toggleButtonId)?.performClick()
        // The tab is current at once, so a layout before the posted selection re-selects it.
        changeTab(tab)
        // A pager that the click prepares later opens on this day as well.
        festivalDateIndex?.let { currentPage = it }
        val viewPager = view?.findViewById<ViewPager>(tab.pagerId) ?: return

        if (festivalDateIndex != null) {
            // Smooth-scrolls to the day; `onPageSelected` then moves the other pagers to the same
            // position.
            viewPager.setCurrentItem(festivalDateIndex, true)
        }
    }

    private fun removeArtistDetailFragment() {
        childFragmentManager.findFragmentByTag(ARTIST_DETAIL_FRAGMENT_TAG)?.also {
            // The removal is committed asynchronously, without a back stack entry.
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * タイムテーブルで一番上までスクロールさせるために、現在ViewPagerで表示されているFragmentを取得
     */
    private fun currentTimetablePageFrament(): TimetablePageFragment? {
        // Returns null when the view, the current tab's pager or its adapter is missing.
        val view = view ?: return null
        val viewPager = view?.findViewById<ViewPager>(currentTab.pagerId) ?: return null
        val adapter = viewPager.adapter as? TimetableFragmentStatePagerAdapter ?: return null
        return findFragmentAt(viewPager.currentItem, currentTab, adapter)
    }

    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TimetableLoaded -> {
                // Posted to the main thread. Each adapter is cleared first because
                // `prepareViewPager` returns early while one exists, so the pagers are rebuilt
                // with the newly loaded dates.
                Handler(Looper.getMainLooper()).post {
                    val view = view ?: return@post
                    view.findViewById<ViewPager>(TimetableTab.ALL.pagerId).adapter = null
                    prepareViewPager(TimetableTab.ALL, view)

                    view.findViewById<ViewPager>(TimetableTab.MY.pagerId).adapter = null
                    prepareViewPager(TimetableTab.MY, view)

                    view.findViewById<ViewPager>(TimetableTab.IMAGE.pagerId).adapter = null
                    prepareViewPager(TimetableTab.IMAGE, view)
                    updateTbaView()
                    // The toggle group shows once there are sheets; a link that waited for them runs now.
                    (activity as? MainActivity)?.takeIf { it.currentFragment() == this }?.updateActionBar()
                    coachIfLoaded()
                    pendingURLLink?.let {
                        pendingURLLink = null
                        handleURLLink(it)
                    }
                }
            }
            is AppEvent.Timetable -> {
                renderTimetable(event.timetable)
            }
            is AppEvent.OpenArtistDetailForTimetable -> {
                // The artist detail is prepared from the timetable item and its date and shown as
                // a tagged child.
                val fragment = FESPLIKit.fragmentFactory.artistDetailFragment().prepareFromTimetable(event.item, event.festivalDateId)
                addChildFragment(fragment, ARTIST_DETAIL_FRAGMENT_TAG)
            }
            is AppEvent.NavigationMenuChanged -> {
                val menu = event.menu
                // Re-selecting Timetable in the bottom navigation pops the artist detail if one is
                // open; otherwise it scrolls the current page to the top. A link opening the shown tab is no re-tap.
                if (event.currentMenu == menu && menu == NavigationMenu.Timetable && event.urlLink == null) {
                    // Back stack entries here are artist details, so popping one returns to the
                    // timetable.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        currentTimetablePageFrament()?.scrollToTop()
                    }
                }
            }
            else -> {}
        }
    }

    private fun renderTimetable(event: TimetableEvent) {
        // Only the coach event is acted on; every other timetable event is ignored.
        when (event) {
            is TimetableEvent.CoachOnTimetable -> showCoachDialog()
            else -> {}
        }
    }

    private fun showCoachDialog() {
        val fragment = CoachDialogFragment().also { coachDialog = it }
        // The user cannot dismiss it by back or outside touch; it reports through
        // `onCoachDialogClose`. Committing with state loss allowed lets it be shown even after the
        // state was saved.
        fragment.isCancelable = false
        fragment.setTargetFragment(this, 100)
        val manager = fragmentManager ?: return
        manager.beginTransaction().also {
            it.add(fragment, "coach_dialog")
            it.commitAllowingStateLoss()
        }
    }

    override fun onCoachDialogClose() {
        // Dispatches to the store once the coach dialog closes.
        getStore()?.dispatch(AppAction.CoachedOnTimetable)
    }

    //　ViewPager周りの実装

    private fun prepareViewPager(timetableTab: TimetableTab, view: View) {
        val context = context ?: return

        val viewPager = view.findViewById<ViewPager>(timetableTab.pagerId)

        // A pager that already has an adapter is left untouched; `render` clears adapters when the
        // dates change.
        if (null != viewPager.adapter) {
            return
        }

        val fragmentManager = childFragmentManager
        viewPager.adapter = TimetableFragmentStatePagerAdapter(timetableTab, fragmentManager, festivalDates)
        // The limit equals the number of dates, so the pager keeps the pages for all days alive.
        viewPager.offscreenPageLimit = festivalDates.size

        viewPager.addOnPageChangeListener(this)
        // Moves every pager to the remembered day.
        onPageSelected(currentPage)

        val tabLayout = view.findViewById<TabLayout>(timetableTab.tabLayoutId)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        if (tabLayout.tabCount == 0) {
            return
        }

        // Each tab gets an equal share of the screen, widened to fit its text. Example: 1080 px
        // over 3 tabs is 360; a title of 200 px plus 24 dp (72 px at density 3) needs 272, so 360
        // is used. With 5 tabs the share is 216, so 272 wins.
        val screenWidth = context.screenWidth() / tabLayout.tabCount

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView = TabItemView(context)

            // Tab i is paired with date i, because the adapter was built from the same date list.
            val date = festivalDates[i]

            var requiredWidth = context.measureText(date.title, 17f).toInt() + context.dpToPx(24.0f).toInt()
            // The subtitle, measured at size 9, adds width only when the tab view needs room for
            // it.
            if (tabView.needsSubtileWidth()) {
                requiredWidth += context.measureText(date.subtitle ?: "", 9f).toInt()
            }
            val width = Math.max(screenWidth, requiredWidth)
            val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            tabView.layoutParams = layoutParams
            tabLayout.tabTextColors?.let { tabView.setTextColors(it) }
            tabView.update(date.title, date.subtitle ?: "")
            tab?.customView = tabView
        }
    }

    override fun onButtonSelected(group: ActionBarButtonToggleGroup, @IdRes selectedId: Int) {
        // The selection is posted: by the time it arrives another button may be checked, which wins.
        when (group.checkedButtonId) {
            // `group.checkedButtonId` is read instead of `selectedId`.
            R.id.toggle_button_timetable -> {
                changeTab(TimetableTab.ALL)
            }
            R.id.toggle_button_my -> {
                changeTab(TimetableTab.MY)
            }
            R.id.toggle_button_image -> {
                changeTab(TimetableTab.IMAGE)
            }
        }
    }

    private fun changeTab(timetableTab: TimetableTab) {
        // The tab is stored before the view check, so it is still applied when the pager is
        // prepared later.
        currentTab = timetableTab

        val view = view ?: return

        val tabs = TimetablePage.all().map { page2Tab(it) }

        // The chosen tab's pager is prepared, then only its container is shown and the others are
        // hidden.
        prepareViewPager(timetableTab, view)
        for (tab in tabs) {
            val container = frame.findViewById<View>(tab.containerId)
            if (tab == currentTab) {
                container.show()
            } else {
                container.hide()
            }
        }
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The day is stored before the view check. Every pager is then moved to the same position,
        // so switching modes keeps the selected day.
        currentPage = position
        val view = view ?: return
        TimetableTab.values().forEach { tab ->
            view.findViewById<ViewPager>(tab.pagerId).currentItem = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun onPageWillAppear(position: Int, timetableTab: TimetableTab, adapter: TimetableFragmentStatePagerAdapter) {
        // Forwards to the page fragment at that position, if one is found.
        findFragmentAt(position, timetableTab, adapter)?.onPageWillAppear()
    }

    private fun onPageDidAppear(position: Int, timetableTab: TimetableTab, adapter: TimetableFragmentStatePagerAdapter) {
        findFragmentAt(position, timetableTab, adapter)?.onPageDidAppear()
    }

    private fun findFragmentAt(position: Int, timetableTab: TimetableTab, adapter: TimetableFragmentStatePagerAdapter): TimetablePageFragment? {
        // The adapter is asked first. Otherwise the child fragment manager is searched for a
        // fragment whose `TIMETABLE_FRAGMENT_ID` argument matches `idForPager(position)` for that
        // tab.
        return adapter.fragmentAt(position) as? TimetablePageFragment ?: childFragmentManager.findFragmentByArgument("TIMETABLE_FRAGMENT_ID", timetableTab.idForPager(position)) as? TimetablePageFragment
    }

    override fun imageDownloaded() {
        // Downloaded images can change the TBA message's layout, so the panel is refreshed.
        updateTbaView()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val store = getStore() ?: return
        // Links in the TBA message are sent to the store to be opened by the system opener.
        store.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    fun onClickLineupItem(lineupItem: LineupItem, lineup: Lineup?) {
        // Without a lineup the festival date id passed on is 0.
        pushArtistDetail(lineupItem, lineup?.festivalDateId ?: 0)
    }

    fun pushArtistDetail(lineupItem: LineupItem, festivalDateId: Int) {
        addChildFragment(FESPLIKit.fragmentFactory.artistDetailFragment().prepareFromLineup(lineupItem, festivalDateId), ARTIST_DETAIL_FRAGMENT_TAG)
    }

    companion object {
        // Featureフラグ
        const val isAsyncPageLoadEnabled = false

        /**
         * Bundle keys for the saved tab and day.
         */
        private const val SELECTED_PAGE_KEY = "SELECTED_PAGE_INDEX_KEY"
        private const val SELECTED_TAB_KEY = "SELECTED_TAB_INDEX_KEY"
        /**
         * Tag shared by `hasChildFragment`, `removeArtistDetailFragment` and the add calls.
         */
        private const val ARTIST_DETAIL_FRAGMENT_TAG = "artist_detail"
    }
}
