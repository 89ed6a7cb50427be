/*
 * Runs one of two jobs chosen by `kind`. Kind 0 calls a `Callable` and attaches a kind-0
 * `ListenerAdapter`, so the returned task's outcome completes the source on the given executor.
 * Any exception thrown by the call goes into that same source. Any other kind binds two
 * `TextTriple`s to a spot holder's title and subtitle views.
 */
package app.messaging

import app.map.MapMenuAdapter
import textview.TextBinder
import logging.Logger
import text.TextTriple
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class TaskRunnable(val kind: Int, val target: Any, val executor: Any, val extra: Any) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        // Forward the outcome of the task returned by the callable into the completion source
        val callable = target as Callable<*>
        val taskExecutor = executor as Executor
        val source = extra as za.k_2<Any?>
        try {
          val task = callable.call() as za.j_2<Any?>
          task.f(taskExecutor, ListenerAdapter(0, source))
        } catch (e: Exception) {
          source.a(e)
        }
      }
      else -> {
        val holder = target as MapMenuAdapter.MenuViewHolder.SpotViewHolder
        val titleTriple = executor as TextTriple
        val subtitleTriple = extra as TextTriple
        try {
          TextBinder.bind(holder.spotTitle, titleTriple)
          TextBinder.bind(holder.spotSubtitle, subtitleTriple)
        } catch (e: IllegalArgumentException) {
          Logger.warn("TextViews auto resizing failed")
        }
      }
    }
  }
}
