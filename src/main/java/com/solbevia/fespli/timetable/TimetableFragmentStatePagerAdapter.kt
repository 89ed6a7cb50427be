/*
 * Supplies one timetable page per festival date for a view pager, and the tab given to the
 * constructor picks the fragment class used for every page. Each page is told its pager id and
 * date index through arguments. The adapter also keeps weak references to the pages it hands out,
 * so that callers can reach a live page by position through fragmentAt.
 */
package com.solbevia.fespli.timetable

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solbevia.fespli.model.FestivalDate

import java.lang.ref.WeakReference

class TimetableFragmentStatePagerAdapter(
        private val timetableTab: TimetableTab,
        fm: FragmentManager,
        private val festivalDates: ArrayList<FestivalDate>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weak references let the pager destroy pages without this map keeping them alive; entries are
     * never removed, so a lookup can find a reference that has been cleared.
     */
    private var fragmentReferences: HashMap<Int, WeakReference<Fragment>> = hashMapOf()

    /**
     * Returns null when no page was recorded at this position, when its fragment has been
     * collected, or when it is not a TimetablePageFragment.
     */
    fun fragmentAt(position: Int): TimetablePageFragment? {
        return fragmentReferences.get(position)?.get() as? TimetablePageFragment
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        when (timetableTab) {
            TimetableTab.ALL -> {
                fragment = AllTimetableFragment()
            }
            TimetableTab.MY -> {
                fragment = MyTimetableFragment()
            }
            TimetableTab.IMAGE -> {
                fragment = ImageTimetableFragment()
            }
        }
        val bundle = Bundle()
        // The page gets its pager id from the tab, and its position doubles as the index into the
        // festival dates.
        bundle.putString("TIMETABLE_FRAGMENT_ID", timetableTab.idForPager(position))
        bundle.putInt("TIMETABLE_DATE_INDEX", position)
        fragment.arguments = bundle

        fragmentReferences.put(position, WeakReference(fragment))

        return fragment
    }

    /**
     * The base adapter can return a fragment it already holds without calling getItem, so the
     * reference is recorded again here to keep fragmentAt current.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentReferences.put(position, WeakReference(item))
        }
        return item
    }

    /**
     * There is one page per festival date.
     */
    override fun getCount(): Int {
        return festivalDates.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
