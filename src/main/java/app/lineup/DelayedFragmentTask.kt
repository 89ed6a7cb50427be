/*
 * Runs deferred refresh work on a fragment: type 0 refreshes a LineupFragment's pager, progress
 * indicator and placeholder view, while any other type re-renders a ReservationDatesFragment.
 */
package app.lineup

import androidx.fragment.app.Fragment
import app.reservation.ReservationDatesFragment

class DelayedFragmentTask(private val f: Fragment, private val t: Int) : Runnable {
    override fun run() {
        when (t) {
            // The cast fails if the fragment does not match the type code.
            0 -> (f as LineupFragment).run {
                refreshPager()
                updateProgressIndicator()
                updateTbaView()
            }
            else -> (f as ReservationDatesFragment).run {
                renderContent()
            }
        }
    }
}
