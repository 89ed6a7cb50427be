/*
 * Builds one LineupOfDayFragment per lineup and keeps weak references to them by page index, so
 * callers can reach live pages through fragmentAt. References are saved both when getItem creates
 * a page and when instantiateItem returns one, which also covers fragments the manager restored
 * itself.
 */
package com.solbevia.fespli.lineup

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solbevia.fespli.model.Lineup
import java.lang.ref.WeakReference

class LineupFragmentStatePagerAdapter(fm: FragmentManager, private val lineups: ArrayList<Lineup>, private val needsRecommend: Boolean) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weak references let the manager destroy pages freely. Entries are overwritten per position
     * but never removed.
     */
    private val fragmentReferences = HashMap<Int, WeakReference<LineupOfDayFragment>>()
    /**
     * Returns null when no page at that index has been created yet or its fragment was collected.
     */
    fun fragmentAt(index: Int): LineupOfDayFragment? {
        val fragmentRef = fragmentReferences[index]
        return fragmentRef?.get()
    }

    override fun getItem(position: Int): Fragment {
        val lineup = lineups[position]
        val shouldRecommend = needsRecommend && lineup.isAll()
        val lineupOfDayFragment = LineupOfDayFragment().prepare(position, shouldRecommend)
        fragmentReferences[position] = WeakReference(lineupOfDayFragment)
        return lineupOfDayFragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is LineupOfDayFragment) {
            fragmentReferences[position] = WeakReference(item)
        }
        return item
    }

    override fun getCount(): Int = lineups.size

    override fun getPageTitle(position: Int): CharSequence? = lineups[position].title
}
