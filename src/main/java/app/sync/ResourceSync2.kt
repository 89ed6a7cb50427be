/*
 * Narrows ResourceStore to file-backed stores and makes toTimestamp ignore its argument, returning
 * the current time in milliseconds.
 */
package app.sync

import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import java.util.Date

interface ResourceSync2<RemoteResource : Timestamped, Store : storage.FileStore<*>> :
    ResourceStore<RemoteResource, Store> {
    override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? = Date().time
}
