/*
 * Runs the Twitter token exchange against the app's own API. requestToken asks the server for an
 * authorize URL and opens it in the browser. When an OpenUrl event with a Twitter login callback
 * link reaches handleEvent, the link's token and verifier go to connect, signIn or retreive
 * according to its callback action. Each server reply is dispatched to the store as a success or
 * failure action. start must run first to set the store and subscribe, because every request gets
 * its client from api(), which reads the store's state. All requests share one disposable field,
 * which holds only the most recent subscription.
 */
package com.solbevia.fespli.service

import android.annotation.SuppressLint
import android.net.Uri

import androidx.fragment.app.Fragment

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.TwitterConnectTokenParams
import com.solbevia.fespli.api.TwitterInvalidateTokenParams
import com.solbevia.fespli.api.TwitterLoginCallbackAction
import com.solbevia.fespli.api.TwitterRequestTokenParams
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.disposables.Disposable

@SuppressLint("CheckResult")
object TwitterSessionManager {

    private var store: AppStore? = null
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    /**
     * Builds the client from the primary tenant on every call. It returns null when the store, its
     * context or the tenant is missing, and then every request below quietly does nothing and
     * dispatches nothing.
     */
    fun api(): FespliApi? {
        return store?.state?.context?.let{
            store?.state?.primaryTenant?.api(it)
        }
    }

    fun start(store: AppStore) {
        // The store is set before stop, so calling start again replaces the old subscription
        // instead of adding a second listener.
        this.store = store
        stop()
        subscription = store.subscribe(::handleEvent)
    }

    private fun stop() {
        subscription?.unsubscribe()
        subscription = null
    }

    fun requestToken(fragment: Fragment, callbackAction: TwitterLoginCallbackAction) {
        // On success the server's authorize URL is opened through startChromeTabsIntent. The
        // action chosen here comes back inside the callback link that handleUrl later reads.
        api()?.twitterTokenApi?.request(TwitterRequestTokenParams(callbackAction))?.forApi()?.subscribe({ token ->
            val uri = Uri.parse(token.authorizeUrl)
            fragment.startChromeTabsIntent(uri)
        }, { error ->
            store?.dispatch(AppAction.FailToConnectTwitterToken(error))
        })?.let { disposable = it }
    }

    internal fun handleEvent(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.OpenUrl -> {
                val url = event.url
                handleUrl(url)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun handleUrl(urlLink: URLLink) {
        // Returns quietly when there is no context or the URL cannot be turned into a link value;
        // only internal Twitter login callback links lead to a request.
        val context = store?.state?.context ?: return
        val value = urlLink.value(context) ?: return
        when (value) {
            is URLLinkValue.InternalApp -> {
                val link = value.link
                when (link) {
                    is InternalAppLink.TwitterLoginCallback -> {
                        callbackAction(link.token, link.verifier, link.callbackAction)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun callbackAction(token: String, verifier: String, callbackAction: TwitterLoginCallbackAction) {
        // The action picked at requestToken selects which server call finishes the exchange, for
        // example SIGNIN leads to signIn and then AppAction.SignedIn.
        when (callbackAction) {
            TwitterLoginCallbackAction.CONNECT -> connect(token, verifier)
            TwitterLoginCallbackAction.SIGNIN -> signIn(token, verifier)
            TwitterLoginCallbackAction.RETRIEVE -> retreive(token, verifier)
            else -> {
                // do nothing
            }
        }
    }

    fun connect(token: String, verifier: String) {
        api()?.twitterTokenApi?.connect(TwitterConnectTokenParams(token, verifier))?.forApi()?.subscribe({ resource ->
            store?.dispatch(AppAction.ConnectTwitterToken(User(resource)))
        }, { error ->
            store?.dispatch(AppAction.FailToConnectTwitterToken(error))
        })?.let { disposable = it }
    }

    fun signIn(token: String, verifier: String) {
        api()?.twitterTokenApi?.signIn(TwitterConnectTokenParams(token, verifier))?.forApi()?.subscribe({ resource ->
            store?.dispatch(AppAction.SignedIn(User(resource)))
        }, { error ->
            store?.dispatch(AppAction.FailedToSignIn(error))
        })?.let { disposable = it }
    }

    fun retreive(token: String, verifier: String) {
        // Unlike connect and signIn, the retrieved token is dispatched as received instead of
        // being wrapped in a User.
        api()?.twitterTokenApi?.retrieve(TwitterConnectTokenParams(token, verifier))?.forApi()?.subscribe({ token ->
            store?.dispatch(AppAction.RetrieveTwitterToken(token))
        }, { error ->
            store?.dispatch(AppAction.FailToRetrieveTwitterToken(error))
        })?.let { disposable = it }
    }

    fun invalidateToken(force: Boolean) {
        api()?.twitterTokenApi?.invalidate(TwitterInvalidateTokenParams(force))?.forApi()?.subscribe({ resource ->
            store?.dispatch(AppAction.InvalidateTwitterToken(User(resource)))
        }, { error ->
            store?.dispatch(AppAction.FailToInvalidateTwitterToken(error))
        })?.let { disposable = it }
    }

}
