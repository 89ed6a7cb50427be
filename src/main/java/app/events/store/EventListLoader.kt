/*
 * apply runs with an open database: it fills one batch of events, preferring the filter's
 * priority, then loads the metadata of the whole batch in a single query and merges it into those
 * events. accept looks up a postal code with the platform Geocoder and copies the region, city and
 * district of the first match into the questionnaire answers before completing.
 */
package app.events.store

import android.database.sqlite.SQLiteDatabase
import android.location.Geocoder
import com.solbevia.fespli.model.QuestionnaireResult
import emitters.CompletionSource
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import metadata.MetadataCollector
import priority.EventPriority
import questionnaire2.QuestionnairePersonalInfoFragment
import reactive.Consumer
import transport.EventFilter

// Shared callback holder: apply() loads a batch of stored events, accept() fills address answers from a postal code.
class EventListLoader(val target: Any?, val argument: Any?) : AppEventRepository.Query, Consumer {

  override fun apply(o: Any?): Any? {
    val repository = target as AppEventRepository
    val filter = argument as EventFilter
    val database = o as SQLiteDatabase
    val config = repository.config
    // The returned list must be mutable, because more events are added to it below.
    val events = repository.loadEvents(database, filter, config.loadBatchSize())
    // Fill the rest of the batch with events of the other priorities.
    for (priority in EventPriority.values()) {
      if (priority != filter.priority()) {
        // For example, with a batch size of 50 and 30 events already loaded, only 20 are requested
        // at the next priority.
        val remaining = config.loadBatchSize() - events.size
        if (remaining <= 0) {
          break
        }
        events.addAll(repository.loadEvents(database, filter.withPriority(priority), remaining))
      }
    }
    val metadataById = HashMap<Long, Set<AppEventRepository.MetadataEntry>>()
    // Builds a clause such as "event_id IN (3,7,9)"; with an empty batch, it becomes "event_id IN
    // ()".
    val selection = StringBuilder("event_id IN (")
    for (i in 0 until events.size) {
      // Every loaded element is expected to be a PersistedEvent.
      selection.append((events[i] as PersistedEvent).id())
      if (i < events.size - 1) {
        selection.append(',')
      }
    }
    selection.append(')')
    // metadataById is handed to the collector, and the loop below reads the entries grouped by
    // event id from it.
    AppEventRepository.readCursor(
      database.query(
        "event_metadata",
        arrayOf("event_id", "name", "value"),
        selection.toString(),
        null,
        null,
        null,
        null
      ),
      MetadataCollector(metadataById)
    )
    // Attach the loaded metadata to each event that has any.
    val iterator = events.listIterator()
    while (iterator.hasNext()) {
      val event = iterator.next() as PersistedEvent
      // Events with no metadata are kept unchanged.
      if (!metadataById.containsKey(event.id())) {
        continue
      }
      val builder = event.event().toBuilder()
      for (entry in metadataById[event.id()]!!) {
        builder.addMetadata(entry.key, entry.value)
      }
      // Replacing through the iterator keeps the order and size of the list.
      iterator.set(StoredEvent(event.id(), event.eventFilter(), builder.build()))
    }
    return events
  }

  @Throws(IOException::class)
  override fun accept(emitter: CompletionSource.Emitter) {
    val fragment = target as QuestionnairePersonalInfoFragment
    val code = argument as String
    val context = fragment.requireContext()
    val geocoder = Geocoder(context, Locale.getDefault())
    // This is a blocking lookup that asks for at most one match, and it may throw IOException, so
    // it must not run on the main thread.
    val addressList = geocoder.getFromLocationName(code, 1)

    val location = addressList?.firstOrNull()

    // Each answer is written only when that address field is present and a questionnaire result
    // exists; subLocality is stored as the first address line.
    location?.adminArea?.let { region ->
      fragment.questionnaireResult?.let { QuestionnaireResult.setAnswer(it, "address_state", region, "ok") }
    }
    location?.locality?.let { locality ->
      fragment.questionnaireResult?.let { QuestionnaireResult.setAnswer(it, "address_city", locality, "ok") }
    }
    location?.subLocality?.let { subLocality ->
      fragment.questionnaireResult?.let { QuestionnaireResult.setAnswer(it, "address_line1", subLocality, "ok") }
    }

    // The emitter is completed only if nothing above threw.
    emitter.onComplete()
  }
}
