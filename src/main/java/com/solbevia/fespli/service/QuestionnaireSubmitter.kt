/*
 * Keeps questionnaire results in step with the server. Login, questionnaire completion and ticket
 * updates each trigger update. It first uploads every local result not yet submitted, then
 * downloads all remote answers and replaces the local result list with them. Image answers are
 * sent through a direct upload whose signed id becomes the answer value, and remote images newer
 * than the local answer are fetched and saved as bitmaps. All steps share the store's
 * questionnaireResult store, and each update disposes the previous chain before starting a new
 * one.
 */
package com.solbevia.fespli.service

import android.content.Context
import android.graphics.Bitmap

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAPI
import com.solbevia.fespli.api.QuestionnaireAPIParams
import com.solbevia.fespli.api.QuestionnaireAPIResponse
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerParam
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import com.solbevia.fespli.api.StorageAPI
import com.solbevia.fespli.extension.combineLatestOrEmpty
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.extension.toBytes
import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireResultKey
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Optional

import timber.log.Timber

import com.solbevia.fespli.extension.toArrayList

object QuestionnaireSubmitter : UpdaterService() {
    /**
     * Holds the running sync chain so the next update can cancel it; the bitmap-save subscriptions
     * started inside it are not kept here.
     */
    var disposable: Disposable? = null

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.LoggedIn             -> update(force = true)
            is AppEvent.QuestionnaireCompleted -> update(force = true)
            is AppEvent.TicketsUpdated       -> update(force = true)
            else                             -> {}
        }
    }

    /**
     * force is not read. Without a context or result store it returns before disposing, so any
     * running chain carries on.
     */
    override fun update(force: Boolean) {
        val context = store?.state?.context ?: return
        val questionnaireResultStore = store?.state?.stores?.questionnaireResult ?: return
        disposable?.dispose()

        // Download starts only after the send step emits, so a failed upload skips the download
        // and reaches the error handler instead.
        disposable = sendUnsubmittedResults()
                .flatMap { retreiveAnswers(context) }
                .forApi()
                .subscribe({ (answers, images) ->
                    images.forEach { (response, image) ->
                        if (!image.isPresent) return@forEach
                        val bitmap = image.get()

                        val key = QuestionnaireResultKey(
                                response.attributes.questionnaireId,
                                response.attributes.category,
                                response.relationships?.ticketId)
                        // Each save runs on its own subscription outside the sync chain, so
                        // disposing the chain does not stop saves already started.
                        val completable = Completable.create {
                            questionnaireResultStore.saveRemoteBitmap(context, bitmap, key,
                                    response.attributes.name ?: "image")
                        }
                        completable.forDb().subscribe({
                            Timber.d("Save remote bitmap")
                        }, {
                            Timber.d("Failed to save remote bitmap ${it.message}")
                        })
                    }

                    // to remote answers also set local answers
                    questionnaireResultStore.results = answers.toArrayList()
                    // Dispatched after results is replaced, so whatever handles it sees the
                    // downloaded list.
                    store?.dispatch(AppAction.LoadQuestionnaireAnswers)
                    Timber.d("Submitted questionnaire")
                }, {
                    Timber.d("Failed to send questionnaire ${it.message}")
                })
    }

    fun sendUnsubmittedResults(): Observable<Boolean> {
        // With no store there is nothing to send; emitting true still lets update move on to
        // retreiveAnswers.
        store ?: return Observable.just(true)
        val results = store?.state?.stores?.questionnaireResult?.results ?: arrayListOf()
        val unsubmittedResults = results.filter { !it.isSubmitted }

        if (unsubmittedResults.isEmpty()) return Observable.just(true)
        // zip waits for one response per send. With 3 unsubmitted results it emits a single true
        // once all 3 have answered, and it fails as soon as any one send fails.
        return Observable.zip(unsubmittedResults.map { sendResult(it) }) { true }
    }

    fun sendResult(result: QuestionnaireResult): Observable<QuestionnaireAPIResponse> {
        val store = store ?: return Observable.error(Exception("No store"))
        if (store.state.user.needLogin) return Observable.error(Exception("Need login"))

        val questionnaireApi: QuestionnaireAPI = store.state.api?.questionnaireApi ?: return Observable.error(Exception("No api"))

        // Each answer becomes a parameter stream, and the combined list is sent as the answers of
        // one create request.
        return combineLatestOrEmpty(result.answers.map { answerSignal(it, result.key) })
                .flatMap {
                    questionnaireApi.create(
                            QuestionnaireAPIParams(
                                    result.questionnaireId,
                                    result.category,
                                    result.ticketId,
                                    it
                            )
                    )
                }
                .map {
                    // Saved only after the server responds; an error from create skips this save.
                    store.state.stores.questionnaireResult.saveResult(result)
                    it
                }
    }

    private fun answerSignal(answer: QuestionnaireAnswer, key: QuestionnaireResultKey): Observable<QuestionnaireAnswerParam> {
        // Only an answer named "image" whose value is "true" carries a picture; every other answer
        // is sent with a null value.
        return if (answer.name == "image" && answer.value == "true") {
            // Without a context the image answer is still sent, with null instead of an upload id.
            val context = store?.state?.context ?: return Observable.just(answer.asParam(null))
            val bitmap   = store?.state?.stores?.questionnaireResult?.fetchBitmap(context, key, answer.name)
            // The upload name joins the key name and the answer name, for example "q1" gives
            // "q1_image".
            uploadImage(bitmap, key.name + "_" + answer.name).map { answer.asParam(it) }
        } else {
            Observable.just(answer.asParam(null))
        }
    }

    private fun uploadImage(bitmap: Bitmap?, filename: String): Observable<String> {
        // An empty Observable emits nothing, so answerSignal produces no parameter for this
        // answer.
        val api = store?.state?.api ?: return Observable.empty()

        val data = bitmap?.toBytes()
        // A missing bitmap or a failed conversion still lets the answer be sent, with an empty id.
        if (data == null) return Observable.just("")

        val checksum = StorageAPI.calcCheckSum(data) ?: return Observable.just("")

        // Declared as JPEG with its byte size and checksum, so the storage side can check the
        // upload.
        val blob = DirectUploadBlob(filename, "image/jpeg", data.size, checksum)
        val createDirectUploadAPI = api.storageApi.createDirectUpload(
                CreateDirectUploadParams(blob, true))

        // Two calls in sequence: create the upload target, then send the bytes. The signed id is
        // emitted only after the byte upload emits.
        return createDirectUploadAPI.flatMap { response ->
            StorageAPI.directUpload(response.directUpload, data)
                    .map {
                        response.signedId
                    }
        }
    }

    private fun retreiveAnswers(context: Context)
            : Observable<Pair<List<QuestionnaireResult>, List<Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, Optional<Bitmap>>>>> {
        // Returning empty emits no value, so update's success handler never runs and the local
        // results stay as they were.
        val store = store ?: return Observable.empty()
        val questionnaireApi: QuestionnaireAPI = store.state.api?.questionnaireApi ?: return Observable.empty()

        // Results are built from the whole response, and images are fetched per entry and paired
        // with them.
        return questionnaireApi.retrieveAnswers().flatMap { response ->
            val results = QuestionnaireResult.fromAnswersAPIResponse(response)

            retrieveImages(context, response).map { images ->
                Pair(results, images)
            }
        }
    }

    private fun retrieveImages(context: Context, response: APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>)
            : Observable<List<Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, Optional<Bitmap>>>> {
        return Observable.combineLatest(
                response.data.map { retreiveImage(context, it) }) {
            // combineLatest hands the latest values over as untyped elements, and this filter
            // restores their pair type.
            it.filterIsInstance<Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, Optional<Bitmap>>>()
        }
    }

    private fun retreiveImage(
            context: Context,
            data: APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>)
            : Observable<Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, Optional<Bitmap>>> {
        // Entries without a name or an image URL are passed on with no bitmap.
        val answerName = data.attributes.name ?: return Observable.just(Pair(data, Optional.empty()))
        val image = data.attributes.image?.asImage ?: return Observable.just(Pair(data, Optional.empty()))

        val questionnaireResultKey = QuestionnaireResultKey(
                data.attributes.questionnaireId,
                data.attributes.category,
                data.relationships?.ticketId)
        // With no matching local result or answer, Date(0) is used so that any remote image counts
        // as newer.
        val answerUpdatedAt = store?.state?.stores?.questionnaireResult?.findResult(questionnaireResultKey)
                ?.findAnswerBy(answerName)?.updatedAt ?: Date(0)

        // If the remote answer was updated at 10:00 and the local one at 10:05, the download is
        // skipped; a later remote time fetches it.
        if (data.attributes.updatedAt <= answerUpdatedAt) {
            return Observable.just(Pair(data, Optional.empty()))
        }

        return image.retrieveBitmap(context)
                .forApi()
                .map { Pair(data, it) }
    }
}
