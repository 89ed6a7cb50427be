/*
 * Shows photo albums as pager tabs (all and purchased) under a TabLayout whose custom tab views
 * are sized to fit, and keeps a toolbar cart badge in step with the shared Store. onCreateView
 * builds the pager, the tabs and the restored page. onViewCreated subscribes to the Store and
 * calls ProductRepository.load(), and onDestroyView ends that subscription. onPrepareOptionsMenu
 * rebuilds the cart badge from AppState each time the menu is invalidated. Child fragments picked
 * through onTagSelected go into the album frame.
 */
package app.velsarix

import actionbar.MenuCallback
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
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.n_2
import androidx.fragment.app.w_2
import androidx.viewpager.widget.ViewPager
import app.binding.UrlLink
import app.binding3.TabsBinding
import app.home.TabItemView
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.ToolbarHost
import app.ui3.addChildFragment
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.makeVisible
import app.ui3.measureTextWidth
import com.google.android.material.tabs.TabLayout
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R
import menus.applyTint
import store.Store
import textbinding.TextBinder
import tint.setTintColor
import toolbar.ToolbarHelper
import util.CollectionUtils
import kotlin.math.max

class PhotoAlbumFragment : n_2(), ToolbarHost, Labeled, w_2.o_2 {

    /**
     * Held from onViewCreated until onDestroyView, then set to null so a re-created view starts
     * with no stale subscription.
     */
    private var subscription: Store.Subscription2? = null
    private lateinit var pager: ViewPager
    private lateinit var adapter: PhotoAlbumPagerAdapter
    /**
     * Page to select once the adapter exists; it is consumed and reset to null right after the
     * pager gets its adapter.
     */
    private var pendingPage: Int? = null
    /**
     * Main-looper handler that each onResume uses to post ResumeRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getMenuResId() = 0
    override fun getSortOrder(): Int? = null

    override fun getTitle(): String {
        return getStringResource(requireContext(), "photo_title")
    }

    override fun initToolbar(toolbar: Toolbar?, menuCallback: MenuCallback?, inflater: LayoutInflater?) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, which refreshes the cart
        // badge.
        ToolbarHelper.applyTitle(menuCallback, getTitle())
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no saved state this defaults to page 0, so setup always has a page to apply.
        pendingPage = savedInstanceState?.getInt("SELECTED_PAGE_INDEX_KEY") ?: 0

        val binding: TabsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo, container, false)
        // Colors are read from the host Store's state as AppState; with no Store host the binding
        // gets null.
        binding.setColors((getHostInterface<Store>()?.state as AppState?)?.colors)
        // Applies the colors immediately instead of on the next frame.
        binding.executePendingBindings()
        val root: View = binding.root
        // Without an activity the bare inflated view is returned before any pager or tab setup.
        if(activity == null) {
            return root
        }

        pager = root.findViewById<ViewPager>(R.id.photo_album_view_pager)

        getContext()?.let { context ->
            val tabs: ArrayList<ItemType> = defaultTabs()
            val titles = defaultTabs().map { it.title(context) }
            adapter = PhotoAlbumPagerAdapter(childFragmentManager, tabs, titles)
            // A limit equal to the tab count keeps every page alive, so switching tabs does not
            // recreate the child pages.
            pager.offscreenPageLimit = defaultTabs().size
            pager.adapter = adapter
            // Applied once and then cleared, so it is not reapplied later.
            pendingPage?.let {
                pager.currentItem = it
                pendingPage = null
            }

            val tabLayout = root.findViewById<TabLayout>(R.id.photo_album_tab_layout)
            // setupWithViewPager creates one tab per adapter page, so tabCount below matches the
            // page count.
            tabLayout.setupWithViewPager(pager)
            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            val tabCount = tabLayout.tabCount
            // Zero tabs would make the width split below divide by zero, so sizing is skipped.
            if (tabCount != 0) {
                val width: Int = context.resources.displayMetrics.widthPixels
                // Each tab gets at least an equal share of the screen width, e.g. 1080 px over 2
                // tabs gives a 540 px minimum.
                val minTabWidth: Int = width / tabCount
                val tabTextSize = 17.0f

                val horizontalPadding: Int = dpToPx(24.0f, context).toInt()
                for (i in 0..<tabCount) {
                    val tab: ItemType = defaultTabs()[i]
                    val newTab: TabLayout.Tab? = tabLayout.getTabAt(i)
                    val tabItemView = TabItemView(context)
                    // Example: a 200 px title plus 72 px of padding gives 272 px, which is below
                    // 540, so the tab takes 540 px; a wider title keeps its own width.
                    val textWidth: Int = measureTextWidth(context, tab.title(context), tabTextSize).toInt() + horizontalPadding
                    val tabWidth = when (tabItemView.hasSubtitle()) {
                        true -> textWidth + (measureTextWidth(context, "", 9.0f)).toInt()
                        else -> textWidth
                    }
                    val finalTabWidth = max(minTabWidth, tabWidth)

                    // The custom view takes the computed width and the full tab height, and copies
                    // the TabLayout's text colors.
                    tabItemView.layoutParams = ViewGroup.LayoutParams(finalTabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    tabItemView.textColors = tabLayout.tabTextColors
                    tabItemView.setTitles(tab.title(context), "")
                    newTab?.setCustomView(tabItemView)
                }
            }
        }

        childFragmentManager.b(this)
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.applyTint(requireContext(), "navigationBarTint")
        }

        val userAccountMenuItem = menu.findItem(R.id.menu_user_account)
        userAccountMenuItem.isVisible = true

        val cartMenuItem = menu.findItem(R.id.menu_cart)
        cartMenuItem.isVisible = true
        // The action view is replaced on every prepare, so the lookups below find the new view's
        // children.
        cartMenuItem.setActionView(R.layout.cart_icon)
        val actionView: View? = cartMenuItem.actionView
        var countContainer: RoundFrameLayout? = actionView?.findViewById<RoundFrameLayout?>(R.id.cart_icon_count_container)
        var countImage: ImageView? = actionView?.findViewById<ImageView?>(R.id.cart_icon_image)
        getContext()?.let {
            val color: Int? = it.getColorByName("navigationBarTint")
            color?.let { color ->
                countImage?.let { view ->
                    view.setTintColor(color)
                }
            }
        }

        var countText: TextView? = actionView?.findViewById<TextView?>(R.id.cart_icon_count_text)
        // The count is the number of cart photo ids as text, or null when there are none or the
        // state has no photo data; for example 3 ids give "3" and 0 ids give null.
        val count = (getHostInterface<Store>()?.state as AppState?)?.photo?.cartPhotoIds?.let { photoIds ->
            (photoIds.size.takeIf { it > 0 }?.toString())
        }
        countText?.let { text -> TextBinder.bindText(text, count) }
        // INVISIBLE hides the badge but keeps its layout space; any non-null count shows it.
        when (count) {
            null -> countContainer?.visibility = View.INVISIBLE
            else -> countContainer?.let {
                it.makeVisible()
            }
        }

        // Taps on the custom action view are handled by CartClickListener.
        actionView?.setOnClickListener(CartClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Posting runs ResumeRunnable after onResume returns, once the main looper reaches it.
        handler.post(ResumeRunnable(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        // Any earlier subscription is dropped first, so only one stays active.
        subscription = getHostInterface<Store>()?.subscribe(::render)
        ProductRepository.load()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Store updates need no view changes here.
    }

    override fun setStateListener(urlLink: UrlLink) {

    }

    override fun isBackHandled(): Boolean {
        return super<ToolbarHost>.isBackHandled()
    }

    override fun reset() {

    }

    override fun onHomeClicked() {
        val context = context
        // Only a MainActivity host gets its toolbar reset; any other context ignores the click.
        if (context is MainActivity) {
            context.updateToolbarForFragment(null)
        }
    }

    override fun onTagSelected(fragment: n_2?, tag: String) {
        // The chosen child fragment is placed in photo_album_frame under the given tag.
        addChildFragment(R.id.photo_album_frame, fragment, tag)
    }

    companion object {
        /**
         * List order sets the page index: ALL is page 0, the default restored page, and PURCHASED
         * is page 1.
         */
        fun defaultTabs(): ArrayList<ItemType> {
            return CollectionUtils.arrayListOf(ItemType.ALL, ItemType.PURCHASED)
        }
    }
}
