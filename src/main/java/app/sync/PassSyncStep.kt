/*
 * Runs as the second stage of PassSync.fetchFromRemote and receives the Unit produced by the
 * bundle stage or by its skipped branch. It empties the stored bundle file and then starts the
 * full pass list request.
 */
package app.sync

import app.api2.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Pass
import files.writeFile
import kotlinx.serialization.encodeToString
import app.api.ApiClient
import network.apiJson

class PassSyncStep(
  private val state: AppState,
  private val api: ApiClient
) : (Unit) -> yk.f_2<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
  override fun invoke(it: Unit): yk.f_2<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    // Clear the stored pass bundle before fetching the passes again
    state.stores.passes.run {
      val json = apiJson()
      // The bundle file is encoded with apiJson, unlike the main pass file, which PassSync writes
      // with appJson.
      writeFile(state.context, pathOf(bundleFileName), json.encodeToString(listOf<Pass>()))
    }
    // The file write completes before fetchAll is called.
    return api.passes.fetchAll()
  }
}
