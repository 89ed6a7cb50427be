/*
 * Keeps questionnaire results in step between a local JSON file and the remote API. fetchLocalCopy
 * first uploads every stored result not yet marked remote, then requests the remote answers.
 * processFetchedResources groups those answers into one result per questionnaire, respondent and
 * user, loads images only for answers newer than the local copy, and passes everything to
 * saveFetchedResults. needsRefresh, shouldReset, uploadPendingResults and onRemoteMissing all
 * share the same questionnaire_results.json under the questionnaireResultStore prefix, and its
 * isRemote flag decides what still has to be sent.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.AppStore
import app.failure
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.binding.QuestionnaireResultKey
import app.api2.AppEvent
import app.api2.AppState
import store.StoreSubscription
import util.EmptyValue
import util.appJson
import util.collectJoin
import util.fileExists
import util.loadImage
import util.readTextFile
import util.writeTextFile
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Date

/**
 * The generic argument is the API response shape, a list of answer records with attributes and
 * relationships, and it is shared by fetchLocalCopy and processFetchedResources.
 */
object QuestionnaireAnswerResource : ResourceStore<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>> {
    /**
     * Every method copes with a null store: needsRefresh returns false, shouldReset returns false,
     * fetchLocalCopy fails and uploadPendingResults emits true.
     */
    override var store: AppStore? = null

    override var subscription: StoreSubscription? = null

    override var disposable: Disposable? = null

    private val handler = Handler(Looper.getMainLooper())

    override val resourceType: RemoteResourceType = RemoteResourceType.QUESTIONNAIRE_ANSWER

    /**
     * Null when the store, its state, local storage or the result store is missing; shouldReset
     * then does nothing.
     */
    fun getStorageDir() = store?.state?.localStorage?.questionnaireResultStore

    // True while any locally stored result has not been sent yet.
    override fun needsRefresh(context: Context): Boolean {
        // Starts empty, so a missing store, a missing file or unreadable JSON all report that no
        // refresh is needed.
        var results: List<QuestionnaireResult> = emptyList()
        store?.state?.localStorage?.questionnaireResultStore?.let { storageDir ->
            results = runCatching {
                appJson.decodeFromString<List<QuestionnaireResult>>(
                        readTextFile(context, storageDir.prefixedKey("questionnaire_results.json")))
            }.getOrNull() ?: results
        }
        // For example, a file holding two results where one has isRemote false gives true.
        return results.any { !it.isRemote }
    }

    // Creates an empty results file when none exists yet.
    override fun shouldReset(context: Context): Boolean {
        val storageDir = getStorageDir()
        var created = false
        // The file is written only when storage exists and the file is absent; an existing file is
        // left untouched and false is returned.
        if (storageDir != null && !fileExists(context, storageDir.prefixedKey("questionnaire_results.json"))) {
            writeTextFile(context, storageDir.prefixedKey("questionnaire_results.json"),
                    appJson.encodeToString(emptyList<QuestionnaireResult>()))
            created = true
        }
        return created
    }

    override fun fetchLocalCopy(): Observable<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>> {
        // The upload runs before the fetch so that pending local results are already on the server
        // when the answer list is requested; without API services the inner Observable.empty()
        // completes with no value.
        return store?.state?.context?.let { context ->
            uploadPendingResults(context).flatMap {
                store?.state?.api?.services?.getQuestionnaireAnswers() ?: Observable.empty()
            }
        } ?: failure("FespliApi isn't initialized")
    }

