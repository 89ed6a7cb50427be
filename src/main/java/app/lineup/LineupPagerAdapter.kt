/*
 * Supplies one LineupOfDayFragment per Lineup to a pager, passing the position and a recommend
 * flag as arguments. Fragments are remembered by position through weak references, so
 * getCachedFragment can reach a live page without holding it in memory. Both getItem and
 * instantiateItem record the reference, because a page restored from saved state does not pass
 * through getItem.
 */
package app.lineup

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.binding.DateSelection
import app.binding.Lineup
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * A FragmentStatePagerAdapter which creates one [LineupOfDayFragment] for each Lineup.
 * Created fragments are held by WeakReference so that they can be looked up by position.
 */
internal class LineupPagerAdapter(
	fm: FragmentManager,
	private val lineups: ArrayList<Lineup>,
	private val recommendEnabled: Boolean
) : FragmentStatePagerAdapter(fm) {

	/**
	 * Entries stay after their fragment is collected, and lookups then return null.
	 */
	private val fragmentRefs = HashMap<Int, WeakReference<LineupOfDayFragment>>()

	override fun getItem(position: Int): Fragment {
		val f = LineupOfDayFragment()
		// Recommendations are only enabled for the page showing all dates, and only when the
		// adapter was built with recommendEnabled.
		val recommend = recommendEnabled && lineups[position].kind is DateSelection.AllDatesSelection
		f.arguments = Bundle().apply {
			putInt("LINEUP_INDEX", position)
			putBoolean("NEEDS_RECOMMEND_KEY", recommend)
		}
		fragmentRefs[position] = WeakReference(f)
		return f
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val item = super.instantiateItem(container, position)
		if (item is LineupOfDayFragment) {
			// Replaces the reference with the fragment the pager actually uses, which may be a
			// restored instance rather than the one getItem created.
			fragmentRefs[position] = WeakReference(item)
		}
		return item
	}

	/**
	 * Returns null when no fragment was made for the position or it has been garbage collected.
	 */
	fun getCachedFragment(position: Int): LineupOfDayFragment? {
		return fragmentRefs[position]?.get()
	}

	override fun getCount(): Int {
		return lineups.size
	}

	override fun getPageTitle(position: Int): CharSequence {
		return lineups[position].title
	}
}
