/*
 * Keeps the notification list in step between the remote API, a JSON cache file and the app store.
 * initialize loads the cached file into the store, fetchRemote picks a per-user or global request,
 * store converts a fetched resource into Notification models, and onRemoteMissing clears both the
 * file and the store. Each path that changes the store ends in a LoadNotifications dispatch. Every
 * file path is built from the notifications store in appStore's state, so appStore must be
 * assigned first, or the file steps are skipped.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.AppStore
import app.toErrorSingle
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationData
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Action
import app.api2.AppEvent
import app.api2.AppState
import unnamed.JsonFactory
import app.store.NotificationStore
import storage.ResourceStorage
import store.Subscriber
import util.fileExists
import util.readTextFile
import util.writeTextFile

internal object NotificationResource :
  ResourceSync2<
    APIResource<List<NotificationData>, Nothing, APIResourceMeta>,
    > {
  override val resourceType = RemoteResourceType.NOTIFICATION

  override var appStore: AppStore? = null
  override var subscriber: Subscriber? = null
  private val handler =
    Handler(
      Looper.getMainLooper()
    )

  override var disposable: al.b_2? = null

  // Writes an empty notification list when no cached file exists yet.
  override fun shouldReset(context: Context): Boolean {
    // Returns true only when it created the file. A missing notifications store or an existing
    // file gives false.
    val cacheDir = cacheDir()
    if (cacheDir != null &&
      !context.fileExists(
        ResourceStorage.Keys.prefixedKey(
          cacheDir,
          "notifications.json"
        )
      )
    ) {
      val data = emptyList<Notification>()

      context
        .writeTextFile(
          ResourceStorage.Keys.prefixedKey(
            cacheDir,
            "notifications.json"
          ),
          JsonFactory.instance()
            .encodeToString<List<Notification>>(
              data
            )
        )

      return true
    }

    return false
  }

  override fun onEvent(event: AppEvent, state: AppState) {}

  override fun fetchRemote():
    yk.f_2<
      APIResource<
        List<
          NotificationData
          >,
        Nothing,
        APIResourceMeta
        >
      > {
    // Missing state or a missing API returns toErrorSingle's result for the message instead of
    // making a request.
    val state = appStore?.state
      ?: return "state isn't initialized".toErrorSingle()
    val api = state.api
      ?: return "FespliApi isn't initialized".toErrorSingle()

    val cookieLength = state.user.cookie.length
    val service = api.notificationService
    // A non-empty cookie selects the user-specific request. An empty one falls back to fetchAll.
    return if (cookieLength > 0) {
      service.fetchForUser(
        state.user.cookie
      )
    } else {
      service.fetchAll()
    }
  }

  /**
   * Null until appStore is set and its state holds a notifications store. Callers treat null as
   * having no cache.
   */
  fun cacheDir(): NotificationStore? {
    return appStore
      ?.state
      ?.stores
      ?.notifications
  }

  override fun needsRefresh(
    context: Context
  ): Boolean {
    return false
  }

  override fun initialize(context: Context) {
    cacheDir()
      ?.let { cacheDir ->
        val data = runCatching {
          val json = JsonFactory.instance()
          json.decodeFromString<List<Notification>>(
            context.readTextFile(
              ResourceStorage.Keys.prefixedKey(
                cacheDir,
                "notifications.json"
              )
            )
          )
        }
          .getOrNull()
          ?: emptyList()

        appStore?.dispatch(
          Action.LoadNotifications(
            data
          )
        )
      }
  }

  override fun hasRemoteChanges(): Boolean {
    return false
  }

  override fun store(
    context: Context,
    resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>
  ): yk.f_2<
    APIResource<List<NotificationData>, Nothing, APIResourceMeta>
    > {
    val data = Notification.from(
      resource
    )

    // The cache is written before the dispatch, so a later initialize reads the same list the
    // store received.
    cacheDir()
      ?.let { cacheDir ->
        context
          .writeTextFile(
            ResourceStorage.Keys.prefixedKey(
              cacheDir,
              "notifications.json"
            ),
            JsonFactory.instance()
              .encodeToString<List<Notification>>(
                data
              )
          )
      }

    appStore?.dispatch(
      Action.LoadNotifications(
        data
      )
    )
    return yk.f_2.l(
      resource
    )
  }

  override fun toTimestamp(
    lastModifiedAt: ResourceLastModifiedAt
  ): Long? {
    // Returns the time of the notifications entry, or null when that entry is absent.
    return lastModifiedAt
      .notifications
      ?.time
  }

  override fun onRemoteMissing(
    context: Context
  ) {
    val cacheDir = cacheDir()
    // Writes and dispatches an empty list, so a vanished remote resource empties both the cache
    // file and the store.
    val data = emptyList<Notification>()

    if (cacheDir != null) {
      context
        .writeTextFile(
          ResourceStorage.Keys.prefixedKey(
            cacheDir,
            "notifications.json"
          ),
          JsonFactory.instance()
            .encodeToString<List<Notification>>(
              data
            )
        )
    }

    appStore?.dispatch(
      Action.LoadNotifications(
        data
      )
    )
  }
}
