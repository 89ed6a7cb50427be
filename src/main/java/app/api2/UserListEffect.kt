/*
 * Outward notices about a key's fetch: it started, it failed with an error, or a page arrived.
 */
package app.api2

import app.binding.TimetableKey

sealed class UserListEffect {
    data class Fetching(val id: TimetableKey) : UserListEffect()
    data class FailedToFetch(val id: TimetableKey, val error: Throwable) : UserListEffect()

    data class Fetched(val id: TimetableKey) : UserListEffect()
}
