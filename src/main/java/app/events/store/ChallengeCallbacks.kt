/*
 * Holds three unrelated callbacks that share one target object. The completion consumer treats the
 * target as an event. The request callback treats it as a result holder and returns a fixed marker
 * string. The HTML-submit listener treats it as a web view.
 */
package app.events.store

import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient
import emitters.CompletionSource
import futures.RequestFutures
import reactive.Consumer
import requests.RequestHolder
import app.api2.AppEvent
import app.sync.MyTimetableResource

class ChallengeCallbacks(val target: Any?) : Consumer,
  RequestFutures.Callback,
  ThreeDS2WebViewClient.OnHtmlSubmitListener {

  override fun accept(emitter: CompletionSource.Emitter) {
    val event = target as AppEvent
    val myTimetableResource = MyTimetableResource
    // The event must be a ResourceUpdated; when the resource is running or needs an update, the
    // emitter is left uncompleted here.
    if (!myTimetableResource.isRunning &&
      !myTimetableResource.needsUpdate((event as AppEvent.ResourceUpdated).lastModifiedAt)
    ) {
      emitter.onComplete()
    }
  }

  override fun onRequestComplete(completer: RequestFutures.Result): Any? {
    (target as RequestHolder).result = completer
    return "RequestCompleteFuture"
  }

  override fun onHtmlSubmit(str: String) {
    ChallengeZoneWebView.a(target as ChallengeZoneWebView, str)
  }

}
