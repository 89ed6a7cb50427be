/*
 * Notifications for one UserListId's load: started, finished, or failed with the thrown error.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.UserListId

sealed class UserListEvent {
    data class Fetching(val id: UserListId) : UserListEvent()
    data class Fetched(val id: UserListId) : UserListEvent()
    data class FailedToFetch(val id: UserListId, val error: Throwable) : UserListEvent()
}
