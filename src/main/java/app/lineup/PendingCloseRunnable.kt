/*
 * Hands a pending URL link to the fragment's state listener once, then clears it.
 */
package app.lineup

internal class PendingCloseRunnable(private val fragment: LineupFragment) : Runnable {

	override fun run() {
		fragment.pendingUrlLink?.let {
			fragment.setStateListener(it)
			fragment.pendingUrlLink = null
		}
	}
}
