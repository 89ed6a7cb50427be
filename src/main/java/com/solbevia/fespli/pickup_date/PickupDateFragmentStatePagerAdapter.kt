/*
 * Creates one PickupDateContentFragment per category for the dialog's pager. It keeps weak
 * references to the pages by position, so fragmentAt can return a live page without keeping it
 * from being garbage collected. Page count and titles both come from the categories list, and only
 * the current page is resumed.
 */
package com.solbevia.fespli.pickup_date

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solbevia.fespli.model.PickupDateCategory

import java.lang.ref.WeakReference
import java.util.HashMap

class PickupDateFragmentStatePagerAdapter(fm: FragmentManager, val categories: List<PickupDateCategory>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A later getItem call for the same position replaces that position's entry.
     */
    private var fragmentReferences: HashMap<Int, WeakReference<PickupDateContentFragment>> = HashMap()

    fun fragmentAt(i: Int): Fragment? {
        // Returns null if the page was never created or has since been collected.
        return fragmentReferences[i]?.get()
    }

    override fun getItem(i: Int): PickupDateContentFragment {
        return PickupDateContentFragment().prepare(
                categories[i]
        ).also {
            fragmentReferences.put(i, WeakReference<PickupDateContentFragment>(it))
        }
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categories[position]?.run {
            when {
                // A title "A" with subtitle "B" gives "A B". A title alone gives just the title,
                // and with neither set the title is empty.
                title != null -> if (subtitle != null) "$title $subtitle" else title!!
                subtitle != null -> subtitle!!
                else -> ""
            }
        } ?: ""
    }
}