    override fun processFetchedResources(context: Context, resource: APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>): Observable<*> {
        val answers = resource.data
        // Example: answers for (q1,r1,u1), (q1,r1,u1) and (q1,r2,u1) give two distinct keys and so
        // two results.
        val questionnaireResultKeys = answers
                .map { QuestionnaireResultKey(it.attributes.questionnaireId, it.attributes.respondentId, it.relationships?.userId) }
                .distinct()
        // Each key scans the whole answer list, so the cost grows with keys times answers.
        val results = questionnaireResultKeys
                .map { key ->
                    val groupedAnswers = answers
                            .filter { answer ->
                                key.questionnaireId == answer.attributes.questionnaireId &&
                                        key.respondentId == answer.attributes.respondentId &&
                                        key.userId == answer.relationships?.userId
                            }
                            .mapNotNull { answer ->
                                val answerKey = answer.attributes.key
                                val answerType = answer.attributes.type
                                // Answers without a key or type are left out of the result, yet
                                // they still get an entry in imageLoads below.
                                if (answerKey != null && answerType != null) {
                                    QuestionnaireAnswer(
                                            answerKey, answerType,
                                            answer.attributes.value,
                                            answer.attributes.createdAt,
                                            answer.attributes.timestamp
                                    )
                                } else {
                                    null
                                }
                            }
                    // Results built from server data are marked remote (the final true), so
                    // needsRefresh and uploadPendingResults will not send them again.
                    QuestionnaireResult(key.questionnaireId, key.respondentId, key.userId, groupedAnswers.toMutableList(), true)
                }
        // Images are only loaded when the remote answer is newer than the local one.
        val imageLoads = answers.map { data ->
            val answerKey = data.attributes.key
            if (answerKey == null) {
                Observable.just(Pair(data, EmptyValue))
            } else {
                val imageAttribute = data.attributes.image
                if (imageAttribute != null) {
                    val image = Image(imageAttribute)
                    val key = QuestionnaireResultKey(data.attributes.questionnaireId, data.attributes.respondentId, data.relationships?.userId)
                    val localResult = store?.state?.localStorage?.questionnaireResultStore?.findResult(context, key)
                    // With no local result or matching answer the epoch is used, so any later
                    // remote timestamp triggers a load.
                    val localTimestamp = localResult?.findAnswer(answerKey)?.timestamp ?: Date(0L)
                    // Example: remote 10:05 against local 10:00 loads the image; equal timestamps
                    // keep EmptyValue.
                    if (data.attributes.timestamp > localTimestamp) {
                        loadImage(image.url(context)).map { loaded -> Pair(data, loaded) }
                    } else {
                        Observable.just(Pair(data, EmptyValue))
                    }
                } else {
                    Observable.just(Pair(data, EmptyValue))
                }
            }
        }
        // combineLatest waits until every per-answer observable has emitted, then passes the whole
        // list of pairs to saveFetchedResults together with the grouped results.
        return Observable.combineLatest(imageLoads) { loaded -> loaded.toList() }
                .flatMap { loadedImages -> saveFetchedResults(context, resource, results, loadedImages) }
    }

