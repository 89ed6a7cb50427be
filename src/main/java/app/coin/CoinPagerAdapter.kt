/*
 * Builds one fragment per CoinMessage page. A transaction page gets a CoinTransactionFragment and
 * an expiration page gets a CoinExpirationFragment, and the page title comes from the message.
 * Each created fragment is recorded by position through a weak reference, replacing any earlier
 * entry for that position, so the map does not keep fragments alive.
 */
package app.coin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0_2
import java.lang.ref.WeakReference
import java.util.HashMap

class CoinPagerAdapter(fm: FragmentManager, private val pages:List<CoinMessage>) : f0_2(fm) {
    private val fragmentRefs = HashMap<Int, WeakReference<Fragment>>()

    override fun a(position: Int): Fragment {
        val message = pages[position]
        val fragment = when (message) {
            is CoinMessage.Transaction -> {
                CoinTransactionFragment()
            }
            is CoinMessage.Expiration -> {
                CoinExpirationFragment()
            }
        }
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = when (val message = pages[position]) {
        is CoinMessage.Transaction -> {
            message.title
        }
        is CoinMessage.Expiration -> {
            message.title
        }
    }
}
