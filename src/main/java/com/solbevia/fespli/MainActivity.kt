/*
 * Hosts every screen in one activity driven by the app store. onStart subscribes a render
 * reference and onStop drops it, so render only runs between those calls. Tab fragments are kept
 * under their menu tags: showTab shows the chosen tab and hides or removes the others in one
 * immediate transaction. Pushed screens go into the overlay frame on a named back stack, and each
 * tab switch pops that stack first. Links arrive from intents and store events and pass through
 * openUrl and route to a tab, overlay, dialog or store action. A link from an intent waits in
 * pendingUrl until the state has an API client.
 */
package com.solbevia.fespli

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solbevia.fespli.apple_music.AppleMusicAuthActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.solbevia.fespli.api.PartyInvitationParams
import com.solbevia.fespli.api.TicketTransferParams
import com.solbevia.fespli.artist_merch.RenriDorFragment
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.cart.CartFragment
import com.solbevia.fespli.checkout.CheckoutFragment
import com.solbevia.fespli.checkout.CheckoutPaymentFragment
import com.solbevia.fespli.coin.CoinsDialogFragment
import com.solbevia.fespli.coin.CoinsFragment
import com.solbevia.fespli.coin_order.CoinOrderPaymentDialogFragment
import com.solbevia.fespli.coin_orderable.CoinOrderableListDialogFragment
import com.solbevia.fespli.coin_orderable.CoinOrderableListFragment
import com.solbevia.fespli.data.needsWalkthroughCompleted
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.allowInfiniteLines
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getAdmissionCoordinator
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getPrimarySharedPreferences
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getUserCoordinator
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.extension.startIntentWithURI
import com.solbevia.fespli.extension.startPlayerActivity
import com.solbevia.fespli.extension.startWebViewActivity
import com.solbevia.fespli.help.HelpDialogFragment
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.help.HelpListDialogFragment
import com.solbevia.fespli.help.HelpListFragment
import com.solbevia.fespli.home.HomeFragment
import com.solbevia.fespli.image_viewer.ImageViewerFragment
import com.solbevia.fespli.lineup.LineupFragment
import com.solbevia.fespli.map.MapFragment
import com.solbevia.fespli.merch.MerchDetailFragment
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageOrBitmap
import com.solbevia.fespli.model.ImageType
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.InternalAppSegue
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.PartyInvitation
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Task
import com.solbevia.fespli.model.TicketTransfer
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.my_page.MyPageFragment
import com.solbevia.fespli.my_profile.MyProfileFragment
import com.solbevia.fespli.party.PartyDetailFragment
import com.solbevia.fespli.photo.PhotoDetailFragment
import com.solbevia.fespli.photo.VelsaRixFragment
import com.solbevia.fespli.playlist_maker.PlaylistMakerFragment
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import com.solbevia.fespli.questionnaire.QuestionnaireCoordinator
import com.solbevia.fespli.questionnaire.QuestionnaireDialogFragment
import com.solbevia.fespli.questionnaire.QuestionnaireSurveyFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapEvent
import com.solbevia.fespli.reducer.ReservationEvent
import com.solbevia.fespli.registration.RegistrationDialogFragment
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.reservation.ReservationFragment
import com.solbevia.fespli.reservation.ReservationsFragment
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.shop.ShopDetailFragment
import com.solbevia.fespli.shop.ShopListFragment
import com.solbevia.fespli.signin.SignInDialogFragment
import com.solbevia.fespli.spotify.api.SpotifyApi
import com.solbevia.fespli.tenant.TenantListDialogFragment
import com.solbevia.fespli.ticket_order.TicketOrderFragment
import com.solbevia.fespli.ticket_order.TicketOrderableDetailFragment
import com.solbevia.fespli.ticket_registration.DrareLioDialogFragment
import com.solbevia.fespli.ticket_transfer.TicketTransferAcceptFragment
import com.solbevia.fespli.timetable.TimetableFragment
import com.solbevia.fespli.user_account.UserAccountDialogFragment
import com.solbevia.fespli.user_account.UserAccountFragment
import com.solbevia.fespli.user_edit.UserEditFragment
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import com.solbevia.fespli.walkthrough.WalkthroughFragment
import com.solbevia.fespli.work.PurchasedPhotoDownloadWork
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationResponse
import io.reactivex.disposables.CompositeDisposable

/**
 * The one activity: the toolbar, the bottom navigation from [NavigationMenu], the tab frames
 * (Home has its own), and an overlay frame for screens pushed on top of the tabs. It renders the
 * store's events and routes every opened URL to its screen.
 */
