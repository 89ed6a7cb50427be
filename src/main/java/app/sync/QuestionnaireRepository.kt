/*
 * Keeps the questionnaire list in step between a JSON file, named through the questionnaires
 * store's prefixedKey, and the app state held by the ListPresenter. The reset, initial load,
 * remote-missing and parse paths each write the file and then dispatch Action.LoadQuestionnaires
 * with the same list. setStore must be called first; while the presenter is null, every write and
 * dispatch is skipped and shouldReset returns false. hasRemoteChanges is false and onEvent does
 * nothing.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import appstate.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.Observable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import observer.CallbackObserver
import reactive.Callbacks
import redux.Dispatcher2
import redux.Store
import app.store.QuestionnaireStore
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import unnamed.JsonProvider
import util.FileUtils

object QuestionnaireRepository : ResourceSync2 {
  override val resourceType = RemoteResourceType.QUESTIONNAIRE

  private val uiThread = Handler(Looper.getMainLooper())

  private var apiClient: ListPresenter? = null
  private var store: Callbacks? = null
  private var listener: Dispatcher2? = null

  /**
   * Re-read from the presenter on each access; null if any link in that chain is null.
   */
  private val questionnaireStorage: QuestionnaireStore?
    get() = apiClient?.state?.stores?.questionnaires

  override fun shouldReset(context: Context): Boolean {
    var result = false
    questionnaireStorage?.let {
      // Returns true only when the file was missing and has just been created holding an empty
      // list.
      if (!FileUtils.exists(context, it.prefixedKey("questionnaires.json"))) {
        // create the file with an empty list
        val list = emptyList<Questionnaire>()
        val path = it.prefixedKey("questionnaires.json")
        val json = JsonProvider.json()
        FileUtils.write(context, path, json.encodeToString(list))
        result = true
      }
    }
    return result
  }

  override fun needsRefresh(context: Context): Boolean {
    return false
  }

  override fun initialize(context: Context) {
    // Without a questionnaires store nothing is read or dispatched, so the state keeps whatever it
    // held.
    questionnaireStorage?.let {
      // a missing or unreadable file falls back to an empty list
      val questionnaires = runCatching {
        val json = JsonProvider.json()
        json.decodeFromString<List<Questionnaire>>(FileUtils.read(context, it.prefixedKey("questionnaires.json")))
      }.getOrNull() ?: emptyList()

      apiClient?.dispatch(Action.LoadQuestionnaires(questionnaires))
    }
  }

  override fun onRemoteMissing(context: Context) {
    val questionnaires = emptyList<Questionnaire>()

    questionnaireStorage?.let {
      val path = it.prefixedKey("questionnaires.json")
      val json = JsonProvider.json()
      FileUtils.write(context, path, json.encodeToString(questionnaires))
    }

    // This dispatch sits outside the let, so a presenter whose questionnaires store is null still
    // gets an empty list dispatched, though no file is written.
    apiClient?.dispatch(Action.LoadQuestionnaires(questionnaires))
  }

  override fun parseAndStore(
    context: Context,
    resource: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, com.solbevia.fespli.api.Nothing, APIResourceMeta>
  ): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, com.solbevia.fespli.api.Nothing, APIResourceMeta>> {
    // Maps each data entry field by field. id.toInt() turns "7" into 7 but throws on "7a", which
    // ends the method before the file write or dispatch. artistId uses toIntOrNull instead, so a
    // missing or non-numeric artist link gives null.
    val questionnaires = resource.data.map {
      Questionnaire(
        id = it.id.toInt(),
        number = it.attributes.number,
        type = it.attributes.type,
        title = it.attributes.title,
        subtitle = it.attributes.subtitle,
        description = it.attributes.description,
        imageUrl = it.attributes.imageUrl,
        imageThumbnailUrl = it.attributes.thumbnailUrl,
        url = it.attributes.url,
        startAt = it.attributes.startAt,
        endAt = it.attributes.endAt,
        items = it.attributes.items,
        artistId = it.relationships?.artist?.data?.id?.toIntOrNull(),
        isRequired = it.attributes.isRequired,
        isPublished = it.attributes.isPublished
      )
    }

    questionnaireStorage?.let {
      val path = it.prefixedKey("questionnaires.json")
      val json = JsonProvider.json()
      // Written before the dispatch, so a later initialize reads back the list the state now
      // holds.
      FileUtils.write(context, path, json.encodeToString(questionnaires))
    }

    apiClient?.dispatch(Action.LoadQuestionnaires(questionnaires))

    // Returns the input resource unchanged; the mapped questionnaires reach the rest of the app
    // only through the file and the action.
    return Observable.just(resource)
  }

  /**
   * Asks the app state's api for all questionnaires; a null state, api or questionnaires service
   * yields the MiscUtils.failure observable with the not-initialized message.
   */
  override fun fetchLocalCopy(): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, com.solbevia.fespli.api.Nothing, APIResourceMeta>> {
    val appState = apiClient?.state
    if (appState != null) {
      return appState.api?.questionnaires?.fetchAll() ?: MiscUtils.failure<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, com.solbevia.fespli.api.Nothing, APIResourceMeta>>("FespliApi isn't initialized")
    } else {
      return MiscUtils.failure<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, com.solbevia.fespli.api.Nothing, APIResourceMeta>>("FespliApi isn't initialized")
    }
  }

  override fun hasRemoteChanges() = false

  override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt) =
    resourceLastModifiedAt.questionnaire?.time

  /**
   * Ignores every event, so unlike carts no refresh is started on pause.
   */
  override fun onEvent(event: AppEvent, state: AppState) {}

  override fun getStore() = apiClient

  override fun setStore(client: ListPresenter?) {
    apiClient = client
  }

  override fun getObserver() = listener

  override fun setObserver(subscription: Store.Subscription2?) {
    listener = subscription
  }

  override fun getSubscription() = store

  override fun setSubscription(observer: CallbackObserver?) {
    store = observer
  }
}
