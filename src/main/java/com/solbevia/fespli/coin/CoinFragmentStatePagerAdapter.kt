/*
 * Supplies the coin screen's pages and resumes only the current page. Each CoinPage becomes a new
 * transaction or expiration fragment, and the page supplies its title. Created fragments are kept
 * by weak reference per position, so fragmentAt can reach a live one without keeping it in memory.
 */
package com.solbevia.fespli.coin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.lang.ref.WeakReference

class CoinFragmentStatePagerAdapter(fm: FragmentManager, val pages: List<CoinPage>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragmentReferences = HashMap<Int, WeakReference<Fragment>>()

    fun fragmentAt(position: Int): Fragment? {
        fragmentReferences.get(position)?.let {
            // Null when no fragment was created for the position or it has been garbage collected.
            return it.get()
        }

        return null
    }

    override fun getItem(position: Int): Fragment {
        val page = pages.get(position)
        val fragment = when(page) {
            is CoinPage.Transaction -> CoinTransactionFragment()
            is CoinPage.Expiration -> CoinExpirationFragment()
        }
        // A later getItem call for the same position overwrites this entry with the newer
        // fragment.
        fragmentReferences.set(position, WeakReference(fragment))
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages.get(position).pageTitle
    }

    override fun getCount(): Int {
        return pages.size
    }
}
