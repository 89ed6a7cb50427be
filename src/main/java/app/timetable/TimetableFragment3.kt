/*
 * Base fragment for timetable screens. While the fragment is started, a timer runs RefreshTask at
 * once and then every 10 seconds. After the view exists, the first visibility signal triggers a
 * content refresh and one delayed DispatchTask on the main thread. Subclasses supply the views,
 * the delay factor and the hooks.
 */
package app.timetable

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.TimetableSheet
import app.task.DispatchTask
import com.solbevia.fespli.view.timetable.TimetableView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Timer
import java.util.concurrent.TimeUnit

internal abstract class TimetableFragment3 : Fragment() {
  companion object {
    @JvmField
    val DEFAULT_VALUE = 0
  }

  private val handler = Handler(Looper.getMainLooper())
  private val visibleSubject = PublishSubject.create<Boolean>()
  private var refreshTimer: Timer? = null
  private var initialScrollDone: Boolean = false

  final override fun onStart() {
    super.onStart()
    // Cancelling any earlier timer first keeps at most one refresh timer per fragment.
    refreshTimer?.cancel()
    refreshTimer?.purge()
    refreshTimer = null
    refreshTimer = Timer().also { t ->
      t.schedule(RefreshTask(this), 0L, 10_000L)
    }
  }

  final override fun onStop() {
    super.onStop()
    refreshTimer?.cancel()
    refreshTimer?.purge()
    refreshTimer = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    // Signals that arrive within 100 ms collapse into the last one, and handling moves to the main
    // thread.
    visibleSubject
        .debounce(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { isVisible ->
          refreshContent()
          if (!initialScrollDone) {
            // The delay scales with the subclass, so a factor of 5 gives 50 ms.
            handler.postDelayed(
                DispatchTask(this, 3, isVisible),
                getDelayFactor() * 10L
            )
            initialScrollDone = true
          }
          onAfterFirstShow()
        }
    if (savedInstanceState != null) {
      // After recreation from saved state, the screen is treated as visible without waiting for a
      // caller.
      onVisibilityChanged(true)
    }
  }

  fun onVisibilityChanged(b: Boolean) {
    // Calls are forwarded only until the first debounced signal has been handled; later calls are
    // ignored.
    if (!initialScrollDone) {
      onBeforeFirstShow()
      visibleSubject.onNext(b)
    }
  }

  abstract fun initViews()

  abstract fun getTimetableView(): TimetableView

  abstract fun refreshContent()

  abstract fun getScrollController(): TimetableSheet

  abstract fun getDelayFactor(): Int

  abstract fun onDataChanged()

  abstract fun onSlotsRefreshed()

  open fun onBeforeFirstShow() {
  }

  open fun onAfterFirstShow() {
  }
}
