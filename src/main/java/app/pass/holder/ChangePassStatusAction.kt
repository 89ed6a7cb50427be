package app.pass.holder

import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassType
import app.api2.Action
import app.api2.AppState
import ui.getHostInterface
import ui.getStringResource
import ui.observeOnMainThread

/**
 *  Updates the status of a [Pass]. An offline usable pass is marked used locally with
 *  [Pass.markUsed]; otherwise an API call is made and the host is updated with the
 *  returned passes.
 */
class ChangePassStatusAction(private val host: PassDetailFragment, private val pass: Pass) : () -> Unit {
  override fun invoke() {
    // Offline usable passes are marked used only through a dispatched PassUsed action, with no
    // network call or progress dialog.
    if (pass.isOfflineUsable) {
      host.getHostInterface<AppState>()?.let { hostInterface ->
        hostInterface.dispatch(Action.PassUsed(listOf(pass.markUsed())))
      }
      // Only SPACE passes add a user spot and redraw; other types rely on the dispatched state
      // alone.
      if (pass.category?.passType == PassType.SPACE) {
        host.addUserSpot()
        host.refreshViews()
      }
    } else {
      host.context?.let { context ->
        val state = host.getHostInterface<AppState>()?.state
        // Returning here exits invoke before any dialog is shown when no API is available.
        val api = state?.api ?: return
        host.showMessageDialog(context, context.getStringResource("progress_title"), "")
        host.disposable = api.passApi.changePassStatus(pass.passId)
          .observeOnMainThread()
          .subscribe({ response ->
            val newPass = Pass.fromApiData(response.data, response.items.orEmpty())
            // Results go to handlePassesUsed rather than applyPassUpdates; a null parse passes an
            // empty list.
            host.handlePassesUsed(newPass?.let { listOf(it) } ?: emptyList())
          }, { throwable ->
            host.showErrorDialog(context, null, throwable)
          })
      }
    }
  }
}
