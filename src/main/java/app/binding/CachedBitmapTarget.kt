package app.binding

import android.graphics.Bitmap
import app.callback.ResultCallback
import app.loader.Target

class CachedBitmapTarget(private val callback: ResultCallback<Bitmap>,
                         private val cacheKey: String) : Target {

  companion object {
    // Targets with a load in progress, grouped by key.
    private val cache = HashMap<String, ArrayList<CachedBitmapTarget>>()
  }

  override fun onResourceReady(bitmap: Bitmap?) {
    // Drops this target from the list for its key; with no entry nothing happens.
    cache[cacheKey]?.remove(this)
    if (bitmap == null) {
      callback.onError(Exception("Bitmap is null"))
    } else {
      callback.onSuccess(bitmap)
      // finish is only reached on success; a null bitmap reports an error and leaves the callback
      // unfinished.
      callback.finish()
    }
  }

  override fun onLoadStarted() {
    if (!cache.containsKey(cacheKey)) {
      cache[cacheKey] = ArrayList()
    }
    cache[cacheKey]?.add(this)
  }

  override fun onLoadFailed(exception: Exception?) {
    cache[cacheKey]?.remove(this)
    // A callback already marked finished gets no error; the list entry is still removed first.
    if (callback.isFinished()) return
    if (exception == null) {
      callback.onError(Exception("Exception is null"))
    } else {
      callback.onError(exception)
    }
  }
}
