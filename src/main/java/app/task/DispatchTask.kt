/*
 * Runs one of four jobs chosen by kind, with first and second cast to the types that job expects;
 * a wrong pairing fails with a ClassCastException when run. Kind 0 processes a request and posts
 * the result or a ProcessingException through TaskExecutors. Kind 1 releases an AudioTrack and
 * decrements AudioEngine's shared counter under its lock. Kind 2 sends an event to the handler
 * stored as a map entry's key, and any other kind may scroll a timetable to the current time.
 */
package app.task

import android.media.AudioTrack

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.view.timetable.TimetableView

import app.audio.AudioEngine
import app.capture.ProcessingException
import app.event.Event
import app.event.EventHandler
import app.executor.TaskExecutors
import app.timetable.TimetableFragment3
import app.util.ReleaseTarget

import java.util.Date

class DispatchTask : Runnable {
    val kind: Int
    val first: Any
    val second: Any

    constructor(object1: Any, kind: Int, object2: Any) {
        first = object1
        second = object2
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val task = first as CategoryItem
                val request = second as CategoryItem.Request
                // The callback is captured before processing so the same target gets success or
                // failure; if it is null, the !! below throws NullPointerException, which the
                // RuntimeException branch wraps.
                val kslGuard = request.callback()
                try {
                    request.callback()!!

                    val resultType = task.process(request)
                    TaskExecutors.executor().execute(ErrorCallbacks(kslGuard, resultType))

                    return
                } catch (e: ProcessingException) {
                    // Every failure goes to the same guard through SingleAdapters with 0;
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own branch
                    // to be wrapped.
                    TaskExecutors.executor().execute(SingleAdapters(kslGuard, 0, e))
                    return
                } catch (e: OutOfMemoryError) {
                    val e2 = ProcessingException("Processing failed due to low memory.", e)
                    TaskExecutors.executor().execute(SingleAdapters(kslGuard, 0, e2))
                    return
                } catch (e: RuntimeException) {
                    val exception = ProcessingException("Processing failed.", e)
                    TaskExecutors.executor().execute(SingleAdapters(kslGuard, 0, exception))
                }
            }
            1 -> {
                val audioTrack = first as AudioTrack
                val second = second as ReleaseTarget
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Being in finally, the signal and the count decrement happen even if flush or
                    // release throws.
                    second.signal()
                    synchronized(
                        AudioEngine.lock
                    ) {
                        // Decrement and zero check share one lock, so only the release that brings
                        // the count to zero shuts down and clears the shared executor.
                        AudioEngine.refCount--
                        if (AudioEngine.refCount == 0) {
                            AudioEngine.executor!!.shutdown()
                            AudioEngine.executor = null
                        }
                    }

                }
            }
            2 -> {
                val arg = first as Map.Entry<*, *>
                val event = second as Event
                // The handler is the entry's key, not its value; a null key fails at the !! below.
                val entryKey = arg.key as EventHandler?
                entryKey!!.dispatch(event)
            }
            else -> {
                val task = first as TimetableFragment3
                val shouldScroll = second as Boolean
                val sheet = task.getScrollController()
                if (sheet != null) {
                    val scrollDate: FestivalDate? = sheet.date
                    // Scrolls only when a controller exists, its date is non-null and valid, and
                    // shouldScroll is true; the offset is the timetable's position for the current
                    // Date().
                    if (scrollDate != null && scrollDate.isValid) {
                        if (shouldScroll) {
                            val view: TimetableView = task.getTimetableView()
                            val offset = view.positionOf(Date())
                            view.scroller.scrollTo(offset)
                        }
                    }
                }
            }
        }
    }
}
