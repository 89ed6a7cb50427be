/*
 * Implements three callback roles in one class, and each role casts target and argument to
 * different types. onResult treats them as the spot-edit fragment and a Context, and turns a
 * camera capture into a scaled image. apply treats them as the event repository and a filter, and
 * checks whether events exist. then treats them as a pending-request map and its key. Each
 * instance must be built with the pair that matches the role that will be invoked, or the casts
 * throw ClassCastException.
 */
package app.events.store

import activityresult.ResultCallback
import activityresult.ResultData
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Size
import logging.Logger
import messaging.PendingRequests
import app.map.UserSpotEditFragment
import app.api2.AppState
import tasks.PendingTask
import tasks.TaskContinuation
import transport.EventFilter
import util.correctOrientation
import util.findStore
import util.scaleToFit

class CameraResultCallback(
  val target: Any?,
  val argument: Any?,
) : ResultCallback, AppEventRepository.Query, TaskContinuation {
  override fun onResult(result: ResultData) {
    val fragment = target as UserSpotEditFragment
    val context = argument as Context
    // Any result other than RESULT_OK is ignored.
    if (result.resultCode == Activity.RESULT_OK) {
      val uri = fragment.createCaptureUri()
      // Tells content observers that the captured image at this URI has changed.
      context.contentResolver.notifyChange(uri, null)
      var bitmap: Bitmap? = null
      val cr: ContentResolver = context.contentResolver
      try {
        bitmap = MediaStore.Images.Media.getBitmap(cr, uri)
      } catch (e: Exception) {
        // On failure the bitmap stays null, so the processing below is skipped.
        Logger.log("Failed to get bitmap from uri: $uri. ${e.message}")
      }
      bitmap?.let { bitmapFromCamera ->
        val attachment: Bitmap = bitmapFromCamera.scaleToFit(Size(1536, 1536)).correctOrientation(
          fragment.createCaptureUri(),
          context
        )

        (fragment.findStore()?.state as AppState?)?.stores?.userSpotStore?.saveUserSpotImage(
          context,
          attachment,
          fragment.userSpot?.name ?: ""
        )

        fragment.selectedBitmap = attachment
        fragment.updateViewState()
      }
    }
  }

  // Tells whether any event is stored for the filter's context.
  override fun apply(o: Any?): Any? {
    val repository = target as AppEventRepository
    val filter = argument as EventFilter
    val db = o as SQLiteDatabase
    // With no context id, the result is false and no query runs.
    val contextId = AppEventRepository.getContextId(db, filter)
    return contextId?.let {
      // LIMIT 1 means at most one row, so moveToNext tells whether a matching event exists; use
      // closes the cursor, and the inner return exits apply directly.
      return repository.getDatabase().rawQuery(
        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
        arrayOf<String>(it.toString())
      ).use { cursor -> cursor.moveToNext() }
    } ?: false
  }

  override fun then(task: PendingTask): Any? {
    val requests = target as PendingRequests
    val key = argument as String
    // Removal happens under the map object's lock. The same task is handed back so the chain
    // continues with its result.
    synchronized(requests) {
      requests.tasksByKey.remove(key)
      return task
    }
  }

}
