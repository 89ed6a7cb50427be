/*
 * Shows a two-tab photo screen (ALL and PURCHASED): a ViewPager filled by
 * PhotoFragmentStatePagerAdapter, a TabLayout whose custom tab views are sized from their text,
 * and an action bar with a title, an account item and a cart item with a badge. onCreateView
 * restores the selected page and builds the pager. onViewCreated subscribes render to the store,
 * and onDestroyView drops that subscription. A URL link that arrives while no context is attached
 * is kept in pendingURLLink and handled again from onResume.
 */
package com.solbevia.fespli.photo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.databinding.FragmentPhotoBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.findFragmentByArgument
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.TabItemView

class PhotoFragment : Fragment(), BottomNavigationableFragment, HasActionBar, FragmentManager.OnBackStackChangedListener {
    /**
     * Bound to the main looper so onResume can post the pending-link handling to run after the
     * current resume pass.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var pager: ViewPager
    private lateinit var adapter: PhotoFragmentStatePagerAdapter
    /**
     * Page to restore. prepareViewPager applies it once and then clears it to null.
     */
    private var currentPage: Int? = null
    private var subscription: Subscription? = null
    /**
     * Only one link is kept, so a later link that arrives without a context replaces an earlier
     * one.
     */
    private var pendingURLLink: URLLink? = null

    private fun getTabs() = arrayListOf(
            PhotoTab.ALL,
            PhotoTab.PURCHASED
    )

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With no bundle the first tab (index 0) is selected. getInt also returns 0 when the key
        // is absent.
        currentPage = savedInstanceState?.getInt(SELECTED_PAGE_INDEX_KEY) ?: 0
        val binding = DataBindingUtil.inflate<FragmentPhotoBinding>(inflater, R.layout.fragment_photo, container, false)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val root = binding.root
        // Without an activity the layout is returned unconfigured, and pager and adapter stay
        // uninitialised. Code that uses them needs this path to have been skipped.
        activity ?: return root
        // Must be assigned before prepareViewPager, which configures this pager.
        pager = root.findViewById(R.id.photo_album_view_pager)
        prepareViewPager(root)
        // When the child back stack changes, onBackStackChanged asks MainActivity to refresh the
        // action bar.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that only one render callback is registered.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        VelsaRix.retrieveProducts()
    }

    override fun onResume() {
        super.onResume()
        // Handle a link that arrived while no context was attached
        handler.post {
            // The link is cleared after handling, so each pending link is handled at most once.
            pendingURLLink?.let { link ->
                handleURLLink(link)
                pendingURLLink = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showTitle(actionBarTitle())
        // Rebuilds the menu, which runs onPrepareOptionsMenu again with the current badge.
        activity?.invalidateOptionsMenu()
    }

    override fun actionBarTitle(): String? = requireContext().getStringByName("photo_title")

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).let { item ->
                item.setTintColor(requireContext(), "navigationBarTint")
            }
        }
        menu.findItem(R.id.menu_user_account).isVisible = true
        val cart = menu.findItem(R.id.menu_cart)
        cart.isVisible = true
        // The cart uses a custom action view, so its click is handled by the listener set below.
        cart.setActionView(R.layout.cart_icon)
        cart.actionView.let { view ->
            val countContainer = view.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val image = view.findViewById<ImageView>(R.id.cart_icon_image)
            context?.getColorByName("navigationBarTint")?.let { conf ->
                ColorBindingAdapter.setTint(image, conf)
            }
            val text = view.findViewById<TextView>(R.id.cart_icon_count_text)
            // The badge text comes from store state. It is null when there is no store or no badge
            // title.
            val title = store?.state?.photo?.badgeTitle
            text.setTextOrNull(title)
            // INVISIBLE hides the badge but keeps its space in the layout.
            if (title != null) countContainer.show() else countContainer.visibility = View.INVISIBLE
            view.setOnClickListener { _ ->
                URLLink.internalLink("photo_cart", requireContext())?.let {
                    store?.dispatch(AppAction.OpenUrl(it))
                }
            }
        }
    }

    override fun addChildFragment(fragment: Fragment, tag: String) =
            addChildFragment(R.id.photo_album_frame, fragment, tag)

    private fun hasChildFragment(): Boolean {
        return false
    }

    override fun onBackStackChanged() {
        if (context is MainActivity) {
            (context as MainActivity).updateActionBar()
        }
    }

    private fun findFragmentAt(position: Int): Fragment? {
        // Tries the adapter's weak reference first, then falls back to a child fragment whose
        // PAGE_INDEX_KEY argument equals the position.
        adapter.fragmentAt(position)?.let { return it }
        childFragmentManager.findFragmentByArgument(PhotoFragmentStatePagerAdapter.PAGE_INDEX_KEY, position)?.let { return it }
        return null
    }

    override fun handleURLLink(urlLink: URLLink) {
        // With no context, the link is parked for onResume.
        context ?: let {
            pendingURLLink = urlLink
            return
        }
        val value = urlLink.value(context!!)
        // Only InternalApp values go further, and any other kind is ignored.
        if (value !is URLLinkValue.InternalApp) return
        value.link
    }

    private fun prepareViewPager(v: View) {
        context ?: return
        val tabs = getTabs()
        adapter = PhotoFragmentStatePagerAdapter(
                childFragmentManager,
                tabs,
                getTabs().map {
                    it.title(context!!)
                }
        )
        // The limit equals the tab count, so every page stays created. With two tabs, both
        // fragments are kept.
        pager.offscreenPageLimit = getTabs().size
        pager.adapter = adapter
        currentPage?.let {
            pager.setCurrentItem(it)
            currentPage = null
        }

        val tabLayout = v.findViewById<TabLayout>(R.id.photo_album_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Guards the division below against zero tabs.
        if (tabLayout.tabCount == 0) return
        // Gives each tab an equal share of the screen. For example, 1080 px across 2 tabs gives
        // 540 px each.
        val guideWidth = context!!.screenWidth() / tabLayout.tabCount
        for (n in 0 until tabLayout.tabCount) {
            // Indexes getTabs by tab position. This relies on setupWithViewPager creating one tab
            // per adapter page, in the same order.
            val tab = getTabs()[n]
            val tabAt = tabLayout.getTabAt(n)
            val tabView = TabItemView(context!!)
            // The title is measured at size 17, plus 24dp of padding converted to pixels. For
            // example, a 100 px title plus 72 px of padding gives 172.
            val titleWidth = context!!.measureText(tab.title(context!!), 17f).toInt() + context!!.dpToPx(24f).toInt()
            // Subtitle width, measured at size 9, is added only when the tab view asks for it and
            // the tab has a subtitle.
            val width = if (tabView.needsSubtileWidth()) {
                tab.subtitle(context!!)?.let {
                    context!!.measureText(it, 9f).toInt() + titleWidth
                } ?: titleWidth
            } else titleWidth
            // A tab is never narrower than its equal share. In the example, max(540, 172) = 540,
            // while wider text keeps its measured width.
            val finalWidth = Math.max(guideWidth, width)
            tabView.layoutParams = ViewGroup.LayoutParams(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            // The tab layout must define text colors, or this non-null assertion throws.
            tabView.setTextColors(tabLayout.tabTextColors!!)
            tabView.update(tab.title(context!!), tab.subtitle(context!!) ?: "")
            tabAt?.customView = tabView
        }
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    companion object {
        const val TAG = "PHOTO"
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }
}
