/*
 * Keeps the drawable list in a local drawables.json file and loads it into the app store.
 * storeResource serializes a fetched resource to that file and dispatches LoadDrawables.
 * initialize reads the file back, or falls back to bundled assets, and dispatches the same action.
 * onRemoteMissing replaces the file and state with an empty map. All file access goes through the
 * drawable store reached from apiConfig, so nothing is written or dispatched until the store
 * property is set.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Drawable
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import app.ui2.failedSingle
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import app.store.Dispatcher2
import app.store.DrawableStore
import app.api2.AppState
import app.api2.AppEvent
import app.api2.Action
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.appJson

object DrawableRepository : ResourceSync2<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
  override val resourceType: RemoteResourceType = RemoteResourceType.DRAWABLE

  /**
   * Backing field for store; every method that needs the API, state or drawable store reads it
   * through this, and each such step is skipped while it is null.
   */
  private var apiConfig: ListPresenter? = null

  private val handler = Handler(Looper.getMainLooper())

  override fun storeResource(
    context: Context,
    resource: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>
  ): yk.f_2<*> {
    val drawables = Drawables(resource)
    currentDrawableStore()?.let {
      context.writeTextFile(it.localPath("drawables.json"), appJson().encodeToString(drawables))
    }
    // This dispatch runs even when there is no drawable store and nothing was written above.
    apiConfig?.dispatch(Action.LoadDrawables(drawables))
    return yk.f_2.l(resource)
  }

  override fun fetchLocalCopy(): yk.f_2<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    apiConfig?.state?.api?.let {
      return it.drawableService.getDrawables("android")
    }
    // Without an API in state, a failedSingle with a message is returned instead of throwing.
    return failedSingle("FespliApi isn't initialized")
  }

  private fun currentDrawableStore(): DrawableStore? {
    return apiConfig?.state?.resourceStores?.drawableStore
  }

  override fun needsRefresh(context: Context): Boolean {
    // Always false, so this repository never asks for a refresh through this check.
    return false
  }

  // Writes the bundled drawables to the local file when it doesn't exist yet.
  override fun copyBundledIfMissing(context: Context): Boolean {
    val drawableStore = currentDrawableStore()
    var copied = false
    // Copies only when a drawable store exists and the file is absent, so true is returned on a
    // first run and false on later runs or with no store.
    if (drawableStore != null && !context.fileExists(drawableStore.localPath("drawables.json"))) {
      val bundled = drawableStore.readFromAssets(context)
      context.writeTextFile(drawableStore.localPath("drawables.json"), appJson().encodeToString(bundled))
      copied = true
    }
    return copied
  }

  override fun hasLocalChanges(): Boolean {
    return false
  }

  override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? {
    return resourceLastModifiedAt.drawables?.time
  }

  override var store: ListPresenter?
    get() = apiConfig
    set(value) {
      apiConfig = value
    }

  override fun onEvent2(event: AppEvent, state: AppState) {
  }

  override fun initialize(context: Context) {
    currentDrawableStore()?.let {
      // Any read or decode failure, including a missing file, becomes null through runCatching and
      // falls back to the bundled assets.
      val drawables = runCatching {
        val json = appJson()
        val text = context.readTextFile(it.localPath("drawables.json"))
        json.decodeFromString<Drawables>(text)
      }.getOrNull() ?: it.readFromAssets(context)
      apiConfig?.dispatch(Action.LoadDrawables(drawables))
    }
  }

  override fun onRemoteMissing(context: Context) {
    currentDrawableStore()?.let {
      // An empty map is written so that a later initialize decodes an empty list instead of
      // falling back to the bundled assets.
      val drawables = Drawables(HashMap<String, Drawable>())
      context.writeTextFile(it.localPath("drawables.json"), appJson().encodeToString(drawables))
    }
    apiConfig?.dispatch(Action.LoadDrawables(Drawables(HashMap<String, Drawable>())))
  }

  override var subscription: al.b_2? = null

  override var observer: Dispatcher2? = null
}
