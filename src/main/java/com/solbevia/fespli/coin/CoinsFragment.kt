/*
 * Builds the coin screen as a tabbed `ViewPager` with a transactions page and an expiration page,
 * and puts the user's coin count in the action bar. `onViewCreated` calls `reloadData`, which
 * creates the pages, the adapter and the tab layout in one pass. Each tab gets a custom view whose
 * width is derived from the screen width and the measured title text. `updateActionBar` reuses one
 * title view across calls and reads the coin count from the store.
 */
package com.solbevia.fespli.coin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.colorPrimary
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showCustomView
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.TabItemView
import com.solbevia.fespli.view.coin.MyCoinsTitleView

import io.reactivex.disposables.Disposable

class CoinsFragment : Fragment(), OverlayFragment {
    companion object {
        const val TAG = "coin"
    }

    private var titleView: MyCoinsTitleView? = null
    private lateinit var pager: ViewPager
    private lateinit var adapter: CoinFragmentStatePagerAdapter
    /**
     * The loop in `prepareViewPager` indexes this list by tab position, so its order must match
     * the tab order.
     */
    private var pages = emptyList<CoinPage>()
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coins, container, false)
        pager = view.findViewById(R.id.coin_view_pager)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadData()
    }

    fun reloadData() {
        // `requireView` throws if this is called before the view exists or after it is destroyed.
        prepareViewPager(requireView())
    }

    private fun prepareViewPager(v: View) {
        val context = context ?: return

        pages = listOf(
                CoinPage.Transaction(context),
                CoinPage.Expiration(context)
        )

        adapter = CoinFragmentStatePagerAdapter(
                childFragmentManager,
                pages)
        // With the limit equal to the page count, both pages stay alive while swiping between
        // them.
        pager.offscreenPageLimit = pages.size
        pager.adapter = adapter
        val tabLayout = v.findViewById<TabLayout>(R.id.coin_tab_layout)
        // The tabs are created from the adapter, and the loop below pairs tab index `i` with
        // `pages[i]`.
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        ColorBindingAdapter.setTabColor(tabLayout, Colors.colorPrimary(context))
        // This guard also keeps the division below from dividing by zero.
        if (tabLayout.tabCount == 0) return
        // Each tab is at least an equal share of the screen, wider if its text needs it
        val maxWidthBase = context.screenWidth() / tabLayout.tabCount
        (0 until tabLayout.tabCount).forEach { index ->
            val page = pages[index]
            val tab = tabLayout.getTabAt(index)
            val tabView = TabItemView(context)
            val pageTitle = page.pageTitle
            val pageSubtitle = page.pageSubtitle
            // The width is 24dp of padding plus the title measured at size 17, and the subtitle at
            // size 9 is added only when the tab view asks for it. If the padding converts to 72px
            // and the title measures 300px, the width is 372, which is then raised to the 540
            // base.
            var maxWidth = context.dpToPx(24f).toInt() +
                    context.measureText(pageTitle, 17f).toInt()
            if (tabView.needsSubtileWidth()) {
                maxWidth += context.measureText(pageSubtitle, 9f).toInt()
            }
            maxWidth = maxOf(maxWidthBase, maxWidth)
            tabView.layoutParams = ViewGroup.LayoutParams(
                    maxWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // `!!` throws if the tab layout has no text colors set.
            tabView.setTextColors(tabLayout.tabTextColors!!)
            tabView.update(title = pageTitle, subtitle = pageSubtitle)
            tab?.customView = tabView
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showBackButton(toolbar)
        // The title view is created once and installed as the action bar's custom view, and later
        // calls only update it.
        titleView = titleView ?: MyCoinsTitleView(requireContext()).also { actionBar.customView = it }
        titleView?.let {
            // The count falls back to 0 when there is no store or no primary user.
            val coinQuantity = store?.state?.primaryUser?.coinQuantity ?: 0
            it.update(coinQuantity)
        }
        actionBar.showCustomView()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
    }
}