    /**
     * Milliseconds since the epoch, or null when the server gave no timestamp for questionnaire
     * answers.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
            resourceLastModifiedAt.questionnaireAnswers?.time

    // Sends every locally stored result that is not on the server yet; image answers
    // are uploaded first and referenced by the returned id.
    fun uploadPendingResults(context: Context): Observable<Boolean> {
        var pendingResults: List<QuestionnaireResult> = emptyList()
        val currentStore = store

        if (currentStore != null) {
            // The outer runCatching turns a missing localStorage or result store (the !! checks)
            // into null, leaving nothing pending; the inner one turns an unreadable file into an
            // empty list.
            val results = runCatching {
                val storageDir = currentStore.state.localStorage!!.questionnaireResultStore!!
                runCatching {
                    appJson.decodeFromString<List<QuestionnaireResult>>(
                            readTextFile(context, storageDir.prefixedKey("questionnaire_results.json")))
                }.getOrNull() ?: emptyList()
            }.getOrNull()
            if (results != null) {
                pendingResults = results.filter { !it.isRemote }
            }

            if (pendingResults.isNotEmpty()) {
                // Each pending result becomes one observable; a missing store, an empty session id
                // or missing services turn it into a failure.
                val uploads = pendingResults.map { result ->
                    val resultStore = store
                    if (resultStore == null) {
                        failure<Any>("No store")
                    } else if (resultStore.state.session.id.isNotEmpty()) {
                        val service = resultStore.state.api?.services

                        if (service != null) {
                            val answerUploads = result.answers.map { answer ->
                                val key = result.key
                                // Only answers of type image whose value is the text true go
                                // through the upload path; all others become attributes with a
                                // null signed id.
                                val state = if (answer.type == "image" && answer.value == "true") store?.state else null
                                val appContext = state?.context
                                if (state != null && appContext != null) {
                                    val type = answer.type
                                    val bitmap = state.localStorage?.questionnaireResultStore?.loadBitmap(appContext, key, type)
                                    // Built from the result key's address and the answer type,
                                    // which is always image on this path.
                                    val fileName = "${key.address}_$type"
                                    val api = store?.state?.api
                                    val signedId: Observable<String> = if (api != null) {
                                        if (bitmap != null) {
                                            val stream = ByteArrayOutputStream()
                                            // JPEG at quality 75; the checksum and the byte size
                                            // below are computed from exactly these bytes, which
                                            // are then uploaded.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream)
                                            val bytes = stream.toByteArray()
                                            // Base64 MD5 checksum of the JPEG bytes.
                                            val checksum = Base64.encodeToString(
                                                    MessageDigest.getInstance("MD5").digest(bytes), Base64.NO_WRAP)
                                            if (checksum == null) {
                                                Observable.just("")
                                            } else {
                                                val params = CreateDirectUploadParams()
                                                params.blob = DirectUploadBlob(fileName, bytes.size, checksum)
                                                params.isPublic = true
                                                // First registers the blob, then uploads the bytes
                                                // to the returned upload, which yields the signed id
                                                // string.
                                                api.directUploadService.createDirectUpload(params)
                                                        .flatMap { upload -> upload.upload(bytes) }
                                            }
                                        } else {
                                            // When no bitmap is stored for this key and type, an
                                            // empty string is used as the signed id.
                                            Observable.just("")
                                        }
                                    } else {
                                        Observable.empty()
                                    }
                                    signedId.map { answer.toAttributes(it) }
                                } else {
                                    Observable.just(answer.toAttributes(null))
                                }
                            }

                            // The answer attributes are joined and sent with the result, and
                            // afterwards the result is passed to saveUploadedResult.
                            answerUploads.collectJoin()
                                    .flatMap { uploadedAnswers -> service.createQuestionnaireResult(result, uploadedAnswers) }
                                    .map { saveUploadedResult(resultStore, context, result) }
                        } else {
                            failure<Any>("No api")
                        }
                    } else {
                        failure<Any>("Need login")
                    }
                }
                // zip emits a single true only after every upload has emitted; one failed upload
                // fails the whole observable, and fetchLocalCopy then never requests the answers.
                return Observable.zip(uploads) { true }
            }
        }

        // Reached when there is no store or nothing is pending.
        return Observable.just(true)
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Other events are ignored.
        if (event is AppEvent.QuestionnaireAnswered) {
            refreshFromRemote()
        }
    }

    /**
     * uploadPendingResults also checks for a non-empty session id before sending.
     */
    override fun requiresLogin(): Boolean = true

    override fun initialize(context: Context) {
    }

    // Keeps only the results that have not been sent yet.
    override fun onRemoteMissing(context: Context) {
        // Starts empty, so an unreadable file is rewritten as an empty list.
        var results: List<QuestionnaireResult> = emptyList()
        store?.state?.localStorage?.questionnaireResultStore?.let { storageDir ->
            val loaded = runCatching {
                appJson.decodeFromString<List<QuestionnaireResult>>(
                        readTextFile(context, storageDir.prefixedKey("questionnaire_results.json")))
            }.getOrNull() ?: results
            // Example: three stored results, two of them remote, leave one result in the file.
            results = loaded.filter { !it.isRemote }
        }
        // Nothing is written when storage is unavailable.
        store?.state?.localStorage?.questionnaireResultStore?.let { storageDir ->
            writeTextFile(context, storageDir.prefixedKey("questionnaire_results.json"),
                    appJson.encodeToString(results))
        }
    }
}
