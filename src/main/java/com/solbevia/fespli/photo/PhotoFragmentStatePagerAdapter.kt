/*
 * Supplies the pages of the photo pager: one fragment per PhotoTab, created in getItem, with
 * titles taken from the parallel titles list. Created fragments are remembered through weak
 * references keyed by position, so fragmentAt can return them without keeping them alive. Only the
 * current page is resumed, because of the behavior flag passed to the base class.
 */
package com.solbevia.fespli.photo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

class PhotoFragmentStatePagerAdapter(
        fm: FragmentManager,
        val tabs: List<PhotoTab>,
        val titles: List<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * getItem overwrites the entry whenever a position is recreated. A collected fragment makes
     * fragmentAt return null.
     */
    private val fragmentReferences = HashMap<Int, WeakReference<Fragment>>()

    companion object {
        const val PAGE_INDEX_KEY = "PAGE_INDEX"
    }

    fun fragmentAt(i: Int): Fragment? {
        return fragmentReferences[i]?.get()
    }

    override fun getItem(i: Int): Fragment {
        val args = Bundle()
        args.putInt(PAGE_INDEX_KEY, i)
        val tab = tabs[i]
        // As a when-expression without else, this must cover every PhotoTab value to compile.
        val r = when (tab) {
            PhotoTab.ALL -> AllPhotoFragment()
            PhotoTab.PURCHASED -> PurchasedPhotoFragment()
        }
        fragmentReferences[i] = WeakReference(r)
        return r
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles is indexed in step with tabs, so both lists must have the same length.
        return titles[position]
    }
}
