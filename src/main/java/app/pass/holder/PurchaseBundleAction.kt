package app.pass.holder

import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import app.api2.AppState
import ui.getHostInterface
import ui.getStringResource
import ui.observeOnMainThread

/**
 *  A custom function type that invokes a bundle purchase API call and handles the results. The
 *  implementation will update the host's UI with any new Passes from the api call.
 */
class PurchaseBundleAction(private val host: PassDetailFragment, private val bundle: PassBundle) :
  () -> Unit {
  override fun invoke() {
    // The whole purchase is skipped when the fragment has no context or the host exposes no API.
    host.context?.let { context ->
      val state = host.getHostInterface<AppState>()?.state
      val api = state?.api ?: return
      host.showMessageDialog(context, context.getStringResource("progress_title"), "")
      // Every pass id in the bundle goes into one request, so the bundle is bought in a single
      // call.
      host.disposable = api.passApi.purchaseBundle(
        PassBundleParams(bundle.passes.map { it.passId })
      )
        .observeOnMainThread()
        .subscribe({ apiResponse ->
          val newPasses = Pass.fromApiResources(apiResponse)
          // The full list from the response is applied, even if it is empty.
          host.applyPassUpdates(newPasses)
        }, { throwable ->
          host.showErrorDialog(context, null, throwable)
        })
    }
  }
}