class MainActivity : AppCompatActivity(), NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener, FragmentManager.OnBackStackChangedListener,
    SlideUpDialogListener, AlertDialogFragment {

    /**
     * Keys and request codes used only inside this activity. Every overlay transaction is added
     * under OVERLAY_BACK_STACK, so one inclusive pop by that name clears the stacked overlays
     * together.
     */
    companion object {
        private const val CURRENT_MENU_KEY = "current_menu"
        private const val OVERLAY_BACK_STACK = "overlay"
        private const val TASK_DIALOG_TAG = "TASK"
        /**
         * These request codes let onActivityResult tell the Spotify and Apple Music sign-in
         * results apart before turning each into a store action.
         */
        private const val REQUEST_SPOTIFY_LOGIN = 1001
        private const val REQUEST_APPLE_MUSIC_AUTH = 1002
    }

    lateinit var toolbar: Toolbar
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var progressIndicator: LinearProgressIndicator
    private lateinit var contentFrameForHome: View
    private lateinit var contentFrame: View
    private lateinit var contentOverlayFrame: View

    /**
     * Required by AlertDialogFragment. When the ActivatedCompletely event arrives, whatever dialog
     * this holds is dismissed.
     */
    override var progressDialog: AlertDialog? = null

    /**
     * Non-null only between onStart and onStop. onNewIntent checks it to tell whether the activity
     * is started and can open a link at once.
     */
    private var subscription: Subscription? = null
    /**
     * The tab last shown by showTab, also passed as the previous menu in NavigationMenuSelected.
     * It is saved across recreation and stays null until a first tab is shown, which makes onStart
     * choose one.
     */
    private var currentMenu: NavigationMenu? = null
    /**
     * The link taken from the launching or a new intent. It is held until openPendingUrl finds an
     * API client in the state, then cleared so it opens once.
     */
    private var pendingUrl: Uri? = null
    /**
     * The task behind the open task alert. The primary button opens its url, and either button
     * clears it.
     */
    private var pendingTask: Task? = null
    /**
     * Holds the calls started by answerLink so that onDestroy can cancel any that are still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null when the application is not a FespliApplication; every caller then skips dispatching or
     * returns early.
     */
    val store: AppStore?
        get() = (application as? FespliApplication)?.store

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fespli_main)
        toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        setSupportActionBar(toolbar)
        bottomNavigationView = ActivityCompat.requireViewById<BottomNavigationView>(this, R.id.bottom_navigation)
        progressIndicator = ActivityCompat.requireViewById<LinearProgressIndicator>(this, R.id.progress_indicator)
        contentFrameForHome = ActivityCompat.requireViewById<View>(this, R.id.content_frame_for_home)
        contentFrame = ActivityCompat.requireViewById<View>(this, R.id.content_frame)
        contentOverlayFrame = ActivityCompat.requireViewById<View>(this, R.id.content_overlay_frame)
        // The progress bar starts hidden; answerLink shows it while a link's request runs.
        progressIndicator.hide()
        // The overlay frame is visible only while the back stack has entries, so a recreation with
        // restored overlays starts with it shown.
        contentOverlayFrame.visibility =
            if (supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE

        // The navigation menu is inflated only when it is empty, so a menu that already has items
        // is kept as it is.
        if (bottomNavigationView.menu.size() == 0) {
            bottomNavigationView.inflateMenu(R.menu.navigation)
        }
        bottomNavigationView.setOnItemSelectedListener(this)
        bottomNavigationView.setOnItemReselectedListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Colours from the current theme are applied now, and again on the ThemeLoaded and
        // ActivatedCompletely events.
        applyColors()

        // The restored tab, or null on a fresh start. A null here lets onStart pick and dispatch
        // the first tab.
        currentMenu = savedInstanceState?.getSerializable(CURRENT_MENU_KEY) as? NavigationMenu
        // Only a fresh start reads the intent's link and may show the walkthrough. After a
        // recreation both are skipped, so the same link is not opened a second time.
        if (savedInstanceState == null) {
            pendingUrl = intent?.data
            // Shown while the stored walkthrough version is below the application's; finishing it
            // stores the version (AppAction.WalkthroughFinish).
            val fespliApplication = application as? FespliApplication
            // Nothing is shown when the application has no walkthrough or the stored preferences
            // say it is already completed.
            fespliApplication?.walkthrough
                ?.takeIf { getPrimarySharedPreferences().needsWalkthroughCompleted(fespliApplication) }
                ?.let { WalkthroughFragment().prepare(it).show(supportFragmentManager, "walkthrough") }
        }
        // Dispatched on every creation, recreations included.
        store?.dispatch(AppAction.ActivityCreated)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent keeps getIntent in step with the newest link.
        setIntent(intent)
        pendingUrl = intent.data
        // A started activity gets no onStart for it: the link opens now, as onStart opens one.
        if (subscription != null) store?.let { openPendingUrl(it.state) }
    }

    override fun onStart() {
        super.onStart()
        val store = store ?: return
        // Any earlier subscription is dropped first, so only one render reference is ever
        // subscribed.
        subscription?.unsubscribe()
        subscription = store.subscribe(MainActivityRenderReference(this))
        // The first tab is shown once the activity listens, so its NavigationMenuChanged is rendered.
        if (currentMenu == null) {
            // The first tab is chosen in this order: the state's menu if it is a visible tab, then
            // the first item in the bottom navigation, then the state's menu anyway. Example: if
            // the state's menu is Map, the Map item is hidden and the first item is Home, then
            // Home is selected.
            val menu = store.state.menu.takeIf { hasTab(it) }
                ?: bottomNavigationView.menu.takeIf { it.size() > 0 }?.getItem(0)?.let { NavigationMenu.fromId(it.itemId) }
                ?: store.state.menu
            // A null link and a null previous menu mark this as the initial selection, not a
            // switch away from another tab.
            store.dispatch(AppAction.NavigationMenuSelected(menu, null, null))
        }
        // This runs on every start, but it does nothing until the state has an API client and a
        // link is waiting.
        openPendingUrl(store.state)
    }

    // A link that starts the app waits until the tenant's API client is activated.
    private fun openPendingUrl(state: AppState) {
        if (state.api == null) return
        pendingUrl?.let {
            // The field is cleared before the dispatch, so a render that runs during the dispatch
            // finds nothing pending and cannot open the link twice.
            pendingUrl = null
            store?.dispatch(AppAction.OpenUrl(URLLink(it.toString(), URLLink.Opener.SYSTEM)))
        }
    }

    override fun onStop() {
        super.onStop()
        // Nulling the subscription tells onNewIntent the activity is stopped, so a new link waits
        // for onStart.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any link request still running, so its callbacks cannot reach the views of a
        // destroyed activity.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putSerializable needs NavigationMenu to be Serializable. A null is saved when no tab has
        // been shown yet.
        outState.putSerializable(CURRENT_MENU_KEY, currentMenu)
    }

    /**
     * Handles one store event, then retries the pending link, because any event may be the one
     * that puts the API client into the state.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Activate -> showProgress(this, getString(R.string.progress_title), "")
            is AppEvent.ActivatedCompletely -> {
                // After activation the progress dialog closes, the colours are applied again, and
                // every tab is rebuilt around state.menu.
                progressDialog?.dismiss()
                applyColors()
                resetTabs(state.menu)
            }
            is AppEvent.ThemeLoaded -> applyColors()
            is AppEvent.NavigationMenuChanged -> showTab(event.menu, event.urlLink)
            is AppEvent.OpenUrl -> openUrl(event.url)
            is AppEvent.CartUpdated, is AppEvent.MerchOrderUpdated,
            is AppEvent.RetrieveCarts, is AppEvent.RetrieveMerchOrders -> invalidateOptionsMenu()
            is AppEvent.Reservation -> {
                val reservationEvent = event.reservation
                // Only ProceedReservationOrder is acted on here; every other reservation event is
                // ignored.
                if (reservationEvent is ReservationEvent.ProceedReservationOrder) {
                    getReservationCoordinator()?.proceedReservationOrder(this, supportFragmentManager, reservationEvent.form)
                }
            }
            is AppEvent.Map -> if (event.map is MapEvent.UserSpotChanged) openTab(NavigationMenu.Map, null)
            is AppEvent.ShowTaskAlert -> {
                // The task is kept so the primary button can open its url after the dialog closes.
                // The TASK tag lets the button handlers tell this dialog apart from other slide-up
                // dialogs.
                pendingTask = event.task
                SlideUpDialogFragment()
                    .prepare(event.task.title, event.task.message, event.task.actionLabel, null)
                    .show(supportFragmentManager, TASK_DIALOG_TAG)
            }
            else -> {
            }
        }
        // Runs after every event, including those that fall into the empty else branch.
        openPendingUrl(state)
    }

    // region Tabs

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Selecting a tab only dispatches an action; the tab itself is switched in showTab, which
        // render calls on NavigationMenuChanged. Returning true lets the bar mark the item as
        // selected.
        store?.dispatch(AppAction.NavigationMenuSelected(NavigationMenu.fromId(item.itemId), null, currentMenu))
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting sends the same action, so the previous menu passed along is the same as the
        // new one.
        store?.dispatch(AppAction.NavigationMenuSelected(NavigationMenu.fromId(item.itemId), null, currentMenu))
    }

    fun selectMenu(menu: NavigationMenu) {
        // Setting the selected id goes through the selection listener, so this dispatches just
        // like a tap.
        bottomNavigationView.selectedItemId = menu.id
    }

    /**
     * The fragment of the selected tab.
     */
    fun currentFragment(): Fragment? =
        currentMenu?.let { supportFragmentManager.findFragmentByTag(it.tag) }

    /**
     * A tab counts only when its menu item exists and is visible. A hidden item makes openTab show
     * that screen as an overlay instead.
     */
    private fun hasTab(menu: NavigationMenu): Boolean =
        bottomNavigationView.menu.findItem(menu.id)?.isVisible == true

    /**
     * Returns a fresh fragment on each call. Custom menus have no fragment, so showTab and openTab
     * stop early for them. TicketOrder is told whether it is shown as an overlay.
     */
    private fun tabFragment(menu: NavigationMenu, isOverlay: Boolean): Fragment? = when (menu) {
        is NavigationMenu.Home -> HomeFragment()
        is NavigationMenu.Lineup -> LineupFragment()
        is NavigationMenu.Timetable -> TimetableFragment()
        is NavigationMenu.Map -> MapFragment()
        is NavigationMenu.Reservation -> ReservationFragment()
        is NavigationMenu.TicketOrder -> TicketOrderFragment().prepare(isOverlay)
        is NavigationMenu.MyProfile -> MyProfileFragment()
        is NavigationMenu.Custom -> null
    }

    private fun showTab(menu: NavigationMenu, urlLink: URLLink?) {
        val fm = supportFragmentManager
        // Overlays belong to the tab they were opened on.
        if (fm.backStackEntryCount > 0) {
            // This pop is immediate, so the transaction below starts from a back stack that holds
            // no overlays.
            fm.popBackStackImmediate(OVERLAY_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val transaction = fm.beginTransaction()
        val menuItems = bottomNavigationView.menu
        // Every other tab fragment is taken out of view. It is removed when
        // removableFromBottomNavigation returns true, and otherwise only hidden, which keeps its
        // views and state.
        for (i in 0 until menuItems.size()) {
            val other = NavigationMenu.fromId(menuItems.getItem(i).itemId)
            if (other == menu) continue
            // Tabs that have never been shown have no fragment and are skipped.
            val fragment = fm.findFragmentByTag(other.tag) ?: continue
            if ((fragment as? BottomNavigationableFragment)?.removableFromBottomNavigation() == true) {
                transaction.remove(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        // An existing tab fragment is shown again. Otherwise a new one is added under the menu's
        // tag, into the Home frame for Home and the shared frame for all others.
        var target = fm.findFragmentByTag(menu.tag)
        if (target == null) {
            // For a Custom menu this returns after the overlay pop, and the queued hides and
            // removes are never committed.
            target = tabFragment(menu, false) ?: return
            val container = if (menu == NavigationMenu.Home) R.id.content_frame_for_home else R.id.content_frame
            transaction.add(container, target, menu.tag)
        } else {
            transaction.show(target)
        }
        // Committed now, so the frame visibility, the checked item and the action bar below all
        // see the new fragments. Allowing state loss lets this run after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss()

        // Exactly one of the two tab frames is visible at any time.
        contentFrameForHome.visibility = if (menu == NavigationMenu.Home) View.VISIBLE else View.GONE
        contentFrame.visibility = if (menu == NavigationMenu.Home) View.GONE else View.VISIBLE
        currentMenu = menu
        bottomNavigationView.menu.findItem(menu.id)?.isChecked = true
        // The link reaches the tab after it is shown, whether the fragment is new or reused.
        urlLink?.let { (target as? BottomNavigationableFragment)?.handleURLLink(it) }
        updateActionBar()
    }

    /**
     * After a tenant switch every tab is built again from the new state.
     */
    private fun resetTabs(menu: NavigationMenu) {
        val fm = supportFragmentManager
        // Unlike showTab, this pops the overlays without first checking the back stack count.
        fm.popBackStackImmediate(OVERLAY_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = fm.beginTransaction()
        val menuItems = bottomNavigationView.menu
        for (i in 0 until menuItems.size()) {
            // Removing every tab fragment makes showTab build a new one for each tab.
            fm.findFragmentByTag(NavigationMenu.fromId(menuItems.getItem(i).itemId).tag)?.let { transaction.remove(it) }
        }
        transaction.commitNowAllowingStateLoss()
        // Falls back to the previous tab when the new menu is not a visible tab. Example: the
        // state's menu is Map, Map is hidden and the current tab is Lineup, so Lineup is shown.
        // With no previous tab, the state's menu is tried anyway.
        showTab(if (hasTab(menu)) menu else currentMenu ?: menu, null)
    }

    /**
     * A link of a tab opens the tab with it; without that tab in the bottom navigation the tab's
     * screen is shown as an overlay instead.
     */
    private fun openTab(menu: NavigationMenu, urlLink: URLLink?) {
        if (hasTab(menu)) {
            // Goes through the store like a tap, and the link travels with the action.
            store?.dispatch(AppAction.NavigationMenuSelected(menu, urlLink, currentMenu))
            return
        }
        // Built with isOverlay true, so a TicketOrder fragment knows it is shown as an overlay.
        val fragment = tabFragment(menu, true) ?: return
        addChildFragmentAsOverlay(fragment)
        // Unlike in showTab, the link is handed over right after the add is queued, before the
        // asynchronous commit has run.
        urlLink?.let { (fragment as? BottomNavigationableFragment)?.handleURLLink(it) }
    }

    // endregion

    // region Overlays and action bar

    private fun topOverlayFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.content_overlay_frame)

    fun addChildFragmentAsOverlay(fragment: Fragment) {
        // Each overlay is one back-stack entry. Back pops them one at a time, and a tab switch
        // pops them all. The commit is not immediate; onBackStackChanged refreshes the frame and
        // toolbar once it runs.
        supportFragmentManager.beginTransaction()
            .add(R.id.content_overlay_frame, fragment)
            .addToBackStack(OVERLAY_BACK_STACK)
            .commitAllowingStateLoss()
    }

    /**
     * Pushes onto the top overlay, or onto the current tab when there is no overlay.
     */
    fun addChildFragment(fragment: Fragment, tag: String) {
        // The host is the top overlay if there is one, else the current tab. It must be a
        // NavigationableFragment to take children; otherwise the fragment becomes an overlay
        // itself and the tag goes unused.
        val host = (topOverlayFragment() ?: currentFragment()) as? NavigationableFragment
        if (host != null) {
            host.addChildFragment(fragment, tag)
        } else {
            addChildFragmentAsOverlay(fragment)
        }
    }

    fun addCartAsOverlay() {
        // Opens the first cart in the state, or passes null when there are no carts or no store.
        addChildFragmentAsOverlay(CartFragment().prepare(store?.state?.carts?.firstOrNull()))
    }

    fun addUserAccountAsOverlay() {
        addChildFragmentAsOverlay(UserAccountFragment())
    }

    override fun onBackStackChanged() {
        // Keeps the overlay frame's visibility in step with the back stack, then refreshes the
        // toolbar for whichever fragment is now on top.
        contentOverlayFrame.visibility =
            if (supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        updateActionBar()
    }

    fun updateActionBar() {
        val overlay = topOverlayFragment()
        // A fragment in the overlay frame takes priority over the current tab.
        updateToolbarForFragment(overlay ?: currentFragment(), overlay != null)
        invalidateOptionsMenu()
    }

    fun updateToolbarForFragment(fragment: Fragment?, isOverlay: Boolean) {
        val actionBar = supportActionBar ?: return
        // Branch order matters. A fragment that is both a BottomNavigationableFragment and an
        // OverlayFragment takes the first branch when it is a tab, and the OverlayFragment branch
        // when it is overlaid. Only tabs set the toolbar's visibility themselves.
        when {
            fragment is BottomNavigationableFragment && !isOverlay -> {
                toolbar.visibility = fragment.visibilityOfActionBar()
                fragment.updateActionBar(toolbar, actionBar, layoutInflater)
            }
            fragment is OverlayFragment -> {
                toolbar.visibility = View.VISIBLE
                fragment.updateActionBar(toolbar, actionBar, layoutInflater)
            }
            fragment is BottomNavigationableFragment -> {
                toolbar.visibility = View.VISIBLE
                fragment.updateActionBar(toolbar, actionBar, layoutInflater)
                // A tab screen shown as an overlay also gets a back button.
                actionBar.showBackButton(toolbar)
            }
            else -> {
                toolbar.visibility = View.VISIBLE
                // A fragment that does not implement HasActionBar shows a null title.
                actionBar.showTitle((fragment as? HasActionBar)?.actionBarTitle())
                // Only overlays get a back button; a root tab has none.
                if (isOverlay) actionBar.showBackButton(toolbar) else actionBar.hideBackButton()
            }
        }
    }

    fun showBackButton() {
        supportActionBar?.showBackButton(toolbar)
    }

    fun hideBackButton() {
        supportActionBar?.hideBackButton()
    }

    private fun applyColors() {
        // Each colour is applied only when the theme defines it, so a missing name leaves the
        // previous colour in place.
        getColorByName("navigationBarBackground")?.let { toolbar.setBackgroundColor(it) }
        getColorByName("tabBarBackground")?.let { bottomNavigationView.setBackgroundColor(it) }
        (getColorByName("tabBarTitle") ?: getColorByName("colorPrimary"))?.let {
            ColorBindingAdapter.setItemColor(bottomNavigationView, it)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like back, including the overlay and tab handling.
        onBackPressed()
        return true
    }

    @Deprecated("Back is routed through the overlays and the current tab first")
    override fun onBackPressed() {
        val overlay = topOverlayFragment()
        if (overlay != null) {
            // The top overlay may consume back, first as an OverlayFragment and then as a
            // BottomNavigationableFragment. If neither consumes it, only that overlay is popped,
            // asynchronously.
            if ((overlay as? OverlayFragment)?.handleBack() == true) return
            if ((overlay as? BottomNavigationableFragment)?.handleBack() == true) return
            supportFragmentManager.popBackStack()
            return
        }
        // With no overlay, the current tab may consume back; otherwise the default handling runs,
        // which can finish the activity.
        if ((currentFragment() as? BottomNavigationableFragment)?.handleBack() == true) return
        super.onBackPressed()
    }

    fun onDismissDialogFragment() {
        // Rebuilds the action bar from the top fragment once a dialog is dismissed.
        updateActionBar()
    }

    fun showSnackbar(message: String) {
        // Shown for a long duration, anchored on the container view.
        Snackbar.make(ActivityCompat.requireViewById<View>(this, R.id.container), message, Snackbar.LENGTH_LONG)
            .allowInfiniteLines()
            .show()
    }

    // endregion

    // region Links

    private fun openUrl(urlLink: URLLink) {
        // Links that resolve to no value open nothing.
        val value = urlLink.value(this) ?: return
        // A link that needs a signed-in user opens sign-in instead. The sign-in by code (this
        // app's) only closes the dialog once signed in, so the link is not opened afterwards.
        if (urlLink.needsAuthentication && getUserCoordinator()?.needRegistration == true) {
            // The link's url and opener are passed to the sign-in dialog, shown not full screen.
            SignInDialogFragment().prepare(false, urlLink.url, urlLink.by).show(supportFragmentManager, "signin")
            return
        }
        // Web values go to the launcher that matches the link's opener. External-app values always
        // use a system intent, and internal links are passed to route.
        when (value) {
            is URLLinkValue.Web -> when (urlLink.by) {
                URLLink.Opener.WEBVIEW -> startWebViewActivity(value.url)
                URLLink.Opener.BROWSER -> startChromeTabsIntent(value.url)
                URLLink.Opener.SYSTEM -> startIntentWithURI(value.url)
                URLLink.Opener.VIEWER -> ImageViewerFragment().prepare(Image(ImageType.WEB, value.url.toString()))
                    .show(supportFragmentManager, "image_viewer")
                URLLink.Opener.PLAYER -> startPlayerActivity(value.url)
            }
            is URLLinkValue.ExternalApp -> startIntentWithURI(value.url)
            is URLLinkValue.InternalApp -> route(urlLink, value.link, value.segue)
        }
    }

    private fun route(urlLink: URLLink, link: InternalAppLink, segue: InternalAppSegue?) {
        // Maps each internal link kind to one destination. Links owned by a tab go through openTab
        // with the link, so that tab can show the item; all others open overlays, pushed children
        // or dialogs, or dispatch store actions. Reservation opens its tab without the link.
        when (link) {
            is InternalAppLink.Home, is InternalAppLink.NewsList, is InternalAppLink.News,
            is InternalAppLink.SpecialNews, is InternalAppLink.MerchList, is InternalAppLink.Photos,
            is InternalAppLink.CongestionList, is InternalAppLink.NoticeBoard,
            is InternalAppLink.Information, is InternalAppLink.NotificationList,
            is InternalAppLink.Settings, is InternalAppLink.UserList -> openTab(NavigationMenu.Home, urlLink)
            is InternalAppLink.Lineup, is InternalAppLink.Artist -> openTab(NavigationMenu.Lineup, urlLink)
            is InternalAppLink.Timetable, is InternalAppLink.TimetableItem -> openTab(NavigationMenu.Timetable, urlLink)
            is InternalAppLink.Map, is InternalAppLink.Spot, is InternalAppLink.SpotCategory,
            is InternalAppLink.SpotCategories, is InternalAppLink.LocationLink -> openTab(NavigationMenu.Map, urlLink)
            is InternalAppLink.TicketOrder -> openTab(NavigationMenu.TicketOrder, urlLink)
            is InternalAppLink.Reservation -> openTab(NavigationMenu.Reservation, null)
            is InternalAppLink.Reservations -> addChildFragmentAsOverlay(
                ReservationsFragment().prepare(link.ids?.let { ArrayList(it) }, link.needsDrareLio
                    ?: getReservationCoordinator()?.needsDrareLio ?: false, arrayListOf())
            )
            is InternalAppLink.ReservationDetail -> getReservationCoordinator()
                ?.proceedReservation(link.id, ReservationCoordinator.FragmentHandler.A(this))
            is InternalAppLink.Help -> when {
                // Help is handled three ways: PUSH pushes onto the top overlay or the tab; on the
                // Reservation tab the link goes to that tab; otherwise a dialog opens. The tag
                // carries the name, so the name faq gives help_faq.
                segue == InternalAppSegue.PUSH -> addChildFragment(HelpFragment().prepare(Help(link.name)), "help_${link.name}")
                currentMenu == NavigationMenu.Reservation -> openTab(NavigationMenu.Reservation, urlLink)
                else -> HelpDialogFragment().prepare(Help(link.name)).show(supportFragmentManager, "help_${link.name}")
            }
            is InternalAppLink.Helps -> when {
                // Same three-way choice as Help, but with one fixed tag for the list.
                segue == InternalAppSegue.PUSH -> addChildFragment(HelpListFragment().prepare(link.categoryNames), "help_list")
                currentMenu == NavigationMenu.Reservation -> openTab(NavigationMenu.Reservation, urlLink)
                else -> HelpListDialogFragment().prepare(link.categoryNames).show(supportFragmentManager, "help_list")
            }
            is InternalAppLink.Cart -> addCartAsOverlay()
            is InternalAppLink.UserAccount ->
                if (segue == InternalAppSegue.MODAL) presentUserAccount() else addUserAccountAsOverlay()
            is InternalAppLink.UserEdit -> presentUserEdit()
            is InternalAppLink.Tenants -> TenantListDialogFragment().show(supportFragmentManager, "tenant_list")
            is InternalAppLink.Registration -> RegistrationDialogFragment().prepare().show(supportFragmentManager, "registration")
            is InternalAppLink.SignIn -> presentSignIn(false)
            is InternalAppLink.TicketOrderable -> store?.state?.ticketOrder?.items?.firstOrNull { it.id == link.id }
                ?.let { addChildFragmentAsOverlay(TicketOrderableDetailFragment().prepare(it)) }
            is InternalAppLink.MyPage -> addChildFragment(getReservationCoordinator()?.myPageFragment() ?: MyPageFragment(), MyPageFragment.TAG)
            is InternalAppLink.DrareLio -> DrareLioDialogFragment().show(supportFragmentManager, "ticket_registration")
            is InternalAppLink.TicketTransfer -> presentTicketTransfer(link.id, link.code)
            is InternalAppLink.Admission -> {
                // The admission overlay is queued first, then the introduction dialog is shown
                // over it when the coordinator asks for one.
                addChildFragmentAsOverlay(AdmissionFragment())
                val coordinator = getAdmissionCoordinator()
                if (coordinator?.needsIntroduction == true) {
                    coordinator.introductionFragment()?.show(supportFragmentManager, "introduction")
                }
            }
            is InternalAppLink.Questionnaire -> presentQuestionnaire(link.id, segue, QuestionnaireSurveyFragment.Mode.MODAL)
            is InternalAppLink.MedicalQuestionnaire -> presentQuestionnaire(link.id, segue, QuestionnaireSurveyFragment.Mode.MODAL)
            is InternalAppLink.PlaylistMaker -> PlaylistMakerFragment().show(supportFragmentManager, "playlist_maker")
            is InternalAppLink.VelsaRix -> addChildFragmentAsOverlay(VelsaRixFragment())
            is InternalAppLink.Photo -> store?.state?.photo?.photos?.firstOrNull { it.id == link.id }
                ?.let { addChildFragmentAsOverlay(PhotoDetailFragment().prepare(it)) }
            is InternalAppLink.Album -> store?.dispatch(AppAction.AddAlbum(link.refNumber))
            is InternalAppLink.Coins ->
                if (segue == InternalAppSegue.MODAL) CoinsDialogFragment().show(supportFragmentManager, CoinsFragment.TAG)
                else addChildFragmentAsOverlay(CoinsFragment())
            is InternalAppLink.CoinOrderables ->
                if (segue == InternalAppSegue.MODAL) CoinOrderableListDialogFragment().show(supportFragmentManager, "coin_orderable_list")
                else addChildFragmentAsOverlay(CoinOrderableListFragment())
            is InternalAppLink.CoinOrderable ->
                CoinOrderPaymentDialogFragment().prepare(link.name, link.code).show(supportFragmentManager, "coin_order_payment")
            is InternalAppLink.Checkout -> addChildFragmentAsOverlay(CheckoutFragment())
            is InternalAppLink.CheckoutPayment -> addChildFragmentAsOverlay(CheckoutPaymentFragment().prepare(link.id))
            is InternalAppLink.DownloadPurchasedPhotos -> requestDownloadPurchasedPhotos(null)
            is InternalAppLink.QrScanner -> addChildFragmentAsOverlay(QRScannerFragment())
            is InternalAppLink.ShopList -> addChildFragmentAsOverlay(ShopListFragment())
            is InternalAppLink.Shop -> store?.state?.shops?.firstOrNull { it.id == link.id }
                ?.let { addChildFragmentAsOverlay(ShopDetailFragment().prepare(it)) }
            is InternalAppLink.Merch -> addChildFragmentAsOverlay(MerchDetailFragment().prepare(MerchItem(link.id)))
            is InternalAppLink.RenriDor -> addChildFragmentAsOverlay(RenriDorFragment())
            // UserVerificationConfirmFragment and TwitterSessionManager take these from the same
            // OpenUrl event; unknown hosts open nothing.
            is InternalAppLink.PartyInvitation -> presentPartyInvitation(link.id, link.code)
            is InternalAppLink.UserVerification, is InternalAppLink.TwitterLoginCallback,
            is InternalAppLink.Custom -> {
            }
        }
    }

    // Joining by the invitation's code answers the invitation with its party and ticket, shown as the party detail.
    private fun presentPartyInvitation(id: Int, code: String?) {
        // Without an API client the link is dropped. A response that yields no invitation shows
        // nothing.
        val api = store?.state?.api ?: return
        answerLink(api.partyApi.updatePartyInvitation(id, PartyInvitationParams(code))) { response ->
            val invitation = PartyInvitation.fromResponse(response) ?: return@answerLink
            addChildFragmentAsOverlay(PartyDetailFragment().prepare(PartyDetailFragment.Mode.MyPage, invitation.ticket, invitation.party))
        }
    }

    private fun presentTicketTransfer(id: Int, code: String?) {
        // Sends the transfer code. A response that parses to a transfer opens the accept dialog;
        // any other response shows nothing.
        val api = store?.state?.api ?: return
        answerLink(api.ticketTransferApi.updateTicketTransfer(id, TicketTransferParams(code))) { response ->
            val transfer: TicketTransfer = TicketTransfer.fromResponse(response) ?: return@answerLink
            TicketTransferAcceptFragment().prepare(transfer).show(supportFragmentManager, "ticket_transfer_accept")
        }
    }

    // A link's answer (its code sent) behind the progress indicator; a failure is shown. An answer
    // still on its way when the activity is destroyed is dropped.
    private fun <T : Any> answerLink(call: io.reactivex.Observable<T>, then: (T) -> Unit) {
        // Indeterminate, because the call reports no progress. Both success and failure hide it
        // before continuing.
        progressIndicator.isIndeterminate = true
        progressIndicator.show()
        // Added to disposables so that onDestroy can cancel a request that is still running.
        disposables.add(call.forApi().subscribe({ progressIndicator.hide(); then(it) }, { progressIndicator.hide(); showError(this, null, it) }))
    }

    fun presentQuestionnaire(id: Int?, segue: InternalAppSegue?, mode: QuestionnaireSurveyFragment.Mode) {
        val store = store ?: return
        // PUSH builds the survey through a coordinator and pushes it; a missing questionnaire
        // opens nothing. Any other segue shows the dialog, given the id when there is one, so mode
        // is used only for PUSH.
        if (segue == InternalAppSegue.PUSH) {
            val coordinator = QuestionnaireCoordinator(this, store, id, Customer.UserCustomer)
            val questionnaire = coordinator.questionnaire ?: return
            val fragment = QuestionnaireSurveyFragment().prepare(mode, questionnaire, coordinator.findOrCreateResult(null))
            addChildFragment(fragment, "QUESTIONNAIRE")
        } else {
            val dialog = if (id != null) QuestionnaireDialogFragment().prepare(id) else QuestionnaireDialogFragment()
            dialog.show(supportFragmentManager, "questionnaire")
        }
    }

    fun presentUserAccount() {
        UserAccountDialogFragment().show(supportFragmentManager, "user_account_dialog")
    }

    fun presentSignIn(isFullScreen: Boolean) {
        SignInDialogFragment().prepare(isFullScreen).show(supportFragmentManager, "signin")
    }

    fun presentUserEdit() {
        UserEditFragment().show(supportFragmentManager, "user_edit")
    }

    fun presentImageViewer(imageOrBitmap: ImageOrBitmap) {
        ImageViewerFragment().prepare(imageOrBitmap).show(supportFragmentManager, "image_viewer")
    }

    /**
     * Downloads one purchased photo, or all of them when [photoId] is null.
     */
    fun requestDownloadPurchasedPhotos(photoId: Int?) {
        // A null photo id is written as 0 under the key ID.
        val request = OneTimeWorkRequest.Builder(PurchasedPhotoDownloadWork::class.java)
            .setInputData(Data.Builder().putInt("ID", photoId ?: 0).build())
            .build()
        // Enqueued as plain, unnamed work, so each call adds a separate download.
        WorkManager.getInstance(this).enqueue(request)
    }

    // endregion

    // region Orders and dialogs

    fun orderCompleted(reservation: Reservation, orders: List<ReservationOrder>) {
        // The message comes from the distribution method, and a null completeMessage becomes empty
        // text.
        val message = reservation.distributionMethod.completeLael(this)
        val buttonLabel = getStringByName("reservation_order_complete_button")
        OrderCompleteFragment().prepare(message, reservation.completeMessage ?: "", buttonLabel)
            .show(supportFragmentManager, "order_complete")
    }

    /**
     * Leaves the ordering screen once the completion dialog is acknowledged.
     */
    fun orderCompletionConfirmed() {
        // Pops the top back-stack entry when there is one; with an empty stack nothing happens.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
    }

    fun coinOrderCompletionConfirmed() {
        // Same behaviour as orderCompletionConfirmed.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
    }

    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        // Dismissed while allowing state loss, so a click that arrives after the state is saved
        // does not throw.
        dialog.dismissAllowingStateLoss()
        if (dialog.tag == TASK_DIALOG_TAG) {
            // Only the task dialog opens a url. The task is cleared either way, so a later alert
            // starts fresh.
            pendingTask?.url?.let { store?.dispatch(AppAction.OpenUrl(URLLink(it, URLLink.Opener.SYSTEM))) }
            pendingTask = null
        }
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        // The secondary button drops the task without opening its url.
        if (dialog.tag == TASK_DIALOG_TAG) pendingTask = null
    }

    // endregion

    // region Music services

    fun openSpotifyLoginActivity(auth: SpotifyTokenAuth) {
        // Does nothing when no shared SpotifyApi exists; the result comes back under
        // REQUEST_SPOTIFY_LOGIN.
        SpotifyApi.shared?.openLoginActivity(auth, this, REQUEST_SPOTIFY_LOGIN)
    }

    /**
     * The Apple Music sign-in needs the developer token the backend issues.
     */
    fun openAppleMusicAuthActivity() {
        val store = store ?: return
        val api = store.state.api ?: return
        // A failure to fetch the token is dispatched as the same action as a cancelled sign-in.
        api.appleMusicTokenApi.developer()
            .forApi()
            .subscribe({ token ->
                val intent = Intent(this, AppleMusicAuthActivity::class.java)
                    .putExtra(AppleMusicAuthActivity.EXTRA_DEVELOPER_TOKEN, token.developerToken)
                // The result returns under REQUEST_APPLE_MUSIC_AUTH.
                startActivityForResult(intent, REQUEST_APPLE_MUSIC_AUTH)
            }, { store.dispatch(AppAction.FailToReceiveAppleMusicUserToken(it)) })
    }

    @Deprecated("Results of the Spotify and Apple Music sign-in activities")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val store = store ?: return
        when (requestCode) {
            REQUEST_SPOTIFY_LOGIN -> {
                // The response becomes an authorization code, a token with its expiry, or a
                // failure. A failure carries the error text, or the response type's name when
                // there is none.
                val response = AuthorizationClient.getResponse(resultCode, data)
                store.dispatch(
                    when (response.type) {
                        AuthorizationResponse.Type.CODE -> AppAction.ReceiveSpotifyAuthorizationCode(response.code)
                        AuthorizationResponse.Type.TOKEN ->
                            AppAction.ReceiveSpotifyAuthorizationToken(response.accessToken, response.expiresIn)
                        else -> AppAction.FailToReceiveSpotifyAuthorizationCode(
                            Exception(response.error ?: response.type.name)
                        )
                    }
                )
            }
            REQUEST_APPLE_MUSIC_AUTH -> {
                // A result that is not OK, or that has no user token, is reported as a failure
                // with the message canceled.
                val token = data?.getStringExtra(AppleMusicAuthActivity.EXTRA_MUSIC_USER_TOKEN)
                store.dispatch(
                    if (resultCode != RESULT_OK || token == null) {
                        AppAction.FailToReceiveAppleMusicUserToken(Exception("canceled"))
                    } else AppAction.ReceiveAppleMusicUserToken(token)
                )
            }
        }
    }

    // endregion
}
