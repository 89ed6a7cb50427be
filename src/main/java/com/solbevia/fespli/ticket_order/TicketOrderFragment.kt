/*
 * Shows a two-page ticket screen. A ViewPager with custom tabs switches between orderable items
 * and the user's tickets, and a child frame above it holds fragments that addChildFragment pushes
 * onto the child back stack. onCreateView picks the starting page, inflates the data-bound layout
 * and builds the pager and tabs, and onViewCreated then subscribes to the store. Back presses pop
 * the child back stack, and every back-stack change asks MainActivity to redo the action bar,
 * whose title and Up arrow depend on that stack. A link that arrives before a context exists is
 * kept in pendingURLLink and replayed on the main looper after onResume.
 */
package com.solbevia.fespli.ticket_order

import android.content.Context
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
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentTicketOrderBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.help.HelpListFragment
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TabItemView

import io.reactivex.disposables.Disposable

import kotlin.math.max

class TicketOrderFragment : Fragment(), HasActionBar, OverlayFragment, BottomNavigationableFragment,
    FragmentManager.OnBackStackChangedListener, SimpleHtmlable {

    companion object {
        /**
         * Argument key for the overlay flag; prepare writes it and onAttach reads it back.
         */
        private const val IS_OVERLAY_KEY = "is_overlay"
        /**
         * Read in onCreateView to restore the selected page from the saved state.
         */
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }

    var isOverlay: Boolean = false
    /**
     * Page to select once the pager exists; prepareViewPager applies it once and then clears it.
     */
    private var currentPage: Int? = null
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var pager: ViewPager
    private lateinit var adapter: TicketOrderFragmentStatePagerAdapter
    override var simpleHtml: SimpleHtml? = null
    private var subscription: Subscription? = null
    /**
     * The getter builds a new list on each access. Its order fixes the page indices: 0 is
     * ORDERABLES and 1 is MY_TICKETS.
     */
    private val contents: ArrayList<TicketOrderContent>
        get() = arrayListOf(TicketOrderContent.ORDERABLES, TicketOrderContent.MY_TICKETS)
    private var pendingURLLink: URLLink? = null
    private var disposable: Disposable? = null

    /**
     * Replaces any existing arguments, so call it before the fragment is attached, because
     * onAttach reads the flag back. It returns this so it can be chained.
     */
    fun prepare(isOverlay: Boolean): TicketOrderFragment {
        arguments = Bundle().also {
            it.putBoolean(IS_OVERLAY_KEY, isOverlay)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Defaults to false when no arguments were set.
        isOverlay = arguments?.getBoolean(IS_OVERLAY_KEY) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, so such a bundle opens the first page.
            currentPage = savedInstanceState.getInt(SELECTED_PAGE_INDEX_KEY)
        } else {
            // Open the "my tickets" page when the user already holds something
            store?.state?.let { state ->
                if (state.ticketOrders.isNotEmpty() || state.tickets.isNotEmpty() || state.passes.isNotEmpty() ||
                    state.reservationOrders.any {
                        it.status.visibleInMyTicket
                    }) {
                    // Index 1 is MY_TICKETS in contents.
                    currentPage = 1
                }
            }
        }
        val binding: FragmentTicketOrderBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ticket_order,
            container,
            false
        )
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val v = binding.root
        // Without an activity the pager and tabs are never set up, and the bare view is returned.
        if (activity == null) {
            return v
        }

        pager = v.findViewById(R.id.ticket_order_view_pager)
        prepareViewPager(v)
        // Registers onBackStackChanged so that pushing or popping child fragments refreshes the
        // action bar.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called.
        setHasOptionsMenu(true)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flux
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state ->
            render(event, state)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on the main looper after onResume returns, then clears the stored link so it is
        // handled only once.
        handler.post {
            pendingURLLink?.let { urlLink ->
                handleURLLink(urlLink)
                pendingURLLink = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    internal fun render(event: AppEvent, state: AppState) {
    }

    override fun imageDownloaded() {
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Uses the title of the child fragment in ticket_order_frame when it implements
        // HasActionBar, and otherwise the localized screen title.
        actionBar.showTitle(title() ?: inflater.context.getStringByName("ticket_order_title"))
        actionBar.showBackButton(toolbar)
        // The Up arrow shows in overlay mode or whenever the child back stack is non-empty.
        actionBar.setDisplayHomeAsUpEnabled(isOverlay || hasChildFragment())
        activity?.invalidateOptionsMenu()
    }

    /**
     * Returns null when the fragment is not added or the top child does not implement
     * HasActionBar.
     */
    private fun title(): String? {
        return if (isAdded) {
            val child =
                this.childFragmentManager.findFragmentById(R.id.ticket_order_frame)
            return if (child is HasActionBar) {
                child.actionBarTitle()
            } else null
        } else null
    }

    override fun actionBarTitle(): String? {
        return context?.getStringByName("ticket_order_title")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu[i]
            // Every menu item is tinted with the named navigation bar colour before it is shown.
            item.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_help).isVisible = true
        // The account item is shown only when the fragment is used as an overlay.
        menu.findItem(R.id.menu_user_account).isVisible = isOverlay

    }

    /**
     * Pops one child entry per call. Returning false lets the caller handle back, for example to
     * close the overlay.
     */
    override fun handleBack(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                addChildFragment(HelpListFragment(), "help_list")
                true
            }
            android.R.id.home -> {
                // Passes handleBack's result on, so Up is reported as unhandled when the child
                // stack is empty.
                handleBack()
            }
            R.id.menu_user_account -> {
                val context = context ?: return false
                // Builds an internal link named user_account and lets the store open it. Nothing
                // is dispatched if the link cannot be built.
                val link = URLLink.internalLink("user_account", requireContext()) ?: return false
                context.store?.dispatch(AppAction.OpenUrl(link))
                true
            }
            else -> false
        }
    }

    /**
     * All children go into ticket_order_frame and take part in the child back stack used by
     * handleBack and hasChildFragment.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        this.addChildFragment(
            R.id.ticket_order_frame,
            fragment,
            tag
        )
    }

    private fun hasChildFragment(): Boolean {
        return if (isAdded) {
            childFragmentManager.backStackEntryCount > 0
        } else false
    }

    override fun handleURLLink(urlLink: URLLink) {
        // With no context yet, the link is stored and onResume replays it.
        val context = context ?: run {
            pendingURLLink = urlLink
            return
        }
        (urlLink.value(context) as? URLLinkValue.InternalApp)?.let { internalApp ->
            (internalApp.link as? InternalAppLink.TicketOrder)?.let { ticketOrder ->
                val targetContent = ticketOrder.page ?: return
                // Only TicketOrder internal links with a page switch tabs, and other links are
                // ignored. A page missing from contents falls back to index 0. For example,
                // MY_TICKETS maps to index 1 and the pager scrolls there with animation.
                val index = contents.findIndex {
                    it == targetContent
                } ?: 0
                pager.setCurrentItem(index, true)
            }
        }
    }

    /**
     * Tab titles fall back to the enum name when no localized title exists.
     */
    private fun prepareViewPager(v: View) {
        val context = context ?: return
        adapter = TicketOrderFragmentStatePagerAdapter(
            childFragmentManager,
            contents,
            contents
                .map { it.title(context) ?: it.name }
        )
        // With the limit equal to the page count (2), neither page is destroyed when off screen.
        pager.offscreenPageLimit = contents.size
        pager.adapter = adapter

        // The start page is applied before the tabs are attached, and clearing it keeps later
        // calls from forcing it again.
        currentPage?.let {
            pager.currentItem = it
            currentPage = null
        }
        // タブを生成
        val tabLayout = v.findViewById<TabLayout>(R.id.ticket_order_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        if (tabLayout.tabCount == 0) return
        // Each tab gets an equal share of the screen, for example 1080 px / 2 = 540 px.
        val tabWidth = context.screenWidth().div(tabLayout.tabCount)
        repeat(tabLayout.tabCount) {
            val content = contents[it]
            val tab = tabLayout.getTabAt(it)
            val view = TabItemView(context)
            // Width is the larger of the equal share and the text's needs: the title measured at
            // 17, plus 24 dp of padding, plus the subtitle at 9 when the view needs subtitle
            // width. For example, a 300 px title plus 72 px of padding (24 dp at density 3) gives
            // 372, so 540 wins.
            view.layoutParams = ViewGroup.LayoutParams(
                max(
                    tabWidth,
                    context.measureText(content.title(context), 17f).toInt() + context.dpToPx(24f)
                        .toInt() + if (view.needsSubtileWidth()) context.measureText(
                        content.subtitle(context) ?: "",
                        9f
                    ).toInt() else 0
                ),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Copies the TabLayout's text colours into the custom view; the non-null assertion
            // throws if none are set.
            view.setTextColors(tabLayout.tabTextColors!!)
            view.update(content.title(context), content.subtitle(context))

            tab?.customView = view
        }
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    /**
     * Links in SimpleHtml text are opened through the store with the system opener.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        val link = URLLink(uri.toString(), URLLink.Opener.SYSTEM)
        store?.dispatch(AppAction.OpenUrl(link))
    }
}
