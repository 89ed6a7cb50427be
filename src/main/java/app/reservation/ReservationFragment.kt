/*
 * Hosts the reservation screen. It has a main container holding a SpotFragment built from the app
 * store, and a child container where help, my-page and segment fragments are stacked on the child
 * back stack. A "to be announced" overlay is shown whenever no app store can be reached.
 * onCreateView creates the HTML renderer and registers the back-stack listener, and onViewCreated
 * subscribes to app events; onDestroyView releases the renderer and the subscription again. The
 * toolbar title, navigation icon and help item are recomputed from whichever child fragment is on
 * top, and every back-stack change asks MainActivity to update the toolbar.
 */
package app.reservation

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
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.reservation.ReservationMyPageType
import com.solbevia.fespli.reservation.TicketCardinality
import com.galritro.app.R
import app.binding.Destination
import app.binding.LinkTarget
import app.binding.SegmentFilter
import app.binding.UrlLink
import app.api2.Action
import app.api2.AppEvent
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.HtmlTextViewHelper
import com.galritro.app.home.LinkOpener
import com.galritro.app.introduction.IntroductionTracker
import app.mypage.MyPageFragment
import com.galritro.app.store.Store
import com.galritro.app.store.isIntroductionCompleted
import app.ui2.Labeled
import app.ui2.MainActivity
import com.galritro.app.ui2.ToolbarHelper
import app.ui2.ToolbarHost
import com.galritro.app.ui3.addChildFragment
import com.galritro.app.ui3.getAppHost
import com.galritro.app.ui3.getAppStore
import com.galritro.app.ui3.getColorByName
import com.galritro.app.ui3.getDrawableById
import com.galritro.app.ui3.getDrawableByName
import com.galritro.app.ui3.getHostInterface
import com.galritro.app.ui3.getStringByName
import com.galritro.app.ui3.getStringResource
import com.galritro.app.ui3.makeInvisible
import com.galritro.app.ui3.makeVisible
import com.galritro.app.ui3.replaceChildFragment
import com.galritro.app.util.MenuItemUtils
import com.galritro.app.help.HelpFragment
import com.galritro.app.help.HelpDetailFragment
import app.reservation.IntroductionMode as ReservationIntroductionMode

