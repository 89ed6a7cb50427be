/*
 * Finishes a questionnaire submission. For each pair of answer data and bitmap provider that holds
 * a bitmap, it starts a remote bitmap save keyed by questionnaire id, category and ticket id. It
 * then writes the local results list as JSON, dispatches Close and returns a Single of the
 * submitted resource. The bitmap saves run on their own, and the method returns without waiting
 * for them to finish.
 */
package app.sync

import ListUtils
import JsonFactory
import android.content.Context
import android.graphics.Bitmap
import app.api.RemoteBitmapSaver
import app.api2.Action
import app.binding.QuestionnaireResultKey
import app.ui3.BitmapProvider
import app.ui2.MiscUtils
import app.util.observeOnMainThread
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import com.solbevia.fespli.model.QuestionnaireResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.encodeToString

@Suppress("UNCHECKED_CAST")
class QuestionnaireResultsSaver(
    private val context: Context,
    private val resource: APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>,
    private val results: List<QuestionnaireResult>
) : (List<Pair<*, *>>) -> Any {

  override fun invoke(pairs: List<Pair<*, *>>): Any {
    for ((first, second) in pairs) {
      // Each pair must hold answer data first and a bitmap provider second; any other types throw
      // ClassCastException here.
      val resourceData = first as APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>
      val bitmapProvider = second as BitmapProvider<Bitmap>
      // Pairs whose provider has no bitmap are skipped, so only answers with an image start a
      // save.
      if (bitmapProvider.bitmap != null) {
        val bitmap = bitmapProvider.bitmap()
        val attributes = resourceData.attributes
        val key = QuestionnaireResultKey(attributes.questionnaireId, attributes.category, resourceData.relationships?.ticketId())
        // Failures are only logged, so a failed image save does not stop the results file or the
        // Close dispatch.
        Completable.create(BitmapSaveAction(context, bitmap, key, resourceData))
            .observeOnMainThread()
            .subscribe(
                RemoteBitmapSaver(),
                BitmapSaveFailureLogger
            )
      }
    }

    // Results are written only if the questionnaire repository exists; otherwise no file is
    // written, but Close is still dispatched.
    StaticLayoutFactory.questionnaireRepository()?.apply {
      val copy: List<QuestionnaireResult> = ListUtils.copy(results)
      val key = prefixedKey("questionnaire_results.json")
      val json = JsonFactory.create()
      MiscUtils.writeTextFile(
          context,
          key,
          json.encodeToString(copy))
    }

    StaticLayoutFactory.store?.dispatch(Action.Close)
    return Single.just(resource)
  }
}
