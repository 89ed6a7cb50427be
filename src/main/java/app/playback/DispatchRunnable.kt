/*
 * Runs one of three deferred actions chosen by type; target must be of the matching type or the
 * cast throws.
 */
package app.playback

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import dispatch.IndexedCallback
import listing.ListingFragment

class DispatchRunnable(val type: Int, val target: Any?) : Runnable {
	override fun run() {
		when(type) {
			0 -> {
				val _target = target as EventCollector
				val eventTime = _target.currentEventTime()
				// Sends the event with the current event time before the listeners are released.
				_target.sendEvent(eventTime, 1028, IndexedCallback(1, eventTime))
				_target.listeners.release()
			}
			// Type 1 only calls y on the media source.
			1 -> {
				(target as SsMediaSource).y()
			}
			else -> {
				// Any type other than 0 or 1 lands here.
				val fragment = target as ListingFragment
				fragment.recyclerView.adapter?.notifyDataSetChanged()
				// Stops the pull-to-refresh indicator once the list has been redrawn.
				fragment.refreshLayout.isRefreshing = false
			}
		}
	}
}