class ReservationFragment : Fragment(),
    ToolbarHost,
    FragmentManager.OnBackStackChangedListener,
    HtmlTextHost {
    /**
     * Created in onCreateView only when an activity is attached, and cleared in onDestroyView, so
     * htmlRenderer is null outside that window.
     */
    private var presenter: HtmlTextRenderer? = null
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    /**
     * Bound to the main looper, so posted runnables run on the UI thread after the current
     * callback returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds a link that arrived before the fragment had a context; it is stored and not resolved
     * at that point.
     */
    private var pendingUrlLink: UrlLink? = null
    private var childRenderSubscription: Store.Subscription? = null

    private val currentTitle: String?
        get() {
            // Prefers the top child-container fragment and falls back to the main container; if
            // neither is Labeled, the localized "reservation_title" string is used. This getter
            // reads childFragmentManager, which throws if the fragment is not attached.
            return when (val fragment = childFragmentManager.findFragmentById(R.id.reservation_child_container) as? Labeled
                ?: childFragmentManager.findFragmentById(R.id.reservation_main_container) as? Labeled) {
                is Labeled -> fragment.title
                else -> context?.getStringByName("reservation_title")
            }
        }

    override val htmlRenderer: HtmlTextRenderer?
        get() = this.presenter

    private fun updateTbaMessage() {
        // Uses the "tba_message_reservation" string when it is non-empty, otherwise "tba_message",
        // and an empty string when there is no context. Called only after onCreateView has set the
        // lateinit views.
        var message = context?.getStringByName("tba_message") ?: ""
        context?.getStringByName("tba_message_reservation")?.let {
            if (it.isNotEmpty()) {
                message = it
            }
        }
        HtmlTextViewHelper.setHtml(this, tbaMessageTextView, message)
        // The overlay hides exactly when an app store is reachable, the same test that gates menus
        // and navigation.
        if (isReservationAvailable()) {
            tbaView.makeInvisible()
        } else {
            tbaView.makeVisible()
        }
    }

    override val menuResId: Int
        get() = 0

    override fun reset() { }

    /**
     * Without a context the link is only remembered. Otherwise, only internal links to a single
     * help entry or to the help list open anything, and every other target is ignored.
     */
    override fun setStateListener(urlLink: UrlLink) {
        val context = this.context
        if (context == null) {
            this.pendingUrlLink = urlLink
            return
        }
        val target = urlLink.resolveTarget(context) as? LinkTarget.InternalLink ?: return
        val link = target.link
        if (link is Destination.Help2) {
            val fragment = HelpDetailFragment().also { it.setHelp(Help(link.name)) }
            // The tag includes the help name, so each help entry gets its own tag in the child
            // container.
            this.onTagSelected(fragment, "help_" + link.name)
        } else if (link is Destination.Helps) {
            this.onTagSelected(HelpFragment(), "help_list")
        }
    }

    override fun setLinkText(textView: TextView, text: String) {
        HtmlTextViewHelper.setHtml(this, textView, text)
    }

    override fun setHtmlText(textView: TextView, text: String) {
        HtmlTextViewHelper.setupLinks(this, textView, text)
    }

    override fun getAvailableWidth(view: TextView): Int {
        return HtmlTextViewHelper.getAvailableWidth(view)
    }

    /**
     * Re-renders the overlay text once inline images have finished loading, so they appear in the
     * message.
     */
    override fun onImagesLoaded() {
        updateTbaMessage()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_reservation, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_reservation, container, false)
        // The `!!` makes inflation fail fast if the layout lacks either overlay view.
        tbaView = layout.findViewById(R.id.reservation_tba)!!
        tbaMessageTextView = layout.findViewById(R.id.reservation_tba_message)!!
        // With no activity, the layout is returned without a renderer, back-stack listener or
        // options menu.
        if (activity == null) {
            return layout
        }

        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        presenter = HtmlTextRenderer(layout.context, this)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the subscription here stops Dispose events from resetting containers on a
        // destroyed view.
        this.childRenderSubscription?.unsubscribe()
        this.childRenderSubscription = null
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When unavailable, every item, including home and help, is reported as unhandled.
        if (!isReservationAvailable()) {
            return false
        }
        if (item.itemId == R.id.menu_help) {
            onTagSelected(HelpFragment(), "help_list")
            return true
        }
        if (item.itemId != android.R.id.home) {
            return false
        }
        val context = context ?: return false

        // defaultMyPageType is fixed at TICKET, so the home button opens the my-page content only
        // when the child container is empty. If a child is showing, it returns false.
        when (defaultMyPageType) {
            ReservationMyPageType.TICKET -> {
                if (childFragmentManager.findFragmentById(R.id.reservation_child_container) == null) {
                    // Uses the app store's all-segment fragment when one exists, and
                    // MyPageFragment otherwise.
                    val fragment: Fragment = this.context?.getAppStore()?.createSegmentFragment(
                        SegmentFilter.AllSegment
                    ) ?: MyPageFragment()
                    this.onTagSelected(fragment, "my_page")
                    return true
                }
            }
            null, ReservationMyPageType.NONE -> { }
            else ->  {
                val accountLink = UrlLink.fromName(requireContext(), "user_account") ?: return false
                // Returns true even when there is no host interface and the link is not opened.
                context.getHostInterface()?.let { LinkOpener.open(accountLink, it) }
                return true
            }
        }
        return false
    }

    override fun initToolbar(
        toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater
    ) {
        val context = inflater.context
        // Invalidating forces onPrepareOptionsMenu to run again, so help visibility follows the
        // current child.
        activity?.invalidateOptionsMenu()
        if (isReservationAvailable()) {
            ToolbarHelper.setUpNavigation(actionBar, toolbar)
            actionBar.v(true)
        }
        // The isAdded check matters because currentTitle reads childFragmentManager, which is
        // unusable before attachment; when detached, the plain resource title is used.
        if (isAdded && this.childFragmentManager.findFragmentById(R.id.reservation_child_container) != null) {
            actionBar.u(null)
            ToolbarHelper.setTitle(actionBar, this.currentTitle)
        } else {
            ToolbarHelper.setTitle(actionBar, if (this.isAdded) this.currentTitle else getStringResource("reservation_title"))
            val myPageType = defaultMyPageType
            if (myPageType != null && myPageType != ReservationMyPageType.NONE) {
                ToolbarHelper.setUpNavigation(actionBar, toolbar)
                val tintColor = context.getColorByName("navigationBarTint")
                // Tints the named "navi_my_page" drawable only if both the tint colour and that
                // drawable exist. Otherwise it falls back to the bundled drawable without tinting.
                val drawable = tintColor?.let {
                    context.getDrawableByName("navi_my_page")?.let { drawable ->
                        DrawableCompat.setTint(drawable, it)
                        drawable
                    }
                } ?: context.getDrawableById(R.drawable.navi_my_page)
                actionBar.u(drawable)
                actionBar.v(true)
            } else {
                actionBar.q(false)
                actionBar.v(false)
            }
        }
    }

    override fun isBackHandled(): Boolean {
        return ToolbarHost.BackStackHelper.popChildBackStack(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each item is tinted with the "navigationBarTint" colour before visibility is decided.
        for (i in 0 until menu.size()) {
            MenuItemUtils.tint(menu.getItem(i), requireContext(), "navigationBarTint")
        }

        if (!isReservationAvailable()) {
            menu.findItem(R.id.menu_help).setVisible(false)
            return
        }

        val fragment = childFragmentManager.findFragmentById(R.id.reservation_child_container)
        if (fragment == null) {
            menu.findItem(R.id.menu_help).setVisible(true)
            return
        }

        // A Labeled child supplies, through getSortOrder, the id of the menu item to show; a
        // non-Labeled child or a null id hides help.
        when (val menuId = (fragment as? Labeled)?.getSortOrder()) {
            null -> menu.findItem(R.id.menu_help).setVisible(false)
            else -> menu.findItem(menuId).setVisible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        val context = activity as? MainActivity ?: return
        val supportActionBar = context.supportActionBar ?: return
        // Toolbar setup runs only when this fragment is the activity's current fragment, so a
        // hidden instance does not overwrite another screen's toolbar.
        if (this == context.getCurrentFragment()) {
            initToolbar(context.getToolbar(), supportActionBar, this.layoutInflater)
            val config = this.requireContext().getAppStore()
            // This path is entered only when the store's introduction mode is Pending and the
            // "reservation" introduction is not yet completed.
            if (config != null && config.introductionMode is ReservationIntroductionMode.Pending &&
                !config.store.state.introductions.isIntroductionCompleted("reservation")
            ) {
                val context = this.context
                if (context != null) {
                    val it = context.getAppStore()?.introductionMode
                    if (it is ReservationIntroductionMode.Pending) {
                        IntroductionTracker()
                        throw NullPointerException()
                    }
                }
            }
        }
        // Posting defers RefreshRunnable until after onResume returns; it is posted on every
        // resume, current fragment or not.
        handler.post(RefreshRunnable(this))
        updateTbaMessage()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Tapped links in HTML text are dispatched to the app host as system-type URL links.
        this.getAppHost()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    private fun resetMainContainer() {
        // The main container gets a fresh SpotFragment without arguments. The entry count is read
        // once, and each synchronous pop removes exactly one entry, so the whole child back stack
        // is cleared.
        replaceChildFragment(R.id.reservation_main_container, SpotFragment(), false)
        val manager = childFragmentManager
        for (i in 0 until manager.getBackStackEntryCount()) {
            manager.popBackStackImmediate()
        }
    }

    override fun onTagSelected(f: Fragment, tag: String) {
        // Child fragments are added to the child container; the helper's back-stack behaviour
        // decides what isBackHandled can pop.
        this.addChildFragment(R.id.reservation_child_container, f, tag = tag)
    }

    private fun isReservationAvailable(): Boolean {
        // Availability means only that a context exists and yields an app store.
        return context?.getAppStore() != null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Unsubscribing first keeps a recreated view from stacking a second Dispose listener.
        childRenderSubscription?.unsubscribe()
        childRenderSubscription = getAppHost()?.subscribe { event, _ ->
            if (event is AppEvent.Dispose) {
                this.resetMainContainer()
            }
        }
        val context = requireContext()
        context.getAppStore()?.let {
            if (it.store.state.availableTickets.isEmpty()) {
                it.introductionMode
            }

            // The boolean argument is true unless the store's ticket cardinality is NONE, and the
            // list argument starts empty. Without a store, the main container stays empty and the
            // overlay shows.
            val fragment = SpotFragment().apply {
                putArguments(
                    SpotFragment.defaultSegment, (it.ticketCardinality) != TicketCardinality.NONE,
                    arrayListOf()
                )
            }
            replaceChildFragment(R.id.reservation_main_container, fragment, false)
        }

        updateTbaMessage()
    }

    companion object {
        /**
         * Fixed at TICKET, so in onOptionsItemSelected and initToolbar the TICKET and non-NONE
         * branches are the ones taken.
         */
        private val defaultMyPageType: ReservationMyPageType? = ReservationMyPageType.TICKET
    }
}
