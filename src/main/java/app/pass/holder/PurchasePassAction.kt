package app.pass.holder

import com.solbevia.fespli.model.Pass
import com.galritro.app.R
import app.api2.AppState
import ui.getHostInterface
import ui.observeOnMainThread

/**
 *  A custom function type that invokes a purchase API call and handles the results. The
 *  implementation will update the host's UI with any new Passes from the api call.
 */
class PurchasePassAction(private val host: PassDetailFragment, private val pass: Pass) : () -> Unit {
  override fun invoke() {
    // Without an attached context nothing runs: no progress dialog, no request, no error dialog.
    host.context?.let { context ->
      val state = host.getHostInterface<AppState>()?.state
      val api = state?.api ?: return
      host.showMessageDialog(context, context.getString(R.string.progress_title), "")
      // Storing the subscription in host.disposable replaces any earlier one the host held.
      host.disposable = api.passApi.purchasePass(pass.passId)
        .observeOnMainThread()
        .subscribe({ apiResponse ->
          val newPass = Pass.fromApiData(apiResponse.data, apiResponse.items.orEmpty())
          // A null parse result yields an empty list, so applyPassUpdates still runs.
          host.applyPassUpdates(newPass?.let { listOf(it) } ?: emptyList())
        }, { throwable ->
          host.showErrorDialog(context, null, throwable)
        })
    }
  }
}
