/*
 * Starts a Twitter sign-in. It asks the primary tenant's API client for a request token for the
 * given callback action, then, after observeOnMainThread, opens the token's URL from the fragment.
 * Errors go to TwitterLoginErrorHandler, which dispatches FailToConnectTwitterToken. store must be
 * set first; without it login does nothing.
 */
package app.sync

import android.net.Uri
import androidx.fragment.app.Fragment
import app.api2.Action
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.api.TwitterRequestToken
import com.solbevia.fespli.api.TwitterRequestTokenParams
import core.AppStore
import app.api.ApiClient
import redux.Store
import util.observeOnMainThread
import util.openUri

object TwitterLogin {
    internal var store: AppStore? = null
    internal var storeListener: Store.StateSubscriber? = null

    /**
     * createManager is called on every access; the result is null when the store, state, context
     * or primary tenant is absent.
     */
    internal val api: ApiClient?
        get() = store?.state?.run {
            context?.let { ctx ->
                primaryTenant?.createManager(ctx)
            }
        }

    fun login(fragment: Fragment, callbackAction: TwitterLoginCallbackAction) {
        api?.run {
            twitter.requestToken(
                TwitterRequestTokenParams(
                    callbackAction
                )
            )
                .observeOnMainThread()
                .b(gl.f_2<TwitterRequestToken>({ token: TwitterRequestToken ->
                    val uri = Uri.parse(token.url)
                    fragment.openUri(uri)
                }, TwitterLoginErrorHandler, el.a_2.c))
        }
    }

    object TwitterLoginErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            store?.dispatch(Action.FailToConnectTwitterToken(error))
        }
    }
}
