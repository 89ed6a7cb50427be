package app.pass.holder

import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassType
import app.api2.Action
import app.api2.AppState
import ui.getHostInterface
import ui.getStringResource
import ui.observeOnMainThread

/**
 *  Updates the status of the passes of a [PassBundle]. If the first pass is offline usable,
 *  all passes are marked used locally with [Pass.markUsed]; otherwise an API call is made
 *  and the host is updated with the returned passes.
 */
class ChangeBundleStatusAction(private val host: PassDetailFragment, private val bundle: PassBundle) :
  () -> Unit {
  override fun invoke() {
    // Only the first pass decides the path for the whole bundle; an empty bundle takes the API
    // branch.
    if (bundle.passes.firstOrNull()?.isOfflineUsable == true) {
      host.getHostInterface<AppState>()?.let { hostInterface ->
        hostInterface.dispatch(Action.PassUsed(bundle.passes.map { it.markUsed() }))
      }
      // The SPACE check also reads only the first pass, so mixed bundles follow its type.
      if (bundle.passes.firstOrNull()?.category?.passType == PassType.SPACE) {
        host.addUserSpot()
        host.refreshViews()
      }
    } else {
      host.context?.let { context ->
        val state = host.getHostInterface<AppState>()?.state
        // Without an API nothing happens and no dialog appears.
        val api = state?.api ?: return
        host.showMessageDialog(context, context.getStringResource("progress_title"), "")
        // All pass ids are sent in one request; the returned passes are handed to
        // handlePassesUsed.
        host.disposable = api.passApi.changeBundleStatus(
          PassBundleParams(bundle.passes.map { it.passId })
        )
          .observeOnMainThread()
          .subscribe({ resources ->
            host.handlePassesUsed(Pass.fromApiResources(resources))
          }, { throwable ->
            host.showErrorDialog(context, null, throwable)
          })
      }
    }
  }
}
