/*
 * Runnable that, for kind 0, rebuilds the adapter of a LineupOfDayFragment and refreshes its list.
 * For any other kind it writes the current time into a TimeView.
 */
package app.lineup

import com.solbevia.fespli.view.TimeView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeferredAction(val kind: Int, val target: Any) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        with(target as LineupOfDayFragment) {
          setupAdapter()
          recyclerView.adapter?.notifyDataSetChanged()
        }
      }
      else -> {
        with(target as TimeView) {
          val formatter = SimpleDateFormat("M.d HH:mm:ss.SS", Locale.ENGLISH)
          text.text = formatter.format(Date())
        }
      }
    }
  }
}
