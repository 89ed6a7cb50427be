/*
 * Extends ResourceStore, keeping its event handling and using the current clock as the remote
 * timestamp.
 */
package app.sync

import com.solbevia.fespli.api.ResourceLastModifiedAt

import java.util.Date

import app.api2.AppEvent
import app.api2.AppState
import store.Store

interface ResourceHandler<RemoteResource: Timestamped, S : Store<*>> : ResourceStore<RemoteResource, S> {
    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
    }

    /**
     * Ignores its argument and returns Date().time, the current epoch milliseconds, on each call.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt) = Date().time
}
