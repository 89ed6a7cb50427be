/*
 * Inserts each entity whose isEnabled is false through the owner, stamps the owner with the
 * current time in milliseconds, then emits the given response unchanged and completes.
 */
package app.sync

import com.solbevia.fespli.api.APIResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Date

class EntitySyncTask(val entities: List<Availability2>, val owner: ResourceSync, val response: APIResponse) : ObservableOnSubscribe<APIResponse> {
  override fun subscribe(emitter: ObservableEmitter<APIResponse>) {
    entities.forEach {
      if (!it.isEnabled) {
        owner.insertEntity(it)
      }
    }
    owner.setLastUpdatedAt(Date().time)
    emitter.onNext(response)
    emitter.onComplete()
  }
}
