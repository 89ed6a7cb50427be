/*
 * Reacts to app events for the controller, but only an OpenUrl whose resolved target is an
 * internal Twitter login callback leads to any work; every other event or target is ignored. The
 * callback's token and verifier become connect params, and its callback action picks sign-up,
 * sign-in or connect. Each request is observed on the main thread and sent to its own success and
 * error handlers.
 */
package app.sync

import app.binding.Destination
import app.binding.LinkTarget
import app.binding.TwitterLoginAction
import app.api2.AppEvent
import app.api2.AppState
import app.util.observeOnMainThread
import com.solbevia.fespli.api.TwitterConnectTokenParams

class HandleEventFunction(private val receiver: FespliAppController) : (AppEvent, AppState) -> Unit /* = kotlin.Function2<app.api2.AppEvent, app.api2.AppState, kotlin.Unit> */ {
  override fun invoke(p1: AppEvent, p2: AppState) {
    receiver.apply {
      when (p1) {
        is AppEvent.OpenUrl -> store?.state?.context?.let { context ->
          when (val target = p1.url.resolve(context)) {
            is LinkTarget.InternalLink -> when (val destination = target.segue) {
              is Destination.TwitterLoginCallback -> {
                val token = destination.token
                val verifier = destination.verifier
                // Without an API object no request is sent and the callback is dropped.
                api()?.apply {
                  val params
                      = TwitterConnectTokenParams(token, verifier)
                  // Sign-in errors go to ErrorEventEmitter, while sign-up and connect have their
                  // own failure handlers.
                  when (destination.callbackAction) {
                    TwitterLoginAction.SIGN_UP -> twitter.signUp(params)
                        .observeOnMainThread()
                        .subscribe(TwitterSignUpSuccessHandler, TwitterSignUpFailureHandler)
                    TwitterLoginAction.SIGN_IN -> twitter.signIn(params)
                        .observeOnMainThread()
                        .subscribe(TwitterSignInSuccessHandler, ErrorEventEmitter)
                    TwitterLoginAction.CONNECT -> twitter.connect(params)
                        .observeOnMainThread()
                        .subscribe(TwitterConnectSuccessHandler, TwitterConnectFailureHandler)
                  }
                }
              }
              else -> {}
            }
            else -> {}
          }
        }
      }
      // Gives the apply block a Unit value whichever branch ran.
      Unit
    }
  }
}
