/*
 * Keeps questionnaires from the remote API in step with the app through the shared
 * RemoteConfigurable update cycle. retrieveObservable supplies the raw response,
 * remoteResourceModifiedAt gives the timestamp compared with the stored one, and saveResource runs
 * only when that timestamp or the app version changed. Every method reads the store assigned by
 * start, so calls before start return error Observables.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

/**
 * Names the questionnaire list response type once for every method below.
 */
typealias QuestionnaireData = APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>

object QuestionnaireUpdater : RemoteConfigurable<QuestionnaireData> {

  override val resourceType = RemoteResourceType.QUESTIONNAIRE
  override var subscription: Subscription? = null
  override var store: AppStore? = null
  override var timer: Timer? = null
  override val handler = Handler(Looper.getMainLooper())
  override var disposable: Disposable? = null

  override fun remoteResourceModifiedAt(resource: QuestionnaireData): Long {
    // A missing meta or timestamp falls back to the current time, which is normally above any
    // stored value, so such a response counts as modified.
    return resource.meta?.lastModifiedAt?.time ?: Date().time
  }

  override fun saveResource(resource: QuestionnaireData): Observable<QuestionnaireData> {
    val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
    val context = state.context
    val questionnaires = Questionnaire.fromAPIResponse(resource)
    // Persists the parsed list, then dispatches the same list into app state; the raw response is
    // passed on so retrieve can record its timestamp.
    state.stores.questionnaire.saveData(context, questionnaires)
    store?.dispatch(AppAction.LoadQuestionnaires(questionnaires))
    return Observable.just(resource)
  }

  override fun retrieveObservable(): Observable<QuestionnaireData> {
    // A null anywhere in the chain (store, state, api or questionnaireApi) yields an error
    // Observable instead of null.
    return store?.state?.api?.questionnaireApi?.retrieve()
      ?: Observable.error(Exception("FespliApi isn't initialized"))
  }
}
