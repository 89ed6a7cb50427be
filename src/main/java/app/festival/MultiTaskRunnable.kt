/*
 * Dispatches on kind 0 to a call on a player view, on kind 1 to persisting a string set into
 * preferences, and on any other kind to setting up the timetable fragment's pagers and toolbar.
 */
package app.festival

import app.ui2.MainActivity
import messaging.PrefsStringSet
import timetable.ChoiceInlineListener
import app.timetable.TimetableFragment2

// Runs one of several small jobs on the target, chosen by kind.
class MultiTaskRunnable(val kind: Int, val target: Any?) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        (target as com.google.android.exoplayer2.ui.c_2).h()
        return
      }
      1 -> {
        // Persists the items as one separator-joined string.
        val prefsSet = target as PrefsStringSet
        // Holding the lock on items keeps the set from changing during the iteration. Every item
        // is followed by the separator, so ["a","b"] with ";" is stored as "a;b;".
        synchronized(prefsSet.items) {
          val editor = prefsSet.preferences.edit()
          val key = prefsSet.key
          val builder = StringBuilder()
          for (s in prefsSet.items) {
            builder.append(s)
            builder.append(prefsSet.separator)
          }
          editor.putString(key, builder.toString()).commit()
          return
        }
      }
      else -> {
        val params = target as TimetableFragment2
        // A negative index means no page is chosen yet. The first ongoing date wins, then the
        // first date that is today, else 0; for example, [past, today, future] with none ongoing
        // gives 1.
        if (params.selectedPageIndex < 0) {
          val festivalDates = params.getFestivalDates().withIndex()
          val selected = festivalDates.firstOrNull { it.value.isOngoing }
            ?: festivalDates.firstOrNull { it.value.isToday }
          params.selectedPageIndex = selected?.index ?: 0
        }

        // The three pagers are set up before the toolbar and indicators are refreshed.
        params.initPager(ChoiceInlineListener.ALL)
        params.initPager(ChoiceInlineListener.MY)
        params.initPager(ChoiceInlineListener.IMAGE)
        params.activity?.let {
          (it as? MainActivity)?.updateToolbarForFragment(params)
        }
        params.updateProgressIndicator()
        params.updateTbaView()
        return
      }
    }
  }

}
