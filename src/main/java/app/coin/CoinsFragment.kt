/*
 * Screen that shows coin transactions and coin expirations as two swipeable tabs, with the user's
 * coin balance in the toolbar. onCreateView inflates the layout and keeps the pager, and
 * onViewCreated builds the message list, then the pager adapter, then the tabs from that same
 * list. The tabs rely on position i matching messages[i]. initToolbar may run more than once, but
 * it creates the balance view only on the first call and refreshes its count on every call.
 */
package app.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api2.AppState
import app.balance.CoinBalanceBinding
import app.home.TabItemView
import app.text.TextColorBinder
import app.ui2.MenuHost
import app.ui3.dpToPx
import app.ui3.getHostInterface
import app.ui3.measureTextWidth
import app.ui3.primaryColor
import app.ui4.ToolbarHelper
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.Colors
import com.galritro.app.R

class CoinsFragment : Fragment(), MenuHost {
    lateinit var pager: ViewPager
    lateinit var adapter: CoinPagerAdapter
    /**
     * This stays null until the first initToolbar call builds it.
     */
    var balanceView: CoinBalanceBinding? = null
    var messages: List<CoinMessage> = emptyList()

    override fun initToolbar(toolbar: Toolbar, menuCallback: j.a, layoutInflater: LayoutInflater) {
        ToolbarHelper.applyToolbarStyle(menuCallback, toolbar)
        // This check keeps repeated toolbar setups from adding a second balance view.
        if (this.balanceView == null) {
            val context = requireContext()
            val coinBalanceView = CoinBalanceBinding(context)
            this.balanceView = coinBalanceView
            menuCallback.o(coinBalanceView)
        }
        val coinBalanceBinding = this.balanceView
        if (coinBalanceBinding != null) {
            val appState = getHostInterface(this)?.state as AppState?
            val coins = appState?.user?.coins ?: 0
            coinBalanceBinding.countView.text = coins.toString()
        }
        menuCallback.t(false)
        menuCallback.r(true)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_coins, viewGroup, false)
        this.pager = inflate.findViewById(R.id.coin_view_pager)
        return inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val requireView = requireView()
        val context = getContext()
        if (context != null) {
            this.messages = listOf(
                CoinMessage.Transaction(context),
                CoinMessage.Expiration(context)
            )
            this.adapter = CoinPagerAdapter(childFragmentManager, this.messages)
            // The limit equals the page count, so every page stays alive while the user swipes
            // between them.
            pager.setOffscreenPageLimit(this.messages.size)
            pager.setAdapter(this.adapter)
            val tabLayout = requireView.findViewById<TabLayout>(R.id.coin_tab_layout)
            tabLayout.setupWithViewPager(pager)
            // In the Material TabLayout, mode 2 is MODE_AUTO and gravity 0 is GRAVITY_FILL.
            tabLayout.setTabMode(2)
            tabLayout.setTabGravity(0)
            TextColorBinder.setTabColors(tabLayout, Colors.primaryColor(context))
            // This guard prevents a division by zero when computing the minimum width.
            if (tabLayout.getTabCount() != 0) {
                // Each tab takes at least an equal share of the screen width
                val minTabWidth = context.resources.displayMetrics.widthPixels / tabLayout.getTabCount()
                val tabCount = tabLayout.getTabCount()
                for (i in 0 until tabCount) {
                    // The tabs were created by setupWithViewPager from an adapter built on
                    // messages, so index i lines up with messages[i].
                    val coinMessage = this.messages[i]
                    val tabAt = tabLayout.getTabAt(i)
                    val tabItemView = TabItemView(context)
                    val title = when (coinMessage) {
                        is CoinMessage.Transaction -> coinMessage.title
                        is CoinMessage.Expiration -> coinMessage.title
                    }
                    val subtitle = when (coinMessage) {
                        is CoinMessage.Transaction -> coinMessage.subtitle
                        is CoinMessage.Expiration -> coinMessage.subtitle
                    }
                    var tabWidth = measureTextWidth(context, title, 17.0f).toInt() + dpToPx(24.0f, context).toInt()
                    // The subtitle's width at size 9 is added only when the tab view actually
                    // shows a subtitle.
                    if (tabItemView.showsSubtitle()) {
                        tabWidth += measureTextWidth(context, subtitle, 9.0f).toInt()
                    }
                    // A height of -1 is MATCH_PARENT.
                    tabItemView.setLayoutParams(ViewGroup.LayoutParams(Math.max(minTabWidth, tabWidth), -1))
                    tabItemView.setTextColors(tabLayout.getTabTextColors())
                    tabItemView.bind(title, subtitle)
                    tabAt?.setCustomView(tabItemView)
                }
            }
        }
    }

    override fun isBackHandled(): Boolean {
        return super.isBackHandled()
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        // No child fragment is swapped in here
    }

    companion object
}
