/*
 * Hosts the reservation tab with two containers: a main one that holds the coordinator's main
 * fragment, or the reservations list after login, and a child one stacked above it for help, help
 * list and my-page screens. Reservations count as enabled only when the context yields a
 * reservation coordinator; when none is available, a placeholder message is shown and the help and
 * home actions are disabled. A store subscription is opened in onViewCreated and released in
 * onDestroyView, and it drives the switch to the reservations list on login. Changes to the child
 * back stack make the activity rebuild the action bar, whose title comes from whichever screen is
 * showing.
 */
package com.solbevia.fespli.reservation

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.data.setIntroductionCompleted
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.clear
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getNavTintDrawableByName
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.replaceChildFragment
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.help.HelpListFragment
import com.solbevia.fespli.introduction.IntroductionDialogFragment
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.my_page.MyPageFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class ReservationFragment : Fragment(), BottomNavigationableFragment,
        FragmentManager.OnBackStackChangedListener, SimpleHtmlable {

    /**
     * Main-looper handler used to defer a pending URL link until after onResume has finished.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    override var simpleHtml: SimpleHtml? = null
    private var subscription: Subscription? = null
    private var mainFragment: Fragment = Fragment()
    /**
     * Holds a link that arrived while no context was attached; it is replayed once on the next
     * resume.
     */
    private var pendingURLLink: URLLink? = null
    private var descriptionDialog: IntroductionDialogFragment? = null

    /**
     * True only while a context is attached and supplies a reservation coordinator; every enabled
     * check in this fragment goes through this property.
     */
    private val isReservationEnabled: Boolean
        get() = context?.getReservationCoordinator() != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reservation, container, false)?.apply {
            tbaView = findViewById(R.id.reservation_tba)
            tbaMessageTextView = findViewById(R.id.reservation_tba_message)

            // Without an activity, the view is returned with no back stack listener, options menu
            // or SimpleHtml, so simpleHtml stays null.
            activity ?: return@apply
            childFragmentManager.addOnBackStackChangedListener(this@ReservationFragment)
            setHasOptionsMenu(true)
            simpleHtml = SimpleHtml(context, this@ReservationFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first, so a recreated view does not get render
        // called twice for each event.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        // The coordinator's main fragment is installed on each view creation; with no coordinator
        // the main container stays empty behind the placeholder.
        requireContext().getReservationCoordinator()?.mainFragment()?.let(::replaceMainFragment)
        updateTbaView()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as? MainActivity ?: return
        val actionBar = activity.supportActionBar ?: return
        // Only the fragment the activity reports as current may rewrite the shared toolbar or open
        // the introduction dialog.
        if (this == activity.currentFragment()) {
            updateActionBar(activity.toolbar, actionBar, layoutInflater)
            val reservationCoordinator = requireContext().getReservationCoordinator()
            if (reservationCoordinator?.needsIntroduction == true) {
                presentDescriptionDialog()
            }
        }
        // Posting runs the link on a later main-loop pass, after the resume completes; the pending
        // link is cleared even when handling it adds nothing.
        handler.post {
            pendingURLLink?.let(::handleURLLink)
            pendingURLLink = null
        }
        updateTbaView()
    }

    /**
     * Only a LoggedIn event acts: it swaps in the reservations list and clears the child stack,
     * and the state is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.LoggedIn -> {
                showReservations()
            }
            else -> {}
        }
    }

    fun updateTbaView() {
        // The reservation-specific message wins unless it is missing or empty, in which case the
        // general message is used; if both are missing, the result is an empty string.
        val message = context?.getStringByName("tba_message") ?: ""
        val tbaMessage = (context?.getStringByName("tba_message_reservation") ?: "").takeIf {
            it.isNotEmpty()
        } ?: message
        // This runs again from imageDownloaded, so the message is re-rendered once its images
        // arrive.
        setSimpleHtmlOrNullWithTextView(tbaMessageTextView, tbaMessage)
        if (isReservationEnabled) {
            tbaView.hide()
        } else {
            tbaView.show()
        }
    }

    private fun presentDescriptionDialog() {
        // With no coordinator or no description dialog, nothing is presented.
        val dialog = context?.getReservationCoordinator()?.descriptionIntroductionFragment() ?: return
        descriptionDialog = dialog
        // Not cancelable, so the dialog can only be left through its own result, which is what
        // records completion.
        dialog.isCancelable = false
        // Completion is stored under "reservation" in shared preferences when a result arrives for
        // INTRODUCTION_REQUEST_KEY; the registration is bound to viewLifecycleOwner and ends with
        // the view.
        childFragmentManager.setFragmentResultListener(
            INTRODUCTION_REQUEST_KEY,
            viewLifecycleOwner,
        ) { requestKey, _ ->
            if (requestKey != INTRODUCTION_REQUEST_KEY) return@setFragmentResultListener
            store?.state?.sharedPreferences?.setIntroductionCompleted("reservation", true)
        }
        // A dialog still pending from an earlier resume is kept; only its listener is set again.
        if (childFragmentManager.findFragmentByTag("description_dialog") != null) return
        childFragmentManager.beginTransaction().apply {
            add(dialog, "description_dialog")
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the add not surviving a restore.
            commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Releases the SimpleHtml built in onCreateView; a later view creates a new one.
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * Steps run in order: when enabled, the back button is shown; then a child screen takes the
     * child's title with the default indicator; otherwise the my-page type decides between a
     * my-page home icon and no home button at all.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        val context = inflater.context
        val reservationCoordinator = context.getReservationCoordinator()
        activity?.invalidateOptionsMenu()
        if (isReservationEnabled) {
            actionBar.showBackButton(toolbar)
            actionBar.setHomeButtonEnabled(true)
        }
        if (isAdded && hasChildFragment()) {
            // Null restores the default up indicator over any my-page icon set earlier.
            actionBar.setHomeAsUpIndicator(null)
            actionBar.showTitle(title())
        } else {
            // title() reads the child fragment manager, so it is only called while added;
            // otherwise the fixed reservation_title string is used.
            actionBar.showTitle(if (isAdded) title() else getStringByName("reservation_title"))
            val myPageType = reservationCoordinator?.myPageType
            if (myPageType != null && myPageType != ReservationMyPageType.NONE) {
                actionBar.showBackButton(toolbar)
                // A tinted drawable looked up by name is preferred, falling back to the bundled
                // navi_my_page drawable.
                actionBar.setHomeAsUpIndicator(
                    context.getNavTintDrawableByName("navi_my_page") ?: context.getDrawableWithCompat(R.drawable.navi_my_page)
                )
                actionBar.setHomeButtonEnabled(true)
            } else {
                actionBar.hideBackButton()
                actionBar.setHomeButtonEnabled(false)
            }
        }
    }

    /**
     * The child container's fragment takes precedence over the main container's; either must
     * implement HasActionBar to supply the title, otherwise reservation_title is used, or null if
     * no context is attached.
     */
    private fun title(): String? {
        var fragment: Fragment? = childFragmentManager.findFragmentById(R.id.reservation_child_container)
        if (fragment !is HasActionBar) {
            fragment = childFragmentManager.findFragmentById(R.id.reservation_main_container)
        }
        return if (fragment !is HasActionBar) {
            getContext()?.getStringByName("reservation_title")
        } else {
            fragment.actionBarTitle()
        }
    }


    fun showReservations() {
        replaceMainFragment(ReservationsFragment())
        childFragmentManager.clear()
    }

    private fun replaceMainFragment(fragment: Fragment) {
        mainFragment = fragment
        replaceChildFragment(R.id.reservation_main_container, fragment, false)
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.reservation_child_container, fragment, tag)
    }

    private fun hasChildFragment(): Boolean {
        return childFragmentManager.findFragmentById(R.id.reservation_child_container) != null
    }

    override fun handleURLLink(urlLink: URLLink) {
        // Without a context, the link is stored in pendingURLLink and retried from onResume.
        val context = getContext() ?: run {
            pendingURLLink = urlLink
            return
        }

        // Only internal app links to a help page or the help list are handled; any other value is
        // dropped.
        val internalLink = urlLink.value(context) as? URLLinkValue.InternalApp ?: return
        val link = internalLink.link
        if (link is InternalAppLink.Help) {
            // The tag carries the help name, so a Help named faq is added as "help_faq".
            addChildFragment(HelpFragment().prepare(Help(link.name)), "help_${link.name}")
        } else if (link is InternalAppLink.Helps) {
            addChildFragment(HelpListFragment(), "help_list")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_reservation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).map { menu.getItem(it) }.forEach {
            it.setTintColor(requireContext(), "navigationBarTint")
        }
        // When disabled, help is hidden; with no child, help is shown; with a HasActionBar child
        // that gives a menu id, that item is shown; otherwise help is hidden.
        if (!isReservationEnabled) {
            menu.findItem(R.id.menu_help).isVisible = false
            return
        }
        val childFragment = childFragmentManager.findFragmentById(R.id.reservation_child_container)
        if (childFragment == null) {
            menu.findItem(R.id.menu_help).isVisible = true
            return
        }
        (childFragment as? HasActionBar)?.actionBarOptionMenuId()?.let {
            menu.findItem(it).isVisible = true
        } ?: run {
            menu.findItem(R.id.menu_help).isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When disabled, every selection falls through to false.
        if (!isReservationEnabled) return false

        when (item.itemId) {
            R.id.menu_help -> {
                addChildFragment(HelpListFragment(), "help_list")
                return true
            }
            android.R.id.home -> {
                val context = context ?: return false
                // A missing coordinator counts as NONE, which handles nothing and returns false.
                when (context.getReservationCoordinator()?.myPageType ?: ReservationMyPageType.NONE) {
                    ReservationMyPageType.TICKET -> {
                        // With TICKET, home opens my page only from the main screen; with a child
                        // on top it returns false.
                        if (childFragmentManager.findFragmentById(R.id.reservation_child_container) == null) {
                            goMyPage()
                            return true
                        }
                    }
                    ReservationMyPageType.USER_ACCOUNT -> {
                        // If the user_account internal link cannot be built, false is returned and
                        // nothing is dispatched.
                        val url = URLLink.internalLink("user_account", requireContext()) ?: return false
                        context.store?.dispatch(AppAction.OpenUrl(url))
                        return true
                    }
                    else -> {}
                }
            }
        }
        return false
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    fun goMyPage() {
        // Falls back to a plain MyPageFragment when the coordinator is absent or provides none.
        addChildFragment(context?.getReservationCoordinator()?.myPageFragment() ?: MyPageFragment(), "my_page")
    }

    override fun imageDownloaded() {
        updateTbaView()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped in the placeholder HTML are dispatched with the SYSTEM opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    companion object {
        /**
         * Only fragment results under this key mark the reservation introduction as completed.
         */
        const val INTRODUCTION_REQUEST_KEY = "introduction"
    }

}
