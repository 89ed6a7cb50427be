/*
 * Serves as an event callback, a future resolver and a transport transformer around one target.
 * apply turns a session event into UTF-8 bytes of its encoded form. attachCompleter gives the
 * target task its completer. invoke forwards an update to a dialog. The secondary constructor
 * keeps only target.
 */
package app.playback

import android.util.Log
import futures.FutureAdapter
import sessions.EventGDTLogger
import sessions.SessionEvent
import sessions.SessionEvents
import tasks.TaskQueue
import transport.Transformer
import util.ListenerList

class SessionEventLogger(val target : Any?) : ListenerList.Event, FutureAdapter.Resolver, Transformer {
	constructor(eventTime : MerchOrderableDialog.EventTime?, target : Any?, time : Long) : this(target)

	override fun apply(t : Any?) : Any {
		// Requires target to be an EventGDTLogger even though apply does not use it afterwards;
		// any other target throws.
		target as EventGDTLogger
		val sessionEvent = SessionEvents.SESSION_EVENT_ENCODER.encode(t as SessionEvent)
		// Logs the encoded event at debug level before it is converted to bytes.
		Log.d("EventGDTLogger", "Session Event: $sessionEvent")
		val bytes = sessionEvent.toByteArray(Charsets.UTF_8)
		return bytes
	}

	override fun attachCompleter(completer : FutureAdapter.Completer) : Any {
		val task = this.target as TaskQueue.PendingTask
		// The completer is stored on the pending task, and the returned label only describes the
		// task by its hash code.
		task.completer = completer
		return "SettableFuture hashCode: " + task.hashCode()
	}

	override fun invoke(t : Any?) = (t as MerchOrderableDialog).onUpdate()
}
