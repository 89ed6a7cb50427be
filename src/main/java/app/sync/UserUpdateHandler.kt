/*
 * Handles a successful user update by posting AppEvent.Logged with the device's last-modified
 * timestamps, then storing the current time in shared preferences.
 */
package app.sync

import androidx.core.content.edit
import app.api2.AppEvent
import app.api2.AppState
import app.ui2.ListPresenter
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.DeviceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import java.util.Date

class UserUpdateHandler(private val state: ListPresenter) : Function1<APIResource<*, *, *>, Unit> {
    override fun invoke(environment: APIResource<*, *, *>) {
        // When meta or its lastModifiedAt is null, every one of the twelve fields is set to the
        // same current Date.
        val lastModifiedAt =
            (environment.meta as DeviceMeta?)?.lastModifiedAt ?: Date().let { date ->
                DeviceResourceLastModifiedAt(
                    date, date, date, date, date, date,
                    date, date, date, date, date, date
                )
            }
        state.post(AppEvent.Logged(lastModifiedAt))
        val currentState = state.state as AppState
        // Stored under "user_last_updated_at" as epoch milliseconds, after the event has been
        // posted.
        currentState.sharedPreferences.edit {
            putLong("user_last_updated_at", Date().time)
        }
    }
}
