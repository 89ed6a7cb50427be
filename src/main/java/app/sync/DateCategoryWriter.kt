/*
 * Writes the given dates and categories to the app state's database through one WriteTask inside a
 * transaction, then emits true once and completes; a null database gives an error instead.
 */
package app.sync

import app.api2.AppState
import database.WriteTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList

class DateCategoryWriter(
  val state: AppState,
  val dates: ArrayList<*>,
  val categories: ArrayList<*>
) : ObservableOnSubscribe<Boolean> {
  override fun subscribe(emitter: ObservableEmitter<Boolean>) {
    val database = state.database
    if (database == null) {
      emitter.onError(Exception("Database isn't initialized"))
    } else {
      val task = WriteTask(1, database, dates, categories)
      database.beginTransaction()
      try {
        task.run()
        database.setTransactionSuccessful()
      } finally {
        // setTransactionSuccessful is reached only when run returns normally; endTransaction runs
        // either way, and a thrown error leaves subscribe before true is emitted.
        database.endTransaction()
      }
      emitter.onNext(true)
      emitter.onComplete()
    }
  }
}
